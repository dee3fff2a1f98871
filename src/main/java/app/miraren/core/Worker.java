package app.miraren.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.WorkerParameters;

public final class Worker {
   public final WorkerParameters j;
   public CallbackToFutureAdapter.Completer m;

   public Worker(WorkerParameters j) {
      this.j = j;
   }
}
