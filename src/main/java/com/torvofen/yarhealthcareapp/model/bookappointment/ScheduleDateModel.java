/*
 * Pairs one schedule date, held both as sent and in a UTC form, with the list of walk-in time
 * slots that Gson reads from the JSON array under the key "time".
 */
package com.torvofen.yarhealthcareapp.model.bookappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ScheduleDateModel implements Serializable {

    @SerializedName("scheduleDate")
    @Expose
    private String scheduleDate;
    @SerializedName("scheduleDateUTC")
    @Expose
    private String scheduleDateUTC;
    /**
     * The list starts null and stays null when the "time" key is absent, while an empty JSON array
     * gives an empty list. Callers must check for null before iterating.
     */
    @SerializedName("time")
    @Expose
    private List<WalkInTimeSlotModel> walkInTimeSlotModel = null;



    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public String getScheduleDateUTC() {
        return scheduleDateUTC;
    }

    public void setScheduleDateUTC(String scheduleDateUTC) {
        this.scheduleDateUTC = scheduleDateUTC;
    }

    public List<WalkInTimeSlotModel> getWalkInTimeSlotModel() {
        return walkInTimeSlotModel;
    }

    public void setWalkInTimeSlotModel(List<WalkInTimeSlotModel> walkInTimeSlotModel) {
        this.walkInTimeSlotModel = walkInTimeSlotModel;
    }
}
