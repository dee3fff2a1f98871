// Stand-in for the IME animation's control listener: on ready the helper holds the controller and tells its request listener; finish or cancel resets it.
package ime;

import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;
import androidx.core.view.WindowInsetsAnimationControllerCompat;
import app.compat.InsetsAnimationHelper;
import listeners.InsetsRequestListener;

public final class ControlListener implements WindowInsetsAnimationControlListener {
    private final InsetsAnimationHelper helper;

    public ControlListener(InsetsAnimationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReady(WindowInsetsAnimationController controller, int types) {
        WindowInsetsAnimationControllerCompat compat = new WindowInsetsAnimationControllerCompat(controller);
        InsetsRequestListener listener = (InsetsRequestListener) helper.listener;
        helper.cancellationSignal = null;
        helper.controller = compat;
        helper.listener = null;
        if (listener != null) listener.onReady(compat);
    }

    @Override
    public void onFinished(WindowInsetsAnimationController controller) {
        helper.reset();
    }

    @Override
    public void onCancelled(WindowInsetsAnimationController controller) {
        helper.reset();
    }
}
