// Stand-in for react-native-screens' tabs event emitter: view id, React context and event dispatcher.
package screens;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.events.EventDispatcher;

public class TabEventEmitter {
    public final int a;
    public final ReactContext b;
    public final EventDispatcher c;

    public TabEventEmitter(int a, ReactContext b, EventDispatcher c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
