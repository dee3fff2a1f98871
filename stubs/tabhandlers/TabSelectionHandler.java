// Stand-in for react-native-screens' tab selection listener: the screen tabs it reports for.
package tabhandlers;

import screens.ScreenTabs;

public class TabSelectionHandler {
    public final ScreenTabs tabs;

    public TabSelectionHandler(ScreenTabs tabs) {
        this.tabs = tabs;
    }
}
