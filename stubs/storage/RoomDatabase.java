// Stand-in for Room's RoomDatabase: thread checks and transactions on its open helper's database.
package storage;

import android.os.Looper;
import sqlite.OpenHelper;

public class RoomDatabase {
    private final OpenHelper openHelper;

    public RoomDatabase(OpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    public OpenHelper openHelper() {
        return openHelper;
    }

    /**
     * Always throws on the main thread, unlike Room, which lets it pass when main-thread queries
     * are allowed.
     */
    public void assertNotMainThread() {
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread.");
        }
    }

    // No suspending (coroutine) transactions exist here, so there is nothing to be inside of.
    public void assertNotSuspendingTransaction() {
    }

    public void beginTransaction() {
        assertNotMainThread();
        openHelper.writableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        openHelper.writableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        openHelper.writableDatabase().endTransaction();
    }
}
