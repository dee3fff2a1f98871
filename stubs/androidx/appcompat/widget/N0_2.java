// Stand-in for appcompat's menu item hover listener: b() on hover exit, m() on hover enter.
package androidx.appcompat.widget;

import menu.MenuBuilder;
import menu.MenuItemImpl;

public interface N0_2 {
    void b(MenuBuilder menu, MenuItemImpl item);

    void m(MenuBuilder menu, MenuItemImpl item);
}
