// Stand-in for a URI key: matches a URI by scheme and host.
package uris;

import android.net.Uri;

public class UriKey {
    public final String scheme;
    public final String host;

    public UriKey(String scheme, String host) {
        this.scheme = scheme;
        this.host = host;
    }

    public boolean matches(Uri uri) {
        return scheme.equals(uri.getScheme()) && host.equals(uri.getHost());
    }
}
