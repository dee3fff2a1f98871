/*
 * Robolectric test that builds a cache config from a fresh request, fills a header dispatcher from
 * a raw header line and a name/value pair, and creates an invalid-container exception, printing
 * what each returns; it asserts nothing, so it fails only if one of these calls throws.
 */
package example;

import androidx.fragment.app.Fragment;
import app.cache.config.CacheConfig;
import app.dispatch.util.TaggedDispatcher;
import app.fragment.error.InvalidContainerException;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import request.CacheRequest;

/** Creates a few of the app's classes as their callers do and prints what comes back. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        CacheConfig config = new CacheConfig(new CacheRequest());
        System.out.println("cache mode " + config.cacheMode + ", main pool " + config.mainPool.minSize + ".." + config.mainPool.maxSize
                + ", thumbnails " + config.thumbnailPool.minSize + ".." + config.thumbnailPool.maxSize);

        TaggedDispatcher headers = new TaggedDispatcher(0);
        headers.addHeaderLine("Content-Type: application/json");
        headers.addHeader("Accept", " text/plain ");
        System.out.println("accept = " + headers.getHeaderValue("ACCEPT") + ", headers " + Arrays.toString(headers.build().namesAndValues));

        // The exception gets a plain Fragment, a null second argument and 1, and the printed
        // message shows what it makes of them.
        System.out.println(new InvalidContainerException(new Fragment(), null, 1).getMessage());
    }
}
