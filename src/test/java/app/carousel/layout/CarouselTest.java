/*
 * Exercises carousel layout helpers and the RecyclerView item-animation entry points reached
 * through a CompatHolder wrapping a real RecyclerView. manager() attaches a CarouselLayoutManager
 * with fixed width and height, so orientation helpers, scrollers and the bounds callback all read
 * the recycler's padding. The animation tests call animateAppearance and animatePersistence,
 * inspect the pending lists of the recycler's DefaultItemAnimator, then idle the main looper to
 * run the queued animations and check final view properties. The remaining tests cover the
 * scroller's timing and target maths, the snap path and the debug decoration's stroke width.
 */
package app.carousel.layout;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.compat.CompatHolder;
import com.google.android.material.carousel.CarouselLayoutManager;
import core.ItemInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import recycler.*;

@RunWith(RobolectricTestRunner.class)
public class CarouselTest {
    Context ctx = RuntimeEnvironment.getApplication();
    RecyclerView rv = new RecyclerView(ctx);
    CompatHolder c = new CompatHolder(rv, 0);
    /**
     * The animator is read from the recycler, so its pending lists show exactly what c queued.
     */
    DefaultItemAnimator anim = rv.U;

    CarouselLayoutManager manager(int w, int h) {
        CarouselLayoutManager m = new CarouselLayoutManager(0);
        // Size is set directly on the manager rather than measured, so the expected edges depend
        // only on these numbers and the recycler padding.
        m.width = w;
        m.height = h;
        rv.setLayoutManager(m);
        return m;
    }

    View view(int l, int t, int r, int b) {
        View v = new View(ctx);
        // Laying the view out directly fixes its bounds without a layout pass, which the scroller
        // and animation maths read.
        v.layout(l, t, r, b);
        return v;
    }

    ViewHolder holder() { return new ViewHolder(view(0, 0, 10, 10)); }

    static ItemInfo info(int l, int t) {
        ItemInfo i = new ItemInfo();
        i.left = l;
        i.top = t;
        return i;
    }

    /**
     * The array order is orientation, end, end after padding, end padding, start after padding,
     * total space; the expected arrays below follow it.
     */
    static int[] edges(CarouselOrientationHelper o) {
        return new int[]{o.orientation, o.getEnd(), o.getEndAfterPadding(), o.getEndPadding(),
                o.getStartAfterPadding(), o.getTotalSpace()};
    }

    @Test
    public void orientationEdges() {
        rv.setPadding(1, 2, 3, 4);
        CarouselLayoutManager m = manager(100, 50);
        // Padding is left 1, top 2, right 3, bottom 4 with size 100x50. Helper kind 0 reports
        // orientation 1 and kind 1 reports orientation 0.
        assertArrayEquals(new int[]{1, 97, 50, 0, 1, 0}, edges(new CarouselOrientationHelper(m, 0)));
        CarouselOrientationHelper h = new CarouselOrientationHelper(m, 1);
        assertArrayEquals(new int[]{0, 100, 46, 0, 0, 2}, edges(h));
        // Android resolves RTL only when the application declares RTL support, so the flag must be
        // set before the layout direction.
        ctx.getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        rv.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        assertEquals(100, h.getEndPadding());
    }

    @Test
    public void carouselAndSnapKinds() {
        CarouselScroller k0 = new CarouselScroller(manager(100, 100), ctx, 0);
        View far = view(-50, -50, -10, -10);
        // A view lying wholly above and left of the area gives zero distance from scroller kind 0,
        // and that kind offers no scroll vector.
        assertEquals(0, k0.dxToMakeVisible(far, 0) + k0.dyToMakeVisible(far, 0));
        assertNull(k0.scrollVectorForPosition(3));
        SnapCalculator snap = new SnapCalculator();
        snap.recyclerView = rv;
        CarouselScroller s = new CarouselScroller(snap, ctx, 1);
        DisplayMetrics dm = new DisplayMetrics();
        dm.densityDpi = 400;
        // At 400 dpi the speed is 100 / 400 = 0.25 ms per pixel.
        assertEquals(0.25f, s.speedPerPixel(dm), 0f);
        // A huge distance is expected to give 100 ms, while 20 px gives 13 ms.
        assertEquals(100, s.timeForScrolling(100000));
        assertEquals(13, s.timeForScrolling(20));
        ScrollAction a = new ScrollAction();
        // A 20-wide view at 60..80 is expected to yield dx 20 over 39 ms with the decelerate
        // interpolator. The view at 40..60 needs no scroll, so its action stays unchanged.
        s.onTargetFound(view(60, 40, 80, 60), a);
        assertArrayEquals(new int[]{20, 0, 39}, new int[]{a.dx, a.dy, a.duration});
        assertSame(s.decelerateInterpolator, a.interpolator);
        assertTrue(a.changed);
        ScrollAction still = new ScrollAction();
        s.onTargetFound(view(40, 40, 60, 60), still);
        assertFalse(still.changed);
    }

