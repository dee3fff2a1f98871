/*
 * Robolectric tests that drive the notification helpers against the shadowed NotificationManager
 * and AlarmManager and a WorkDataRepository. They cover channel and notification queries,
 * cancellation, delivery of Task results, block-state events, background work and trigger
 * rescheduling. Before each test, setUp creates one channel group "g" and two channels, "c" and
 * "off", and several assertions count on exactly those. Entities are built from parcelled Bundles,
 * and event() waits for the BlockStateEvent posted to EventBus.last. The field f holds the future
 * of the last notifier or Worker started, and failed() and succeeded() read their result from it.
 */
package app.miraren.tasks;

import static org.junit.Assert.*;

import android.app.*;
import android.os.*;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.work.*;
import app.miraren.core.*;
import app.miraren.core.event.*;
import app.queue.*;
import com.google.android.gms.tasks.*;
import data.*;
import dispatch.*;
import engine.*;
import java.io.*;
import java.util.*;
import org.junit.*;
import org.robolectric.*;
import repository.*;

@org.junit.runner.RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
  Application ctx = RuntimeEnvironment.getApplication();
  NotificationManager nm = ctx.getSystemService(NotificationManager.class);
  WorkDataRepository repo = new WorkDataRepository(ctx);
  SettableFuture f;

  @Before public void setUp() {
    // Both static contexts must point at the Robolectric application, so that the callables reach
    // the same NotificationManager as nm.
    NotifeeContext.context = ObjectUtils.appContext = ctx;
    nm.createNotificationChannelGroup(new NotificationChannelGroup("g", "G"));
    // The importance-0 channel "off" is the only one that channelQueries expects kind 0 to report
    // as true.
    nm.createNotificationChannels(List.of(new NotificationChannel("c", "C", 3), new NotificationChannel("off", "O", 0)));
  }

  /**
   * Reads the arguments as alternating key and value, so bytes("type", 0) holds one entry. A key
   * that is not a String throws ClassCastException, and an odd count throws
   * ArrayIndexOutOfBoundsException on kv[i + 1].
   */
  static byte[] bytes(Serializable... kv) {
    var b = new Bundle();
    for (int i = 0; i < kv.length; i += 2) b.putSerializable((String) kv[i], kv[i + 1]);
    var p = Parcel.obtain();
    p.writeBundle(b);
    return p.marshall();
  }

  /**
   * The first blob always carries the entity's own id. With no pairs the trigger blob is null, so
   * entry("4") has no trigger data at all.
   */
  static WorkDataEntity entry(String id, Serializable... t) {
    return new WorkDataEntity(id, bytes("id", id), t.length == 0 ? null : bytes(t));
  }

  static Object ch(String id, int kind) { return new ChannelQueryCallable(id, kind).call(); }
  static Task done(Object r) { return Tasks.forResult(r); }

  /**
   * Slot 0 receives the error and slot 1 the value. onComplete calls the lambda before it returns,
   * so the array is filled when deliver returns.
   */
  static Object[] deliver(int kind, Task t) {
    var r = new Object[2];
    new TaskResultListener(kind, (e, v) -> { r[0] = e; r[1] = v; }).onComplete(t);
    return r;
  }

  /**
   * Polls every 9 ms with no timeout, so the test hangs if nothing is posted. Callers must clear
   * EventBus.last first, which work() does.
   */
  static BlockStateEvent event() throws Exception {
    while (EventBus.last == null) Thread.sleep(9);
    return (BlockStateEvent) EventBus.last;
  }

  void work(Map<String, Object> m) {
    EventBus.last = null;
    f = new Worker(new WorkerParameters(new Data(m))).startWork();
  }

  /**
   * Blocks until f completes.
   */
  boolean failed() throws Exception { return f.get() instanceof work.FailureResult; }
  /**
   * Does not block and gives false while f has no value. The exact class comparison means a
   * subclass of work.WorkResult does not count as success.
   */
  boolean succeeded() { Object v = f.getValue(); return v != null && v.getClass() == work.WorkResult.class; }

  @Test public void channelQueries() {
    // Kind 2 on channel "c" yields a Bundle named "C", and kind 1 on group "g" yields id "g", so
    // the two together read "Cg".
    assertEquals("Cg", ((Bundle) ch("c", 2)).get("name") + "" + ((Bundle) ch("g", 1)).get("id"));
    assertEquals(Arrays.asList(null, true, false, true, false), Arrays.asList(ch("x", 2), ch("off", 0), ch("x", 0), ch("c", 3), ch("x", 3)));
  }

  @Test public void notificationQueries() {
    // After the only group is deleted, kind 1 lists nothing.
    assertEquals(2, ((List) new NotificationQueryCallable(0).call()).size());
    nm.deleteNotificationChannelGroup("g");
    assertEquals(List.of(), new NotificationQueryCallable(1).call());
    nm.notify(7, new Notification.Builder(ctx, "c").setSmallIcon(1).setContentTitle("T").setContentText("B").build());
    var n = ((List<Bundle>) new NotificationQueryCallable(2).call()).get(0).getBundle("notification");
    assertEquals("7TB", n.get("id") + "" + n.get("title") + n.get("body"));
  }

  @Test public void cancelByEntries() throws Exception {
    // Each notification is posted under id.hashCode(), matching the string ids in the entries.
    for (var id : List.of("a", "b")) nm.notify(id.hashCode(), new Notification());
    var list = new ArrayList<>(List.of(new NotificationEntry("a", null), new NotificationEntry(null, null), new NotificationEntry("b", null)));
    // The null-id entry in the middle makes the call throw. Entry "a" before it is already
    // cancelled, while "b" after it stays active, as the next assertion checks.
    assertThrows(java.util.concurrent.ExecutionException.class, new CancelTasksCallable(list, 0)::call);
    assertEquals(List.of("b".hashCode()), Arrays.stream(nm.getActiveNotifications()).map(n -> n.getId()).toList());
    repo.insert(entry("t"));
    // Kind 1 handles trigger entries by deleting their repository row.
    new CancelTasksCallable(new ArrayList<>(List.of(new TriggerNotificationEntry("t"))), 1).call();
    assertNull(repo.getWorkDataById("t"));
  }

  @Test public void resultDelivery() {
    assertSame(Bundle.EMPTY, deliver(0, done(Bundle.EMPTY))[1]);
    // Runnable::run executes the throwing callable inline, so the Task has already failed when it
    // is delivered.
    Task<Object> bad = Tasks.call(Runnable::run, () -> { throw new Exception(); });
    assertSame(bad.getException(), deliver(5, bad)[0]);
    var list = done(List.of(entry("w", "type", 0)));
    // Kind 15 turns each entity into a Bundle whose nested "notification" bundle carries the
    // entity id.
    assertEquals("w", ((List<Bundle>) deliver(15, list)[1]).get(0).getBundle("notification").get("id"));
    // On a failed task, kind 15 delivers an empty list as the value.
    assertEquals(List.of(), deliver(15, bad)[1]);
    assertEquals(List.of("w"), deliver(16, list)[1]);
  }

  @Test public void blockStateEvent() throws Exception {
    for (var error : new Exception[] {null, new Exception()}) {
      // The Completer wraps the new future stored in f, so failed() reads this notifier's outcome.
      new BlockStateNotifier(new Completer<>(f = new SettableFuture<>()), 5, true).sendEvent(null);
      assertTrue(event().type == 5 && event().blocked);
      // Completing the event callback with an error fails the future, and completing it with null
      // succeeds.
      event().callback.onComplete(error, null);
      assertEquals(error != null, failed());
    }
  }

  @Test public void backgroundWork() throws Exception {
    var bs = "app.miraren.core.BlockStateBroadcastReceiver.WORKER";
    // Empty input and an unknown workType both succeed without posting an event.
    work(Map.of());
    assertTrue(succeeded());
    work(Map.of("workType", "x"));
    assertTrue(succeeded());
    // Type and blocked come from the input data. The work finishes only when the event callback
    // completes.
    work(Map.of("workType", bs, "type", 4, "blocked", true));
    assertTrue(event().type == 4 && event().blocked);
    event().callback.onComplete(null, null);
    assertTrue(succeeded());
    for (int t = 5; t < 7; t++) {
      var id = t == 5 ? "c" : "g";
      // Type 5 looks up channel "c" and attaches it under "channel". Type 6 looks up group "g" and
      // attaches it under "channelGroup".
      work(Map.of("workType", bs, "type", t, "channelOrGroupId", id));
      assertEquals(id, event().extras.getBundle(t == 5 ? "channel" : "channelGroup").get("id"));
    }
    repo.insert(entry("w", "type", 0));
    work(Map.of("workType", "app.miraren.core.NotificationManager.TRIGGER", "id", "w"));
    // Waits for the trigger work, which reads row "w" (type 0) and displays one notification.
    f.get();
    assertEquals(1, nm.getActiveNotifications().length);
  }

  @Test public void triggerRescheduling() {
    long later = Long.MAX_VALUE;
    // Only entry "1" gets an alarm: it has type 0 and a future timestamp. Entry "2" has timestamp
    // 1L, which is in the past, "3" has type 1, and "4" has no trigger data.
    new MultiTaskHandler("x", 0).onComplete(done(List.of(entry("1", "type", 0, "timestamp", later),
        entry("2", "type", 0, "timestamp", 1L), entry("3", "type", 1), entry("4"))));
    assertEquals(List.of(later), Shadows.shadowOf(ctx.getSystemService(AlarmManager.class)).getScheduledAlarms().stream().map(a -> a.getTriggerAtMs()).toList());
  }

  @Test public void scheduledDisplay() throws Exception {
    // Kind 12 displays the entity and returns a Task, which is awaited before the query runs.
    Tasks.await((Task) new MultiTaskHandler("s", 12).then(done(entry("s", "type", 0))));
    assertEquals("s", ((List<Bundle>) new NotificationQueryCallable(2).call()).get(0).get("id"));
    // An entity with no trigger data makes then() return null.
    assertNull(new MultiTaskHandler("s", 12).then(done(entry("s"))));
  }

  @Test public void foregroundServiceStop() {
    var s = Robolectric.setupService(ForegroundService.class);
    // Kind 0 with a ForegroundService stops it and clears the static instance.
    new MultiTaskHandler(s, 0).onComplete(null, null);
    assertNull(ForegroundService.instance);
    assertTrue(Shadows.shadowOf(s).isForegroundStopped());
  }
}
