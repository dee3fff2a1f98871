// Stand-in for the notification engine's displayer: posts the notification, with its bundles in the extras, on the system NotificationManager.
package notifications;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.miraren.core.model.NotificationModel;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import compat.NotificationManagerWrapper;
import engine.NotifeeContext;

public final class NotificationDisplayer {
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public static Task<Void> display(NotificationModel model, Bundle trigger) {
        return Tasks.call(executor, () -> {
            Context context = NotifeeContext.context;
            Bundle bundle = model.toBundle();
            Bundle androidBundle = bundle.getBundle("android");
            Bundle extras = new Bundle();
            extras.putBundle("miraren.notification", bundle);
            if (trigger != null) {
                extras.putBundle("miraren.trigger", trigger);
            }
            Notification notification = new Notification.Builder(context, androidBundle == null ? null : androidBundle.getString("channelId"))
                    .setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setContentTitle(bundle.getString("title"))
                    .setContentText(bundle.getString("body"))
                    .addExtras(extras)
                    .build();
            new NotificationManagerWrapper(context).manager.notify(model.getId().hashCode(), notification);
            return null;
        });
    }
}
