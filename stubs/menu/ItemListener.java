// Stand-in for appcompat's MenuBuilder.Callback: item selection and menu changes.
package menu;

import android.view.MenuItem;

public interface ItemListener {
    boolean onMenuItemSelected(MenuRenderer r, MenuItem item);

    void onMenuChanged(MenuRenderer r);
}
