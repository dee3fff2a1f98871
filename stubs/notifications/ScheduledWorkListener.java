// Stand-in for the notification engine's scheduled-work listener: once the trigger's notification is shown, its stored work is deleted.
package notifications;

import android.os.Bundle;

import app.miraren.core.Logger;
import app.miraren.core.model.NotificationModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import data.WorkDataEntity;
import engine.NotifeeContext;
import repository.WorkDataRepository;

public final class ScheduledWorkListener implements OnCompleteListener<Void> {
    private final String workId;

    public ScheduledWorkListener(Bundle trigger, NotificationModel model, String workId, WorkDataEntity entity) {
        this.workId = workId;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            new WorkDataRepository(NotifeeContext.context).deleteById(workId);
        } else {
            Logger.e("MirarenAlarmManager", "Failed to display notification", task.getException());
        }
    }
}
