// Stand-in for androidx.core's WindowInsetsCompat.Impl30: answers visibility from the platform insets.
package androidx.core.view;

import android.view.WindowInsets;

public final class WindowInsetsCompatImpl {
    private final WindowInsets insets;

    WindowInsetsCompatImpl(WindowInsets insets) {
        this.insets = insets;
    }

    public boolean p(int typeMask) {
        return insets.isVisible(WindowInsetsCompat.toPlatformType(typeMask));
    }
}
