/*
 * Lock-free completion core shared by futures. Completion swaps the waiter stack and the listener
 * stack for sentinels, unparks the waiters and runs the listeners oldest first. Field changes go
 * through atomicHelper, which uses field updaters when they can be built and falls back to
 * SynchronizedQueueOps otherwise. A listener added after completion runs at once on the adding
 * thread.
 */
package app.queue;

import concurrent.QueueOps;
import futures.FailureState;

import java.util.concurrent.locks.LockSupport;

import static java.util.concurrent.atomic.AtomicReferenceFieldUpdater.newUpdater;

/**
 * A listenable future's core: state holds the listeners, data the value, head the waiting
 * threads.
 */
public abstract class FutureBase {
    /**
     * Stored in data in place of a null value, so that null keeps meaning not yet set.
     */
    static final Object NULL = new Object();
    /**
     * Sentinels marking that listeners have run and waiters were released; after the swap, new
     * listeners run at once and new waiters stop queueing.
     */
    static final FutureState DONE_LISTENERS = new FutureState(null);
    static final ThreadNode DONE_WAITERS = new ThreadNode();
    public static final QueueOps atomicHelper;

    static {
        QueueOps helper;
        try {
            helper = new AtomicFieldUpdaterQueue(
                    newUpdater(ThreadNode.class, Thread.class, "thread"),
                    newUpdater(ThreadNode.class, ThreadNode.class, "next"),
                    newUpdater(FutureBase.class, ThreadNode.class, "head"),
                    newUpdater(FutureBase.class, FutureState.class, "state"),
                    newUpdater(FutureBase.class, Object.class, "data"));
        } catch (Throwable t) {
            // Any failure building the updaters, such as a field name that does not match, selects
            // the fallback instead.
            helper = new SynchronizedQueueOps();
        }
        atomicHelper = helper;
    }

    volatile FutureState state;
    volatile Object data;
    volatile ThreadNode head;

    public final Object getValue() {
        return data;
    }

    static Object extractValue(FutureBase source) {
        return source.data;
    }

    static void complete(FutureBase future) {
        ThreadNode waiter;
        do {
            waiter = future.head;
        } while (!atomicHelper.compareAndSetHead(future, waiter, DONE_WAITERS));
        for (; waiter != null; waiter = waiter.next) {
            // A node whose waiter gave up has a null thread, and unpark of null does nothing.
            LockSupport.unpark(waiter.thread);
        }
        FutureState listeners;
        do {
            listeners = future.state;
        } while (!atomicHelper.compareAndSetState(future, listeners, DONE_LISTENERS));
        // Listeners are pushed on the front; reverse them to run in the order they were added.
        FutureState ordered = null;
        // For example, listeners added as A then B are stored as B, A, and this loop yields A, B.
        while (listeners != null) {
            FutureState next = listeners.next;
            listeners.next = ordered;
            ordered = listeners;
            listeners = next;
        }
        for (; ordered != null; ordered = ordered.next) {
            // Listeners run on the completing thread, one after another.
            ordered.task.run();
        }
    }

    final void addListener(Runnable task) {
        FutureState node = new FutureState(task);
        FutureState old = state;
        // Pushes the node by CAS, retrying on contention; once state is DONE_LISTENERS the task
        // runs directly instead.
        while (old != DONE_LISTENERS) {
            node.next = old;
            if (atomicHelper.compareAndSetState(this, old, node)) {
                return;
            }
            old = state;
        }
        task.run();
    }

    /**
     * Succeeds only while data is unset or holds a CompletionTask; a set value, failure or earlier
     * cancellation returns false.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        FailureState cancelled = new FailureState(mayInterruptIfRunning);
        Object local = data;
        // A future still waiting on another one can be cancelled too; the other one is then
        // cancelled as well.
        while (local == null || local instanceof CompletionTask) {
            // Replacing a pending CompletionTask detaches this future from its source before that
            // source is cancelled.
            if (atomicHelper.compareAndSetData(this, local, cancelled)) {
                complete(this);
                if (local != null) {
                    ((CompletionTask) local).source.cancel(mayInterruptIfRunning);
                }
                return true;
            }
            local = data;
        }
        return false;
    }
}
