// Stand-in for WorkManager's WorkerWrapper: the job's own result future.
package processing;

import app.queue.SettableFuture;

public final class RequestJob {
    public final SettableFuture<Object> future = new SettableFuture<>();
}
