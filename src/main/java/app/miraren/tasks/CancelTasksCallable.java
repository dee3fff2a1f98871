/*
 * Runs one TaskRunner per item on TaskExecutor.executor and waits for each to finish before
 * starting the next, so items are handled in list order. Kind 0 reads the items as
 * NotificationEntry and builds runners with 4; any other kind reads them as
 * TriggerNotificationEntry and uses 5.
 */
package app.miraren.tasks;

import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import engine.NotificationEntry;
import engine.TriggerNotificationEntry;
import work.TaskRunner;

public final class CancelTasksCallable implements Callable {
   public final int kind;
   public final ArrayList items;

   public CancelTasksCallable(ArrayList items, int kind) {
      this.kind = kind;
      this.items = items;
   }

   @Override
   public Object call() throws InterruptedException, ExecutionException {
      switch(this.kind) {
      case 0:
         for (NotificationEntry entry : (ArrayList<NotificationEntry>)this.items) {
            // Tasks.await blocks and must not run on the main thread; a failed task surfaces as
            // ExecutionException, which ends the loop before later items run.
            Tasks.await(Tasks.call(TaskExecutor.executor, new TaskRunner(entry, 4)));
         }

         return null;
      default:
         for (TriggerNotificationEntry entry : (ArrayList<TriggerNotificationEntry>)this.items) {
            Tasks.await(Tasks.call(TaskExecutor.executor, new TaskRunner(entry, 5)));
         }

         return null;
      }
   }
}
