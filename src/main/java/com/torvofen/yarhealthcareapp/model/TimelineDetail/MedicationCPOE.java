/*
 * Groups MedicationDetails rows under a title, with the same shape as Cpoe and DiagnosisNPlan but
 * with its list read from the medicationDetails key.
 */
package com.torvofen.yarhealthcareapp.model.TimelineDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MedicationCPOE implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("medicationDetails")
    @Expose
    private List<MedicationDetails> medicationDetails = null;

    public List<MedicationDetails> getMedicationDetails() {
        return medicationDetails;
    }

    public String getTitle() {
        return title;
    }

    public void setMedicationDetails(List<MedicationDetails> medicationDetails) {
        this.medicationDetails = medicationDetails;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
