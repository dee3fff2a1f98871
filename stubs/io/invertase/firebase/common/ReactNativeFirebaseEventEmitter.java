// Stand-in for React Native Firebase's event emitter: keeps what it is handed.
package io.invertase.firebase.common;

import com.facebook.react.bridge.ReactContext;
import io.invertase.firebase.interfaces.NativeEvent;
import java.util.ArrayList;
import java.util.List;

public class ReactNativeFirebaseEventEmitter {
    public boolean jsListening;
    public ReactContext reactContext;
    public final List<NativeEvent> events = new ArrayList<>();

    public static void a(ReactNativeFirebaseEventEmitter emitter, Boolean active) {
        emitter.jsListening = active;
    }

    public static void c(ReactNativeFirebaseEventEmitter emitter, ReactContext context) {
        emitter.reactContext = context;
    }

    public static void d(ReactNativeFirebaseEventEmitter emitter, NativeEvent event) {
        emitter.events.add(event);
    }
}
