// Stand-in for Fresco's Preconditions: checkArgument throws IllegalArgumentException on false.
package util;

public final class Checks {
    public static void checkArgument(boolean valid) {
        if (!valid) throw new IllegalArgumentException();
    }
}
