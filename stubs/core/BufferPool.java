// Stand-in for Fresco's memory chunk pool: hands out chunks of its bucket sizes and counts those in use.
package core;

public class BufferPool {
    public final int[] bucketSizes;
    public int inUse;

    public BufferPool(int... bucketSizes) {
        this.bucketSizes = bucketSizes;
    }

    public byte[] get(int size) {
        for (int bucket : bucketSizes) {
            if (bucket >= size) {
                size = bucket;
                break;
            }
        }
        inUse++;
        return new byte[size];
    }

    public void release(byte[] chunk) {
        inUse--;
    }
}
