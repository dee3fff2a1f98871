// Stand-in for the edge-to-edge library's view registry: a weak reference to the current navigation bar view.
package views;

import java.lang.ref.Reference;
import navigation.NavigationBar;

public final class ViewRegistry {
    public static Reference<NavigationBar> navigationRef;
}
