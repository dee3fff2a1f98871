package app.miraren.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.*;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.work.*;
import app.miraren.core.*;
import app.miraren.core.event.*;
import app.miraren.core.interfaces.*;
import app.queue.*;
import com.google.android.gms.tasks.*;
import data.*;
import dispatch.*;
import engine.*;
import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import repository.*;
import work.*;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
  Application ctx = RuntimeEnvironment.getApplication();
  NotificationManager nm = ctx.getSystemService(NotificationManager.class);
  WorkDataRepository repo = new WorkDataRepository(ctx);
  SettableFuture<Object> f;

  @Before public void setUp() {
    NotifeeContext.context = ObjectUtils.appContext = ctx;
    nm.createNotificationChannelGroup(new NotificationChannelGroup("g", "G"));
    nm.createNotificationChannels(List.of(new NotificationChannel("c", "C", 3), new NotificationChannel("off", "O", 0)));
  }

  static byte[] bytes(Object... kv) {
    var b = new Bundle();
    for (int i = 0; i < kv.length; i += 2) b.putSerializable((String) kv[i], (Serializable) kv[i + 1]);
    var p = Parcel.obtain();
    p.writeBundle(b);
    return p.marshall();
  }

  static WorkDataEntity entry(String id, Object... trigger) {
    return new WorkDataEntity(id, bytes("id", id, "title", id), trigger.length == 0 ? null : bytes(trigger));
  }

  static Object[] call(Consumer<MethodCallResult> c) throws Exception {
    var r = new CompletableFuture<Object[]>();
    c.accept((e, v) -> r.complete(new Object[] {e, v}));
    return r.get();
  }

  static Object[] deliver(int kind, Task t) throws Exception { return call(cb -> new TaskResultListener(kind, cb).onComplete(t)); }

  static BlockStateEvent event() throws Exception {
    while (EventBus.last == null) Thread.sleep(9);
    return (BlockStateEvent) EventBus.last;
  }

  String work(Map<String, Object> m) {
    EventBus.last = null;
    return (String) new MultiTaskHandler(new Worker(new WorkerParameters(new Data(m))), 10).attachCompleter(new Completer<>(f = new SettableFuture<>()));
  }

  boolean failed() throws Exception { return f.get() instanceof FailureResult; }

  String shown() { return nm.getActiveNotifications()[0].getNotification().extras.getString("android.title"); }

  @Test public void channelQueries() throws Exception {
    var m = Miraren.getInstance();
    assertEquals("C", ((Bundle) call(cb -> m.getChannel("c", cb))[1]).get("name"));
    assertEquals("g", ((Bundle) call(cb -> m.getChannelGroup("g", cb))[1]).get("id"));
    assertNull(call(cb -> m.getChannel("x", cb))[1]);
    assertEquals(List.of(true, false, true, false), List.of(new ChannelQueryCallable("off", 0).call(),
        new ChannelQueryCallable("x", 0).call(), new ChannelQueryCallable("c", 3).call(), new ChannelQueryCallable("x", 3).call()));
  }

  @Test public void notificationQueries() throws Exception {
    assertEquals(2, ((List) new NotificationQueryCallable(0).call()).size());
    nm.deleteNotificationChannelGroup("g");
    assertEquals(List.of(), new NotificationQueryCallable(1).call());
    nm.notify(7, new Notification.Builder(ctx, "c").setSmallIcon(1).setContentTitle("T").setContentText("B").build());
    var n = ((List<Bundle>) new NotificationQueryCallable(2).call()).get(0).getBundle("notification");
    assertEquals("7TBc", n.get("id") + "" + n.get("title") + n.get("body") + n.getBundle("android").get("channelId"));
  }

  @Test public void cancelByEntries() throws Exception {
    for (var id : List.of("a", "b")) nm.notify(id.hashCode(), new Notification());
    var list = new ArrayList<>(List.of(new NotificationEntry("a", null), new NotificationEntry(null, null), new NotificationEntry("b", null)));
    assertThrows(ExecutionException.class, new CancelTasksCallable(list, 0)::call);
    assertEquals(1, nm.getActiveNotifications().length);
    assertEquals("b".hashCode(), nm.getActiveNotifications()[0].getId());
    repo.insert(entry("t"));
    new CancelTasksCallable(new ArrayList<>(List.of(new TriggerNotificationEntry("t"))), 1).call();
    assertNull(repo.getWorkDataById("t"));
  }

  @Test public void resultDelivery() throws Exception {
    var b = new Bundle();
    assertSame(b, deliver(0, Tasks.forResult(b))[1]);
    var boom = new Exception();
    Task<Object> bad = Tasks.call(Runnable::run, () -> { throw boom; });
    assertArrayEquals(new Object[] {boom, null}, deliver(5, bad));
    var list = Tasks.forResult(List.of(entry("w", "type", 0)));
    assertEquals("w", ((List<Bundle>) deliver(15, list)[1]).get(0).getBundle("notification").get("id"));
    assertEquals(List.of(), deliver(15, bad)[1]);
    assertEquals(List.of("w"), deliver(16, list)[1]);
  }

  @Test public void blockStateEvent() throws Exception {
    for (var error : new Exception[] {null, new Exception()}) {
      new BlockStateNotifier(new Completer<>(f = new SettableFuture<>()), 5, true).sendEvent(null);
      assertTrue(event().a == 5 && event().b);
      event().d.onComplete(error, null);
      assertEquals(error != null, failed());
    }
  }

  @Test public void backgroundWork() throws Exception {
    var bs = "app.miraren.core.BlockStateBroadcastReceiver.WORKER";
    assertTrue(work(Map.of()).endsWith("no input.") && !failed());
    assertTrue(work(Map.of("workType", "x")).endsWith("unknown work type.") && !failed());
    assertTrue(work(Map.of("workType", bs)).endsWith("created successfully."));
    assertEquals(4, event().a);
    work(Map.of("workType", bs, "type", 5, "channelOrGroupId", "c"));
    assertEquals("c", event().c.getBundle("channel").get("id"));
    work(Map.of("workType", bs, "type", 6, "channelOrGroupId", "g"));
    assertEquals("g", event().c.getBundle("channelGroup").get("id"));
    repo.insert(entry("w", "type", 0));
    work(Map.of("workType", "app.miraren.core.NotificationManager.TRIGGER", "id", "w"));
    assertFalse(failed());
    assertEquals("w", shown());
  }

  @Test public void triggerRescheduling() {
    long later = System.currentTimeMillis() + 60000;
    new MultiTaskHandler("x", 0).onComplete((Task) Tasks.forResult(List.of(entry("1", "type", 0, "timestamp", later),
        entry("2", "type", 0, "timestamp", 1L), entry("3", "type", 1), entry("4"))));
    assertEquals(List.of(later), shadowOf(ctx.getSystemService(AlarmManager.class)).getScheduledAlarms().stream().map(a -> a.getTriggerAtMs()).toList());
  }

  @Test public void scheduledDisplay() throws Exception {
    Tasks.await((Task<?>) new MultiTaskHandler("s", 12).then((Task) Tasks.forResult(entry("s", "type", 0))));
    assertEquals("s", shown());
    assertNull(new MultiTaskHandler("s", 12).then((Task) Tasks.forResult(entry("s"))));
  }

  @Test public void foregroundServiceStop() {
    var s = Robolectric.setupService(ForegroundService.class);
    new MultiTaskHandler(s, 0).onComplete(null, null);
    assertNull(ForegroundService.i);
    assertTrue(shadowOf(s).isForegroundStopped());
  }
}
