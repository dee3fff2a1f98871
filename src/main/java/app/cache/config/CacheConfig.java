/*
 * Sets four pool parameter fields and three cache backends in the constructor, building three of
 * the pools directly; the request argument is never read. The main pool gets power-of-two buckets
 * from 128 KiB to 4 MiB, with a shared trim factor that also scales its upper bound. The vector
 * pool takes its bounds from the runtime heap limit, and the thumbnail pool uses constant bounds.
 */
package app.cache.config;

import android.util.SparseIntArray;

import memory.MemoryPoolProvider;
import profiling.Profiler;
import request.CacheRequest;

public final class CacheConfig
{
    public final MemoryPoolProvider memoryCache;
    public final int maxSize;
    public final PoolParams primaryPool;
    public final PoolParams mainPool;
    public final CacheBackend primaryBackend;
    public final String cacheMode;
    public final PoolParams vectorPool;
    public final CacheBackend vectorBackend;
    public final PoolParams thumbnailPool;
    public final CacheBackend thumbnailBackend;

    public CacheConfig(CacheRequest request)
    {
        Profiler.isEnabled();
        primaryPool = CacheFactory.create();
        primaryBackend = CacheBackend.getInstance();
        int trimFactor = PoolDefaults.trimFactor;
        // The main pool's upper bound is trimFactor copies of its largest 4 MiB bucket; trimFactor
        // 2 gives 8388608.
        int maxSize = trimFactor * 4194304;
        SparseIntArray bucketSizes = new SparseIntArray();

        // Doubling from 131072 to 4194304 adds six buckets, each mapped to trimFactor.
        for (int j = 131072; j <= 4194304; j *= 2)
        {
            bucketSizes.put(j, trimFactor);
        }

        // PoolParams needs maxSize >= 4194304, so trimFactor must be at least 1.
        mainPool = new PoolParams(4194304, maxSize, bucketSizes, trimFactor);
        memoryCache = MemoryPoolProvider.getInstance();
        SparseIntArray map = new SparseIntArray();
        map.put(1024, 5);
        map.put(2048, 5);
        map.put(4096, 5);
        map.put(8192, 5);
        map.put(16384, 5);
        map.put(32768, 5);
        map.put(65536, 5);
        map.put(131072, 5);
        map.put(262144, 2);
        map.put(524288, 2);
        map.put(1048576, 2);
        long maxMemory = Runtime.getRuntime().maxMemory();
        // Clamps the long heap limit to Integer.MAX_VALUE so it fits the int sizes that PoolParams
        // takes.
        int heapLimit = (int)Math.min(maxMemory, 2147483647L);
        int minSize;

        if (heapLimit < 16777216)
        {
            minSize = 3145728;
        }
        else if (heapLimit < 33554432)
        {
            minSize = 6291456;
        }
        else
        {
            minSize = 12582912;
        }

        // Below 16 MiB the vector pool may grow to half the heap, otherwise to three quarters; a
        // 64 MiB heap (67108864) gives 67108864 / 4 * 3 = 50331648, with minSize 12582912.
        long capacity = heapLimit < 16777216 ? (long)heapLimit / 2L : heapLimit / 4 * 3L;
        vectorPool = new PoolParams(minSize, (int) capacity, map, -1);
        vectorBackend = CacheBackend.getInstance();
        SparseIntArray buckets = new SparseIntArray();
        buckets.put(16384, 5);
        thumbnailPool = new PoolParams(81920, 1048576, buckets, -1);
        thumbnailBackend = CacheBackend.getInstance();
        cacheMode = "legacy";
        // This field is a constant 4 MiB, separate from the main pool's local maxSize computed
        // above.
        this.maxSize = 4194304;
        Profiler.isEnabled();
    }
}
