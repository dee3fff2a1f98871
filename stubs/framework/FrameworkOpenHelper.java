// Stand-in for androidx.sqlite's framework open helper: a platform SQLiteOpenHelper driven by the callback.
package framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.io.File;
import sqlite.OpenHelper;
import sqlite.OpenHelperCallback;

public class FrameworkOpenHelper implements OpenHelper {
    private final SQLiteOpenHelper helper;

    /**
     * allowDataLossOnRecovery is ignored here, whereas the library uses it to delete and reopen a
     * database that fails to open.
     */
    public FrameworkOpenHelper(Context context, String name, OpenHelperCallback callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        String path = useNoBackupDirectory ? new File(context.getNoBackupFilesDir(), name).getPath() : name;
        helper = new SQLiteOpenHelper(context, path, null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(db, oldVersion, newVersion);
            }
        };
    }

    @Override
    public SQLiteDatabase writableDatabase() {
        return helper.getWritableDatabase();
    }
}
