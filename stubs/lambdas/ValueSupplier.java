// Stand-in for the Kotlin lambdas of the IME animation: kind 1 reads the current bottom inset, kind 2 builds the control listener.
package lambdas;

import androidx.core.view.WindowInsetsAnimationControllerCompat;
import app.compat.InsetsAnimationHelper;
import ime.ControlListener;

public final class ValueSupplier {
    private final Object target;
    private final int kind;

    public ValueSupplier(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public Object invoke() {
        switch (kind) {
            case 1:
                return (float) ((WindowInsetsAnimationControllerCompat) target).getCurrentInsets().bottom;
            default:
                return new ControlListener((InsetsAnimationHelper) target);
        }
    }
}
