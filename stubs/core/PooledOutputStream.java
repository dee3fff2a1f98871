// Stand-in for Fresco's pooled byte buffer output stream: writes into a pool chunk, moving to a larger one when full.
package core;

import java.io.OutputStream;

public class PooledOutputStream extends OutputStream {
    private final BufferPool pool;
    private byte[] buf;
    private int count;

    public PooledOutputStream(BufferPool pool, int initialCapacity) {
        this.pool = pool;
        buf = pool.get(initialCapacity);
    }

    @Override
    public void write(int b) {
        if (count == buf.length) {
            byte[] larger = pool.get(count * 2);
            System.arraycopy(buf, 0, larger, 0, count);
            pool.release(buf);
            buf = larger;
        }
        buf[count++] = (byte) b;
    }

    public PooledByteBuffer toByteBuffer() {
        byte[] chunk = pool.get(count);
        System.arraycopy(buf, 0, chunk, 0, count);
        return new PooledByteBuffer(pool, chunk, count);
    }

    @Override
    public void close() {
        if (buf != null) pool.release(buf);
        buf = null;
    }
}
