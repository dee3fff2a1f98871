// Stand-in for androidx concurrent's CallbackToFutureAdapter: getFuture hands a resolver a Completer that sets the future it returns.
package androidx.concurrent.futures;

import app.queue.SettableFuture;
import futures.CompleterResolver;

public final class CallbackToFutureAdapter {
    public static <T> SettableFuture<T> getFuture(CompleterResolver<T> resolver) {
        SettableFuture<T> future = new SettableFuture<>();
        // A throwing attachCompleter escapes here; the library instead fails the returned future
        // with it.
        resolver.attachCompleter(new Completer<>(future));
        return future;
    }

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

        public boolean setCancelled() {
            return future.cancel(true);
        }
    }
}
