/*
 * Holds one clinical note entry as Gson maps it from JSON. Each field is filled from the key named
 * in its @SerializedName, and the getters and setters only read and write those fields, with no
 * checks or conversion. Serializable lets a whole entry, or a list of them, travel through Java
 * serialization.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel.DoctorClinicalNotes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClinicalNoteListData implements Serializable {
    @SerializedName("chiefComplaint")
    @Expose
    private String chiefComplaint;
    @SerializedName("departmentName")
    @Expose
    private String departmentName;
    @SerializedName("employeeName")
    @Expose
    private String employeeName;
    @SerializedName("emrProviderVisitId")
    @Expose
    private String emrProviderVisitId;
    /**
     * Kept as raw text in whatever format the server sends; the UTC twin below is stored
     * separately, and nothing here converts between them.
     */
    @SerializedName("entryDate")
    @Expose
    private String entryDate;
    @SerializedName("entryDateUTC")
    @Expose
    private String entryDateUTC;
    @SerializedName("isCounterSigned")
    @Expose
    private boolean isCounterSigned;
    @SerializedName("templateName")
    @Expose
    private String templateName;

    public String getChiefComplaint() {
        return chiefComplaint;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getEmrProviderVisitId() {
        return emrProviderVisitId;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public String getEntryDateUTC() {
        return entryDateUTC;
    }

    public String getTemplateName() {
        return templateName;
    }

    public boolean isCounterSigned() {
        return isCounterSigned;
    }

    public void setChiefComplaint(String chiefComplaint) {
        this.chiefComplaint = chiefComplaint;
    }

    public void setCounterSigned(boolean counterSigned) {
        isCounterSigned = counterSigned;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setEmrProviderVisitId(String emrProviderVisitId) {
        this.emrProviderVisitId = emrProviderVisitId;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public void setEntryDateUTC(String entryDateUTC) {
        this.entryDateUTC = entryDateUTC;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }
}
