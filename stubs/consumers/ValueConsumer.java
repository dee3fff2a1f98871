// Stand-in for the Kotlin setter lambda of the IME spring: kind 1 moves the IME to the rounded inset.
package consumers;

import app.compat.InsetsAnimationHelper;

public final class ValueConsumer {
    private final Object target;

    public ValueConsumer(Object target, int kind) {
        this.target = target;
    }

    public void invoke(float value) {
        ((InsetsAnimationHelper) target).updateInsets(Math.round(value));
    }
}
