// Stand-in for the IME animation's shared interpolators: one linear interpolator.
package ime;

import android.view.animation.LinearInterpolator;

public final class Interpolators {
    public static final LinearInterpolator LINEAR = new LinearInterpolator();
}
