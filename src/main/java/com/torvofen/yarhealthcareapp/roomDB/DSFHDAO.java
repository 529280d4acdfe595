/*
 * Room access to dsfh_table, which keeps one JSON string per screen name: insert overwrites a row
 * with the same name, jsonString observes one screen's JSON as LiveData, and deleteAll empties the
 * table.
 */
package com.torvofen.yarhealthcareapp.roomDB;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface DSFHDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DSFHEntity jsonData);

    @Query("SELECT json_data FROM dsfh_table WHERE screen_name = :from")
    LiveData<String> jsonString(String from);

    @Update
    void update(DSFHEntity jsonData1);

    @Query("DELETE FROM dsfh_table")
    void deleteAll();
}
