/*
 * Robolectric tests for controlling the keyboard (IME) inset animation, for status bar colour,
 * appearance and visibility, for navigation bar handling and for keyboard events. platform()
 * builds dynamic proxies for the insets and animation controller interfaces. They record each
 * call's arguments by method name in calls and track in bottom the last bottom inset passed to
 * setInsetsAndAlpha. view() returns a View whose root insets report a chosen IME height and
 * visibility. frames() pauses the choreographer and steps the main looper in 16 ms slices, so
 * spring and colour animations advance in fixed steps.
 */
package app.window.insets;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.*;
import android.view.*;
import android.view.WindowInsets.Type;
import app.compat.InsetsAnimationHelper;
import app.tasks.ActionRunnable;
import java.lang.reflect.Proxy;
import java.util.*;
import keyboard.KeyboardController;
import navigation.NavigationBar;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class WindowInsetsTest {
  Activity act = Robolectric.setupActivity(Activity.class);
  /**
   * Keeps only the latest arguments for each method name, because later calls overwrite earlier
   * ones.
   */
  Map<String, Object[]> calls = new HashMap<>();
  int bottom;

  // Host's part: platform controllers recording calls; IME spans 0..600 px.
  <T> T platform(Class<T> type) {
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
      String n = m.getName();
      calls.put(n, a);
      if (n.equals("setInsetsAndAlpha")) bottom = ((Insets) a[0]).bottom;
      // For methods returning Insets, a name containing "Shown" gives 600 and one containing
      // "Hidden" gives 0. Any other such method gives the current bottom, so current insets follow
      // the last setInsetsAndAlpha. Every other method returns null.
      return m.getReturnType() != Insets.class ? null
        : Insets.of(0, 0, 0, n.contains("Shown") ? 600 : n.contains("Hidden") ? 0 : bottom);
    }));
  }

  View view(int ime, boolean shown) {
    return new View(act) {
      @Override public WindowInsets getRootWindowInsets() {
        return new WindowInsets.Builder().setInsets(Type.ime(), Insets.of(0, 0, 0, ime)).setVisible(Type.ime(), shown).build();
      }
      @Override public WindowInsetsController getWindowInsetsController() {
        return platform(WindowInsetsController.class);
      }
    };
  }

  /**
   * Starts the helper and checks that the control request passed 8 as its first argument and the
   * helper's cancellation signal as its fourth. It then calls onReady on the captured listener so
   * that the helper gets the controller.
   */
  InsetsAnimationHelper controlled(View focus) {
    var h = new InsetsAnimationHelper(1);
    var ready = new ArrayList<>();
    h.start(focus, ready::add);
    var asked = calls.get("controlWindowInsetsAnimation");
    assertTrue(asked[0].equals(8) && asked[3] == h.cancellationSignal);
    ((WindowInsetsAnimationControlListener) asked[4]).onReady(platform(WindowInsetsAnimationController.class), 8);
    assertEquals(asList(h.controller), ready);
    return h;
  }

  static void frames(int ms) {
    ShadowChoreographer.setPaused(true);
    // Runs ms / 16 + 1 slices. For example, frames(60) runs 4 slices, advancing 64 ms.
    for (int i = 0; i <= ms; i += 16) ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
  }

  @Test public void imeSpringToShown() {
    var focus = view(600, true);
    var h = controlled(focus);
    // A second start while the helper holds the controller throws.
    assertThrows(IllegalStateException.class, () -> h.start(focus, c -> {}));
    // A drag of 900 px returns -600 and one of 200 returns 400, which leaves the current inset at
    // 200 with alpha 2/3 passed to setInsetsAndAlpha.
    assertEquals(asList(true, -600, 400, 2 / 3f, 200), asList(h.imeVisible, h.updateInsets(900), h.updateInsets(200),
      calls.get("setInsetsAndAlpha")[2], h.getCurrentInset()));
    // With a null target and true, the spring runs to the shown position. After 1000 ms bottom is
    // 600 and finish receives true, and afterwards updates and reads throw.
    h.animateTo(null, true);
    frames(1000);
    assertTrue(bottom == 600 && (boolean) calls.get("finish")[0]);
    assertThrows(IllegalStateException.class, () -> h.updateInsets(0));
    assertThrows(IllegalStateException.class, h::getCurrentInset);
  }

  @Test public void resetCancelsSpring() {
    var h = controlled(view(0, false));
    h.animateTo(0f, true);
    frames(60);
    // reset in mid-spring freezes bottom at its value after 64 ms and never calls finish.
    h.reset();
    int stopped = bottom;
    frames(1000);
    assertTrue(!h.imeVisible && stopped > 0 && stopped == bottom && !calls.containsKey("finish"));
  }

  @Test public void cacheMethod() throws Exception {
    var h = new InsetsAnimationHelper(0);
    // Expected results are true for Object's and ArrayList's toString and false for Integer's. The
    // cache key "toString>android.view.View" ends up mapped to AbstractCollection.
    assertEquals(asList(true, true, false), asList(h.cacheMethod(Object.class.getMethod("toString"), View.class),
      h.cacheMethod(ArrayList.class.getMethod("toString"), View.class), h.cacheMethod(Integer.class.getMethod("toString"), View.class)));
    assertEquals(AbstractCollection.class, ((Map<?, ?>) h.listener).get("toString>android.view.View"));
  }

  @Test public void statusBarColour() {
    var w = act.getWindow();
    // Without animation the colour is applied at once.
    new StatusBarColorSetter(act, false, Color.RED).run();
    assertEquals(Color.RED, w.getStatusBarColor());
    new StatusBarColorSetter(act, true, Color.BLUE).run();
    // Partway through the animated change, both the red and the blue component are nonzero. After
    // the further frames the colour is exactly BLUE.
    frames(150);
    int mid = w.getStatusBarColor();
    frames(300);
    assertTrue(Color.red(mid) * Color.blue(mid) > 0 && w.getStatusBarColor() == Color.BLUE);
  }

  /**
   * Returns status bar visibility after the updater runs and two 16 ms slices pass.
   */
  boolean statusBars(boolean visible, Activity owner) {
    new ViewInsetsUpdater(visible, new StatusBarController(owner)).run();
    frames(20);
    return act.getWindow().getDecorView().getRootWindowInsets().isVisible(Type.statusBars());
  }

  @Test public void barVisibility() {
    // Hiding takes effect, a null owner leaves the bars hidden, and showing with the activity
    // restores them.
    assertEquals(asList(false, false, true), asList(statusBars(false, act), statusBars(true, null), statusBars(true, act)));
    int[] asks = {0};
    var host = new android.widget.FrameLayout(act) {
      @Override public void requestFitSystemWindows() { asks[0]++; }
    };
    act.setContentView(host);
    var bar = new NavigationBar(act);
    // The updater reaches the bar through this weak reference.
    views.ViewRegistry.navigationRef = new java.lang.ref.WeakReference<>(bar);
    var c = new StatusBarController(act);
    // While the bar is detached it stays visible and no fitSystemWindows request is made.
    new ViewInsetsUpdater(c, true).run();
    assertTrue(bar.visible && asks[0] == 0);
    host.addView(bar);
    new ViewInsetsUpdater(c, true).run();
    bar.enabled = false;
    new ViewInsetsUpdater(c, false).run();
    // The two updates after attaching, one showing and one hiding while disabled, together cause
    // one request and leave the bar visible.
    assertTrue(bar.visible && asks[0] == 1);
    bar.enabled = true;
    new ViewInsetsUpdater(c, false).run();
    // With the bar enabled, hiding takes effect and causes a second request.
    assertTrue(!bar.visible && asks[0] == 2);
  }

  @Test public void darkContentStyle() {
    var c = new StatusBarController(act);
    var ic = act.getWindow().getInsetsController();
    // Op 13 sets the bar style: "dark-content" yields appearance 8 and "light-content" clears it
    // to 0.
    new ActionRunnable(13, c, "dark-content").run();
    int dark = ic.getSystemBarsAppearance();
    new ActionRunnable(13, c, "light-content").run();
    assertEquals(asList(8, 0), asList(dark, ic.getSystemBarsAppearance()));
  }

  @Test public void keyboardEvents() {
    var sent = helpers.EventEmitter.sent;
    // The focus view reports a 500 px IME that is shown, and 3 is the surface id seen in the
    // events.
    var kb = new KeyboardController(view(500, true), 3);
    var anim = new androidx.core.view.g0_2();
    kb.pendingAnimations.add(anim);
    kb.duration = 250;
    // With a pending animation, op 9 consumes it, records visible and height 500, resets duration
    // to 0 and sends nothing.
    new ActionRunnable(9, kb, anim).run();
    assertTrue(kb.isVisible && kb.height == 500 && kb.duration == 0 && kb.pendingAnimations.isEmpty() && sent.isEmpty());
    kb.duration = 250;
    // With nothing pending, op 9 sends keyboardDidShow carrying duration 250. The hidden
    // controller below sends keyboardDidHide with progress 0.
    new ActionRunnable(9, kb, anim).run();
    new ActionRunnable(9, new KeyboardController(view(0, false), 3), anim).run();
    var e = (events.KeyboardEvent) sent.get(1).get(3);
    // In each sent entry, index 2 holds the event name and index 3 the payload. Entry 2 begins
    // with "flush", and kb.duration is back to 0 afterwards.
    assertEquals(asList("KeyboardController::keyboardDidShow", 3, -1, 500.0, 1.0, 250, -1, "flush", 0,
        "KeyboardController::keyboardDidHide", 0.0),
      asList(sent.get(0).get(2), e.surfaceId, e.viewId, e.height, e.progress, e.duration, e.target, sent.get(2).get(0),
        kb.duration, sent.get(3).get(2), ((events.KeyboardEvent) sent.get(4).get(3)).progress));
  }
}
