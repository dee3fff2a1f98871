/*
 * Wraps a notification bundle: getId reads its "id" string, and toBundle returns a clone, so
 * adding or removing keys leaves the held bundle unchanged.
 */
package app.miraren.core.model;

import android.os.Bundle;

public final class NotificationModel {
   private final Bundle bundle;

   public NotificationModel(Bundle bundle) {
      this.bundle = bundle;
   }

   public String getId() {
      return this.bundle.getString("id");
   }

   public Bundle toBundle() {
      return (Bundle)this.bundle.clone();
   }
}
