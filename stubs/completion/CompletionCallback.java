// Stand-in for kotlinx.coroutines' asListenableFuture completion handler: sets the completer from the finished job, cancelling it when the job was cancelled.
package completion;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import coroutines.DeferredJob;
import coroutines.JobHandle;
import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CompletionCallback implements Function1<Throwable, Unit> {
    private final CallbackToFutureAdapter.Completer<Object> completer;
    private final JobHandle job;

    public CompletionCallback(int kind, CallbackToFutureAdapter.Completer<Object> completer, JobHandle job) {
        this.completer = completer;
        this.job = job;
    }

    @Override
    public Unit invoke(Throwable cause) {
        if (cause instanceof CancellationException) {
            completer.setCancelled();
        } else if (cause != null) {
            completer.setException(cause);
        } else {
            completer.set(((DeferredJob) job).getCompleted());
        }
        return Unit.INSTANCE;
    }
}
