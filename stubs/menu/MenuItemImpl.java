// Stand-in for appcompat's MenuItemImpl: an opaque menu item.
package menu;

public class MenuItemImpl {
}
