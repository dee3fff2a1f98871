/*
 * Tracks bitmaps by identity while capping both how many are held and their total allocation
 * bytes. increase admits a bitmap only while both limits still hold; decrease must follow a
 * successful increase, and subtracts the bitmap's current byte count.
 */
package app.cache.config;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import util.Checks;

public final class BitmapPool {
    private final Set<Bitmap> held = Collections.newSetFromMap(new IdentityHashMap<>());
    private final int maxCount;
    private final int maxSize;
    private int size;

    public BitmapPool(int maxCount, int maxSize) {
        this.maxCount = maxCount;
        this.maxSize = maxSize;
    }

    public synchronized boolean increase(Bitmap bitmap) {
        int bytes = bitmap.getAllocationByteCount();
        // A bitmap already held makes the identity set's add return false, so it is never counted
        // twice; with maxSize 100, a 60-byte bitmap then a 50-byte one rejects the second, since
        // 110 exceeds 100.
        if (held.size() >= maxCount || size + bytes > maxSize || !held.add(bitmap)) {
            return false;
        }
        size += bytes;
        return true;
    }

    public synchronized void decrease(Bitmap bitmap) {
        Checks.checkArgument(held.remove(bitmap));
        size -= bitmap.getAllocationByteCount();
    }

    public synchronized int getCount() {
        return held.size();
    }

    public synchronized int getSize() {
        return size;
    }
}
