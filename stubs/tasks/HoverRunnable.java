// Stand-in for appcompat's submenu hover runnable: keeps the popup callback, next menu, item and menu it is posted with.
package tasks;

import menu.CascadingMenuInfo;
import menu.MenuBuilder;
import menu.MenuItemImpl;

public class HoverRunnable implements Runnable {
    public final Object owner;
    public final CascadingMenuInfo next;
    public final MenuItemImpl item;
    public final MenuBuilder menu;

    public HoverRunnable(Object owner, CascadingMenuInfo next, MenuItemImpl item, MenuBuilder menu) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    /**
     * Does nothing, unlike appcompat's, which closes the next menu and then performs the item's
     * action.
     */
    @Override
    public void run() {
    }
}
