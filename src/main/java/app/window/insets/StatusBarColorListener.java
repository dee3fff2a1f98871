/*
 * Animation listener that sets the window's status bar colour to each animated value, which must
 * be an Integer colour.
 */
package app.window.insets;

import android.animation.ValueAnimator;
import android.view.Window;

public final class StatusBarColorListener implements ValueAnimator.AnimatorUpdateListener {
    public final Window window;

    public StatusBarColorListener(Window window, int kind) {
        this.window = window;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        this.window.setStatusBarColor((Integer) animator.getAnimatedValue());
    }
}
