/*
 * QueueOps implementation that updates FutureBase and ThreadNode fields through five reflective
 * field updaters handed in by the caller. The three compare-and-set methods act on a future's
 * state, data and waiter-list head; setNext and setThread write waiter-node links and threads. All
 * comparisons are by reference identity, as AtomicReferenceFieldUpdater performs them.
 */
package app.queue;

import concurrent.QueueOps;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicFieldUpdaterQueue extends QueueOps {
    public final AtomicReferenceFieldUpdater dataUpdater;
    public final AtomicReferenceFieldUpdater headUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;
    public final AtomicReferenceFieldUpdater threadUpdater;

    /**
     * Each updater must be bound to the field its parameter names; note the argument order thread,
     * next, head, state, data differs from the field declaration order.
     */
    public AtomicFieldUpdaterQueue(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater headUpdater, AtomicReferenceFieldUpdater stateUpdater, AtomicReferenceFieldUpdater dataUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.headUpdater = headUpdater;
        this.stateUpdater = stateUpdater;
        this.dataUpdater = dataUpdater;
    }

    @Override
    public final boolean compareAndSetState(FutureBase futureBase, FutureState expected, FutureState update) {
        // Retries only while the field still holds expected, so false means another thread changed
        // it first; true means this call wrote update.
        while (!this.stateUpdater.compareAndSet(futureBase, expected, update)) {
            if (this.stateUpdater.get(futureBase) != expected) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean compareAndSetData(FutureBase futureBase, Object expected, Object update) {
        // Same retry rule as for state: a false return means data no longer holds expected.
        while (!this.dataUpdater.compareAndSet(futureBase, expected, update)) {
            if (this.dataUpdater.get(futureBase) != expected) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean compareAndSetHead(FutureBase futureBase, ThreadNode expected, ThreadNode update) {
        // Same retry rule applied to the waiter-list head.
        while (!this.headUpdater.compareAndSet(futureBase, expected, update)) {
            if (this.headUpdater.get(futureBase) != expected) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void setNext(ThreadNode node, ThreadNode next) {
        // lazySet is an ordered store that other threads may see later than a volatile write would
        // make it visible.
        this.nextUpdater.lazySet(node, next);
    }

    @Override
    public final void setThread(ThreadNode node, Thread thread) {
        // Also an ordered lazy store, not an immediately visible volatile write.
        this.threadUpdater.lazySet(node, thread);
    }
}
