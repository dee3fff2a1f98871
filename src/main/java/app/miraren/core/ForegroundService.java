/*
 * An unbound service that stores itself in a static field on creation, giving other code the
 * running instance.
 */
package app.miraren.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ForegroundService extends Service {
   public static ForegroundService instance;

   @Override
   public void onCreate() {
      super.onCreate();
      instance = this;
   }

   @Override
   public IBinder onBind(Intent intent) {
      return null;
   }
}
