// Stand-in for Fresco's pooled byte buffer factory: holds the pool its streams draw from.
package core;

public class BufferFactory {
    public final BufferPool pool;

    public BufferFactory(BufferPool pool) {
        this.pool = pool;
    }
}
