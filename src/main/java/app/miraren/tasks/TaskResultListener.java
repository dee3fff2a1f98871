/*
 * Forwards a finished Task to a MethodCallResult callback, with resultKind choosing how the task's
 * result is cast or transformed. Each branch calls onComplete once: on success with a null error
 * and the result, and on failure with the task's exception and usually a null result. Kinds 5 and
 * 9 discard any result and log failures first. Kind 15 turns stored work entries into notification
 * and trigger bundles, and any kind outside 0 to 15 reduces the entries to their ids.
 */
package app.miraren.tasks;

import android.os.Bundle;

import app.miraren.core.Logger;
import app.miraren.core.interfaces.MethodCallResult;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import data.ObjectUtils;
import data.WorkDataEntity;

public final class TaskResultListener implements OnCompleteListener {
   public final int resultKind;
   public final MethodCallResult callback;

   public TaskResultListener(int resultKind, MethodCallResult callback) {
      this.resultKind = resultKind;
      this.callback = callback;
   }

   @Override
   public void onComplete(Task task) {
      switch(this.resultKind) {
      case 0:
         if (task.isSuccessful()) {
            // The cast throws ClassCastException if the result is not a Bundle, and the other
            // kinds rely on their own casts in the same way.
            this.callback.onComplete(null, (Bundle)task.getResult());
         } else {
            this.callback.onComplete(task.getException(), null);
         }
         break;
      case 1:
         if (task.isSuccessful()) {
            this.callback.onComplete(null, (List)task.getResult());
         } else {
            this.callback.onComplete(task.getException(), null);
         }
         break;
      case 2:
      case 3:
         if (task.isSuccessful()) {
            this.callback.onComplete(null, (Void)task.getResult());
         } else {
            this.callback.onComplete(task.getException(), null);
         }
         break;
      case 4:
      case 11:
         if (task.isSuccessful()) {
            this.callback.onComplete(null, (Boolean)task.getResult());
         } else {
            this.callback.onComplete(task.getException(), null);
         }
         break;
      case 5:
         if (task.isSuccessful()) {
            this.callback.onComplete(null, null);
         } else {
            // The failure is logged under the API tag before the error is reported to the
            // callback.
            Logger.e("API", "createTriggerNotification", task.getException());
            this.callback.onComplete(task.getException(), null);
         }
         break;
      case 6:
         if (task.isSuccessful()) {
            this.callback.onComplete(null, (List)task.getResult());
         } else {
            this.callback.onComplete(task.getException(), null);
         }
         break;
      case 7:
         if (task.isSuccessful()) {
            this.callback.onComplete(null, (Bundle)task.getResult());
         } else {
            this.callback.onComplete(task.getException(), null);
         }
         break;
      case 8:
         if (task.isSuccessful()) {
            this.callback.onComplete(null, (List)task.getResult());
         } else {
            this.callback.onComplete(task.getException(), null);
         }
         break;
      case 15:
         // The list is allocated before the success check so that both outcomes receive a list.
         ArrayList bundles = new ArrayList();
         if (task.isSuccessful()) {
            for (WorkDataEntity entry : (List<WorkDataEntity>)task.getResult()) {
               Bundle bundle = new Bundle();
               // Each entity's notification and trigger bytes are turned back into bundles through
               // ObjectUtils.bytesToBundle.
               bundle.putBundle("notification", ObjectUtils.bytesToBundle(entry.notification));
               bundle.putBundle("trigger", ObjectUtils.bytesToBundle(entry.trigger));
               bundles.add(bundle);
            }

            this.callback.onComplete(null, bundles);
         } else {
            // Unlike every other kind, failure here passes the empty list alongside the exception
            // instead of null.
            this.callback.onComplete(task.getException(), bundles);
         }
         break;
      case 9:
         if (task.isSuccessful()) {
            this.callback.onComplete(null, null);
         } else {
            Logger.e("API", "displayNotification", task.getException());
            this.callback.onComplete(task.getException(), null);
         }
         break;
      case 10:
      case 12:
      case 13:
      case 14:
         if (task.isSuccessful()) {
            this.callback.onComplete(null, (Void)task.getResult());
         } else {
            this.callback.onComplete(task.getException(), null);
         }
         break;
      // Any kind outside 0 to 15 lists only the id of each work entity.
      default:
         ArrayList ids = new ArrayList();
         if (task.isSuccessful()) {
            for (WorkDataEntity entry : (List<WorkDataEntity>)task.getResult()) {
               ids.add(entry.id);
            }

            this.callback.onComplete(null, ids);
         } else {
            this.callback.onComplete(task.getException(), null);
         }
      }

   }
}
