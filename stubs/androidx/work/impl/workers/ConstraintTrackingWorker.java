// Stand-in for WorkManager's ConstraintTrackingWorker: its lock, unmet-constraints flag and result future; start() hands back that future as startWork does.
package androidx.work.impl.workers;

import app.queue.SettableFuture;

public final class ConstraintTrackingWorker {
    public final Object lock = new Object();
    public volatile boolean areConstraintsUnmet;
    public final SettableFuture<Object> future = new SettableFuture<>();

    public SettableFuture<Object> start() {
        return future;
    }
}
