/*
 * Saved state of a suspended FileStore.initialize call: the store, a first value, a serializable
 * source, the current element, a store item, an iterator and the last result. Resuming stores the
 * result, sets the label's sign bit and re-enters initialize on the parent store with this frame.
 */
package app.coroutines;

import java.io.Serializable;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
    public FileStore owner;
    public Object first;
    public Serializable source;
    public Object current;
    public StoreItem item;
    public Iterator iterator;
    public Object result;
    public final FileStore parent;
    public int label;

    public FlowContinuation(FileStore store, ContinuationImpl completion) {
        super(completion);
        this.parent = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.parent.initialize(this);
    }
}
