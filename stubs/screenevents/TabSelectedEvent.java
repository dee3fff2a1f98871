// Stand-in for react-native-screens' tab-selected event: keeps the surface, view and tab key.
package screenevents;

import com.facebook.react.uimanager.events.Event;

public class TabSelectedEvent extends Event<TabSelectedEvent> {
    public final String tabKey;

    public TabSelectedEvent(int surfaceId, int viewId, String tabKey) {
        super(surfaceId, viewId);
        this.tabKey = tabKey;
    }
}
