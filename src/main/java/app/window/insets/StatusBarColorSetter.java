/*
 * Runnable that sets an activity window's status bar color, either at once or by animating from
 * the current color. The animated path interpolates with ArgbEvaluator over 300 ms and lets
 * StatusBarColorListener apply each frame to the window.
 */
package app.window.insets;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.Window;

public final class StatusBarColorSetter implements Runnable {
    public final Activity activity;
    public final boolean animate;
    public final int color;

    public StatusBarColorSetter(Activity activity, boolean animate, int color) {
        this.activity = activity;
        this.animate = animate;
        this.color = color;
    }

    @Override
    public final void run() {
        Window window = this.activity.getWindow();
        if (animate) {
            // ArgbEvaluator blends alpha, red, green and blue separately; halfway from opaque
            // black to opaque white gives a mid grey, not the odd color a raw int blend would
            // give.
            ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), Integer.valueOf(window.getStatusBarColor()), Integer.valueOf(color));
            animator.addUpdateListener(new StatusBarColorListener(window, 0));
            // 300 ms with no start delay, so the change begins on start.
            animator.setDuration(300L).setStartDelay(0L);
            animator.start();
            return;
        }
        // Without animation the target color is applied in one step.
        window.setStatusBarColor(color);
    }
}
