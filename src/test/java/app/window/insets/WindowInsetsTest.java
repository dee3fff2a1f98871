package app.window.insets;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Insets;
import android.os.Looper;
import android.view.*;
import android.view.WindowInsets.Type;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import androidx.core.view.g0_2;
import app.compat.InsetsAnimationHelper;
import app.tasks.ActionRunnable;
import dynamics.SpringAnimation;
import events.KeyboardEvent;
import helpers.EventEmitter;
import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.*;
import keyboard.KeyboardController;
import navigation.NavigationBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import views.ViewRegistry;

@RunWith(RobolectricTestRunner.class)
public class WindowInsetsTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final Map<String, Object[]> calls = new HashMap<>();
    int bottom;

    // The platform's part: controllers recording their calls, the IME between 0 and 600 px.
    <T> T platform(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            String name = m.getName();
            calls.put(name, a);
            if (name.equals("setInsetsAndAlpha")) bottom = ((Insets) a[0]).bottom;
            return m.getReturnType() != Insets.class ? null
                : Insets.of(0, 0, 0, name.contains("Shown") ? 600 : name.contains("Hidden") ? 0 : bottom);
        }));
    }

    View view(int ime, boolean shown) {
        return new View(activity) {
            @Override public WindowInsets getRootWindowInsets() {
                return new WindowInsets.Builder().setInsets(Type.ime(), Insets.of(0, 0, 0, ime))
                    .setInsets(Type.navigationBars(), Insets.of(0, 0, 0, 100)).setVisible(Type.ime(), shown).build();
            }

            @Override public WindowInsetsController getWindowInsetsController() {
                return platform(WindowInsetsController.class);
            }
        };
    }

    InsetsAnimationHelper controlled(View focus) {
        InsetsAnimationHelper helper = new InsetsAnimationHelper(1);
        List<Object> ready = new ArrayList<>();
        helper.start(focus, ready::add);
        Object[] request = calls.get("controlWindowInsetsAnimation");
        assertEquals(Type.ime(), request[0]);
        assertTrue(request[2] instanceof LinearInterpolator);
        assertSame(helper.cancellationSignal, request[3]);
        ((WindowInsetsAnimationControlListener) request[4]).onReady(platform(WindowInsetsAnimationController.class), Type.ime());
        assertEquals(Arrays.asList(helper.controller), ready);
        assertNull(helper.cancellationSignal);
        return helper;
    }

    static void frames(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test public void imeSpringsToShownAndFinishes() {
        View focus = view(600, true);
        InsetsAnimationHelper helper = controlled(focus);
        assertTrue(helper.imeVisible);
        assertThrows(IllegalStateException.class, () -> helper.start(focus, c -> {}));
        assertEquals(-600, helper.updateInsets(900));
        assertEquals(600, bottom);
        assertEquals(400, helper.updateInsets(200));
        assertEquals(2 / 3f, (float) calls.get("setInsetsAndAlpha")[2], 1e-6f);
        assertEquals(200, helper.getCurrentInset());

        helper.animateTo(null, true);
        for (int i = 0; i < 8; i++) { frames(8); System.out.println("PROBE " + android.os.SystemClock.uptimeMillis() + " " + bottom + " " + helper.springAnimation); }
        assertTrue(bottom > 200 && bottom < 600);
        frames(1000);
        assertEquals(600, bottom);
        assertEquals(true, calls.get("finish")[0]);
        assertNull(helper.controller);
        assertThrows(IllegalStateException.class, () -> helper.updateInsets(0));
        assertThrows(IllegalStateException.class, helper::getCurrentInset);
    }

    @Test public void resetCancelsTheSpring() {
        InsetsAnimationHelper helper = controlled(view(0, false));
        assertFalse(helper.imeVisible);
        helper.animateTo(0f, true);
        frames(60);
        SpringAnimation spring = (SpringAnimation) helper.springAnimation;
        helper.reset();
        int stopped = bottom;
        frames(1000);
        assertFalse(spring.running);
        assertTrue(stopped > 0 && stopped < 600);
        assertEquals(stopped, bottom);
        assertNull(calls.get("finish"));
    }

    @Test public void cacheMethodKeepsOverridesOnly() throws Exception {
        InsetsAnimationHelper cache = new InsetsAnimationHelper(0);
        assertTrue(cache.cacheMethod(Object.class.getMethod("toString"), View.class));
        assertTrue(cache.cacheMethod(AbstractCollection.class.getMethod("toString"), View.class));
        assertFalse(cache.cacheMethod(Integer.class.getMethod("toString"), View.class));
        assertEquals(AbstractCollection.class, ((Map<?, ?>) cache.listener).get("toString>android.view.View"));
        assertTrue(cache.cacheMethod(Integer.class.getMethod("toString"), Window.class));
    }

    @Test public void statusBarColourIsSetOrFaded() {
        Window window = activity.getWindow();
        new StatusBarColorSetter(activity, false, Color.RED).run();
        assertEquals(Color.RED, window.getStatusBarColor());
        new StatusBarColorSetter(activity, true, Color.BLUE).run();
        frames(150);
        int mid = window.getStatusBarColor();
        assertTrue(Color.red(mid) > 0 && Color.blue(mid) > 0);
        frames(300);
        assertEquals(Color.BLUE, window.getStatusBarColor());
    }

    @Test public void statusBarsShowAndHide() {
        View decor = activity.getWindow().getDecorView();
        new ViewInsetsUpdater(false, new StatusBarController(activity)).run();
        frames(20);
        assertFalse(decor.getRootWindowInsets().isVisible(Type.statusBars()));
        new ViewInsetsUpdater(true, new StatusBarController(null)).run();
        frames(20);
        assertFalse(decor.getRootWindowInsets().isVisible(Type.statusBars()));
        new ViewInsetsUpdater(true, new StatusBarController(activity)).run();
        frames(20);
        assertTrue(decor.getRootWindowInsets().isVisible(Type.statusBars()));
    }

    @Test public void navigationBarChangesOnlyWhenEnabledAndChanged() {
        int[] requests = {0};
        FrameLayout host = new FrameLayout(activity) {
            @Override public void requestFitSystemWindows() {
                requests[0]++;
            }
        };
        activity.setContentView(host);
        NavigationBar bar = new NavigationBar(activity);
        ViewRegistry.navigationRef = new WeakReference<>(bar);
        StatusBarController controller = new StatusBarController(activity);
        new ViewInsetsUpdater(controller, true).run();
        assertTrue(bar.visible);
        assertEquals(0, requests[0]);
        host.addView(bar);
        assertEquals(1, requests[0]);
        new ViewInsetsUpdater(controller, true).run();
        bar.enabled = false;
        new ViewInsetsUpdater(controller, false).run();
        assertTrue(bar.visible);
        assertEquals(1, requests[0]);
        bar.enabled = true;
        new ViewInsetsUpdater(controller, false).run();
        assertFalse(bar.visible);
        assertEquals(2, requests[0]);
    }

    @Test public void darkContentMakesLightStatusBars() {
        int light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        StatusBarController controller = new StatusBarController(activity);
        new ActionRunnable(13, controller, "dark-content").run();
        assertEquals(light, activity.getWindow().getInsetsController().getSystemBarsAppearance() & light);
        new ActionRunnable(13, controller, "light-content").run();
        assertEquals(0, activity.getWindow().getInsetsController().getSystemBarsAppearance() & light);
    }

    @Test public void keyboardEventsUnlessAnimationPending() {
        EventEmitter.sent.clear();
        KeyboardController keyboard = new KeyboardController(view(600, true), 3);
        g0_2 animation = new g0_2();
        keyboard.pendingAnimations.add(animation);
        keyboard.duration = 250;
        new ActionRunnable(9, keyboard, animation).run();
        assertTrue(keyboard.isVisible);
        assertEquals(500, keyboard.height, 0);
        assertEquals(0, keyboard.duration);
        assertTrue(keyboard.pendingAnimations.isEmpty() && EventEmitter.sent.isEmpty());

        keyboard.duration = 250;
        new ActionRunnable(9, keyboard, animation).run();
        assertEquals("KeyboardController::keyboardDidShow", EventEmitter.sent.get(0).get(2));
        assertEquals(500.0, ((Map<?, ?>) EventEmitter.sent.get(0).get(3)).get("height"));
        KeyboardEvent event = (KeyboardEvent) EventEmitter.sent.get(1).get(3);
        assertEquals(Arrays.asList(3, View.NO_ID, 500.0, 1.0, 250, -1),
            Arrays.asList(event.surfaceId, event.viewId, event.height, event.progress, event.duration, event.target));
        assertEquals("flush", EventEmitter.sent.get(2).get(0));
        assertEquals(0, keyboard.duration);

        new ActionRunnable(9, new KeyboardController(view(100, false), 3), animation).run();
        assertEquals("KeyboardController::keyboardDidHide", EventEmitter.sent.get(3).get(2));
        assertEquals(0, ((KeyboardEvent) EventEmitter.sent.get(4).get(3)).progress, 0);
    }
}
