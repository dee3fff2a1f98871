// Stand-in for Firebase's inject Deferred: a dependency that becomes available later, to a handler.
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
