// Stand-in for react-native-keyboard-controller's keyboard animation callback: reads the IME from the view's root insets and keeps the event state.
package keyboard;

import android.content.Context;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsets.Type;
import androidx.core.view.g0_2;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class KeyboardController {
    public final View view;
    public final Context context;
    public final int surfaceId;
    public final Set<g0_2> pendingAnimations = new HashSet<>();
    public int targetId = -1;
    public int duration;
    public double height;
    public boolean isVisible;

    public KeyboardController(View view, int surfaceId) {
        this.view = view;
        this.context = view.getContext();
        this.surfaceId = surfaceId;
    }

    public double keyboardHeight() {
        WindowInsets insets = view.getRootWindowInsets();
        if (insets == null) return 0;
        int px = insets.getInsets(Type.ime()).bottom - insets.getInsets(Type.navigationBars()).bottom;
        return Math.max(0, px / context.getResources().getDisplayMetrics().density);
    }

    public boolean isKeyboardVisible() {
        WindowInsets insets = view.getRootWindowInsets();
        return insets != null && insets.isVisible(Type.ime());
    }

    public Map<String, Object> createEventParams(double height) {
        Map<String, Object> params = new HashMap<>();
        params.put("height", height);
        params.put("duration", duration);
        params.put("target", targetId);
        return params;
    }
}
