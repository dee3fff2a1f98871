/*
 * Covers several behaviours of TaggedDispatcher and CompatHolder, each chosen by the constructor's
 * arguments. These are: a header list builder, a component builder's providers, a ContentInfo
 * wrapper, a main-thread Handler, migration grouping, an emoji loader callback, WebView settings
 * forwarding and fragment container exception messages. Each test builds its own instances, so no
 * state is shared between tests.
 */
package app.dispatch.util;

import static org.junit.Assert.*;

import android.content.ClipData;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ContentInfo;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import app.compat.CompatHolder;
import app.fragment.error.InvalidContainerException;
import component.ClientComponentBuilder;
import java.util.LinkedHashMap;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import migration.Migration;
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import util.LoaderCallback;

@RunWith(RobolectricTestRunner.class)
public class HeadersComponentTest {
    @Test
    public void headersSplitTrimCopyLookUpAndRemove() {
        TaggedDispatcher headers = new TaggedDispatcher(0);
        // The line is split at its colon, and both name and value are trimmed of spaces.
        headers.addHeaderLine("Accept: text/html ");
        // A line starting with a colon yields an empty name and the rest, "authority", as its
        // value.
        headers.addHeaderLine(":authority");
        headers.addHeader("accept", "json");
        // build() takes a snapshot, so the header added afterwards is missing from built but stays
        // in the builder.
        String[] built = headers.build().namesAndValues;
        headers.addHeader("X-Later", "1");
        assertArrayEquals(new String[] {"Accept", "text/html", "", "authority", "accept", "json"}, built);
        // Lookup ignores case and returns "json", the value of the later of the two matching
        // names.
        assertEquals("json", headers.getHeaderValue("ACCEPT"));
        assertNull(headers.getHeaderValue("Missing"));
        // Removal ignores case too and drops both Accept entries, leaving X-Later untouched.
        headers.removeHeader("accept");
        assertNull(headers.getHeaderValue("Accept"));
        assertEquals("1", headers.getHeaderValue("x-later"));
        // An empty name, a name with a space, and a value with a line break are each rejected.
        assertThrows(IllegalArgumentException.class, () -> headers.addHeader("", "v"));
        assertThrows(IllegalArgumentException.class, () -> headers.addHeader("Bad Name", "v"));
        assertThrows(IllegalArgumentException.class, () -> headers.addHeader("Name", "line\nbreak"));
    }

    @Test
    public void componentProvidersGiveTheApplicationContext() {
        Context context = RuntimeEnvironment.getApplication();
        ClientComponentBuilder builder = new TaggedDispatcher(context, 0).createComponent();
        // The client provider hands back the application context, and the app config provider
        // returns one shared instance on every call.
        assertSame(context, builder.clientProvider.get());
        assertSame(builder.appConfigProvider.get(), builder.appConfigProvider.get());
        assertNotNull(builder.provideDisplayMetricsProvider.get());
        // A null context makes createComponent fail with a message naming android.content.Context.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> new TaggedDispatcher(null, 0).createComponent());
        assertTrue(e.getMessage().contains("android.content.Context"));
        // With kind 14, toString wraps the label in angle brackets.
        assertEquals("<label>", new TaggedDispatcher("label", 14).toString());
    }

    @Test
    public void contentInfoIsReadFromThePlatformObject() {
        ClipData clip = ClipData.newPlainText("l", "text");
        ContentInfo info = new ContentInfo.Builder(clip, ContentInfo.SOURCE_CLIPBOARD).setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT).build();
        CompatHolder holder = new CompatHolder(info);
        assertSame(clip, holder.getClip());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, holder.getSource());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, holder.getFlags());
        // The holder reads clip, source and flags from the platform ContentInfo and returns that
        // same object as its wrapped value.
        assertSame(info, holder.getWrapped());
        assertTrue(holder.toString().startsWith("ContentInfoCompat{"));
    }

    @Test
    public void mainHandlerSendsAsynchronousMessages() throws Exception {
        Handler handler = (Handler) new CompatHolder(0).wrapped;
        assertSame(Looper.getMainLooper(), handler.getLooper());
        // The private mAsynchronous flag is read by reflection to prove the Handler sends
        // asynchronous messages on the main looper.
        java.lang.reflect.Field async = Handler.class.getDeclaredField("mAsynchronous");
        async.setAccessible(true);
        assertTrue(async.getBoolean(handler));
    }

    @Test
    public void migrationsGroupByStartAndTheLaterReplaces() {
        CompatHolder holder = new CompatHolder(18);
        Migration first = new Migration(1, 3);
        Migration second = new Migration(1, 2);
        Migration replacement = new Migration(1, 3);
        // Migrations are grouped by start version into TreeMaps keyed by end version. The second
        // 1-to-3 replaces the first, and the end keys come out sorted as 2, 3.
        holder.addMigrations(first, second, new Migration(2, 3), replacement);
        TreeMap<?, ?> fromOne = (TreeMap<?, ?>) ((LinkedHashMap<?, ?>) holder.wrapped).get(1);
        assertEquals(java.util.Arrays.asList(2, 3), new java.util.ArrayList<>(fromOne.keySet()));
        assertSame(replacement, fromOne.get(3));
        assertEquals(2, ((LinkedHashMap<?, ?>) holder.wrapped).size());
    }

    @Test
    public void emojiLoaderReportsNoFontOnItsOwnThread() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        String[] thread = new String[1];
        // No emoji font is available here, so onFailed is expected on a thread named
        // EmojiCompatInitializer. The latch waits up to five seconds for it.
        new CompatHolder(RuntimeEnvironment.getApplication()).d(new LoaderCallback() {
            @Override public void onLoaded(Object metadata) {}

            @Override public void onFailed(Throwable throwable) {
                thread[0] = Thread.currentThread().getName();
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("EmojiCompatInitializer", thread[0]);
    }

    @Test
    public void webViewSettingsReachTheBoundary() {
        WebSettingsBoundaryInterface settings = new WebSettingsBoundaryInterface();
        CompatHolder holder = new CompatHolder(settings, 0);
        holder.setForceDark(1);
        // Enabling force-dark behaviour stores the value 2 on the boundary object, alongside the
        // forwarded force-dark and payment settings.
        holder.enableForceDarkBehavior();
        holder.setPaymentEnabled(true);
        assertEquals(1, settings.forceDark);
        assertEquals(2, settings.forceDarkBehavior);
        assertTrue(settings.paymentRequestEnabled);
    }

    @Test
    public void fragmentErrorsNameTheOperation() {
        Fragment fragment = new Fragment();
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        // Operation 1 with a plain FrameLayout produces a message ending in "not a
        // FragmentContainerView". Operation 0 with a null container describes the <fragment> tag.
        InvalidContainerException add = new InvalidContainerException(fragment, container, 1);
        assertTrue(add.getMessage().endsWith("not a FragmentContainerView"));
        assertSame(fragment, add.getFragment());
        assertSame(container, add.getContainer());
        assertTrue(new InvalidContainerException(fragment, null, 0).getMessage().startsWith("Attempting to use <fragment> tag"));
    }
}
