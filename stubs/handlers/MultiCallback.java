// Stand-in for a multi-purpose callback: kind 3 folds log_event_dropped rows into ClientMetrics; kind 4 ends scheduled trigger work.
package handlers;

import android.database.Cursor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.miraren.core.Logger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import core.ClientMetricsBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import metrics.DropReason;
import metrics.LogEventDropped;
import metrics.LogSourceMetrics;

public class MultiCallback implements Function<Cursor, Object>, OnCompleteListener<Void> {
    private final Object a;
    private final Object b;
    private final Object c;

    /**
     * kind is dropped, so apply and onComplete behave the same for every kind.
     */
    public MultiCallback(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Cursor cursor) {
        Map<String, List<LogEventDropped>> bySource = (Map<String, List<LogEventDropped>>) b;
        ClientMetricsBuilder builder = (ClientMetricsBuilder) c;
        while (cursor.moveToNext()) {
            bySource.computeIfAbsent(cursor.getString(0), k -> new ArrayList<>())
                    .add(new LogEventDropped(cursor.getLong(2), DropReason.values()[cursor.getInt(1)]));
        }
        for (Map.Entry<String, List<LogEventDropped>> e : bySource.entrySet()) {
            builder.sourceEntries.add(new LogSourceMetrics(e.getKey(), e.getValue()));
        }
        return builder.build();
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (!task.isSuccessful()) {
            Logger.e("Worker", "Failed to display notification", task.getException());
        }
        ((CallbackToFutureAdapter.Completer) a).set(work.WorkResult.success());
    }
}
