// Stand-in for Play services' Task: a result completed once (by Tasks.call's executor); listeners run on the completing thread, or at once when already complete.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class Task<T> {
    boolean complete, canceled;
    T result;
    Exception exception;
    private final ArrayList<OnCompleteListener<T>> listeners = new ArrayList<>();

    void finish(T value, Exception error, boolean cancel) {
        synchronized (this) {
            result = value;
            exception = error;
            canceled = cancel;
            complete = true;
            notifyAll();
        }
        for (OnCompleteListener<T> listener : listeners) listener.onComplete(this);
    }

    public boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Returns the field as is, null while incomplete or after failure; Play services' getResult
     * throws IllegalStateException or RuntimeExecutionException instead.
     */
    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        listener.onComplete(this);
        return this;
    }

    public <R> Task<R> continueWithTask(Executor executor, Continuation<T, Task<R>> continuation) {
        Task<R> next = new Task<>();
        addOnCompleteListener(done -> executor.execute(() -> {
            try {
                continuation.then(done).addOnCompleteListener(t -> next.finish(t.getResult(), t.getException(), t.isCanceled()));
            } catch (Exception e) {
                next.finish(null, e, false);
            }
        }));
        return next;
    }
}
