// Stand-in for androidx RecyclerView: a ViewGroup with its layout manager, item animator U, recycler k, animating views.
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import recycler.DefaultItemAnimator;
import recycler.LayoutManagerBase;
import recycler.Recycler;
import recycler.ViewHolder;

public class RecyclerView extends ViewGroup {
    public DefaultItemAnimator U = new DefaultItemAnimator();
    public final Recycler k = new Recycler();
    private LayoutManagerBase layout;

    public RecyclerView(Context context) {
        super(context);
    }

    public LayoutManagerBase getLayoutManager() {
        return layout;
    }

    public void setLayoutManager(LayoutManagerBase layout) {
        this.layout = layout;
        layout.recyclerView = this;
    }

    public void h(ViewHolder holder) {
        if (holder.itemView.getParent() != this) {
            addView(holder.itemView);
        }
    }

    public void W() {
        new Handler(Looper.getMainLooper()).post(U::runPendingAnimations);
    }

    /**
     * Empty here, so children are never positioned, unlike the library's onLayout, which lays out
     * items through the layout manager.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
