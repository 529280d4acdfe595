/*
 * A facility name with its list of TimeSlot entries, read from JSON where the list's key is
 * "timeslots" rather than the field name.
 */
package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TimeSlotDetails implements Serializable {
    @SerializedName("facilityName")
    @Expose
    private String facilityName;
    /**
     * Null when "timeslots" is absent. Java serialization of the list works because TimeSlot is
     * Serializable and Gson builds an ArrayList.
     */
    @SerializedName("timeslots")
    @Expose
    private List<TimeSlot> timeSlotList;

    public String getFacilityName() {
        return facilityName;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public List<TimeSlot> getTimeSlotList() {
        return timeSlotList;
    }

    public void setTimeSlotList(List<TimeSlot> timeSlotList) {
        this.timeSlotList = timeSlotList;
    }
}
