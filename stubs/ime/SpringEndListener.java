// Stand-in for the IME spring's end listener: drops the finished spring and finishes the controller at the reached state.
package ime;

import android.view.WindowInsetsAnimationController;
import androidx.core.view.WindowInsetsAnimationControllerCompat;
import app.compat.InsetsAnimationHelper;
import dynamics.SpringAnimation;

public final class SpringEndListener {
    private final InsetsAnimationHelper helper;

    public SpringEndListener(InsetsAnimationHelper helper) {
        this.helper = helper;
    }

    public void onAnimationEnd(SpringAnimation animation, boolean canceled, float value, float velocity) {
        if (helper.springAnimation == animation) helper.springAnimation = null;
        WindowInsetsAnimationControllerCompat compat = (WindowInsetsAnimationControllerCompat) helper.controller;
        if (compat == null) return;
        WindowInsetsAnimationController controller = (WindowInsetsAnimationController) compat.a.target;
        controller.finish(compat.getCurrentInsets().bottom == controller.getShownStateInsets().bottom);
        helper.reset();
    }
}
