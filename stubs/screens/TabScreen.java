// Stand-in for react-native-screens' tab screen: its tab key.
package screens;

public class TabScreen {
    public final String tabKey;

    public TabScreen(String tabKey) {
        this.tabKey = tabKey;
    }
}
