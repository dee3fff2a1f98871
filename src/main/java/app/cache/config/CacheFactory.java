package app.cache.config;

import android.util.SparseIntArray;

public final class CacheFactory {
    public static PoolParams create() {
        // Clamped to int range. Dividing before multiplying keeps heap / 4 * 3 within int.
        int heap = (int) Math.min(Runtime.getRuntime().maxMemory(), 2147483647L);
        // Half the heap below 16 MiB, otherwise three quarters, as for CacheConfig's vectorPool.
        int maxSize = heap < 16777216 ? heap / 2 : heap / 4 * 3;
        return new PoolParams(0, maxSize, new SparseIntArray(), -1);
    }
}
