// Stand-in for androidx.core's WindowInsetsControllerCompat: drives the window's platform insets controller.
package androidx.core.view;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsControllerCompat {
    public final WindowInsetsControllerCompatImpl a;

    public WindowInsetsControllerCompat(Window window, View view) {
        // This stub ignores view, which the library uses for keyboard show and hide.
        this(window.getInsetsController());
    }

    public WindowInsetsControllerCompat(WindowInsetsController controller) {
        a = new WindowInsetsControllerCompatImpl(controller);
    }

    public void a(boolean light) {
        int flag = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        a.controller.setSystemBarsAppearance(light ? flag : 0, flag);
    }
}
