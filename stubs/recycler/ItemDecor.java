// Stand-in for RecyclerView's ItemDecoration: onDrawOver draws nothing unless overridden.
package recycler;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemDecor {
    public void onDrawOver(Canvas canvas, RecyclerView parent) {
    }
}
