/*
 * Lock-based QueueOps implementation: each compare-and-set locks the future itself, so the read,
 * compare and write happen as one step for any thread that also locks that same future.
 * Comparisons use reference identity, and a false return means the field did not hold expected.
 */
package app.queue;

import concurrent.QueueOps;

public final class SynchronizedQueueOps extends QueueOps {
    @Override
    public final boolean compareAndSetState(FutureBase futureBase, FutureState expected, FutureState update) {
        synchronized (futureBase) {
            if (futureBase.state != expected) {
                return false;
            }
            futureBase.state = update;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetData(FutureBase futureBase, Object expected, Object update) {
        synchronized (futureBase) {
            if (futureBase.data != expected) {
                return false;
            }
            futureBase.data = update;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetHead(FutureBase futureBase, ThreadNode expected, ThreadNode update) {
        synchronized (futureBase) {
            if (futureBase.head != expected) {
                return false;
            }
            futureBase.head = update;
            return true;
        }
    }

    @Override
    public final void setNext(ThreadNode node, ThreadNode next) {
        // Plain field writes without a lock; other threads see them only after a later
        // happens-before edge, such as entering a synchronized block on the same object.
        node.next = next;
    }

    @Override
    public final void setThread(ThreadNode node, Thread thread) {
        node.thread = thread;
    }
}
