// Stand-in for androidx.core's ViewCompat insets-controller helper (API 30+): wraps the view's window insets controller.
package androidx.core.view;

import android.view.View;
import android.view.WindowInsetsController;

public final class O_2 {
    public static WindowInsetsControllerCompat c(View view) {
        WindowInsetsController controller = view.getWindowInsetsController();
        return controller == null ? null : new WindowInsetsControllerCompat(controller);
    }
}
