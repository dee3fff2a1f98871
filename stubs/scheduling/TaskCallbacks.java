// Stand-in for the notification engine's work callbacks: kind 5 hands a channel or group bundle to the block-state callback, kind 6 displays stored trigger work.
package scheduling;

import android.os.Bundle;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.miraren.core.Logger;
import app.miraren.core.interfaces.MethodCallResult;
import app.miraren.core.model.NotificationModel;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import data.ObjectUtils;
import data.WorkDataEntity;
import notifications.BlockStateCallback;
import notifications.NotificationDisplayer;
import work.FailureResult;

public final class TaskCallbacks implements Continuation<Object, Task<Void>>, MethodCallResult<Bundle> {
    private final Object a;
    private final Object b;

    public TaskCallbacks(int kind, Object a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onComplete(Exception e, Bundle result) {
        if (e != null) {
            Logger.e("BlockState", "Failed getting channel or channel group bundle, received error: ", e);
            ((CallbackToFutureAdapter.Completer) a).set(new FailureResult());
        } else {
            ((BlockStateCallback) b).onResult(result);
        }
    }

    @Override
    public Task<Void> then(Task<Object> task) {
        WorkDataEntity entity = (WorkDataEntity) task.getResult();
        if (entity == null || entity.notification == null) {
            Logger.w("Worker", "Attempted to handle doScheduledWork but no notification data was found.");
            return Tasks.forResult(null);
        }
        return NotificationDisplayer.display(new NotificationModel(ObjectUtils.bytesToBundle(entity.notification)),
                entity.trigger == null ? null : ObjectUtils.bytesToBundle(entity.trigger));
    }
}
