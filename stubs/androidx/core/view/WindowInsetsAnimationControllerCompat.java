// Stand-in for androidx.core's WindowInsetsAnimationControllerCompat: holds the platform controller and reads its current insets.
package androidx.core.view;

import android.view.WindowInsetsAnimationController;
import graphics.Insets;
import wrappers.ObjectHolder;

public final class WindowInsetsAnimationControllerCompat {
    public final ObjectHolder a;

    public WindowInsetsAnimationControllerCompat(WindowInsetsAnimationController controller) {
        a = new ObjectHolder(controller);
    }

    public Insets getCurrentInsets() {
        return Insets.toCompatInsets(((WindowInsetsAnimationController) a.target).getCurrentInsets());
    }
}
