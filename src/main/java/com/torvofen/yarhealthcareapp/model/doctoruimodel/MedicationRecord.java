/*
 * Groups medications for one administration date, which is kept in two forms, with a list of
 * Medication items that each name a medication and its count.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MedicationRecord implements Serializable {

    /**
     * adminDate and adminDateUTC are filled separately, each from its own key.
     */
    @SerializedName("adminDate")
    @Expose
    private String adminDate;
    @SerializedName("adminDateUTC")
    @Expose
    private String adminDateUTC;
    /**
     * Null until it is set or appears in the JSON; getMedication returns this same list, so edits
     * made by callers change the record.
     */
    @SerializedName("medication")
    @Expose
    private List<Medication> medication = null;

    public String getAdminDate() {
        return adminDate;
    }

    public String getAdminDateUTC() {
        return adminDateUTC;
    }

    public List<Medication> getMedication() {
        return medication;
    }

    public void setAdminDate(String adminDate) {
        this.adminDate = adminDate;
    }

    public void setAdminDateUTC(String adminDateUTC) {
        this.adminDateUTC = adminDateUTC;
    }

    public void setMedication(List<Medication> medication) {
        this.medication = medication;
    }
}
