package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state of a suspended FileStore.update call: a held value, the store, a pending-update
 * block, the last result and a label. Resuming stores the result, sets the label's sign bit and
 * calls the static update with the parent store, a null argument and this frame.
 */
public final class SuspendContinuation extends ContinuationImpl {
    public Object first;
    public FileStore owner;
    public results.PendingUpdate lambda;
    public Object result;
    public final FileStore parent;
    public int label;

    public SuspendContinuation(FileStore store, ContinuationImpl completion) {
        super(completion);
        this.parent = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return FileStore.update(this.parent, null, this);
    }
}
