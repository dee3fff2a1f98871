// Stand-in for androidx.dynamicanimation's AnimationHandler: per-thread list of running animations stepped on each frame.
package dynamics;

import android.os.SystemClock;
import java.util.ArrayList;
import shared.FrameCallbackProvider;

public final class AnimationHandler {
    public static final ThreadLocal<AnimationHandler> instances = new ThreadLocal<>();
    public final ArrayList<SpringAnimation> callbacks = new ArrayList<>();
    public final Runnable dispatcher = this::dispatchAnimationFrame;
    public FrameCallbackProvider provider;

    private void dispatchAnimationFrame() {
        long time = SystemClock.uptimeMillis();
        for (SpringAnimation animation : new ArrayList<>(callbacks)) {
            animation.doAnimationFrame(time);
        }
        if (!callbacks.isEmpty()) provider.choreographer.postFrameCallback(provider.frameCallback);
    }
}
