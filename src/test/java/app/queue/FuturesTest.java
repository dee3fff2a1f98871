/*
 * Robolectric tests for the completion logic of SettableFuture and FutureBase and for their atomic
 * CAS helpers. They also cover adapters that link Play Services Tasks, coroutine Deferred jobs and
 * ActionRunnable op codes to futures, continuations, workers and locks. The static got receives
 * whatever a continuation or runnable hands back, and each step overwrites it, so every assertion
 * reads it right after the call that set it. cancelled() checks for a FailureState value through
 * getValue, which does not block.
 */
package app.queue;

import static org.junit.Assert.*;

import android.os.Process;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import app.dispatch.util.TaggedDispatcher;
import app.tasks.ActionRunnable;
import com.facebook.react.common.futures.SimpleSettableFuture;
import com.facebook.react.runtime.internal.bolts.TaskCompletionSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.reactnativegooglesignin.RNGoogleSigninModule;
import common.RetryResult;
import concurrent.QueueOps;
import continuation.SuspendedContinuation;
import coroutines.DeferredJob;
import dispatch.MultiTaskHandler;
import execution.*;
import futures.FailureState;
import java.util.concurrent.*;
import kotlin.Result;
import kotlin.coroutines.*;
import model.PendingResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import processing.*;
import signin.SignInHandler;

@RunWith(RobolectricTestRunner.class)
public class FuturesTest {
    /**
     * Shared by all tests and overwritten by each producer, so it is only meaningful right after
     * the step that set it.
     */
    static Object got;

    static SettableFuture<Object> f() {
        return new SettableFuture<>();
    }

    /**
     * ActionRunnable selects its behaviour by op and runs on the calling thread.
     */
    static void run(int op, Object target, Object arg) {
        new ActionRunnable(op, target, arg).run();
    }

    static boolean cancelled(FutureBase f) {
        return f.getValue() instanceof FailureState;
    }

    @Test public void setFromAnotherCompletesOnce() throws Exception {
        // Repeated 200 times so that the other thread's set lands both before and after o attaches
        // to s.
        for (int i = 0; i < 200; i++) {
            SettableFuture<Object> o = f(), s = f();
            int[] runs = {0};
            o.addListener(() -> runs[0]++);
            Thread t = new Thread(() -> s.set("v"));
            t.start();
            // The non-short-circuit & evaluates both calls. setFuture succeeds and set("x") is
            // then refused, so o ends with "v" whichever thread wins.
            assertTrue(o.setFuture(s) & !o.set("x"));
            assertEquals("v", o.get());
            t.join();
            // cancel(false) fails because o has completed, and the listener has run exactly once.
            assertTrue(!o.cancel(false) && runs[0] == 1);
        }
    }

    @Test public void cancelledStaysCancelled() {
        SettableFuture<Object> o = f(), src = f(), other = f();
        o.setFuture(src);
        // Cancelling o also cancels the attached src.
        assertTrue(o.cancel(true));
        // The | operator evaluates all three calls, and each returns false once o is cancelled.
        // setFuture on a cancelled future cancels the offered future as well.
        assertFalse(o.setFuture(other) | src.set("x") | o.set("x"));
        assertTrue(cancelled(src) & cancelled(other));
        assertThrows(CancellationException.class, o::get);
    }

    @Test public void helpersCasByReference() {
        // The default helper is the field-updater one, and the loop repeats the same checks on the
        // synchronized variant.
        assertTrue(FutureBase.atomicHelper instanceof AtomicFieldUpdaterQueue);
        for (QueueOps h : new QueueOps[] {FutureBase.atomicHelper, new SynchronizedQueueOps()}) {
            SettableFuture<Object> f = f();
            // new String gives an object equal to "a" but not identical to it. The CAS with the
            // literal "a" must fail and the CAS with a must succeed, which shows the comparison is
            // by reference.
            String a = new String("a");
            FutureState s = new FutureState(null);
            ThreadNode n = new ThreadNode();
            assertTrue(h.compareAndSetData(f, null, a) && !h.compareAndSetData(f, "a", "b") && h.compareAndSetData(f, a, "b"));
            assertTrue(h.compareAndSetState(f, null, s) && !h.compareAndSetState(f, null, s));
            assertTrue(h.compareAndSetHead(f, null, n) && !h.compareAndSetHead(f, null, n));
            // Reference equality confirms that each field holds the exact object swapped in.
            assertTrue(f.data == "b" && f.state == s && f.head == n);
        }
    }

