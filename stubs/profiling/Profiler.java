// Stand-in for Fresco's systrace wrapper: no trace is ever running here.
package profiling;

public final class Profiler {
    public static boolean isEnabled() {
        return false;
    }
}
