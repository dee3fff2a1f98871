// Stand-in for Fresco's PooledByteBuffer: the first size bytes of a pool chunk, given back on close.
package core;

import java.io.Closeable;
import java.util.Arrays;

public class PooledByteBuffer implements Closeable {
    private final BufferPool pool;
    private final byte[] chunk;
    private final int size;

    public PooledByteBuffer(BufferPool pool, byte[] chunk, int size) {
        this.pool = pool;
        this.chunk = chunk;
        this.size = size;
    }

    public byte[] toBytes() {
        return Arrays.copyOf(chunk, size);
    }

    @Override
    public void close() {
        pool.release(chunk);
    }
}
