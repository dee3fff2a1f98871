package app.coroutines;

import java.io.Serializable;
import java.util.Iterator;

/**
 * Suspension frame for FlowIteration.iterate that keeps the source and its iterator so iteration
 * resumes where it stopped.
 */
public final class FlowIteratorContinuation extends runtime.BaseContinuation {
    public Serializable source;
    public Iterator iterator;
    public Object result;
    public int label;

    public FlowIteratorContinuation(callback.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption for iterate.
        this.label |= Integer.MIN_VALUE;
        return iteration.FlowIteration.iterate(null, null, this);
    }
}
