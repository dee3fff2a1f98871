// Stand-in for androidx.core's ViewCompat root-insets helper: wraps the view's root window insets.
package androidx.core.view;

import android.view.View;
import android.view.WindowInsets;

public final class J_2 {
    public static WindowInsetsCompat a(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : new WindowInsetsCompat(insets);
    }
}
