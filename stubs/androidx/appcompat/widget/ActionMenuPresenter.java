// Stand-in for appcompat's action menu presenter: the overflow is pending while an open runnable is posted.
package androidx.appcompat.widget;

public class ActionMenuPresenter {
    public Runnable postedOpenRunnable;

    public boolean m() {
        return postedOpenRunnable != null;
    }
}
