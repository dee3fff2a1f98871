// Stand-in for WorkManager's ListenableWorker: the worker WorkManager starts through startWork.
package androidx.work;

import app.queue.SettableFuture;

public abstract class ListenableWorker {
    public abstract SettableFuture<Object> startWork();
}
