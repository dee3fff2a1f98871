// Stand-in for WorkManager's Room DAO over work_data: an in-memory SQLite database and its shared delete statement.
package storage;

import android.database.sqlite.SQLiteDatabase;

public class WorkDatabase {
    public final RoomDatabase database;
    public final SharedStatement deleteStatement;

    public WorkDatabase() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE work_data (id TEXT PRIMARY KEY, data BLOB)");
        database = new RoomDatabase(() -> db);
        deleteStatement = new SharedStatement(database, "DELETE FROM work_data WHERE id = ?");
    }
}