    static void complete(Task<Object> task) {
        // Kind 0 resumes the continuation with the task's outcome, and resumeWith stores it in
        // got.
        new TaggedDispatcher(new SuspendedContinuation<>(new Continuation<Object>() {
            public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object r) { got = r; }
        }), 0).onComplete(task);
    }

    @Test public void taskResumesContinuation() {
        complete(Tasks.call(Runnable::run, () -> "ok"));
        assertEquals("ok", got);
        Exception boom = new Exception();
        // A cancelled task that carries an exception resumes with Result.Failure wrapping that
        // exception. Without an exception, a new CancellationException is used.
        complete(new Task<Object>() { public Exception getException() { return boom; } public boolean isCanceled() { return true; } });
        assertSame(boom, ((Result.Failure) got).exception);
        complete(new Task<Object>() { public boolean isCanceled() { return true; } });
        assertTrue(((Result.Failure) got).exception instanceof CancellationException);
        var m = new RNGoogleSigninModule();
        Task<Object> t = new Task<>();
        // Kind 2 hands the Task itself to the sign-in module.
        new TaggedDispatcher(new SignInHandler<>(m), 2).onComplete(t);
        assertSame(t, m.task);
    }

    @Test public void deferredSetsCompleter() throws Exception {
        DeferredJob job = new DeferredJob(), bad = new DeferredJob();
        SettableFuture<Object> f = f(), g = f();
        // attachCompleter returns a label string. Kinds 0 and 3 both forward the job's value or
        // exception to the completer.
        assertEquals("Deferred.asListenableFuture", new MultiTaskHandler(job, 0).attachCompleter(new Completer<>(f)));
        new MultiTaskHandler(bad, 3).attachCompleter(new Completer<>(g));
        job.complete("r");
        assertEquals("r", f.get());
        Exception e = new Exception();
        bad.completeExceptionally(e);
        assertSame(e, assertThrows(ExecutionException.class, g::get).getCause());
        // getFuture calls attachCompleter. When the job ends with a CancellationException, the
        // future is cancelled rather than failed.
        SettableFuture<Object> c = CallbackToFutureAdapter.getFuture(new MultiTaskHandler(bad = new DeferredJob(), 0));
        bad.completeExceptionally(new CancellationException());
        assertTrue(cancelled(c));
    }

    @Test public void actions() throws Exception {
        var h = new ResultHandler();
        h.needsReschedule = true;
        var p = new PendingResult();
        // Op 6 stores the pending result and clears needsReschedule.
        run(6, h, p);
        assertTrue(h.result == p && !h.needsReschedule);
        var job = new RequestJob();
        SettableFuture<Object> f7 = f(), f12 = f(), c12 = f(), in = f();
        // Op 7 leaves f7 untouched while the job's future is live. Run again after that future is
        // cancelled, it cancels f7.
        run(7, job, f7);
        boolean before = cancelled(f7);
        job.future.cancel(false);
        run(7, job, f7);
        assertTrue(!before && cancelled(f7));
        // Op 11 runs the runnable at background thread priority, and got records the priority seen
        // inside it.
        run(11, null, (Runnable) () -> got = Process.getThreadPriority(Process.myTid()));
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, got);
        var r = new RequestTask(new ConstraintTrackingWorker());
        // Op 12 forwards the worker future's value to f12. Once r.future is cancelled, a second
        // run cancels c12.
        run(12, r, f12);
        r.worker.future.set("d");
        assertEquals("d", f12.get());
        r.future.cancel(true);
        run(12, r, c12);
        assertTrue(cancelled(c12));
        var met = new ConstraintTrackingWorker();
        var un = new ConstraintTrackingWorker();
        // Op 14 copies in's value to the worker future when the constraints are met. When they are
        // unmet it sets a RetryResult instead.
        run(14, met, in);
        in.set("w");
        assertEquals("w", met.future.get());
        un.areConstraintsUnmet = true;
        run(14, un, in);
        assertTrue(un.future.get() instanceof RetryResult);
        var s = new SimpleSettableFuture<Object>();
        // Op 18 completes the SimpleSettableFuture with the callable's result.
        run(18, s, (Callable<?>) () -> "c");
        assertEquals("c", s.get());
        var c = new TaskCompletionSource<Object>();
        // Op 24 takes the callable as its target and the completion source as its argument, the
        // reverse of op 18.
        run(24, (Callable<?>) () -> "b", c);
        assertEquals("b", c.result);
        var lock = new ReleasableLock();
        // Op 25 runs the runnable under the lock. The Error propagates, but the permit is
        // returned, leaving one available.
        assertThrows(Error.class, () -> run(25, lock, (Runnable) () -> { throw new Error(); }));
        assertEquals(1, lock.availablePermits());
    }
}
