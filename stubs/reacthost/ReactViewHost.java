// Stand-in for react-native-screens' screen view: a view with its React event dispatcher.
package reacthost;

import android.content.Context;
import android.widget.FrameLayout;
import com.facebook.react.uimanager.events.EventDispatcher;

public class ReactViewHost extends FrameLayout {
    public EventDispatcher reactEventDispatcher;

    public ReactViewHost(Context context) {
        super(context);
    }
}
