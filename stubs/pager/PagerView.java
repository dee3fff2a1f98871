// Stand-in for AndroidX's ViewPager2: current page and user-input flag; setCurrentItemInternal moves the page.
package pager;

import android.content.Context;
import android.widget.FrameLayout;

public class PagerView extends FrameLayout {
    public int currentItem;
    public boolean userInputEnabled = true;

    public PagerView(Context context) {
        super(context);
    }

    /**
     * This stub takes any item and ignores smoothScroll, unlike ViewPager2, which clamps the item
     * to the adapter's range and scrolls to it.
     */
    public void setCurrentItemInternal(int item, boolean smoothScroll) {
        currentItem = item;
    }
}
