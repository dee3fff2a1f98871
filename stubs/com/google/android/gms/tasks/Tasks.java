// Stand-in for Play services' Tasks: runs a callable on an executor into a task, gives a finished task, and waits for a task.
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class Tasks {
    public static <T> Task<T> call(Executor executor, Callable<T> callable) {
        Task<T> task = new Task<>();
        executor.execute(() -> {
            T value = null;
            Exception error = null;
            try {
                value = callable.call();
            } catch (Exception e) {
                error = e;
            }
            task.finish(value, error, false);
        });
        return task;
    }

    public static <T> Task<T> forResult(T result) {
        Task<T> task = new Task<>();
        task.finish(result, null, false);
        return task;
    }

    /**
     * No main-thread check here, unlike Play services, whose await throws IllegalStateException
     * when called on the main thread.
     */
    public static <T> T await(Task<T> task) throws ExecutionException, InterruptedException {
        synchronized (task) {
            while (!task.complete) task.wait();
        }
        if (task.exception != null) throw new ExecutionException(task.exception);
        if (task.canceled) throw new CancellationException("Task is already canceled");
        return task.result;
    }
}
