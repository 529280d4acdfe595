/*
 * Holds one medication entry: a name, a second name field and a start and end date. Each date is
 * kept twice as plain strings, once as sent for display and once under a UTC key. Gson fills every
 * field by key, and no field is derived from another.
 */
package com.torvofen.yarhealthcareapp.model.TimelineDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MedicationDetails implements Serializable {

    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("endDateUTC")
    @Expose
    private String endDateUTC;
    @SerializedName("medicineName")
    @Expose
    private String medicineName;
    /**
     * medicineName and medicineNameExt are separate keys, so combining them for display is left to
     * callers.
     */
    @SerializedName("medicineNameExt")
    @Expose
    private String medicineNameExt;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    /**
     * Any of these strings may be null if the server omits its key, the end date included.
     */
    @SerializedName("startDateUTC")
    @Expose
    private String startDateUTC;

    public String getEndDate() {
        return endDate;
    }

    public String getEndDateUTC() {
        return endDateUTC;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public String getMedicineNameExt() {
        return medicineNameExt;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartDateUTC() {
        return startDateUTC;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndDateUTC(String endDateUTC) {
        this.endDateUTC = endDateUTC;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public void setMedicineNameExt(String medicineNameExt) {
        this.medicineNameExt = medicineNameExt;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartDateUTC(String startDateUTC) {
        this.startDateUTC = startDateUTC;
    }
}
