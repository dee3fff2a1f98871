/*
 * Saved state of a suspended StateCollector.emit call: the owning collector, the last resumed
 * result and a label. Resuming records the result and re-enters emit with this frame and a null
 * value argument.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final StateCollector owner;
    public Object result;
    public int label;

    public EmitContinuation(StateCollector collector, Continuation completion) {
        super(completion);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and leaves its lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
