// Stand-in for the fragment library's menu provider: hands menu calls to its FragmentManager.
package androidx.fragment.app;

import android.view.MenuItem;

public class S_2 {
    public final FragmentManager a;

    public S_2(FragmentManager a) {
        this.a = a;
    }

    public boolean onMenuItemSelected(MenuItem item) {
        return a.dispatchOptionsItemSelected(item);
    }
}
