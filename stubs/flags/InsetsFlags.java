// Stand-in for the insets library's global flags: whether an insets animation was requested.
package flags;

public final class InsetsFlags {
    public static boolean animationRequested;
}
