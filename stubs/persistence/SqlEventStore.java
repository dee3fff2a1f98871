// Stand-in for the data transport's SQLiteEventStore: an in-memory SQLite event store with drop counters.
package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.function.Function;
import metrics.DropReason;
import time.Clock;

public class SqlEventStore {
    public final Clock clock;
    public final EventStoreConfig config;
    private final SQLiteDatabase database = SQLiteDatabase.create(null);

    public SqlEventStore(Clock clock, EventStoreConfig config) {
        this.clock = clock;
        this.config = config;
        database.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT)");
        database.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL)");
        database.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
        database.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)");
        database.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[] {clock.now()});
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void recordDroppedEvents(int count, DropReason reason, String logSource) {
        database.execSQL("INSERT INTO log_event_dropped VALUES (?, ?, ?) ON CONFLICT (log_source, reason) DO UPDATE SET events_dropped_count = events_dropped_count + excluded.events_dropped_count",
                new Object[] {logSource, reason.ordinal(), count});
    }

    public static <T> T tryWithCursor(Cursor cursor, Function<Cursor, T> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
