// Stand-in for react-native-screens' tab item: the screen it shows, if any.
package screens;

public class TabItem {
    public final TabScreen screen;

    public TabItem(TabScreen screen) {
        this.screen = screen;
    }
}
