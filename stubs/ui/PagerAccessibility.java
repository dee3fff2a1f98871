// Stand-in for ViewPager2's accessibility provider: the pager it acts on.
package ui;

import pager.PagerView;

public class PagerAccessibility {
    public final PagerView pager;

    public PagerAccessibility(PagerView pager) {
        this.pager = pager;
    }
}
