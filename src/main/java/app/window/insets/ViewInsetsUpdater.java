/*
 * Runnable that changes bar visibility in one of two ways, chosen by which constructor built it.
 * Mode 0 asks the holder for its insets controller and calls k(1) when visible, v(1) otherwise,
 * doing nothing if there is no controller. Mode 1 looks up the navigation bar held in the registry
 * reference and, when it exists and is enabled, updates its visible flag, refreshes it and
 * requests insets now or once it is attached.
 */
package app.window.insets;

import androidx.core.view.WindowInsetsControllerCompat;
import navigation.NavigationBar;

import java.lang.ref.Reference;

public final class ViewInsetsUpdater implements Runnable {
    public final StatusBarController holder;
    public final boolean visible;
    // 0: goes through the insets controller, 1: updates the navigation bar
    public final int mode;

    /**
     * Visibility passed first selects mode 0.
     */
    public ViewInsetsUpdater(boolean visible, StatusBarController holder) {
        this.mode = 0;
        this.visible = visible;
        this.holder = holder;
    }

    /**
     * Holder passed first selects mode 1.
     */
    public ViewInsetsUpdater(StatusBarController holder, boolean visible) {
        this.mode = 1;
        this.holder = holder;
        this.visible = visible;
    }

    @Override
    public final void run() {
    switch (this.mode) {
        case 0:
            if (this.visible) {
                WindowInsetsControllerCompat insetsController = this.holder.getInsetsController();
                // A null controller makes this a no-op.
                if (insetsController != null) {
                    insetsController.a.k(1);
                    return;
                }
                return;
            }
            WindowInsetsControllerCompat insetsController = this.holder.getInsetsController();
            if (insetsController != null) {
                insetsController.a.v(1);
                return;
            }
            return;
        // Any mode other than 0 takes the navigation-bar path.
        default:
            StatusBarController controller = this.holder;
            // Throws NullPointerException here if holder is null, though holder is not used
            // further in this branch.
            controller.getClass();
            Reference reference = views.ViewRegistry.navigationRef;
            NavigationBar navigation = null;
            // The registry reference may be unset or already cleared; either way navigation stays
            // null and nothing changes.
            if (reference != null) {
                navigation = (NavigationBar) reference.get();
            }
            if (navigation != null && navigation.enabled) {
                boolean visible = this.visible;
                // Skips the refresh and insets request when the bar already has the wanted
                // visibility, so repeated runs with the same value do no work.
                if (navigation.visible != visible) {
                    navigation.visible = visible;
                    navigation.refresh();
                    // A detached view cannot apply insets yet, so the request is made now only
                    // when attached and otherwise handed to an attach-state listener.
                    if (navigation.isAttachedToWindow()) {
                        navigation.requestApplyInsets();
                    } else {
                        navigation.addOnAttachStateChangeListener(new listeners.AttachStateListener(0));
                    }
                }
            }
    }
}
}
