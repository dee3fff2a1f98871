// Stand-in for appcompat's ActionMenuView: holds its presenter, menu callback and item-click listener.
package androidx.appcompat.widget;

import menu.MenuCallback;

public class ActionMenuView {
    public ActionMenuPresenter B;
    public MenuCallback D;
    public q_2 I;
}
