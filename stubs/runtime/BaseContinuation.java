// Stand-in for Kotlin's BaseContinuationImpl: a suspension frame that resumeWith runs again through invokeSuspend, handing the outcome to its completion.
package runtime;

public abstract class BaseContinuation implements callback.Continuation {
    private final callback.Continuation completion;

    public BaseContinuation(callback.Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            if ((outcome = invokeSuspend(result)) == intrinsics.SuspendMarker.COROUTINE_SUSPENDED) return;
        } catch (Throwable t) {
            outcome = kotlin.ResultKt.createFailure(t);
        }
        completion.resumeWith(outcome);
    }
}
