/*
 * Tests for an event-upload backend against a local HttpServer, and for a SQLite event store,
 * open-helper creation, work-data deletion, job completion and latch countdown. The server copies
 * selected request headers into got and the gunzipped body into body. It replies with the status,
 * gzip choice and Location held in fields, and its body always carries a nextRequestWaitMillis of
 * 5000. send() posts a one-item batch through CctBackend wrapped in MultiTaskHandler kind 0 and
 * returns status, redirect URL and delay as one string.
 */
package dispatch;

import static android.database.DatabaseUtils.*;
import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;
import app.tasks.ActionRunnable;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.Tasks;
import com.sun.net.httpserver.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.zip.*;
import metrics.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import persistence.*;
import scheduling.*;
import sqlite.*;

@RunWith(RobolectricTestRunner.class)
public class TransportTest {
    HttpServer server;
    /**
     * Port 1 in location is only echoed back to the client and never contacted.
     */
    String got, body, location = "http://127.0.0.1:1/next";
    int status = 200;
    boolean gzip = true;
    URL url;
    ExecutorService pool = Executors.newSingleThreadExecutor();

    @Before
    public void serve() throws Exception {
        // Port 0 lets the OS choose a free port, which url reads after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            var h = ex.getRequestHeaders();
            got = h.getFirst("User-Agent") + " " + h.getFirst("Content-Type") + " " + h.getFirst("Content-Encoding") + " " + h.getFirst("X-Goog-Api-Key");
            // The request body must be gzip, or reading it throws inside the handler.
            body = new String(new GZIPInputStream(ex.getRequestBody()).readAllBytes());
            ex.getResponseHeaders().set("Location", location);
            if (gzip) ex.getResponseHeaders().set("Content-Encoding", "gzip");
            ex.sendResponseHeaders(status, 0);
            // Length 0 selects chunked encoding. Closing the stream finishes the gzip trailer and
            // the exchange.
            try (var z = gzip ? new GZIPOutputStream(ex.getResponseBody()) : ex.getResponseBody()) { z.write("{\"nextRequestWaitMillis\":\"5000\"}".getBytes()); }
        });
        server.start();
        url = new URL("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stop() { server.stop(0); }

    String send(URL to, Object item, String key) throws Exception {
        var r = new MultiTaskHandler(new cct.CctBackend(5000), 0).send(new core.HttpRequest(to, new cctmodel.BatchedRequest(List.of(item)), key));
        return r.status + " " + r.redirectUrl + " " + r.nextRequestMillis;
    }

    @Test
    public void uploadsBatch() throws Exception {
        assertEquals("200 null 5000", send(url, Map.of("n", 2), "k"));
        assertEquals("{\"logRequest\":[{\"n\":2}]}", body);
        // Order: User-Agent, Content-Type, Content-Encoding, then the API key header.
        assertEquals("datatransport/3.3.0 android/ application/json gzip k", got);
        gzip = false;
        assertEquals("200 null 5000", send(url, "a", null));
        // With a null key the header is absent and prints "null". The request is still gzip even
        // though the response is plain.
        assertTrue(got.endsWith("gzip null"));
    }

    @Test
    public void otherStatusesAndFailures() throws Exception {
        status = 503;
        // A non-2xx status yields a delay of 0.
        assertEquals("503 null 0", send(url, "a", null));
        for (int code : new int[] {301, 302, 307}) {
            status = code;
            // Redirect statuses report the Location header without following it.
            assertEquals(code + " " + location + " 0", send(url, "a", null));
        }
        // Closing the socket leaves a port with no listener, so the connection failure is reported
        // as 500.
        var s = new ServerSocket(0);
        s.close();
        assertEquals("500 null 0", send(new URL("http://127.0.0.1:" + s.getLocalPort()), "a", null));
        // An item the backend cannot encode yields 400.
        assertEquals("400 null 0", send(url, new Object(), null));
    }

    @Test
    public void eventStore() {
        var store = new SqlEventStore(new time.Clock(), new EventStoreConfig(600000));
        var db = store.getDatabase();
        var now = store.clock.now();
        // Contexts b1, b2 and b3 have priorities 2, 0 and 1, and only b1 has extras.
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'b1', 2, 'eHk='), (2, 'b2', 0, NULL), (3, 'b3', 1, NULL)");
        // Ages of 900000, 800000, 700000 and 0 ms against the 600000 ms limit mean three events
        // are out of date.
        db.execSQL("INSERT INTO events VALUES (1, 1, 't1', ?), (2, 1, 't1', ?), (3, 2, 't2', ?), (4, 2, 't2', ?)",
                new Object[] {now - 900000, now - 800000, now - 700000, now});
        var work = new WorkScheduler();
        // Kind 4 schedules b1 at HIGHEST with its extras and b2 at DEFAULT. b3 has no events and
        // is not scheduled.
        new MultiTaskHandler(new WorkInitializer(store, work), 4).execute();
        var seen = new TreeSet<String>();
        for (var c : work.scheduled) seen.add(c.backendName + c.priority + (c.extras == null ? "" : new String(c.extras)));
        assertEquals("[b1HIGHESTxy, b2DEFAULT]", seen.toString());
        // Kind 3 deletes the three events older than the limit.
        assertEquals(3, new MultiTaskHandler(store, 3).execute());
        seen.clear();
        // Kind 2 reports the dropped events per log source: t1 lost two and t2 one, both as
        // MESSAGE_TOO_OLD.
        for (Object o : ((ClientMetrics) new MultiTaskHandler(store, 2).execute()).sourceEntries) {
            var m = (LogSourceMetrics) o;
            for (var d : m.dropped) seen.add(m.logSource + d.reason + d.count);
        }
        assertEquals("[t1MESSAGE_TOO_OLD2, t2MESSAGE_TOO_OLD1]", seen.toString());
        // Kind 1 clears the dropped table and moves the global state timestamp to at least now.
        new MultiTaskHandler(new MetricsUploadTask(store), 1).execute();
        assertEquals(0, queryNumEntries(db, "log_event_dropped"));
        assertTrue(longForQuery(db, "SELECT * FROM global_log_event_state", null) >= now);
    }

    @Test
    public void openHelper() {
        var cb = new OpenHelperCallback(1) {
            public void onCreate(SQLiteDatabase db) { db.execSQL("CREATE TABLE t (v TEXT)"); }
            public void onUpgrade(SQLiteDatabase db, int o, int n) {}
        };
        var f = new MultiTaskHandler(RuntimeEnvironment.getApplication(), 0);
        var db = f.create(new OpenHelperConfig("a.db", cb)).writableDatabase();
        db.execSQL("INSERT INTO t VALUES ('x')");
        assertEquals("x", stringForQuery(db, "SELECT v FROM t", null));
        for (String bad : new String[] {null, ""}) {
            // A null or empty database name is rejected.
            assertThrows(IllegalArgumentException.class, () -> f.create(new OpenHelperConfig(bad, cb)));
        }
    }

    @Test
    public void workDataCleanup() throws Exception {
        var wd = new storage.WorkDatabase();
        var db = wd.database.openHelper().writableDatabase();
        db.execSQL("INSERT INTO work_data (id) VALUES ('a'), ('b'), ('c')");
        var w = new workers.WorkerWrapper(wd);
        String ids = "SELECT group_concat(id) FROM work_data";
        // Each op is submitted to the pool and awaited, so the database work runs off the test
        // thread. Op 15 deletes the listed ids and skips the null entry.
        pool.submit(new ActionRunnable(15, w, Arrays.asList("a", null))).get();
        assertEquals("b,c", stringForQuery(db, ids, null));
        // Op 16 deletes a single id.
        pool.submit(new ActionRunnable(16, w, "b")).get();
        assertEquals("c", stringForQuery(db, ids, null));
    }

    @Test
    public void jobFinished() {
        var service = Robolectric.setupService(JobInfoSchedulerService.class);
        // Op 2 reports the job finished without asking for a reschedule.
        new ActionRunnable(2, service, org.robolectric.shadow.api.Shadow.newInstanceOf("android.app.job.JobParameters")).run();
        var shadow = Shadows.shadowOf(service);
        assertTrue(shadow.getIsJobFinished() && !shadow.getIsRescheduleNeeded());
    }

    @Test
    public void latchCountsDown() throws Exception {
        var latch = new CountDownLatch(1);
        // Kind 0 counts the latch down when the task completes, and the wait is bounded at 5
        // seconds.
        Tasks.call(pool, () -> (Object) "done").addOnCompleteListener(new MultiTaskHandler(latch, 0)::then);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }
}
