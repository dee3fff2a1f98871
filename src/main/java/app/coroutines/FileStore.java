/*
 * Keeps one value persisted in a file and exposes it both as a flow and through updateData, with
 * its suspending steps written as resumable state machines. The first update or collection loads
 * the file. readFromFile reads through the serializer, or returns the serializer's default when
 * the file is absent. readOrRecover swaps a corrupt file for the corruption handler's value,
 * initialize runs the start-up items once, and load publishes the result in state. An update
 * applies the block to the current value and, only when the result differs, writes it through a
 * scratch file before replacing state.
 */
package app.coroutines;

import iteration.FlowIteration;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import results.PendingUpdate;
import serial.CorruptionException;
import serial.Serializer;

public final class FileStore extends FlowSource {
    /**
     * A callee that suspended returns this marker; each step compares against it and hands it
     * straight back, so its own caller suspends too.
     */
    private static final Object SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
    private final File file;
    private final Serializer serializer;
    /**
     * May be null; a CorruptionException then propagates without recovery.
     */
    private final Function1 corruptionHandler;
    /**
     * Copied from the constructor's list; set to null once every item has run, so later loads run
     * none.
     */
    private ArrayList<StoreItem> items;
    /**
     * Starts as InitialState, becomes a plain StoreState after a successful load or write, and
     * becomes FailedState when a load throws; the flow and updates both read it.
     */
    public StoreState state = new InitialState();

    public FileStore(File file, Serializer serializer, List<StoreItem> items, Function1 corruptionHandler) {
        this.file = file;
        this.serializer = serializer;
        this.items = new ArrayList<>(items);
        this.corruptionHandler = corruptionHandler;
        // Emits the current value, and again while the state is one not yet emitted.
        data = (collector, continuation) -> {
            // The collector records in seen the state it last passed downstream, and the iterator
            // below compares that with the current state.
            StateCollector stateCollector = new StateCollector(this, collector);
            return FlowIteration.iterate(stateCollector, () -> new Iterator() {
                public boolean hasNext() {
                    return !(Boolean) new StateMatchPredicate(stateCollector.seen, null).invoke(state, null);
                }

                public Object next() {
                    return state;
                }
            }, continuation);
        };
    }

    /**
     * InitialState and FailedState both count as not loaded, so a failed load is retried by the
     * next update or emission.
     */
    static boolean loaded(Object state) {
        return !(state instanceof InitialState || state instanceof FailedState);
    }

    @Override
    public Object updateData(Function2 block, ContinuationImpl continuation) {
        return update(this, new PendingUpdate(block), continuation);
    }

