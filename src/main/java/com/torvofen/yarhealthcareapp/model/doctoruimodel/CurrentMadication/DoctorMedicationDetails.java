package com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentMadication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The doctor's view of a patient's current or past medication: one page of records.
 */
public class DoctorMedicationDetails implements Serializable {

    @Expose
    @SerializedName("medicationData")
    private List<MedicationDatum> medicationData;

    public List<MedicationDatum> getMedicationData() {
        return medicationData;
    }
}
