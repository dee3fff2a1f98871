/*
 * Holds one pool's size bounds, bucket map and trim factor; the constructor requires minSize >= 0
 * and maxSize >= minSize through Checks.checkArgument and stores the given map without copying it.
 */
package app.cache.config;

import android.util.SparseIntArray;

import util.Checks;

public final class PoolParams {
   public final SparseIntArray bucketSizes;
   public final int maxSize;
   public final int minSize;
   public final int trimFactor;

   public PoolParams(int minSize, int maxSize, SparseIntArray bucketSizes, int trimFactor) {
      Checks.checkArgument(minSize >= 0 && maxSize >= minSize);
      this.minSize = minSize;
      this.maxSize = maxSize;
      this.bucketSizes = bucketSizes;
      this.trimFactor = trimFactor;
   }
}
