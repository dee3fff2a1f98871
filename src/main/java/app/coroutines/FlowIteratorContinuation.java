/*
 * Saved state of a suspended FlowIteration.iterate call: a serializable source, an iterator, the
 * last resumed result and a label. It holds no store reference; resuming calls the static iterate
 * with two null arguments and this frame.
 */
package app.coroutines;

import java.io.Serializable;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowIteratorContinuation extends ContinuationImpl {
    public Serializable source;
    public Iterator iterator;
    public Object result;
    public int label;

    public FlowIteratorContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return iteration.FlowIteration.iterate(null, null, this);
    }
}
