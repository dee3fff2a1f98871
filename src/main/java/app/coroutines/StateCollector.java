package app.coroutines;

import com.facebook.imagepipeline.nativecode.b_2;
import intrinsics.SuspendMarker;
import java.io.Serializable;

public final class StateCollector implements flow.FlowCollector, Serializable {
    public final FileStore store;
    public final flow.FlowCollector downstream;
    public StoreState seen;

    public StateCollector(FileStore store, flow.FlowCollector downstream) {
        this.store = store;
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, callback.Continuation continuation) {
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
                if (!FileStore.loaded(value) && (r = store.loadOrThrow(f)) == SuspendMarker.COROUTINE_SUSPENDED) return r;
            case 1:
                b_2.I(r);
                seen = store.state;
                f.label = 2;
                if ((r = downstream.emit(seen.value, f)) == SuspendMarker.COROUTINE_SUSPENDED) return r;
            default:
                b_2.I(r);
                return core.Unit.INSTANCE;
        }
    }
}
