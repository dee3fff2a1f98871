package app.coroutines;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument suspend lambda, taking a candidate and a continuation. It tests whether the
 * candidate is the very state captured here.
 */
public final class StateMatchPredicate extends runtime.SuspendBlock implements Function2 {
    public Object value;
    public final StoreState state;

    public StateMatchPredicate(StoreState state, callback.Continuation completion) {
        super(2, completion);
        this.state = state;
    }

    @Override
    public final callback.Continuation create(Object candidate, callback.Continuation completion) {
        StateMatchPredicate stateMatchPredicate = new StateMatchPredicate(this.state, completion);
        stateMatchPredicate.value = candidate;
        return stateMatchPredicate;
    }

    @Override
    public final Object invoke(Object candidate, Object continuation) {
        // Resumes at once with Unit. The result is a Boolean, never a suspension.
        return ((StateMatchPredicate) create((StoreState) candidate, (callback.Continuation) continuation)).invokeSuspend(core.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        intrinsics.SuspendMarker suspended = intrinsics.SuspendMarker.COROUTINE_SUSPENDED;
        com.facebook.imagepipeline.nativecode.b_2.I(result);
        StoreState candidate = (StoreState) this.value;
        StoreState current = this.state;
        // Uses identity, not equals, so an equal but distinct object fails. A captured initial or
        // failed state never matches, not even itself.
        return !(current instanceof InitialState) && !(current instanceof FailedState) && candidate == current;
    }
}
