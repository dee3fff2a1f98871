// Stand-in for emoji2's metadata loader callback: hears the loaded font or the failure.
package util;

public abstract class LoaderCallback {
    public abstract void onLoaded(Object metadata);

    public abstract void onFailed(Throwable throwable);
}
