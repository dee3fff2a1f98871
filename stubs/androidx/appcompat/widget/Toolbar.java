// Stand-in for appcompat's Toolbar: its menu host, overflow click holder, menu callback and menu view.
package androidx.appcompat.widget;

import androidx.core.view.MenuHostHelper;
import menu.ItemListener;

public class Toolbar {
    public final MenuHostHelper O = new MenuHostHelper();
    public w1_2<?> Q;
    public ItemListener W;
    public ActionMenuView i_2 = new ActionMenuView();
}
