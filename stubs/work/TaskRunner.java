// Stand-in for the notification engine's cancel task: kind 4 cancels a displayed notification, kind 5 deletes stored trigger work.
package work;

import java.util.concurrent.Callable;

import compat.NotificationManagerWrapper;
import engine.NotifeeContext;
import engine.NotificationEntry;
import engine.TriggerNotificationEntry;
import repository.WorkDataRepository;

public final class TaskRunner implements Callable<Void> {
    public final Object entry;
    public final int kind;

    public TaskRunner(Object entry, int kind) {
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public Void call() {
        if (kind == 4) {
            NotificationEntry notification = (NotificationEntry) entry;
            new NotificationManagerWrapper(NotifeeContext.context).manager.cancel(notification.tag, notification.id.hashCode());
        } else {
            new WorkDataRepository(NotifeeContext.context).deleteById(((TriggerNotificationEntry) entry).id);
        }
        return null;
    }
}
