// Stand-in for androidx.core's API 30 insets-animation helper: sets insets, full alpha and fraction on the platform controller.
package androidx.core.view;

import android.graphics.Insets;
import android.view.WindowInsetsAnimationController;

public final class h0_2 {
    public static void l(WindowInsetsAnimationController controller, Insets insets, float fraction) {
        controller.setInsetsAndAlpha(insets, 1f, fraction);
    }
}
