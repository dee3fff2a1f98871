// Stand-in for Room's SharedSQLiteStatement: one compiled statement lent out by acquire and taken back by release.
package storage;

import android.database.sqlite.SQLiteStatement;

public class SharedStatement {
    private final RoomDatabase database;
    private final String sql;
    private SQLiteStatement statement;
    /**
     * A plain boolean here, unlike Room's AtomicBoolean, so concurrent acquires may both receive
     * the cached statement.
     */
    private boolean locked;

    public SharedStatement(RoomDatabase database, String sql) {
        this.database = database;
        this.sql = sql;
    }

    public SQLiteStatement acquire() {
        database.assertNotMainThread();
        if (locked) {
            return database.openHelper().writableDatabase().compileStatement(sql);
        }
        locked = true;
        if (statement == null) {
            statement = database.openHelper().writableDatabase().compileStatement(sql);
        }
        return statement;
    }

    public void release(SQLiteStatement released) {
        if (released == statement) {
            locked = false;
        }
    }
}
