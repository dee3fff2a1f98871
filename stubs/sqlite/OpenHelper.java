// Stand-in for androidx.sqlite's open helper: gives the writable database.
package sqlite;

import android.database.sqlite.SQLiteDatabase;

public interface OpenHelper {
    SQLiteDatabase writableDatabase();
}
