// Stand-in for kotlinx.coroutines' CompletableDeferred: completed once with a value or a failure, then runs its handlers.
package coroutines;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeferredJob implements JobHandle {
    private final ArrayList<Function1<? super Throwable, Unit>> handlers = new ArrayList<>();
    private boolean done;
    private Object value;
    private Throwable cause;

    @Override
    public void invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Function1<? super Throwable, Unit> handler) {
        synchronized (this) {
            if (!done) {
                handlers.add(handler);
                return;
            }
        }
        if (invokeImmediately) handler.invoke(cause);
    }

    public boolean complete(Object value) {
        return finish(value, null);
    }

    public boolean completeExceptionally(Throwable cause) {
        return finish(null, cause);
    }

    private boolean finish(Object value, Throwable cause) {
        synchronized (this) {
            if (done) return false;
            done = true;
            this.value = value;
            this.cause = cause;
        }
        for (Function1<? super Throwable, Unit> handler : handlers) handler.invoke(cause);
        return true;
    }

    /**
     * Returns the stored value, null when unfinished or failed; kotlinx.coroutines' getCompleted
     * throws in those cases.
     */
    public Object getCompleted() {
        return value;
    }
}
