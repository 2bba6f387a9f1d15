/*
 * Thin wrapper over one database helper: call openReadable or openWritable first, which stores the
 * connection that query, execute and the drop methods then use, and call close when done.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class DatabaseManager {
    private SQLiteDatabase database;
    private final Context context;
    public DatabaseHelper helper;

    public DatabaseManager(Context context) {
        this.context = context;
        helper = new DatabaseHelper(this.context);
    }

    public final DatabaseManager openReadable() {
        database = helper.getReadableDatabase();
        return this;
    }

    public final DatabaseManager openWritable() {
        database = helper.getWritableDatabase();
        return this;
    }

    public final void close() {
        helper.close();
    }

    /**
     * Calling query or execute before an open method leaves database null, so the call throws.
     */
    public final Cursor query(String sql) {
        return database.rawQuery(sql, null);
    }

    public final void execute(String sql) {
        database.execSQL(sql);
    }

    /**
     * Drops the named table, swallowing any error such as the table not existing.
     */
    public final void dropTable(String tableName) {
        try {
            database.execSQL("drop table [" + tableName + "];");
        } catch (Exception e) {
        }
    }

    public final void dropView(String viewName) {
        try {
            database.execSQL("drop view [" + viewName + "];");
        } catch (Exception e) {
        }
    }
}
