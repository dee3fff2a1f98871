// Stand-in for RecyclerView's LayoutManager: size fields, padding and children from the RecyclerView it is set on.
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LayoutManagerBase {
    public RecyclerView recyclerView;
    public int width;
    public int height;

    /**
     * These throw before a RecyclerView is set, where RecyclerView's LayoutManager returns 0
     * padding or a null child.
     */
    public int getPaddingLeft() {
        return recyclerView.getPaddingLeft();
    }

    public int getPaddingTop() {
        return recyclerView.getPaddingTop();
    }

    public int getPaddingRight() {
        return recyclerView.getPaddingRight();
    }

    public int getPaddingBottom() {
        return recyclerView.getPaddingBottom();
    }

    public View getChildAt(int index) {
        return recyclerView.getChildAt(index);
    }
}
