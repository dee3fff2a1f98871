// Stand-in for androidx.dynamicanimation's FrameCallbackProvider16: the thread's Choreographer and the frame callback to post on it.
package shared;

import android.view.Choreographer;
import dynamics.AnimationFrameCallback;

public final class FrameCallbackProvider {
    public final Choreographer choreographer = Choreographer.getInstance();
    public final AnimationFrameCallback frameCallback;

    public FrameCallbackProvider(Runnable dispatcher) {
        frameCallback = new AnimationFrameCallback(dispatcher);
    }
}
