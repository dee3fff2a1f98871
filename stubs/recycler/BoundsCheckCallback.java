// Stand-in for RecyclerView's ViewBoundsCheck.Callback: parent start/end, children and their decorated edges.
package recycler;

import android.view.View;

public interface BoundsCheckCallback {
    int getChildCount();

    View getChildAt(int index);

    int getRemainingSpace();

    int getDecoratedTop(View view);

    int getDecoratedBottom(View view);
}
