/*
 * Holds one walk-in time slot as start and end strings, each kept in two forms that come from
 * separate JSON keys.
 */
package com.torvofen.yarhealthcareapp.model.bookappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WalkInTimeSlotModel implements Serializable {

    /**
     * The times stay as raw strings; nothing here parses or compares them, so there is no check
     * that fromTime comes before toTime.
     */
    @SerializedName("fromTime")
    @Expose
    private String fromTime;
    /**
     * The UTC forms are stored separately, so setting fromTime does not update fromTimeUTC.
     */
    @SerializedName("fromTimeUTC")
    @Expose
    private String fromTimeUTC;
    @SerializedName("toTime")
    @Expose
    private String toTime;
    @SerializedName("toTimeUTC")
    @Expose
    private String toTimeUTC;

    public String getFromTime() {
        return fromTime;
    }

    public String getFromTimeUTC() {
        return fromTimeUTC;
    }

    public String getToTime() {
        return toTime;
    }

    public String getToTimeUTC() {
        return toTimeUTC;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setFromTimeUTC(String fromTimeUTC) {
        this.fromTimeUTC = fromTimeUTC;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public void setToTimeUTC(String toTimeUTC) {
        this.toTimeUTC = toTimeUTC;
    }
}
