// Stand-in for RecyclerView's DefaultItemAnimator: pending moves, additions and removals, run to their end state.
package recycler;

import android.view.View;

import java.util.ArrayList;

public class DefaultItemAnimator {
    public final ArrayList<ViewHolder> pendingMoves = new ArrayList<>();
    public final ArrayList<ViewHolder> pendingAdditions = new ArrayList<>();
    public final ArrayList<ViewHolder> pendingRemovals = new ArrayList<>();

    public boolean animateMove(ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        resetAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // A zero move returns false without reporting the move as finished, unlike RecyclerView,
        // which dispatches move-finished for it.
        if (deltaX == 0 && deltaY == 0) {
            return false;
        }
        view.setTranslationX(-deltaX);
        view.setTranslationY(-deltaY);
        pendingMoves.add(holder);
        return true;
    }

    public void resetAnimation(ViewHolder holder) {
        holder.itemView.animate().cancel();
        pendingMoves.remove(holder);
        pendingAdditions.remove(holder);
        pendingRemovals.remove(holder);
    }

    public void runPendingAnimations() {
        for (ViewHolder h : pendingRemovals) h.itemView.setAlpha(0f);
        for (ViewHolder h : pendingMoves) {
            h.itemView.setTranslationX(0f);
            h.itemView.setTranslationY(0f);
        }
        for (ViewHolder h : pendingAdditions) h.itemView.setAlpha(1f);
        pendingRemovals.clear();
        pendingMoves.clear();
        pendingAdditions.clear();
    }
}
