/*
 * Saved state of a suspended FileStore.transform call: the store, two held values, the last result
 * and a label. Resuming stores the result, sets the label's sign bit and calls transform on the
 * parent store with two null arguments and this frame.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransformContinuation extends ContinuationImpl {
    public FileStore owner;
    public Object first;
    public Object second;
    public Object result;
    public final FileStore parent;
    public int label;

    public TransformContinuation(FileStore store, ContinuationImpl completion) {
        super(completion);
        this.parent = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.parent.transform(null, null, this);
    }
}
