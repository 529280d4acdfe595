/*
 * Holds one walk-in schedule for a doctor and a location, with its dates kept as a list of
 * ScheduleDateModel entries that Gson parses.
 */
package com.torvofen.yarhealthcareapp.model.bookappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WalkInSlotScheduleDetailsModel implements Serializable {

    @SerializedName("doctorName")
    @Expose
    private String doctorName;
    @SerializedName("locationName")
    @Expose
    private String locationName;
    /**
     * Starts as null and stays null when the JSON has no scheduleDate key, so callers must check
     * it before iterating.
     */
    @SerializedName("scheduleDate")
    @Expose
    private List<ScheduleDateModel> scheduleDate = null;

    public String getDoctorName() {
        return doctorName;
    }

    public String getLocationName() {
        return locationName;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it shows up in this object.
     */
    public List<ScheduleDateModel> getScheduleDate() {
        return scheduleDate;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setScheduleDate(List<ScheduleDateModel> scheduleDate) {
        this.scheduleDate = scheduleDate;
    }
}
