/*
 * One month entry of a timeline year, with its name, its number and a local selection flag;
 * instances sit in TimelineYearModel.month.
 */
package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimelineMonth implements Serializable {

    @SerializedName("monthName")
    @Expose
    private String monthName;
    /**
     * Integer, so a missing monthNumber stays null, and unboxing it for a comparison would throw
     * NullPointerException.
     */
    @SerializedName("monthNumber")
    @Expose
    private Integer monthNumber;

    private boolean isSelected;

    public TimelineMonth() {
        isSelected = false;
    }

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public Integer getMonthNumber() {
        return monthNumber;
    }

    public void setMonthNumber(Integer monthNumber) {
        this.monthNumber = monthNumber;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
