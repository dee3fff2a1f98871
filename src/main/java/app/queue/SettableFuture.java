/*
 * Completes a FutureBase once: set, setException and setFuture each race by CAS on a null data
 * field, and only the winner completes or links. get parks the calling thread on the waiter stack
 * until data is final, then maps the stored object back to a value or an exception.
 */
package app.queue;

import futures.FailureState;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.locks.LockSupport;

/**
 * A future completed by set, setException, or from another future through setFuture.
 */
public class SettableFuture<V> extends FutureBase {
    public final boolean set(V value) {
        // A null value is stored as NULL, so it still counts as set.
        return setData(value == null ? NULL : value);
    }

    public final boolean setException(Throwable throwable) {
        return setData(new Failure(throwable));
    }

    private boolean setData(Object value) {
        if (atomicHelper.compareAndSetData(this, null, value)) {
            complete(this);
            return true;
        }
        return false;
    }

    public final boolean setFuture(FutureBase source) {
        Object local = data;
        if (local == null) {
            CompletionTask task = new CompletionTask(this, source);
            // Once the CAS wins, data holds the task until source completes; as a listener on
            // source it runs at once if source is already done.
            if (atomicHelper.compareAndSetData(this, null, task)) {
                source.addListener(task);
                return true;
            }
            local = data;
        }
        // If this future was already cancelled, source is cancelled too with the same interrupt
        // flag; any other earlier result leaves source alone.
        if (local instanceof FailureState) {
            source.cancel(((FailureState) local).wasInterrupted);
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public final V get() throws InterruptedException, ExecutionException {
        Object local = data;
        // A CompletionTask in data still counts as pending, so get keeps waiting for the source.
        if (local == null || local instanceof CompletionTask) {
            ThreadNode node = new ThreadNode();
            atomicHelper.setThread(node, Thread.currentThread());
            ThreadNode old = head;
            // Once head is DONE_WAITERS the data is final.
            while (old != DONE_WAITERS) {
                atomicHelper.setNext(node, old);
                // After pushing its node, the thread parks until data is final; on interrupt it
                // clears the node's thread so complete's unpark does nothing, then throws.
                if (atomicHelper.compareAndSetHead(this, old, node)) {
                    do {
                        // park can return without cause, hence the loop that rechecks data.
                        LockSupport.park(this);
                        if (Thread.interrupted()) {
                            atomicHelper.setThread(node, null);
                            throw new InterruptedException();
                        }
                        local = data;
                    } while (local == null || local instanceof CompletionTask);
                    break;
                }
                old = head;
            }
            // Reached also when head was already DONE_WAITERS before the push; data is then final
            // and is read directly.
            local = data;
        }
        // A FailureState, left by cancel, gives CancellationException, while a Failure gives
        // ExecutionException carrying its cause.
        if (local instanceof FailureState) {
            throw new CancellationException("Task was cancelled.");
        }
        if (local instanceof Failure) {
            throw new ExecutionException(((Failure) local).cause);
        }
        return local == NULL ? null : (V) local;
    }

    static final class Failure {
        final Throwable cause;

        Failure(Throwable cause) {
            this.cause = cause;
        }
    }
}
