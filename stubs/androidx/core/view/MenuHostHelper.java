// Stand-in for androidx.core's MenuHostHelper: a(item) asks each menu provider until one handles it.
package androidx.core.view;

import android.view.MenuItem;
import androidx.fragment.app.S_2;
import java.util.concurrent.CopyOnWriteArrayList;

public class MenuHostHelper {
    public final CopyOnWriteArrayList<S_2> b = new CopyOnWriteArrayList<>();

    public boolean a(MenuItem item) {
        for (S_2 provider : b) {
            if (provider.onMenuItemSelected(item)) {
                return true;
            }
        }
        return false;
    }
}
