/*
 * Saved state of a suspended FileStore.readFromFile call: the store, the open input stream, the
 * last resumed result and a label. Resuming stores the result, flags the label's sign bit and
 * calls readFromFile on the parent store with this frame.
 */
package app.coroutines;

import java.io.FileInputStream;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileReadContinuation extends ContinuationImpl {
    public FileStore owner;
    public FileInputStream stream;
    public Object result;
    public final FileStore parent;
    public int label;

    public FileReadContinuation(FileStore store, ContinuationImpl completion) {
        super(completion);
        this.parent = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.parent.readFromFile(this);
    }
}