    public static Object update(FileStore store, PendingUpdate lambda, ContinuationImpl continuation) {
        SuspendContinuation f;
        // A frame of this method's own type with the sign bit of label set is being resumed, and
        // clearing the bit gives back the step to continue at; any other continuation means a new
        // call and gets a fresh frame wrapping it.
        if (continuation instanceof SuspendContinuation && (((SuspendContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            f = (SuspendContinuation) continuation;
            f.label -= Integer.MIN_VALUE;
        } else {
            f = new SuspendContinuation(store, continuation);
        }
        Object r = f.result;
        // The cases fall through on purpose: a step that does not suspend runs straight on to the
        // next, while a resumption enters at the step it stopped in.
        switch (f.label) {
            case 0:
                f.owner = store;
                f.lambda = lambda;
                f.label = 1;
                // A store not loaded, or whose last load failed, reads its file first.
                if (!loaded(store.state) && (r = store.loadOrThrow(f)) == SUSPENDED) return r;
            case 1:
                ResultKt.throwOnFailure(r);
                f.label = 2;
                // The value is read only after the load above, so the block sees what the file
                // held.
                if ((r = f.owner.transform(f.lambda.transform, f.owner.state.value, f)) == SUSPENDED) return r;
            default:
                ResultKt.throwOnFailure(r);
                return r;
        }
    }

    public Object transform(Function2 block, Object value, ContinuationImpl continuation) {
        TransformContinuation f;
        if (continuation instanceof TransformContinuation && (((TransformContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            f = (TransformContinuation) continuation;
            f.label -= Integer.MIN_VALUE;
        } else {
            f = new TransformContinuation(this, continuation);
        }
        Object r = f.result;
        switch (f.label) {
            case 0:
                f.owner = this;
                f.first = value;
                f.label = 1;
                if ((r = block.invoke(value, f)) == SUSPENDED) return r;
            case 1:
                ResultKt.throwOnFailure(r);
                // An equal result returns the old value with no write and no new state; for
                // example, a block mapping 3 to 3 leaves the file untouched.
                if (Objects.equals(f.first, r)) return f.first;
                f.second = r;
                f.label = 2;
                if ((r = writeToFile(r, f)) == SUSPENDED) return r;
            default:
                ResultKt.throwOnFailure(r);
                // state changes only after the write has completed, so a failed write leaves the
                // previous value in place.
                state = new StoreState(f.second);
                return f.second;
        }
    }

    public Object loadOrThrow(ContinuationImpl continuation) {
        LoadOrThrowContinuation f;
        if (continuation instanceof LoadOrThrowContinuation && (((LoadOrThrowContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            f = (LoadOrThrowContinuation) continuation;
            f.label -= Integer.MIN_VALUE;
        } else {
            f = new LoadOrThrowContinuation(this, continuation);
        }
        Object r = f.result;
        // The try covers both the first call and a resumed result, so a failure either way marks
        // the store failed before it propagates.
        try {
            if (f.label == 0) {
                f.owner = this;
                f.label = 1;
                if ((r = load(f)) == SUSPENDED) return r;
            }
            ResultKt.throwOnFailure(r);
        } catch (Throwable t) {
            state = new FailedState(t);
            throw t;
        }
        return r;
    }

    public Object load(ContinuationImpl continuation) {
        LoadContinuation f;
        if (continuation instanceof LoadContinuation && (((LoadContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            f = (LoadContinuation) continuation;
            f.label -= Integer.MIN_VALUE;
        } else {
            f = new LoadContinuation(this, continuation);
        }
        Object r = f.result;
        if (f.label == 0) {
            f.owner = this;
            f.label = 1;
            if ((r = initialize(f)) == SUSPENDED) return r;
        }
        ResultKt.throwOnFailure(r);
        state = new StoreState(r);
        return Unit.INSTANCE;
    }

    public Object initialize(ContinuationImpl continuation) {
        FlowContinuation f;
        if (continuation instanceof FlowContinuation && (((FlowContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            f = (FlowContinuation) continuation;
            f.label -= Integer.MIN_VALUE;
        } else {
            f = new FlowContinuation(this, continuation);
        }
        Object r = f.result;
        switch (f.label) {
            case 0:
                f.owner = this;
                f.label = 1;
                if ((r = readOrRecover(f)) == SUSPENDED) return r;
            case 1:
                ResultKt.throwOnFailure(r);
                f.first = r;
                f.source = items;
                // After a complete initialization items is null, so the empty iterator makes later
                // loads skip the start-up items.
                f.iterator = items == null ? Collections.emptyIterator() : items.iterator();
                break;
            // Reached when resuming after a start-up item suspended; the loop then continues with
            // the same iterator, so items already run are not run again.
            default:
                ResultKt.throwOnFailure(r);
        }
        // The start-up items run once, on the value first read.
        while (f.iterator.hasNext()) {
            f.item = (StoreItem) (f.current = f.iterator.next());
            f.label = 2;
            // Each item gets the value as first read; what it returns is ignored unless it is the
            // suspension marker.
            if (f.item.run(f.first, f) == SUSPENDED) return SUSPENDED;
        }
        items = null;
        return f.first;
    }

    public Object readOrRecover(ContinuationImpl continuation) {
        ReadOrRecoverContinuation f;
        if (continuation instanceof ReadOrRecoverContinuation && (((ReadOrRecoverContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            f = (ReadOrRecoverContinuation) continuation;
            f.label -= Integer.MIN_VALUE;
        } else {
            f = new ReadOrRecoverContinuation(this, continuation);
        }
        Object r = f.result;
        // Label 2 means the write of a recovered value was pending; resuming there skips the read
        // and only checks that write.
        if (f.label != 2) {
            try {
                if (f.label == 0) {
                    f.label = 1;
                    if ((r = readFromFile(f)) == SUSPENDED) return r;
                }
                ResultKt.throwOnFailure(r);
                return r;
            } catch (Throwable t) {
                // Only a CorruptionException with a handler set is recovered: the serializer
                // throws it for a damaged file, the handler returns a replacement, and that
                // replacement is written to the file and returned as if read.
                if (!(t instanceof CorruptionException) || corruptionHandler == null) throw t;
                f.first = t;
                f.second = corruptionHandler.invoke(t);
            }
            f.label = 2;
            if ((r = writeToFile(f.second, f)) == SUSPENDED) return r;
        }
        ResultKt.throwOnFailure(r);
        return f.second;
    }

    public Object readFromFile(ContinuationImpl continuation) {
        FileReadContinuation f;
        if (continuation instanceof FileReadContinuation && (((FileReadContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            f = (FileReadContinuation) continuation;
            f.label -= Integer.MIN_VALUE;
        } else {
            f = new FileReadContinuation(this, continuation);
        }
        Object r = f.result;
        try {
            if (f.label == 0) {
                try {
                    f.stream = new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    // A missing file yields the serializer's default value without creating the
                    // file; a file that exists but cannot be opened keeps its error.
                    if (file.exists()) throw e;
                    return serializer.getDefaultValue();
                }
                f.owner = this;
                f.label = 1;
                try {
                    r = serializer.readFrom(f.stream, f);
                } catch (Throwable t) {
                    // A throw is captured as a failure result so that the try-with-resources below
                    // closes the stream before the error is rethrown.
                    r = ResultKt.createFailure(t);
                }
                if (r == SUSPENDED) return r;
            }
            // The stream is kept in the frame, so a resumed read can still close it here.
            try (FileInputStream stream = f.stream) {
                ResultKt.throwOnFailure(r);
            }
            return r;
        } catch (IOException e) {
            // sneaky rethrows the checked IOException unchanged, without a throws clause.
            throw sneaky(e);
        }
    }

    public Object writeToFile(Object value, ContinuationImpl continuation) {
        FileWriteContinuation f;
        if (continuation instanceof FileWriteContinuation && (((FileWriteContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            f = (FileWriteContinuation) continuation;
            f.label -= Integer.MIN_VALUE;
        } else {
            f = new FileWriteContinuation(this, continuation);
        }
        Object r = f.result;
        try {
            if (f.label == 0) {
                // Parent directories are created first so that the scratch file beside the target
                // can be opened.
                file.getAbsoluteFile().getParentFile().mkdirs();
                f.owner = this;
                // The scratch path appends .tmp to the target's, so /data/store.pb becomes
                // /data/store.pb.tmp in the same directory.
                f.file = new File(file.getAbsolutePath() + ".tmp");
                f.stream = f.stream2 = new FileOutputStream(f.file);
                f.label = 1;
                try {
                    r = serializer.writeTo(value, f.stream2, f);
                } catch (Throwable t) {
                    r = ResultKt.createFailure(t);
                }
                if (r == SUSPENDED) return r;
            }
            try (FileOutputStream stream = f.stream) {
                ResultKt.throwOnFailure(r);
                // Syncing pushes the written bytes to the device before the rename exposes them
                // under the real name.
                stream.getFD().sync();
            }
            // The scratch file replaces the real one only once it is whole.
            if (!f.file.renameTo(file)) throw new IOException("Unable to rename " + f.file);
            return Unit.INSTANCE;
        } catch (IOException e) {
            // On an IOException the scratch file is removed, so no partial copy lingers, and the
            // error then propagates.
            f.file.delete();
            throw sneaky(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
