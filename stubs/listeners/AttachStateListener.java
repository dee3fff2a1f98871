// Stand-in for androidx.core's requestApplyInsetsWhenAttached listener: once attached, removes itself and requests insets.
package listeners;

import android.view.View;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public AttachStateListener(int kind) {
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        view.requestApplyInsets();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
