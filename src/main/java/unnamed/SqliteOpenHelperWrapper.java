package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** A SQLiteOpenHelper that forwards its callbacks to a {@link SupportSQLiteOpenHelper.Callback}
 * with the database wrapped as a {@link SupportSQLiteDatabase}.
 */
public class SqliteOpenHelperWrapper extends SQLiteOpenHelper {
    public final SupportSQLiteOpenHelper.Callback         callback;
    /**
     * A one-element array shared with the error handler that caches the current wrapper. close()
     * empties it so a reopened database gets a fresh wrapper.
     */
    public final FrameworkSupportDatabase[]  delegates;
    public boolean migrating;

    public SqliteOpenHelperWrapper(Context context, String name, final FrameworkSupportDatabase[] dbRef, final SupportSQLiteOpenHelper.Callback
            callback)
    {
        super(context, name, null, callback.version, new OpenHelperErrorHandler(dbRef, callback));
        this.callback = callback;
        this.delegates = dbRef;
    }

    /**
     * The flag is reset before opening. If an upgrade or downgrade ran during the open, onOpen was
     * skipped, so the helper closes and reopens. The second open finds the version current and
     * does not recurse again.
     */
    public synchronized SupportSQLiteDatabase getReadableSupportDatabase() {
        migrating = false;
        SQLiteDatabase db = getReadableDatabase();
        if (migrating) {
            // a migration ran while opening, close and re-try
            close();
            return getReadableSupportDatabase();
        }
        return getWrappedDatabase(db);
    }

    public FrameworkSupportDatabase getWrappedDatabase(SQLiteDatabase sqLiteDatabase) {
        // The first SQLiteDatabase seen after a close is wrapped and reused until the next close,
        // or until the cached wrapper is found closed.
        if (delegates[0] == null || !delegates[0].isOpen()) {
            delegates[0] = new FrameworkSupportDatabase(sqLiteDatabase);
        }
        return delegates[0];
    }

    public synchronized SupportSQLiteDatabase getWritableSupportDatabase() {
        migrating = false;
        SQLiteDatabase db = getWritableDatabase();
        if (migrating) {
            // a migration ran while opening, close and re-try
            close();
            return getWritableSupportDatabase();
        }
        return getWrappedDatabase(db);
    }

    @Override public synchronized void close() {
        super.close();
        // Cleared after closing so no later call returns a wrapper bound to the closed database.
        delegates[0] = null;
    }

    @Override public void onConfigure(final SQLiteDatabase db) {
        callback.onConfigure(getWrappedDatabase(db));
    }

    @Override public void onCreate(final SQLiteDatabase db) {
        callback.onCreate(getWrappedDatabase(db));
    }

    @Override public void onDowngrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Set before the callback so the public getters know to reopen.
        migrating = true;
        callback.onDowngrade(getWrappedDatabase(db), oldVersion, newVersion);
    }

    @Override public void onOpen(final SQLiteDatabase db) {
        // Skipped after a migration; the forced reopen delivers onOpen on a clean open.
        if (!migrating) {
            // means we've not downgraded / upgraded
            callback.onOpen(getWrappedDatabase(db));
        }
    }

    @Override public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        migrating = true;
        callback.onUpgrade(getWrappedDatabase(db), oldVersion, newVersion);
    }
}
