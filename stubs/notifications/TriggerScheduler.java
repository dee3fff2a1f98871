// Stand-in for the notification engine's alarm scheduler: sets an alarm at the trigger's timestamp for the notification id.
package notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.miraren.core.model.NotificationModel;
import engine.NotifeeContext;
import triggers.TimestampTrigger;

public final class TriggerScheduler {
    public static void scheduleTimestampTrigger(NotificationModel model, TimestampTrigger trigger) {
        Context context = NotifeeContext.context;
        Intent intent = new Intent("app.miraren.core.NotificationManager.TRIGGER").setPackage(context.getPackageName()).putExtra("id", model.getId());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, model.getId().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        context.getSystemService(AlarmManager.class).set(AlarmManager.RTC_WAKEUP, trigger.timestamp, pendingIntent);
    }
}
