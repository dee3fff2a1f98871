// Stand-in for React Native's event emitting and dispatching: keeps each call's arguments in order.
package helpers;

import android.content.Context;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EventEmitter {
    public static final List<List<Object>> sent = new ArrayList<>();

    public static void sendEvent(Context context, String name, Object params) {
        sent.add(Arrays.asList("send", context, name, params));
    }

    public static void dispatchEvent(Context context, int viewId, Object event) {
        sent.add(Arrays.asList("dispatch", context, viewId, event));
    }

    public static void flushEvents(Context context, int viewId) {
        sent.add(Arrays.asList("flush", context, viewId));
    }
}
