// Stand-in for react-native-screens' transition progress event: keeps what it is given.
package reactevents;

import com.facebook.react.uimanager.events.Event;

public class ProgressEvent extends Event<ProgressEvent> {
    public final float offset;
    public final boolean dragging;
    public final boolean momentum;
    public final short state;

    public ProgressEvent(int surfaceId, int viewId, float offset, boolean dragging, boolean momentum, short state) {
        super(surfaceId, viewId);
        this.offset = offset;
        this.dragging = dragging;
        this.momentum = momentum;
        this.state = state;
    }
}
