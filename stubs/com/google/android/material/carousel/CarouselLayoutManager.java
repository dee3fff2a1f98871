// Stand-in for Material's CarouselLayoutManager: holds its orientation helper q; D0() is horizontal, E0() right-to-left.
package com.google.android.material.carousel;

import android.view.View;

import app.carousel.layout.CarouselOrientationHelper;
import app.carousel.layout.OrientationHelper;
import recycler.LayoutManagerBase;

public class CarouselLayoutManager extends LayoutManagerBase {
    public OrientationHelper q;

    public CarouselLayoutManager(int orientation) {
        q = new CarouselOrientationHelper(this, orientation == 0 ? 1 : 0);
    }

    public boolean D0() {
        return q.orientation == 0;
    }

    public boolean E0() {
        return D0() && recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
