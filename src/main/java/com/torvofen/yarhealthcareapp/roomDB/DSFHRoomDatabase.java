/*
 * Room database over the single dsfh_table entity, exposing DSFHDAO through claimDao. The static
 * callback's onOpen builds a DaoWarmupTask from the static instance, and the task's constructor
 * fetches the DAO on the calling thread.
 */
package com.torvofen.yarhealthcareapp.roomDB;

import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

@Database(entities = {DSFHEntity.class}, version = 1)
public abstract class DSFHRoomDatabase extends RoomDatabase{
    public abstract DSFHDAO claimDao();

    // marking the instance as volatile to ensure atomic access to the variable
    public static volatile DSFHRoomDatabase instance;

    public static RoomDatabase.Callback callback = new RoomDatabase.Callback() {

        @Override
        public void onOpen(@NonNull SupportSQLiteDatabase db) {
            super.onOpen(db);
            new DaoWarmupTask(DSFHRoomDatabase.instance).execute();
        }
    };


    public static class DaoWarmupTask extends AsyncTask<Void, Void, Void> {
        public final DSFHDAO dao;

        public DaoWarmupTask(DSFHRoomDatabase db) {
            this.dao = db.claimDao();
        }

        @Override
        public Void doInBackground(final Void... params) {
            return null;
        }
    }
}
