/*
 * Gives an activity's window insets controller, built lazily from the window and its decor view on
 * first request and reused after.
 */
package app.window.insets;

import android.app.Activity;
import android.view.Window;
import androidx.core.view.WindowInsetsControllerCompat;

public final class StatusBarController {
    public final Activity activity;
    private WindowInsetsControllerCompat controller;

    public StatusBarController(Activity activity) {
        this.activity = activity;
    }

    public WindowInsetsControllerCompat getInsetsController() {
        // With a null activity nothing is built, and null is returned on this and every later
        // call.
        if (this.controller == null && this.activity != null) {
            Window window = this.activity.getWindow();
            this.controller = new WindowInsetsControllerCompat(window, window.getDecorView());
        }
        return this.controller;
    }
}
