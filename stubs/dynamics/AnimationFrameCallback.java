// Stand-in for androidx.dynamicanimation's choreographer frame callback: hands each frame to the handler's dispatcher.
package dynamics;

import android.view.Choreographer;

public final class AnimationFrameCallback implements Choreographer.FrameCallback {
    private final Runnable dispatcher;

    public AnimationFrameCallback(Runnable dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        dispatcher.run();
    }
}
