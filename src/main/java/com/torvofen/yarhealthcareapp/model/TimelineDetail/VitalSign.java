/*
 * Holds one vital-sign reading, timed both by a display string and by a UTC string under its own
 * key, with the recorded signs as a list of strings.
 */
package com.torvofen.yarhealthcareapp.model.TimelineDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VitalSign implements Serializable {

    @SerializedName("entryDate")
    @Expose
    private String entryDate;
    @SerializedName("entryDateUTC")
    @Expose
    private String entryDateUTC;
    @SerializedName("signs")
    @Expose
    private List<String> signs = null;

    public String getEntryDate() {
        return entryDate;
    }

    public String getEntryDateUTC() {
        return entryDateUTC;
    }

    public List<String> getSigns() {
        return signs;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public void setEntryDateUTC(String entryDateUTC) {
        this.entryDateUTC = entryDateUTC;
    }

    public void setSigns(List<String> signs) {
        this.signs = signs;
    }
}
