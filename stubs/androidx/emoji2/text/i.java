// Stand-in for emoji2's metadata loader interface.
package androidx.emoji2.text;

import util.LoaderCallback;

public interface i {
    void d(LoaderCallback callback);
}
