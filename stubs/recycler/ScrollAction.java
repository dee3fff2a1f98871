// Stand-in for RecyclerView's SmoothScroller.Action: the scroll a smooth scroller asks for.
package recycler;

import android.view.animation.Interpolator;

public class ScrollAction {
    public int dx;
    public int dy;
    public int duration;
    public Interpolator interpolator;
    public boolean changed;
}