    @Test
    public void otherKindsScrollLinearly() {
        CarouselScroller s = new CarouselScroller(null, ctx, 2);
        s.layoutManager = manager(100, 100);
        // Kind 2 reads the context's display metrics. At Robolectric's default 160 dpi the speed
        // is 25 / 160 ms per pixel.
        assertEquals(25f / 160, s.speedPerPixel(ctx.getResources().getDisplayMetrics()), 0f);
        assertEquals(157, s.timeForScrolling(1000));
        ScrollAction a = new ScrollAction();
        s.onTargetFound(view(-50, 0, -10, 10), a);
        // A view at -50..-10 is expected to give dx -50 over 24 ms, with no vertical movement.
        assertArrayEquals(new int[]{-50, 0, 24}, new int[]{a.dx, a.dy, a.duration});
    }

    @Test
    public void debugStrokeFromDimension() {
        CarouselDebugDecoration d = new CarouselDebugDecoration();
        d.onDrawOver(new Canvas(), rv);
        // The stroke width is checked after onDrawOver, against a dimension resource.
        assertEquals(ctx.getResources().getDimension(2131099886), d.paint.getStrokeWidth(), 0f);
    }

    @Test
    public void appearanceFadesInOrMoves() {
        ViewHolder fresh = holder(), same = holder(), moved = holder(), offset = holder();
        // With no layout infos, or identical before and after positions, the item is queued as an
        // addition faded from alpha 0, and the holder is marked not recyclable meanwhile.
        c.animateAppearance(fresh, null, null);
        c.animateAppearance(same, info(5, 5), info(5, 5));
        assertFalse(fresh.recyclable);
        assertEquals(0f, same.itemView.getAlpha(), 0f);
        assertEquals(2, anim.pendingAdditions.size());
        // Moving from 0,0 to 30,20 starts the view translated back by -30 on x and queues a move.
        c.animateAppearance(moved, info(0, 0), info(30, 20));
        assertEquals(-30f, moved.itemView.getTranslationX(), 0f);
        assertTrue(anim.pendingMoves.contains(moved));
        // Idling the main looper runs the queued animations, bringing the fresh view to full
        // alpha.
        ShadowLooper.idleMainLooper();
        assertEquals(1f, fresh.itemView.getAlpha(), 0f);
        offset.itemView.setTranslationX(30);
        // This view is already translated 30 and is asked to move 30. The test expects nothing
        // left on the main looper.
        c.animateAppearance(offset, info(0, 0), info(30, 0));
        assertTrue(ShadowLooper.shadowMainLooper().isIdle());
    }

    @Test
    public void persistenceRemovesOrMoves() {
        ViewHolder still = new ViewHolder(view(5, 5, 15, 15)), removed = holder(), moved = holder();
        rv.k.scrap.add(still);
        // With no post-layout info, the scrapped holder leaves the scrap list and its view is
        // attached back to the recycler.
        c.animatePersistence(still, info(5, 5), null);
        assertFalse(rv.k.scrap.contains(still));
        assertSame(rv, still.itemView.getParent());
        removed.removed = true;
        // A holder flagged removed is queued for removal; two removals are pending by this point.
        c.animatePersistence(removed, info(0, 0), info(40, 0));
        assertEquals(2, anim.pendingRemovals.size());
        c.animatePersistence(moved, info(0, 0), info(40, 20));
        View v = moved.itemView;
        // The moved view is laid out at its new bounds 40,20 to 50,30 and translated back by -20
        // on y so it starts where it was.
        assertArrayEquals(new int[]{40, 20, 50, 30}, new int[]{v.getLeft(), v.getTop(), v.getRight(), v.getBottom()});
        assertEquals(-20f, v.getTranslationY(), 0f);
        ShadowLooper.idleMainLooper();
        // After the looper runs, the removed view has faded to 0 and the moved view's translation
        // is back to 0.
        assertEquals(0f, removed.itemView.getAlpha(), 0f);
        assertEquals(0f, v.getTranslationX(), 0f);
    }

    @Test
    public void boundsCallback() {
        rv.setPadding(0, 7, 0, 9);
        BoundsCheckCallback cb = new CompatHolder(manager(100, 80), 0);
        View child = view(0, 10, 10, 30);
        LayoutParams lp = new LayoutParams(10, 20);
        lp.decorInsets.set(0, 2, 0, 3);
        lp.topMargin = 4;
        lp.bottomMargin = 5;
        rv.addView(child, lp);
        // With top padding 7 and bottom padding 9 in height 80, remaining space is 80 - 9 = 71.
        // The decorated top is 10 - 2 - 4 = 4 and the decorated bottom is 30 + 3 + 5 = 38.
        assertArrayEquals(new int[]{7, 71, 4, 38}, new int[]{cb.getChildCount(), cb.getRemainingSpace(),
                cb.getDecoratedTop(child), cb.getDecoratedBottom(child)});
        assertSame(child, cb.getChildAt(0));
    }
}
