// Stand-in for WorkManager's WorkerWrapper (expedited start): the wrapper's own future and its worker.
package execution;

import androidx.work.impl.workers.ConstraintTrackingWorker;
import app.queue.SettableFuture;

public final class RequestTask {
    public final SettableFuture<Object> future = new SettableFuture<>();
    public final ConstraintTrackingWorker worker;

    public RequestTask(ConstraintTrackingWorker worker) {
        this.worker = worker;
    }
}
