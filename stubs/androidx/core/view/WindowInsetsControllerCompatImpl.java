// Stand-in for androidx.core's WindowInsetsControllerCompat.Impl30: shows, hides and requests IME control on the platform controller.
package androidx.core.view;

import android.os.CancellationSignal;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public final class WindowInsetsControllerCompatImpl {
    final WindowInsetsController controller;

    WindowInsetsControllerCompatImpl(WindowInsetsController controller) {
        this.controller = controller;
    }

    public void b(Interpolator interpolator, CancellationSignal signal, WindowInsetsAnimationControlListener listener) {
        // Fixed to IME insets and a -1 duration here, where the library takes both from the
        // caller.
        controller.controlWindowInsetsAnimation(WindowInsets.Type.ime(), -1, interpolator, signal, listener);
    }

    public void k(int types) {
        controller.show(WindowInsetsCompat.toPlatformType(types));
    }

    public void v(int types) {
        controller.hide(WindowInsetsCompat.toPlatformType(types));
    }
}
