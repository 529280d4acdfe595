/*
 * One slot read from JSON: a numeric slotId, which reads as 0 when missing because it is an int,
 * and its time as an unparsed String.
 */
package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimeSlot implements Serializable {
    @SerializedName("slotId")
    @Expose
    private int slotId;
    @SerializedName("slotTime")
    @Expose
    private String slotTime;

    public int getSlotId() {
        return slotId;
    }

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    public String getSlotTime() {
        return slotTime;
    }

    public void setSlotTime(String slotTime) {
        this.slotTime = slotTime;
    }
}
