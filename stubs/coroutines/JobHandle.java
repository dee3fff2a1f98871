// Stand-in for kotlinx.coroutines' Job: runs a handler with the failure (or null) once the job completes.
package coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface JobHandle {
    void invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Function1<? super Throwable, Unit> handler);
}
