/*
 * Checks three things: the pool limits that CacheConfig derives from the JVM heap, how a
 * BitmapPool is counted when bitmaps are released through a TaggedDispatcher, and the
 * resize-and-rotate consumer chain built by holder(). The transcoding tests push an EncodedImage
 * into a CompatHolder that wraps V_2 and a recording BaseConsumer. They then read three instance
 * fields: the heard list, the ProducerListener events and extras, and the BufferPool inUse count.
 * JUnit makes a new instance for each test, so these fields start empty in every test.
 */
package app.cache.config;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import app.compat.CompatHolder;
import app.dispatch.util.TaggedDispatcher;
import com.facebook.imagepipeline.producers.*;
import com.facebook.imagepipeline.request.ImageRequest;
import core.BufferFactory;
import core.BufferPool;
import core.PooledByteBuffer;
import image.EncodedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import memory.MemoryPoolProvider;
import options.ResizeOptions;
import options.RotationOptions;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import references.CloseableRef;
import request.CacheRequest;
import transcoder.ImageTranscoderFactory;

@RunWith(RobolectricTestRunner.class)
public class ImageMemoryTest {
    // SOI, a baseline SOF0 for a 40x30 three-component image, EOI.
    private static final byte[] JPEG = {-1, -40, -1, -64, 0, 17, 8, 0, 30, 0, 40, 3, 1, 34, 0, 2, 17, 1, 3, 17, 1, -1, -39};
    /**
     * The leading space matters because the expected event names are built as "start" + P and
     * "success" + P.
     */
    private static final String P = " ResizeAndRotateProducer";

    /**
     * This pool goes to the producer's BufferFactory. Tests expect inUse to be back at 0
     * afterwards, so each buffer taken during transcoding must be returned.
     */
    private final BufferPool pool = new BufferPool(16, 64);
    private final ProducerListener listener = new ProducerListener();
    /**
     * The downstream consumer adds the status first. For a non-null image it then adds format,
     * width and whether the bytes still equal JPEG. On failure it adds the Throwable instead.
     */
    private final List<Object> heard = new ArrayList<>();

