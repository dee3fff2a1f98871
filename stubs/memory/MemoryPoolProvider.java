// Stand-in for Fresco's NoOpMemoryTrimmableRegistry: one shared registry that trims nothing.
package memory;

public final class MemoryPoolProvider {
    private static final MemoryPoolProvider INSTANCE = new MemoryPoolProvider();

    public static MemoryPoolProvider getInstance() {
        return INSTANCE;
    }
}
