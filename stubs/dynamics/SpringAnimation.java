// Stand-in for androidx.dynamicanimation's SpringAnimation: steps the spring each frame, writes the property, ends at rest.
package dynamics;

import ime.SpringEndListener;
import java.util.ArrayList;
import shared.ValueProperty;

public final class SpringAnimation {
    public SpringForce spring;
    public float maxValue = Float.MAX_VALUE;
    public float minValue = -Float.MAX_VALUE;
    public float velocity;
    public float value;
    public float minVisibleChange = 1f;
    public boolean running;
    public final ArrayList<SpringEndListener> endListeners = new ArrayList<>();
    public final FloatPropertyCompat propertyHolder;
    private long lastFrameTime;

    public SpringAnimation(ValueProperty property) {
        propertyHolder = new FloatPropertyCompat(property);
    }

    void doAnimationFrame(long frameTime) {
        if (lastFrameTime == 0) {
            lastFrameTime = frameTime;
            propertyHolder.property.setValue(value);
            return;
        }
        float[] state = spring.updateValues(value, velocity, frameTime - lastFrameTime);
        lastFrameTime = frameTime;
        value = state[0];
        velocity = state[1];
        boolean done = spring.isAtEquilibrium(value, velocity);
        if (done) {
            value = (float) spring.finalPosition;
            velocity = 0;
        }
        value = Math.max(Math.min(value, maxValue), minValue);
        propertyHolder.property.setValue(value);
        if (done) end(false);
    }

    /**
     * Nothing here checks the calling thread, whereas the library's cancel throws
     * AndroidRuntimeException when called off the main thread.
     */
    public void cancel() {
        if (running) end(true);
    }

    private void end(boolean canceled) {
        running = false;
        AnimationHandler.instances.get().callbacks.remove(this);
        lastFrameTime = 0;
        for (SpringEndListener listener : new ArrayList<>(endListeners)) {
            listener.onAnimationEnd(this, canceled, value, velocity);
        }
    }
}
