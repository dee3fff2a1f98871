// Stand-in for RecyclerView's ViewHolder: its item view, recyclable and removed flags.
package recycler;

import android.view.View;

public class ViewHolder {
    public final View itemView;
    public boolean recyclable = true;
    public boolean removed;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    /**
     * This stub stores a plain flag, unlike RecyclerView, which counts calls, so each false needs
     * a matching true.
     */
    public void setIsRecyclable(boolean recyclable) {
        this.recyclable = recyclable;
    }

    public boolean isRemoved() {
        return removed;
    }
}
