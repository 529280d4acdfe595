/*
 * Models the response envelope for medical report requests: a status flag, a message, a numeric
 * result and the list of MedicalReportRequestList rows, all filled by Gson from the matching JSON
 * keys.
 */
package com.torvofen.yarhealthcareapp.model.medicalReports;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MedicalReportRequests {
    /**
     * Boxed Boolean, so an absent status reads as null, and a condition such as if (getStatus())
     * then throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    public Boolean status;

    @SerializedName("statusMsg")
    @Expose
    public String statusMsg;

    @SerializedName("result")
    @Expose
    public Integer result;

    @SerializedName("medicalReportRequestList")
    @Expose
    public List<MedicalReportRequestList> medicalReportRequestList = new ArrayList<>();

    public List<MedicalReportRequestList> getMedicalReportRequestList() {
        return medicalReportRequestList;
    }

    public Integer getResult() {
        return result;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setMedicalReportRequestList(List<MedicalReportRequestList> medicalReportRequestList) {
        this.medicalReportRequestList = medicalReportRequestList;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

}
