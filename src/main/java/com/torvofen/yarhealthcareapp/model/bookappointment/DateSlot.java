/*
 * One day in a slot schedule, with its local and UTC date strings, a status string and the list of
 * Child time slots for that day, read by Gson from the keys shown.
 */
package com.torvofen.yarhealthcareapp.model.bookappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DateSlot implements Serializable {

    @SerializedName("slotDate")
    @Expose
    private String slotDate;
    @SerializedName("slotDateUTC")
    @Expose
    private String slotDateUTC;
    @SerializedName("slotStatus")
    @Expose
    private String slotStatus;
    /**
     * Null when the JSON has no slots key and an empty list for an empty array; getSlots returns
     * this same list, not a copy.
     */
    @SerializedName("slots")
    @Expose
    private List<Child> slots = null;

    public String getSlotDate() {
        return slotDate;
    }

    public String getSlotDateUTC() {
        return slotDateUTC;
    }

    public String getSlotStatus() {
        return slotStatus;
    }

    public List<Child> getSlots() {
        return slots;
    }

    public void setSlotDate(String slotDate) {
        this.slotDate = slotDate;
    }

    public void setSlotDateUTC(String slotDateUTC) {
        this.slotDateUTC = slotDateUTC;
    }

    public void setSlotStatus(String slotStatus) {
        this.slotStatus = slotStatus;
    }

    public void setSlots(List<Child> slots) {
        this.slots = slots;
    }

}
