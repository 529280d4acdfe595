/*
 * Pairs a medication name with a count, as one item in the list of a MedicationRecord.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Medication implements Serializable {

    /**
     * The fields are public and also have accessors, so code may write them directly; both paths
     * touch the same value.
     */
    @SerializedName("count")
    @Expose
    public Integer count;
    @SerializedName("medication")
    @Expose
    public String medication;

    public Integer getCount() {
        return count;
    }

    public String getMedication() {
        return medication;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setMedication(String medication) {
        this.medication = medication;
    }
}
