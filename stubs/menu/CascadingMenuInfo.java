// Stand-in for appcompat's cascading menu info: the menu one cascade level shows.
package menu;

public class CascadingMenuInfo {
    public final MenuBuilder menu;

    public CascadingMenuInfo(MenuBuilder menu) {
        this.menu = menu;
    }
}
