/*
 * Cursor factory that binds a SupportSQLiteQuery's arguments into the framework SQLiteQuery right
 * before the cursor is created, then returns a plain SQLiteCursor. The database passed to the
 * constructor is not kept.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

public class SupportSQLiteCursorFactory implements SQLiteDatabase.CursorFactory {
    public final SupportSQLiteQuery query;

    public SupportSQLiteCursorFactory(FrameworkSupportDatabase frameworkSupportDatabase, SupportSQLiteQuery supportSQLiteQuery) {
        this.query = supportSQLiteQuery;
    }

    @Override // android.database.sqlite.SQLiteDatabase.CursorFactory
    public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery sqliteQuery) {
        // Binding must happen before the cursor is built, because the cursor runs the compiled
        // query with whatever arguments are bound at that point.
        this.query.bindTo(new FrameworkSQLiteProgram(sqliteQuery));
        return new SQLiteCursor(driver, editTable, sqliteQuery);
    }
}
