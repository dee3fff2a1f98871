/*
 * Saved state of a suspended FileStore.readOrRecover call: two held values, the last resumed
 * result and a label. Resuming stores the result, sets the label's sign bit and calls
 * readOrRecover on the parent store with this frame.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadOrRecoverContinuation extends ContinuationImpl {
    public Object first;
    public Object second;
    public Object result;
    public final FileStore parent;
    public int label;

    public ReadOrRecoverContinuation(FileStore store, ContinuationImpl completion) {
        super(completion);
        this.parent = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.parent.readOrRecover(this);
    }
}
