// Stand-in for RecyclerView's SnapHelper: distance that brings a view's center to the layout's center.
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SnapCalculator {
    public RecyclerView recyclerView;

    /**
     * Both axes are always computed, where LinearSnapHelper gives 0 for an axis the layout cannot
     * scroll.
     */
    public int[] distanceToFinalSnap(LayoutManagerBase m, View v) {
        return new int[]{(v.getLeft() + v.getRight() - m.getPaddingLeft() - m.width + m.getPaddingRight()) / 2,
                (v.getTop() + v.getBottom() - m.getPaddingTop() - m.height + m.getPaddingBottom()) / 2};
    }
}