    @Test
    public void configBuildsPools() {
        CacheConfig c = new CacheConfig(new CacheRequest());
        int t = PoolDefaults.trimFactor;
        // maxMemory is a long, so it is capped at Integer.MAX_VALUE before the int cast to stop
        // large heaps from wrapping.
        int heap = (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
        // Heaps under 16 MiB get half; larger ones get three quarters, e.g. 256 MiB gives 192 MiB.
        // Dividing before multiplying keeps heap * 3 from overflowing int.
        int hard = heap < 16777216 ? heap / 2 : heap / 4 * 3;
        assertTrue(t >= 1);
        assertEquals(0, c.primaryPool.minSize);
        assertEquals(hard, c.primaryPool.maxSize);
        assertEquals(4194304, c.mainPool.minSize);
        assertEquals(t * 4194304, c.mainPool.maxSize);
        assertEquals(6, c.mainPool.bucketSizes.size());
        assertEquals(131072, c.mainPool.bucketSizes.keyAt(0));
        assertEquals(t, c.mainPool.bucketSizes.get(4194304));
        // The vector pool minimum is tiered by heap: 3 MiB under 16 MiB, 6 MiB under 32 MiB, and
        // 12 MiB above that.
        assertEquals(heap < 16777216 ? 3145728 : heap < 33554432 ? 6291456 : 12582912, c.vectorPool.minSize);
        assertEquals(hard, c.vectorPool.maxSize);
        assertEquals(11, c.vectorPool.bucketSizes.size());
        assertEquals(81920, c.thumbnailPool.minSize);
        assertEquals(1048576, c.thumbnailPool.maxSize);
        assertSame(CacheBackend.getInstance(), c.primaryBackend);
        assertSame(c.primaryBackend, c.thumbnailBackend);
        assertSame(MemoryPoolProvider.getInstance(), c.memoryCache);
        assertEquals("legacy", c.cacheMode);
        assertEquals(4194304, c.maxSize);
    }

    @Test
    public void poolRefusesBadBounds() {
        // A negative minimum and a minimum above the maximum (8 > 4) must both be rejected at
        // construction.
        assertThrows(IllegalArgumentException.class, () -> new PoolParams(-1, 8, new SparseIntArray(), -1));
        assertThrows(IllegalArgumentException.class, () -> new PoolParams(8, 4, new SparseIntArray(), -1));
    }

    @Test
    public void releaseTakesBitmapOutOfPool() {
        BitmapPool bitmaps = new BitmapPool(2, 1 << 20);
        Bitmap kept = bitmap(), released = bitmap();
        assertTrue(bitmaps.increase(kept) && bitmaps.increase(released));
        // Releasing removes the bitmap from the pool's count and size and recycles it, so only the
        // kept bitmap's bytes remain counted.
        new TaggedDispatcher(bitmaps, 0).release(released);
        assertEquals(1, bitmaps.getCount());
        assertEquals(kept.getAllocationByteCount(), bitmaps.getSize());
        assertTrue(released.isRecycled());
    }

    @Test
    public void releaseOfUnheldBitmapThrowsAndRecycles() {
        BitmapPool bitmaps = new BitmapPool(1, 1 << 20);
        Bitmap refused = bitmap();
        assertTrue(bitmaps.increase(bitmap()));
        // The full pool refuses this bitmap. Releasing it then throws, yet the bitmap is still
        // recycled and the count stays at 1.
        assertFalse(bitmaps.increase(refused));
        assertThrows(IllegalArgumentException.class, () -> new TaggedDispatcher(bitmaps, 0).release(refused));
        assertTrue(refused.isRecycled());
        assertEquals(1, bitmaps.getCount());
    }

    @Test
    public void transcodeForwardsJpegWithResizeFlag() {
        // The incoming status is 1 and the expected forwarded status is 0x11, i.e. bit 0x10 is
        // added when resize options are set. Width 40 and equal bytes show the original image
        // passed through.
        holder(new ResizeOptions(20, 20)).c(image(JPEG), 1);
        assertEquals(Arrays.asList(0x11, "JPEG", 40, true), heard);
        assertEquals(Arrays.asList("start" + P, "success" + P), listener.events);
        assertEquals("40x30", listener.extraMap.get("Original size"));
        assertEquals("0", listener.extraMap.get("Transcoding result"));
        assertEquals(0, pool.inUse);
    }

    @Test
    public void noResizeKeepsFlagsAndNullPassesThrough() {
        // With no resize options, status 0 is forwarded unchanged and the recorded transcoding
        // result is "1" rather than "0".
        holder(null).c(image(JPEG), 0);
        assertEquals(Arrays.asList(0, "JPEG", 40, true), heard);
        assertEquals("1", listener.extraMap.get("Transcoding result"));
        heard.clear();
        // A null image forwards only its status. The listener stays at two events, so no producer
        // start or finish is reported for null.
        holder(new ResizeOptions(20, 20)).c(null, 5);
        assertEquals(Arrays.asList(5), heard);
        assertEquals(2, listener.events.size());
    }

    @Test
    public void failedTranscodeReachesConsumerOnlyWhenLast() {
        byte[] notImage = {1, 2, 3};
        // Three arbitrary bytes make transcoding fail. With status 0 the failure is only reported
        // to the listener and never reaches the consumer.
        holder(new ResizeOptions(20, 20)).c(image(notImage), 0);
        assertTrue(heard.isEmpty());
        assertEquals(Arrays.asList("start" + P, "failure" + P), listener.events);
        // With status 1 the failure does reach the consumer, as the very Throwable the listener
        // recorded.
        holder(new ResizeOptions(20, 20)).c(image(notImage), 1);
        assertSame(listener.failure, heard.get(0));
        assertEquals(0, pool.inUse);
    }

    private static Bitmap bitmap() {
        return Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
    }

    private static EncodedImage image(byte[] bytes) {
        // The image bytes sit in a separate BufferPool, so the tracked pool's inUse counts only
        // buffers the producer itself allocates.
        return new EncodedImage(CloseableRef.of(new PooledByteBuffer(new BufferPool(), bytes, bytes.length)));
    }

    private CompatHolder holder(ResizeOptions resize) {
        BaseConsumer<EncodedImage> next = new BaseConsumer<EncodedImage>() {
            @Override
            protected void onNewResultImpl(EncodedImage image, int status) {
                heard.add(status);
                if (image != null) {
                    heard.addAll(Arrays.asList(image.imageFormat, image.width, Arrays.equals(JPEG, image.getBytes())));
                }
            }

            @Override
            protected void onFailureImpl(Throwable t) {
                heard.add(t);
            }
        };
        // Rotation is fixed at 0 and resize may be null. The shared listener receives the producer
        // events for every holder built in one test.
        BaseProducerContext context = new BaseProducerContext(new ImageRequest(new RotationOptions(0), resize), listener);
        return new CompatHolder(new V_2(next, true, new ImageTranscoderFactory(), context,
                new ResizeAndRotateProducer(new BufferFactory(pool))), 0);
    }
}
