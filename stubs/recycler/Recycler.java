// Stand-in for RecyclerView's Recycler: the scrap list that unscrapView takes a holder out of.
package recycler;

import java.util.ArrayList;

public class Recycler {
    public final ArrayList<ViewHolder> scrap = new ArrayList<>();

    public void unscrapView(ViewHolder holder) {
        scrap.remove(holder);
    }
}
