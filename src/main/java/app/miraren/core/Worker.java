/*
 * A WorkManager worker whose startWork returns a future from CallbackToFutureAdapter. The adapter
 * hands its completer to a MultiTaskHandler built from this worker.
 */
package app.miraren.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import app.queue.SettableFuture;
import dispatch.MultiTaskHandler;

public final class Worker extends ListenableWorker {
   public final WorkerParameters params;
   public CallbackToFutureAdapter.Completer completer;

   public Worker(WorkerParameters params) {
      this.params = params;
   }

   @Override
   public SettableFuture<Object> startWork() {
      return CallbackToFutureAdapter.getFuture(new MultiTaskHandler(this, 10));
   }
}
