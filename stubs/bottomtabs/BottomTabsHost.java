// Stand-in for Material's bottom navigation host: its tab-selected listener.
package bottomtabs;

import tabhandlers.TabSelectionHandler;

public class BottomTabsHost<T> {
    public TabSelectionHandler tabSelectedListener;
}
