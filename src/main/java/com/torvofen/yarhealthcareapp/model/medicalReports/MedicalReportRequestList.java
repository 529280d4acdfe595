/*
 * Represents one medical report request row that Gson builds from the keys named in
 * @SerializedName; rows are listed inside MedicalReportRequests. The fields are public as well as
 * having getters and setters, so code can read or assign them directly. The accessors add no
 * checks, so both routes behave the same.
 */
package com.torvofen.yarhealthcareapp.model.medicalReports;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike the insurance models, this class does not implement Serializable, so it cannot go through
 * Java serialization as it stands.
 */
public class MedicalReportRequestList {
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("mobile")
    @Expose
    public String mobile;
    @SerializedName("mrno")
    @Expose
    public String mrno;
    /**
     * patFinEncounterId and visitNo are boxed Integers that are null when absent; unboxing either
     * to int without a check throws NullPointerException.
     */
    @SerializedName("patFinEncounterId")
    @Expose
    public Integer patFinEncounterId;
    /**
     * requestDate and requestDateUTC stay unparsed strings, and nothing enforces any link between
     * them.
     */
    @SerializedName("requestDate")
    @Expose
    public String requestDate;
    @SerializedName("requestDateUTC")
    @Expose
    public String requestDateUTC;
    @SerializedName("typeOfReport")
    @Expose
    public String typeOfReport;
    @SerializedName("visitNo")
    @Expose
    public Integer visitNo;



    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMrno() {
        return mrno;
    }

    public Integer getPatFinEncounterId() {
        return patFinEncounterId;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getRequestDateUTC() {
        return requestDateUTC;
    }

    public String getTypeOfReport() {
        return typeOfReport;
    }

    public Integer getVisitNo() {
        return visitNo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMrno(String mrno) {
        this.mrno = mrno;
    }

    public void setPatFinEncounterId(Integer patFinEncounterId) {
        this.patFinEncounterId = patFinEncounterId;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestDateUTC(String requestDateUTC) {
        this.requestDateUTC = requestDateUTC;
    }

    public void setTypeOfReport(String typeOfReport) {
        this.typeOfReport = typeOfReport;
    }

    public void setVisitNo(Integer visitNo) {
        this.visitNo = visitNo;
    }


}
