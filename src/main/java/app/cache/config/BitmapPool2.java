package app.cache.config;

import android.util.SparseIntArray;

import util.Checks;

public final class BitmapPool2 {
   public final SparseIntArray bucketSizes;
   public final int maxSize;
   public final int minSize;
   public final int trimFactor;

   /**
    * Accepts only minSize >= 0 and maxSize >= minSize. bucketSizes is stored as the same map the
    * caller passed.
    */
   public BitmapPool2(int minSize, int maxSize, SparseIntArray bucketSizes, int trimFactor) {
      boolean valid;
      if (minSize >= 0 && maxSize >= minSize) {
         valid = true;
      } else {
         valid = false;
      }

      Checks.checkArgument(valid);
      this.minSize = minSize;
      this.maxSize = maxSize;
      this.bucketSizes = bucketSizes;
      this.trimFactor = trimFactor;
   }
}
