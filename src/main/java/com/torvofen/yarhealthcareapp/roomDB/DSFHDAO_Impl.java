/*
 * Implements DSFHDAO directly on a RoomDatabase. The constructor prepares the insert, update and
 * delete-all statements once, and each write method runs its statement inside a begin,
 * setTransactionSuccessful, endTransaction block, so a thrown exception leaves the transaction
 * rolled back. jsonString instead binds the screen name into a pooled query and wraps it in
 * ComputableLiveData, which runs the query on the database's query executor.
 */
package com.torvofen.yarhealthcareapp.roomDB;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import unnamed.TableObserver;

public final class DSFHDAO_Impl implements DSFHDAO {
    public final RoomDatabase database;

    public final EntityInsertionAdapter __insertionAdapter_DSFHEntity;

    public final EntityDeletionOrUpdateAdapter __updateAdapter_DSFHEntity;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public DSFHDAO_Impl(RoomDatabase database) {
        this.database = database;
        this.__insertionAdapter_DSFHEntity = new EntityInsertionAdapter<DSFHEntity>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE works with the screen_name primary key, so inserting an existing
                // screen name deletes the old row and writes the new JSON.
                return "INSERT OR REPLACE INTO `dsfh_table`(`screen_name`,`json_data`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DSFHEntity value) {
                if (value.getScreenName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getScreenName());
                }
                if (value.getJsonData() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getJsonData());
                }
            }
        };
        this.__updateAdapter_DSFHEntity = new EntityDeletionOrUpdateAdapter<DSFHEntity>(database) {
            @Override
            public String createQuery() {
                // The third placeholder is the WHERE key and is bound from the same screen name as
                // the first, so a row is only rewritten in place, and an entity with no stored row
                // changes nothing.
                return "UPDATE OR ABORT `dsfh_table` SET `screen_name` = ?,`json_data` = ? WHERE `screen_name` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DSFHEntity value) {
                if (value.getScreenName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getScreenName());
                }
                if (value.getJsonData() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getJsonData());
                }
                if (value.getScreenName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getScreenName());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM dsfh_table";
            }
        };
    }

    @Override
    public void insert(final DSFHEntity jsonData) {
        // Only marking the transaction successful before endTransaction commits it; if insert
        // throws, finally still ends the transaction and it rolls back.
        database.beginTransaction();
        try {
            __insertionAdapter_DSFHEntity.insert(jsonData);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(final DSFHEntity jsonData1) {
        database.beginTransaction();
        try {
            __updateAdapter_DSFHEntity.handle(jsonData1);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is acquired before the transaction and released in finally, so the shared
        // compiled statement returns to its holder even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public LiveData<String> jsonString(String from) {
        final String _sql = "SELECT json_data FROM dsfh_table WHERE screen_name = ?";
        // Acquired from Room's query pool with one argument slot and bound once; every compute
        // reuses the same statement, and it goes back to the pool only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (from == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, from);
        }
        return new ComputableLiveData<String>(database.getQueryExecutor()) {
            public InvalidationTracker.Observer _observer;

            @Override
            public String compute() {
                // The observer is created on the first compute and kept in a field, because the
                // invalidation tracker holds it only weakly and it would otherwise be collected.
                if (_observer == null) {
                    _observer = new TableObserver(this, "dsfh_table");
                    database.getInvalidationTracker().addWeakObserver(_observer);
                }
                String _result = null;
                final Cursor _cursor = database.query(_statement);
                try {
                    // Returns the first row's json_data, or null when no row has this screen name.
                    if (_cursor.moveToFirst()) {
                        final String _tmp;
                        _tmp = _cursor.getString(0);
                        _result = _tmp;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }
}
