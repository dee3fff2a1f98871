/*
 * Saved state of a suspended FileStore.load call: the store, the last resumed result and a label.
 * Resuming stores the result, sets the label's sign bit and calls load on the parent store with
 * this frame.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public FileStore owner;
    public Object result;
    public final FileStore parent;
    public int label;

    public LoadContinuation(FileStore store, ContinuationImpl completion) {
        super(completion);
        this.parent = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.parent.load(this);
    }
}
