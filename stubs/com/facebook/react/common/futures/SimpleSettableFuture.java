// Stand-in for React Native's SimpleSettableFuture: set once with a value or an exception, get waits for it.
package com.facebook.react.common.futures;

import app.queue.SettableFuture;

public final class SimpleSettableFuture<T> extends SettableFuture<T> {
}
