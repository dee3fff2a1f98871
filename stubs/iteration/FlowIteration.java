// Stand-in for kotlinx.coroutines' Iterable.asFlow body: emits each value to the collector, resuming at the same value after a suspension.
package iteration;

import app.coroutines.FlowIteratorContinuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowIteration {
    public static Object iterate(flow.FlowCollector collector, Iterable values, Continuation continuation) {
        FlowIteratorContinuation f;
        if (continuation instanceof FlowIteratorContinuation && (((FlowIteratorContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            f = (FlowIteratorContinuation) continuation;
            f.label -= Integer.MIN_VALUE;
            ResultKt.throwOnFailure(f.result);
        } else {
            f = new FlowIteratorContinuation(continuation);
            f.source = (java.io.Serializable) collector;
            f.iterator = values.iterator();
        }
        while (f.iterator.hasNext()) {
            f.label = 1;
            if (((flow.FlowCollector) f.source).emit(f.iterator.next(), f) == CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        return Unit.INSTANCE;
    }
}
