/*
 * Drives FileStore through DataStoreWrapper using a plain-text serializer. collect(transform,
 * continuation) runs one update and persists it to the file. getData() streams the stored value
 * and later updates. The tests also cover a corruption handler, start-up items and the state-match
 * predicate. Done serves as the completion continuation and keeps whatever result reaches
 * invokeSuspend, so a test can see the value delivered after a suspended block resumes. The file
 * field is filled lazily, so two store() calls in one test share the same path and a second store
 * reads what the first wrote.
 */
package app.coroutines;

import static org.junit.Assert.*;

import app.data.flow.DataStoreWrapper;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import serial.CorruptionException;
import serial.Serializer;

@RunWith(RobolectricTestRunner.class)
public class FileStoreTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * readFrom reads the whole stream and throws CorruptionException, carrying the full text, for
     * any content starting with "bad". An absent file yields "none" as the default value.
     */
    static final Serializer TEXT = new Serializer() {
        public Object getDefaultValue() { return "none"; }

        public Object readFrom(InputStream in, Continuation c) throws java.io.IOException {
            String s = new String(in.readAllBytes());
            if (s.startsWith("bad")) throw new CorruptionException(s);
            return s;
        }

        public Object writeTo(Object value, OutputStream out, Continuation c) throws java.io.IOException {
            out.write(((String) value).getBytes());
            return Unit.INSTANCE;
        }
    };

    /**
     * ContinuationImpl calls invokeSuspend when resumed, so outcome holds the final value of a
     * resumed collect. The inner completion does nothing.
     */
    static final class Done extends ContinuationImpl {
        Object outcome;
        Done() {
            super(new Continuation<Object>() {
                public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
                public void resumeWith(Object result) {}
            });
        }
        public Object invokeSuspend(Object result) { return outcome = result; }
    }

    File file;

    DataStoreWrapper store(List<StoreItem> items, kotlin.jvm.functions.Function1 onCorrupt) {
        // Tests that assign file from folder.newFile() before calling store() keep that pre-filled
        // file instead of this path.
        if (file == null) file = new File(folder.getRoot(), "prefs/store.txt");
        return new DataStoreWrapper(new FileStore(file, TEXT, items, onCorrupt));
    }

    String read() throws Exception { return new String(Files.readAllBytes(file.toPath())); }

    @Test
    public void updatePersistsAndAnotherStoreReadsItBack() throws Exception {
        Function2 append = (v, c) -> v + "+1";
        // Each update appends "+1". A second store instance starting from "none+1" shows the value
        // was read back from disk, not kept in memory.
        assertEquals("none+1", store(List.of(), null).collect(append, new Done()));
        assertEquals("none+1", read());
        // The write must not leave the ".tmp" sibling file behind.
        assertFalse(new File(file.getPath() + ".tmp").exists());
        assertEquals("none+1+1", store(List.of(), null).collect(append, new Done()));
        assertEquals("none+1+1", read());
    }

    @Test
    public void suspendedBlockResumesThroughTheFrames() throws Exception {
        Continuation[] held = new Continuation[1];
        Done done = new Done();
        // The block keeps its continuation and returns the suspension marker. collect then returns
        // that marker and no file has been written yet.
        Object r = store(List.of(), null).collect((v, c) -> { held[0] = (Continuation) c; return CoroutineSingletons.COROUTINE_SUSPENDED; }, done);
        assertSame(CoroutineSingletons.COROUTINE_SUSPENDED, r);
        assertFalse(file.exists());
        // Resuming with "later" makes it the new value. It is written to disk and delivered
        // through the frames to done.
        held[0].resumeWith("later");
        assertEquals("later", done.outcome);
        assertEquals("later", read());
    }

    @Test
    public void dataYieldsStoredValueAndValuesSetWhileCollecting() throws Exception {
        file = folder.newFile();
        Files.write(file.toPath(), "a".getBytes());
        DataStoreWrapper store = store(List.of(), null);
        List<Object> seen = new ArrayList<>();
        Object r = store.getData().collect((v, c) -> {
            seen.add(v);
            // On the first emission the block itself runs an update to "b". The flow then emits
            // "b" and finishes with Unit.
            return seen.size() == 1 ? store.collect((x, k) -> "b", new Done()) : Unit.INSTANCE;
        }, new Done());
        assertSame(Unit.INSTANCE, r);
        assertEquals(List.of("a", "b"), seen);
    }

    @Test
    public void stateMatchPredicateMatchesOnlyTheSameLoadedState() {
        StoreState loaded = new StoreState("v");
        // Only the identical StoreState instance matches; an equal value in a new instance does
        // not.
        assertEquals(true, new StateMatchPredicate(loaded, null).invoke(loaded, null));
        assertEquals(false, new StateMatchPredicate(loaded, null).invoke(new StoreState("v"), null));
        InitialState initial = new InitialState();
        FailedState failed = new FailedState(new RuntimeException());
        // Initial and failed states never match, not even themselves.
        assertEquals(false, new StateMatchPredicate(initial, null).invoke(initial, null));
        assertEquals(false, new StateMatchPredicate(failed, null).invoke(failed, null));
    }

    @Test
    public void corruptFileIsReplacedByTheHandlersValue() throws Exception {
        file = folder.newFile();
        Files.write(file.toPath(), "bad bytes".getBytes());
        // The handler's "fixed" replaces the corrupt content and is persisted before the identity
        // transform runs.
        assertEquals("fixed", store(List.of(), e -> "fixed").collect((v, c) -> v, new Done()));
        assertEquals("fixed", read());
    }

    @Test
    public void corruptFileWithoutHandlerFailsUpdateAndData() throws Exception {
        file = folder.newFile();
        Files.write(file.toPath(), "bad bytes".getBytes());
        DataStoreWrapper store = store(List.of(), null);
        // Without a handler, the serializer's exception propagates with the file text as its
        // message, and the store is left in FailedState.
        CorruptionException e = assertThrows(CorruptionException.class, () -> store.collect((v, c) -> v, new Done()));
        assertEquals("bad bytes", e.getMessage());
        assertTrue(((FileStore) store.dataSource).state instanceof FailedState);
        assertThrows(CorruptionException.class, () -> store.getData().collect((v, c) -> Unit.INSTANCE, new Done()));
        // Once the file holds valid text, the next update reads it again and succeeds, so the
        // failed state does not stick.
        Files.write(file.toPath(), "good".getBytes());
        assertEquals("good!", store.collect((v, c) -> v + "!", new Done()));
    }

    @Test
    public void startUpItemsRunOnceBeforeTheFirstUpdate() throws Exception {
        List<Object> ran = new ArrayList<>();
        StoreItem item = (v, c) -> ran.add(v);
        // The same item is listed twice, so it runs twice, each time seeing the default "none",
        // before the first transform. It does not run again on the second update.
        DataStoreWrapper store = store(List.of(item, item), null);
        assertEquals("none.", store.collect((v, c) -> { assertEquals(2, ran.size()); return v + "."; }, new Done()));
        assertEquals("none..", store.collect((v, c) -> v + ".", new Done()));
        assertEquals(List.of("none", "none"), ran);
    }

    @Test
    public void failingStartUpItemLeavesStoreFailedAndRunsAgain() throws Exception {
        List<Object> ran = new ArrayList<>();
        // List.add always returns true, so the item throws only when the list has exactly one
        // entry, i.e. on its first run.
        StoreItem item = (v, c) -> { if (ran.add(v) && ran.size() == 1) throw new IllegalStateException("once"); return null; };
        DataStoreWrapper store = store(Collections.singletonList(item), null);
        assertThrows(IllegalStateException.class, () -> store.collect((v, c) -> v, new Done()));
        // After the failed first update, the start-up item runs again and the update succeeds,
        // giving two runs in all.
        assertEquals("none", store.collect((v, c) -> v, new Done()));
        assertEquals(2, ran.size());
    }
}
