/*
 * Pairs a title with an EMR value and an optional PatientViewEMRModel; it carries no Gson
 * annotations and is filled through its setters.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel;

import java.io.Serializable;

public class ViewEMRModel implements Serializable {

    private String Title;
    private String EmrValue;
    /**
     * Serializing this object also serializes the referenced model, which must then be
     * Serializable or the write fails.
     */
    private PatientViewEMRModel patientViewEMRModel;

    public String getEmrValue() {
        return EmrValue;
    }

    public PatientViewEMRModel getPatientViewEMRModel() {
        return patientViewEMRModel;
    }

    public String getTitle() {
        return Title;
    }

    public void setEmrValue(String emrValue) {
        EmrValue = emrValue;
    }

    public void setPatientViewEMRModel(PatientViewEMRModel patientViewEMRModel) {
        this.patientViewEMRModel = patientViewEMRModel;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
