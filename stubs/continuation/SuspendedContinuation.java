// Stand-in for kotlinx.coroutines' CancellableContinuation: resumes the suspended coroutine, or cancels it with a CancellationException.
package continuation;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class SuspendedContinuation<T> implements Continuation<T> {
    private final Continuation<T> delegate;

    public SuspendedContinuation(Continuation<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        delegate.resumeWith(result);
    }

    /**
     * Always true, resuming the delegate on each call; kotlinx.coroutines returns false once
     * already resumed or cancelled.
     */
    public boolean cancel(Throwable cause) {
        CancellationException cancelled = new CancellationException("Continuation was cancelled");
        cancelled.initCause(cause);
        delegate.resumeWith(ResultKt.createFailure(cancelled));
        return true;
    }
}
