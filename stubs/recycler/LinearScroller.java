// Stand-in for RecyclerView's LinearSmoothScroller: speed from density, time from distance, fit of a view to the layout.
package recycler;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class LinearScroller {
    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    public LayoutManagerBase layoutManager;
    private final DisplayMetrics metrics;

    public LinearScroller(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public int dxToMakeVisible(View view, int snapPreference) {
        LayoutManagerBase m = layoutManager;
        // This uses the raw view edges and never checks whether the layout can scroll, unlike
        // RecyclerView, which adds decorations and margins and gives 0 on an axis it cannot
        // scroll.
        return m == null ? 0 : fit(view.getLeft(), view.getRight(), m.getPaddingLeft(), m.width - m.getPaddingRight(), snapPreference);
    }

    public int dyToMakeVisible(View view, int snapPreference) {
        LayoutManagerBase m = layoutManager;
        return m == null ? 0 : fit(view.getTop(), view.getBottom(), m.getPaddingTop(), m.height - m.getPaddingBottom(), snapPreference);
    }

    private static int fit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        int dtStart = boxStart - viewStart, dtEnd = boxEnd - viewEnd;
        if (snapPreference == -1 || snapPreference == 0 && dtStart > 0) return dtStart;
        if (snapPreference == 1 || snapPreference == 0 && dtEnd < 0) return dtEnd;
        return 0;
    }

    public float speedPerPixel(DisplayMetrics metrics) {
        return 25f / metrics.densityDpi;
    }

    public int timeForScrolling(int distance) {
        return (int) Math.ceil(Math.abs(distance) * speedPerPixel(metrics));
    }

    public PointF scrollVectorForPosition(int position) {
        return null;
    }

    public void onTargetFound(View view, ScrollAction action) {
        // The snap preference is fixed at 0 here, while RecyclerView takes it from the target
        // vector.
        int dx = dxToMakeVisible(view, 0);
        int dy = dyToMakeVisible(view, 0);
        int time = (int) Math.ceil(timeForScrolling((int) Math.sqrt(dx * dx + dy * dy)) / .3356);
        if (time > 0) {
            action.dx = -dx;
            action.dy = -dy;
            action.duration = time;
            action.interpolator = decelerateInterpolator;
            action.changed = true;
        }
    }
}
