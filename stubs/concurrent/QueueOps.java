// Stand-in for WorkManager's AbstractFuture.AtomicHelper: the compare-and-set operations a future's core uses.
package concurrent;

import app.queue.FutureBase;
import app.queue.FutureState;
import app.queue.ThreadNode;

public abstract class QueueOps {
    public abstract boolean compareAndSetState(FutureBase futureBase, FutureState expected, FutureState update);

    public abstract boolean compareAndSetData(FutureBase futureBase, Object expected, Object update);

    public abstract boolean compareAndSetHead(FutureBase futureBase, ThreadNode expected, ThreadNode update);

    public abstract void setNext(ThreadNode node, ThreadNode next);

    public abstract void setThread(ThreadNode node, Thread thread);
}
