// Stand-in for appcompat's menu callback: dismiss and item clicks.
package menu;

import android.view.MenuItem;

public interface MenuCallback {
    void dismissMenu(MenuBuilder menu);

    boolean onMenuItemClicked(MenuBuilder menu, MenuItem item);
}
