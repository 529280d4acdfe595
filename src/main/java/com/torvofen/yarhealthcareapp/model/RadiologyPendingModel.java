/*
 * Plain holder for a pending radiology item's id, name, date and time, with no Gson annotations,
 * so a Gson built to require @Expose would skip every field.
 */
package com.torvofen.yarhealthcareapp.model;

public class RadiologyPendingModel {
    /**
     * Fields are public, so callers may bypass the underscored accessors; id defaults to 0 and the
     * Strings to null until set.
     */
    public int id;
    public String name;
    public String date;
    public String time;

    public String getRadiology_pending_date() {
        return this.date;
    }

    public int getRadiology_pending_id() {
        return this.id;
    }

    public String getRadiology_pending_name() {
        return this.name;
    }

    public String getRadiology_pending_time() {
        return this.time;
    }

    public void setRadiology_pending_date(String str) {
        this.date = str;
    }

    public void setRadiology_pending_id(int i) {
        this.id = i;
    }

    public void setRadiology_pending_name(String str) {
        this.name = str;
    }

    public void setRadiology_pending_time(String str) {
        this.time = str;
    }
}
