// Stand-in for the IME animation's on-request-ready callback: told the controller once control is granted.
package listeners;

import androidx.core.view.WindowInsetsAnimationControllerCompat;

public interface InsetsRequestListener {
    void onReady(WindowInsetsAnimationControllerCompat controller);
}
