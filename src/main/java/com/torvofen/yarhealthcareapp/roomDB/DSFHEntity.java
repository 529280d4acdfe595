/*
 * Room entity for dsfh_table: each row pairs a screen name, which is the non-null primary key,
 * with a JSON string stored as text. DSFHDAO inserts, updates and reads rows keyed by that name.
 */
package com.torvofen.yarhealthcareapp.roomDB;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "dsfh_table")
public class DSFHEntity implements Serializable {

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "screen_name")
    private String screenName;

    /**
     * Nullable; the DAO binds a null value as SQL NULL and reads it back as null.
     */
    @ColumnInfo(name = "json_data")
    private String jsonData;

    public DSFHEntity(final String screenName, final String jsonData) {
        this.screenName = screenName;
        this.jsonData = jsonData;
    }

    public String getJsonData() {
        return jsonData;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }
}
