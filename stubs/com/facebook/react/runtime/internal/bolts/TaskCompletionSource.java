// Stand-in for React Native's bolts TaskCompletionSource: records the result, error or cancellation it is given.
package com.facebook.react.runtime.internal.bolts;

/**
 * Bolts throws on a second completion; these setters just overwrite.
 */
public final class TaskCompletionSource<T> {
    public T result;
    public Exception error;
    public boolean cancelled;

    public void setResult(T result) {
        this.result = result;
    }

    public void setError(Exception error) {
        this.error = error;
    }

    public void setCancelled() {
        cancelled = true;
    }
}
