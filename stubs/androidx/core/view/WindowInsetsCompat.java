// Stand-in for androidx.core's WindowInsetsCompat: wraps the platform insets and maps compat type masks to platform ones.
package androidx.core.view;

import android.view.WindowInsets;
import android.view.WindowInsets.Type;

public final class WindowInsetsCompat {
    public final WindowInsetsCompatImpl a;

    public WindowInsetsCompat(WindowInsets insets) {
        a = new WindowInsetsCompatImpl(insets);
    }

    static int toPlatformType(int mask) {
        int[] p = {Type.statusBars(), Type.navigationBars(), Type.captionBar(), Type.ime(), Type.systemGestures(),
            Type.mandatorySystemGestures(), Type.tappableElement(), Type.displayCutout()};
        int r = 0;
        for (int i = 0; i < p.length; i++) {
            if ((mask & 1 << i) != 0) r |= p[i];
        }
        return r;
    }
}
