/*
 * Saved state of a suspended FileStore.writeToFile call: the store, the target file, two output
 * streams, the last resumed result and a label. Resuming stores the result, sets the label's sign
 * bit and calls writeToFile on the parent store with a null first argument and this frame.
 */
package app.coroutines;

import java.io.File;
import java.io.FileOutputStream;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileWriteContinuation extends ContinuationImpl {
    public FileStore owner;
    public File file;
    public FileOutputStream stream;
    public FileOutputStream stream2;
    public Object result;
    public final FileStore parent;
    public int label;

    public FileWriteContinuation(FileStore store, ContinuationImpl completion) {
        super(completion);
        this.parent = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.parent.writeToFile(null, this);
    }
}
