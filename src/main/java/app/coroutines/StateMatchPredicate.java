/*
 * Two-argument suspend predicate that tests whether a candidate store state is the same object as
 * the state captured at construction. Each call builds a fresh copy through create, so the
 * candidate lives in its own instance, and then runs the test at once without suspending. The
 * result is false whenever the captured state is an InitialState or a FailedState, whatever the
 * candidate.
 */
package app.coroutines;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StateMatchPredicate extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final StoreState state;

    public StateMatchPredicate(StoreState state, Continuation completion) {
        super(2, completion);
        this.state = state;
    }

    @Override
    public final Continuation create(Object candidate, Continuation completion) {
        // A new instance per call keeps one caller's candidate from overwriting another's value
        // field.
        StateMatchPredicate stateMatchPredicate = new StateMatchPredicate(this.state, completion);
        stateMatchPredicate.value = candidate;
        return stateMatchPredicate;
    }

    @Override
    public final Object invoke(Object candidate, Object continuation) {
        // The candidate is cast to StoreState, so an argument of any other type throws
        // ClassCastException before the test runs.
        return ((StateMatchPredicate) create((StoreState) candidate, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the incoming result carries a failure it is thrown here instead of being tested.
        ResultKt.throwOnFailure(result);
        StoreState candidate = (StoreState) this.value;
        StoreState current = this.state;
        // Compares by identity, not equals: an equal but distinct StoreState gives false. Example:
        // captured state S that is neither initial nor failed gives true for S and false for any
        // other object.
        return !(current instanceof InitialState) && !(current instanceof FailedState) && candidate == current;
    }
}
