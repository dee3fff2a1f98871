// Stand-in for React Native's bolts Task: Companion.b is call()'s body, running the callable into the completion source.
package com.facebook.react.runtime.internal.bolts;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Callable;

public final class Task {
    public static final Calls Companion = new Calls();

    public static final class Calls {
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void b(Callable callable, TaskCompletionSource source) {
            try {
                source.setResult(callable.call());
            } catch (CancellationException e) {
                source.setCancelled();
            } catch (Exception e) {
                source.setError(e);
            }
        }
    }
}
