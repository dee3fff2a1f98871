// Stand-in for React Native's MessageQueueThreadImpl: b is callOnQueue's body, running the callable into the future.
package com.facebook.react.bridge.queue;

import com.facebook.react.common.futures.SimpleSettableFuture;

import java.util.concurrent.Callable;

public final class MessageQueueThreadImpl {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void b(SimpleSettableFuture future, Callable callable) {
        try {
            future.set(callable.call());
        } catch (Exception e) {
            future.setException(e);
        }
    }
}
