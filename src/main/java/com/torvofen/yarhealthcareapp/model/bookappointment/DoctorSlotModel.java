/*
 * One date with its SlotModel entries, which Gson reads from fromDate, dateName and slots. The
 * fields are public and also have getters and setters, so both routes read and write the same
 * state, and slots stays null when the JSON has no slots key.
 */
package com.torvofen.yarhealthcareapp.model.bookappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DoctorSlotModel {

    @SerializedName("fromDate")
    @Expose
    public String fromDate;

    @SerializedName("dateName")
    @Expose
    public String dateName;

    @SerializedName("slots")
    @Expose
    public List<SlotModel> slots = null;


    public String getDateName() {
        return dateName;
    }

    public String getFromDate() {
        return fromDate;
    }

    public List<SlotModel> getSlots() {
        return slots;
    }

    public void setDateName(String dateName) {
        this.dateName = dateName;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setSlots(List<SlotModel> slots) {
        this.slots = slots;
    }
}
