// Stand-in for the fragment library's FragmentManager: keeps prepared menus, asks its item handlers in turn.
package androidx.fragment.app;

import android.view.MenuItem;
import java.util.ArrayList;
import java.util.List;
import menu.MenuRenderer;

public class FragmentManager {
    public final List<MenuRenderer> preparedMenus = new ArrayList<>();
    public final List<MenuItem.OnMenuItemClickListener> itemHandlers = new ArrayList<>();

    public void s(MenuRenderer menu) {
        preparedMenus.add(menu);
    }

    public boolean dispatchOptionsItemSelected(MenuItem item) {
        for (MenuItem.OnMenuItemClickListener handler : itemHandlers) {
            if (handler.onMenuItemClick(item)) {
                return true;
            }
        }
        return false;
    }
}
