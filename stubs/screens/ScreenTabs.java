// Stand-in for react-native-screens' tabs host: its tab items and event emitter.
package screens;

import java.util.ArrayList;
import java.util.List;

public class ScreenTabs {
    public final List<TabItem> tabItems = new ArrayList<>();
    public final TabEventEmitter eventEmitter;

    public ScreenTabs(TabEventEmitter eventEmitter) {
        this.eventEmitter = eventEmitter;
    }

    public TabEventEmitter getEventEmitter$react_native_screens_release() {
        return eventEmitter;
    }
}
