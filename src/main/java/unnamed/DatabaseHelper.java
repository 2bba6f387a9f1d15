/*
 * Opens the app's SQLite database at version 1; onCreate and onUpgrade are empty, so no table is
 * created or migrated here.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
    DatabaseHelper(Context context) {
        super(context, "com_dralenix_startrektodoagenda_db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {}

    @Override
    public final void onUpgrade(SQLiteDatabase database, int old_version, int new_version) {}
}
