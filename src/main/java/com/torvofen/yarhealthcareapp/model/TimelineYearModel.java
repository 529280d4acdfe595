/*
 * One timeline year, held as a String, with its list of TimelineMonth entries and a selection
 * flag.
 */
package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TimelineYearModel implements Serializable {

    /**
     * Null when the JSON has no "month" key.
     */
    @SerializedName("month")
    @Expose
    private List<TimelineMonth> month = null;
    @SerializedName("year")
    @Expose
    private String year;
    public boolean isSelected;

    public TimelineYearModel() {
        this.isSelected = false;
    }

    public List<TimelineMonth> getMonth() {
        return month;
    }

    public void setMonth(List<TimelineMonth> month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
