// Stand-in for Fresco's CloseableReference: shares one value and closes it when its last reference closes.
package references;

import java.io.Closeable;
import java.io.IOException;

public final class CloseableRef<T extends Closeable> implements Closeable {
    private final T value;
    private final int[] refs;
    private boolean closed;

    private CloseableRef(T value, int[] refs) {
        this.value = value;
        this.refs = refs;
    }

    public static <T extends Closeable> CloseableRef<T> of(T value) {
        return new CloseableRef<>(value, new int[] {1});
    }

    /**
     * This clones even a closed reference, unlike Fresco, whose clone throws once the reference is
     * closed.
     */
    public CloseableRef<T> cloneRef() {
        refs[0]++;
        return new CloseableRef<>(value, refs);
    }

    public T get() {
        return value;
    }

    @Override
    public void close() {
        if (closed) return;
        closed = true;
        if (--refs[0] > 0) return;
        try {
            value.close();
        } catch (IOException ignored) {
        }
    }

    public static void closeSafely(CloseableRef<?> ref) {
        if (ref != null) ref.close();
    }
}
