/*
 * Tests for a Chrome client that turns web permission and geolocation prompts into Android runtime
 * permission requests. Results come back through MultiTaskHandler kind 0 acting as a
 * PermissionListener, and the client's requester lambda records each asked array in asked. The
 * other tests run one MultiTaskHandler kind or ActionRunnable op at a time, each handing its
 * argument to a React Native, Firebase, fragment, activity, text, image or platform object. Each
 * test then checks that the target received that exact argument.
 */
package dispatch;

import static org.junit.Assert.*;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.widget.TextView;
import app.tasks.ActionRunnable;
import app.tasks.FontCallback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.defaults.DefaultReactNativeHost;
import com.facebook.react.modules.core.PermissionListener;
import com.facebook.react.modules.devloading.DevLoadingModule;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import controllers.ListenerEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import screens.TaggedView;
import screens.UpdatableView;
import trackers.EventSource;
import uris.UriKey;

@RunWith(RobolectricTestRunner.class)
public class WebViewReactTest {
    final List<String[]> asked = new ArrayList<>();
    /**
     * The lambda ignores the request code and the listener and only records the permissions.
     */
    final PermissionChromeClient client = new PermissionChromeClient((permissions, code, listener) -> asked.add(permissions));

    /**
     * Offers audio and video capture in that order and records whatever grant passes in.
     */
    static class Request extends PermissionRequest {
        final String[] resources = {PermissionRequest.RESOURCE_AUDIO_CAPTURE, PermissionRequest.RESOURCE_VIDEO_CAPTURE};
        String[] granted;

        @Override public Uri getOrigin() { return null; }
        @Override public String[] getResources() { return resources; }
        @Override public void grant(String[] resources) { granted = resources; }
        @Override public void deny() {}
    }

    @Test
    public void permissionResultsGrantExactlyTheGrantedResources() {
        Request request = new Request();
        int[] geolocationAnswers = {0};
        boolean[] allowed = new boolean[1];
        GeolocationPermissions.Callback geolocation = (origin, allow, retain) -> { geolocationAnswers[0]++; allowed[0] = allow && origin.equals("https://a.test") && !retain; };
        client.onPermissionRequest(request);
        // The resources map to RECORD_AUDIO and CAMERA in resource order.
        assertArrayEquals(new String[] {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, asked.get(0));
        PermissionListener listener = new MultiTaskHandler(client, 0);
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // Results are matched by name, not by position. CAMERA is granted and RECORD_AUDIO is
        // denied, so only video capture is granted, and the pending request state is cleared.
        assertTrue(listener.onRequestPermissionsResult(3, permissions, new int[] {0, -1}));
        assertArrayEquals(new String[] {PermissionRequest.RESOURCE_VIDEO_CAPTURE}, request.granted);
        assertNull(client.permissionRequest);
        assertNull(client.grantedPermissions);
        // Each answer invokes the geolocation callback once: 0 allows and -1 denies. Afterwards
        // the callback and the requesting flag are cleared.
        for (int answer : new int[] {0, -1}) {
            client.onGeolocationPermissionsShowPrompt("https://a.test", geolocation);
            assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, asked.get(asked.size() - 1));
            listener.onRequestPermissionsResult(3, asked.get(asked.size() - 1), new int[] {answer});
            assertEquals(answer == 0, allowed[0]);
        }
        assertEquals(2, geolocationAnswers[0]);
        assertNull(client.geolocationCallback);
        assertFalse(client.isRequestingPermissions);
    }

    @Test
    public void aRequestMadeWhileOneIsOpenIsAskedAfterTheAnswer() {
        // The second request is held while the first is open, so only one array is asked.
        client.requestPermissions(Arrays.asList(Manifest.permission.CAMERA));
        client.requestPermissions(Arrays.asList(Manifest.permission.RECORD_AUDIO));
        assertEquals(1, asked.size());
        // A denial makes the result false, after which the held RECORD_AUDIO request is asked and
        // requesting stays true.
        assertFalse(new MultiTaskHandler(client, 0).onRequestPermissionsResult(3, new String[] {Manifest.permission.CAMERA}, new int[] {-1}));
        assertArrayEquals(new String[] {Manifest.permission.RECORD_AUDIO}, asked.get(1));
        assertTrue(client.isRequestingPermissions);
    }

    /**
     * Counts update calls so the test can check that only one happened.
     */
    static class Updatable extends View implements UpdatableView {
        int updates;

        Updatable() { super(RuntimeEnvironment.getApplication()); }

        @Override public void update() { updates++; }
    }

    @Test
    public void reactGlueUpdatesTheTaggedViewAndHandsOn() {
        TaggedView tagged = new TaggedView();
        tagged.reactTag = 7;
        NativeViewHierarchyManager manager = new NativeViewHierarchyManager();
        Updatable view = new Updatable();
        manager.views.put(7, view);
        MultiTaskHandler handler = new MultiTaskHandler(tagged, 0);
        // Kind 0 looks up the view for reactTag 7 in the manager and updates it. The null manager
        // in the next call causes no update.
        handler.execute(manager);
        handler.execute(null);
        assertEquals(1, view.updates);
        DefaultReactNativeHost host = new DefaultReactNativeHost();
        host.uiManager = name -> "top" + name;
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // createUIManager returns the host's uiManager, and resolveCustomEventName delegates to
        // it, which prefixes "top".
        assertSame(host.uiManager, new MultiTaskHandler(host, 0).createUIManager(context));
        assertEquals("topTap", new MultiTaskHandler(host.uiManager, 0).resolveCustomEventName("Tap"));
        // The Uri matches a key only when both scheme and host agree, so http against https fails.
        assertTrue(new MultiTaskHandler(Uri.parse("https://a.test/x"), 0).apply(new UriKey("https", "a.test")));
        assertFalse(new MultiTaskHandler(Uri.parse("http://a.test/x"), 0).apply(new UriKey("https", "a.test")));
    }

