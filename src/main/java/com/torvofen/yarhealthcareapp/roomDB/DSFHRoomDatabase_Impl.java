/*
 * Implements the Room database for a single table, dsfh_table, keyed by a non-null screen_name
 * with a nullable json_data text column. createOpenHelper wraps a RoomOpenHelper delegate that
 * creates, drops, validates and opens that schema, then passes the callback to the configured
 * SQLite open helper factory. The invalidation tracker watches only that table, clearAllTables
 * empties it, and claimDao builds one DAO on first use and shares it from then on.
 */
package com.torvofen.yarhealthcareapp.roomDB;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class DSFHRoomDatabase_Impl extends DSFHRoomDatabase {

  /**
   * Declared volatile so that the unsynchronized first check in claimDao sees a DAO published by
   * another thread.
   */
  public volatile DSFHDAO dao;

  @NonNull
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(
      @NonNull DatabaseConfiguration configuration) {
    // Schema version 1 is passed to the delegate, and the first hash string is the same one
    // written into room_master_table by createAllTables.
    SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull
          SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dsfh_table` (`screen_name` TEXT NOT NULL, `json_data` TEXT, PRIMARY KEY(`screen_name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"caefdf8aa05305a71762830aa3a09ce2\")");
      }

      @Override
      public void dropAllTables(@NonNull
          SupportSQLiteDatabase _db) {
        // Only dsfh_table is dropped, so room_master_table and its stored hash stay in place.
        _db.execSQL("DROP TABLE IF EXISTS `dsfh_table`");
      }

      @Override
      public void onCreate(@NonNull
          SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull
          SupportSQLiteDatabase _db) {
        // The database is stored before the tracker is initialized and before callbacks run, so
        // callbacks can rely on it being set.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(@NonNull
          SupportSQLiteDatabase _db) {
        // Builds the expected schema: screen_name is TEXT, not null and the first primary-key
        // column; json_data is nullable TEXT outside the key; there are no foreign keys or
        // indices. If the live table differs in any of these, for example json_data declared NOT
        // NULL, the equality check fails and the exception shows both descriptions.
        final HashMap<String, TableInfo.Column> _columnsDsfhTable = new HashMap<String, TableInfo.Column>(2);
        _columnsDsfhTable.put("screen_name", new TableInfo.Column("screen_name", "TEXT", true, 1));
        _columnsDsfhTable.put("json_data", new TableInfo.Column("json_data", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDsfhTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDsfhTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDsfhTable = new TableInfo("dsfh_table", _columnsDsfhTable, _foreignKeysDsfhTable, _indicesDsfhTable);
        final TableInfo _existingDsfhTable = TableInfo.read(_db, "dsfh_table");
        if (!_infoDsfhTable.equals(_existingDsfhTable)) {
          throw new IllegalStateException("Migration didn't properly handle dsfh_table(com.torvofen.yarhealthcareapp.roomDB.DSFHEntity).\n"
                  + " Expected:\n" + _infoDsfhTable + "\n"
                  + " Found:\n" + _existingDsfhTable);
        }
      }
    }, "caefdf8aa05305a71762830aa3a09ce2", "ea1819b60a8e9d5606d7425e7092bf82");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @NonNull
  @Override
  public InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "dsfh_table");
  }

  @Override
  public void clearAllTables() {
    // Must be called off the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `dsfh_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint runs, and VACUUM runs only when no outer
      // transaction is still open, because SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DSFHDAO claimDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check stops two threads from each building one.
    if (dao != null) {
      return dao;
    } else {
      synchronized(this) {
        if(dao == null) {
          dao = new DSFHDAO_Impl(this);
        }
        return dao;
      }
    }
  }
}
