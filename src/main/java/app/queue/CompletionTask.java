/*
 * Runnable that copies a source future's value into a settable future, but only while the settable
 * future's data field still points to this task. The swap from task to value is done by
 * compare-and-set, and only the winner of that swap calls complete.
 */
package app.queue;

import concurrent.QueueOps;

public final class CompletionTask implements Runnable {
    public final SettableFuture owner;
    public final FutureBase source;

    public CompletionTask(SettableFuture settableFuture, FutureBase workResult) {
        this.owner = settableFuture;
        this.source = workResult;
    }

    @Override
    public final void run() {
        SettableFuture settableFuture = this.owner;
        // If data no longer refers to this task, something else has already replaced it and the
        // run does nothing.
        if (settableFuture.data == this) {
            Object value = FutureBase.extractValue(this.source);
            QueueOps helper = FutureBase.atomicHelper;
            // A failed swap means another thread changed data after the check above, so complete
            // is skipped to avoid acting on that other thread's value.
            if (helper.compareAndSetData(settableFuture, this, value)) {
                FutureBase.complete(settableFuture);
            }
        }
    }
}
