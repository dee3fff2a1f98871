/*
 * Wraps a downstream collector for FileStore's flow. For each emitted state, it first loads the
 * store when that state holds no usable value. It then records the store's current state as seen
 * and passes that state's value downstream.
 */
package app.coroutines;

import java.io.Serializable;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class StateCollector implements flow.FlowCollector, Serializable {
    public final FileStore store;
    public final flow.FlowCollector downstream;
    /**
     * Last state passed downstream; FileStore's iterator compares it with the store's state to
     * decide whether to emit again.
     */
    public StoreState seen;

    public StateCollector(FileStore store, flow.FlowCollector downstream) {
        this.store = store;
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        EmitContinuation f;
        if (continuation instanceof EmitContinuation && (((EmitContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            f = (EmitContinuation) continuation;
            f.label -= Integer.MIN_VALUE;
        } else {
            f = new EmitContinuation(this, continuation);
        }
        Object r = f.result;
        switch (f.label) {
            case 0:
                f.label = 1;
                // The emitted object is a state; InitialState or FailedState triggers a load, and
                // a failed load reaches the collector.
                if (!FileStore.loaded(value) && (r = store.loadOrThrow(f)) == CoroutineSingletons.COROUTINE_SUSPENDED) return r;
            case 1:
                ResultKt.throwOnFailure(r);
                // Records the store's state after any load rather than the emitted one, so the
                // loaded value is sent.
                seen = store.state;
                f.label = 2;
                if ((r = downstream.emit(seen.value, f)) == CoroutineSingletons.COROUTINE_SUSPENDED) return r;
            default:
                ResultKt.throwOnFailure(r);
                return Unit.INSTANCE;
        }
    }
}
