// Stand-in for Fresco's BaseConsumer: hands results and failures to the subclass; bit 1 of a status marks the last one.
package com.facebook.imagepipeline.producers;

public abstract class BaseConsumer<T> {
    public static boolean isLast(int status) {
        return (status & 1) == 1;
    }

    /**
     * Results after the last one still reach the subclass; Fresco drops them.
     */
    public void g(int status, T result) {
        onNewResultImpl(result, status);
    }

    public void onFailure(Throwable t) {
        onFailureImpl(t);
    }

    protected abstract void onNewResultImpl(T result, int status);

    protected abstract void onFailureImpl(Throwable t);
}
