// Stand-in for androidx concurrent's CallbackToFutureAdapter: its Completer sets the future it was made for.
package androidx.concurrent.futures;

import app.queue.SettableFuture;

public final class CallbackToFutureAdapter {
    public static final class Completer<T> {
        final SettableFuture<T> future;

        public Completer(SettableFuture<T> future) {
            this.future = future;
        }

        public boolean set(T value) {
            return future.set(value);
        }

        public boolean setException(Throwable throwable) {
            return future.setException(throwable);
        }
    }
}