    /**
     * Only this event's identity matters in the test, and it is passed 1 and 2 at construction.
     */
    static class Tap extends com.facebook.react.uimanager.events.Event<Tap> {
        Tap() { super(1, 2); }
    }

    @Test
    public void reactActionsHandOnTheirArgument() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReactApplicationContext context = new ReactApplicationContext(app);
        io.invertase.firebase.common.ReactNativeFirebaseEventEmitter emitter = new io.invertase.firebase.common.ReactNativeFirebaseEventEmitter();
        io.invertase.firebase.interfaces.NativeEvent nativeEvent = new io.invertase.firebase.interfaces.NativeEvent("e");
        // Ops 3, 4 and 5 set jsListening, store the React context and queue the native event.
        new ActionRunnable(3, emitter, true).run();
        new ActionRunnable(4, emitter, context).run();
        new ActionRunnable(5, emitter, nativeEvent).run();
        assertTrue(emitter.jsListening);
        assertSame(context, emitter.reactContext);
        assertEquals(Arrays.asList(nativeEvent), emitter.events);
        androidx.fragment.app.G_2 owner = new androidx.fragment.app.G_2();
        androidx.activity.E_2 back = new androidx.activity.E_2();
        // Op 17 adds the E_2 to the G_2's backObservers.
        new ActionRunnable(17, owner, back).run();
        assertEquals(Arrays.asList(back), owner.backObservers);
        com.facebook.react.animated.NativeAnimatedNodesManager animated = new com.facebook.react.animated.NativeAnimatedNodesManager();
        Tap tap = new Tap();
        // Op 19 hands the event to the animated nodes manager.
        new ActionRunnable(19, animated, tap).run();
        assertEquals(Arrays.asList(tap), animated.events);
        com.facebook.react.fabric.mounting.SurfaceMountingManager mounting = new com.facebook.react.fabric.mounting.SurfaceMountingManager();
        View view = new View(app);
        // Op 20 records the view with the mounting manager.
        new ActionRunnable(20, mounting, view).run();
        assertEquals(Arrays.asList(view), mounting.views);
        com.facebook.react.modules.blob.BlobModule blobs = new com.facebook.react.modules.blob.BlobModule();
        // Op 21 takes the context as its target and the module as its argument, and the module
        // records the context.
        new ActionRunnable(21, context, blobs).run();
        assertEquals(Arrays.asList(context), blobs.collectors);
        android.os.ParcelFileDescriptor[] pipe = android.os.ParcelFileDescriptor.createPipe();
        // Op 22 writes the bytes to the pipe's write end. readAllBytes below returns only at end
        // of stream, so the op must also close pipe[1].
        new ActionRunnable(22, pipe[1], new byte[] {4, 2}).run();
        try (java.io.InputStream in = new android.os.ParcelFileDescriptor.AutoCloseInputStream(pipe[0])) {
            assertArrayEquals(new byte[] {4, 2}, in.readAllBytes());
        }
        com.facebook.react.modules.core.ReactChoreographer choreographer = new com.facebook.react.modules.core.ReactChoreographer();
        com.facebook.react.internal.ChoreographerProvider provider = new com.facebook.react.internal.ChoreographerProvider();
        // Op 23 installs the choreographer provider.
        new ActionRunnable(23, choreographer, provider).run();
        assertSame(provider, choreographer.provider);
    }

    @Test
    public void actionsHandOnTheirArgument() {
        Application app = RuntimeEnvironment.getApplication();
        TextView text = new TextView(app);
        // Op 0 applies the typeface to the TextView.
        new ActionRunnable(0, new FontCallback(text), Typeface.MONOSPACE).run();
        assertSame(Typeface.MONOSPACE, text.getTypeface());
        ImageHolder holder = new ImageHolder(new ImageHolder.UrlImageView(app));
        // Op 1 sets the URL on the holder's image view.
        new ActionRunnable(1, holder, "file:///none.png").run();
        assertEquals("file:///none.png", holder.view.url);
        ListenerEntry entry = new ListenerEntry();
        Object[] heard = new Object[1];
        entry.callback = value -> heard[0] = value;
        EventSource source = new EventSource();
        source.currentState = "on";
        // Op 10 copies the source's current state into each entry and invokes its callback.
        new ActionRunnable(10, Arrays.asList(entry), source).run();
        assertEquals("on", entry.currentValue);
        assertEquals("on", heard[0]);
        DevLoadingModule loading = new DevLoadingModule();
        // Op 26 sets the loading message.
        new ActionRunnable(26, loading, "Loading").run();
        assertEquals("Loading", loading.message);
        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Op 99 starts the intent's activity from the target context.
        new ActionRunnable(99, app, intent).run();
        assertSame(intent, Shadows.shadowOf(app).getNextStartedActivity());
        android.content.ContextWrapper noActivity = new android.content.ContextWrapper(app) {
            @Override public void startActivity(Intent i) { throw new android.content.ActivityNotFoundException(); }
        };
        // When startActivity throws ActivityNotFoundException, op 99 absorbs it, and the test
        // passes only if run returns normally.
        new ActionRunnable(99, noActivity, intent).run();
    }
}
