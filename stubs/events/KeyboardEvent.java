// Stand-in for react-native-keyboard-controller's keyboard transition event: the values it would send to JS.
package events;

public final class KeyboardEvent {
    public static final String eventType = "topKeyboardMoveEnd";
    public final int surfaceId;
    public final int viewId;
    public final String eventName;
    public final double height;
    public final double progress;
    public final int duration;
    public final int target;

    public KeyboardEvent(int surfaceId, int viewId, String eventName, double height, double progress, int duration, int target) {
        this.surfaceId = surfaceId;
        this.viewId = viewId;
        this.eventName = eventName;
        this.height = height;
        this.progress = progress;
        this.duration = duration;
        this.target = target;
    }
}
