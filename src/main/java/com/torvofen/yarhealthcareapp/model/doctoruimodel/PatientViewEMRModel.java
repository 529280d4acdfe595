/*
 * Wraps a patient's record as returned in one JSON response. It holds a status flag and message,
 * plus nested clinical notes, laboratory, medication, radiology, surgical and vital sections. Gson
 * builds each nested object from its own key through that type's mappings, so any section missing
 * from the JSON is left null. Getters return the nested objects themselves, so changes made
 * through them alter this model.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PatientViewEMRModel implements Serializable {

    @SerializedName("clinicalNotesRecord")
    @Expose
    private ClinicalNotesRecord clinicalNotesRecord;
    @SerializedName("laboratoryRecord")
    @Expose
    private LaboratoryRecord laboratoryRecord;
    @SerializedName("medicationRecord")
    @Expose
    private MedicationRecord medicationRecord;
    @SerializedName("radiologyRecord")
    @Expose
    private RadiologyRecord radiologyRecord;
    /**
     * status is a Boolean, so it has three states: a missing key gives null, and using that null
     * directly as an if condition throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * statusMsg is stored next to status, and nothing here ties its content to the status value.
     */
    @SerializedName("statusMsg")
    @Expose
    private String statusMsg;
    /**
     * Declared as ArrayList, so setSurgicalRecord accepts only that class or its subclasses.
     */
    @SerializedName("surgicalRecord")
    @Expose
    private ArrayList<SurgicalRecord> surgicalRecord;
    @SerializedName("vital")
    @Expose
    private Vital vital;

    public ClinicalNotesRecord getClinicalNotesRecord() {
        return clinicalNotesRecord;
    }

    public LaboratoryRecord getLaboratoryRecord() {
        return laboratoryRecord;
    }

    public MedicationRecord getMedicationRecord() {
        return medicationRecord;
    }

    public RadiologyRecord getRadiologyRecord() {
        return radiologyRecord;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public ArrayList<SurgicalRecord> getSurgicalRecord() {
        return surgicalRecord;
    }

    public Vital getVital() {
        return vital;
    }

    public void setClinicalNotesRecord(ClinicalNotesRecord clinicalNotesRecord) {
        this.clinicalNotesRecord = clinicalNotesRecord;
    }

    public void setLaboratoryRecord(LaboratoryRecord laboratoryRecord) {
        this.laboratoryRecord = laboratoryRecord;
    }

    public void setMedicationRecord(MedicationRecord medicationRecord) {
        this.medicationRecord = medicationRecord;
    }

    public void setRadiologyRecord(RadiologyRecord radiologyRecord) {
        this.radiologyRecord = radiologyRecord;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public void setSurgicalRecord(ArrayList<SurgicalRecord> surgicalRecord) {
        this.surgicalRecord = surgicalRecord;
    }

    public void setVital(Vital vital) {
        this.vital = vital;
    }
}
