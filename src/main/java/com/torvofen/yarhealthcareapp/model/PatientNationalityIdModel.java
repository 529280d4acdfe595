/*
 * Carries a patient lookup result from JSON: name, mrno, refresh token number and mobile number,
 * all as strings. The fields are public and also have getters and setters, so writes through
 * either route change the same value. No field is checked, and any key absent from the JSON stays
 * null.
 */
package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PatientNationalityIdModel implements Serializable {
    @Expose
    @SerializedName("patientName")
    public String patientName;

    @Expose
    @SerializedName("mrno")
    public String mrno;

    @Expose
    @SerializedName("refreshTokenNo")
    public String refreshTokenNo;

    @Expose
    @SerializedName("mobileNo")
    public String mobileNo;

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getMrno() {
        return mrno;
    }

    public void setMrno(String mrno) {
        this.mrno = mrno;
    }

    public String getRefreshTokenNo() {
        return refreshTokenNo;
    }

    public void setRefreshTokenNo(String refreshTokenNo) {
        this.refreshTokenNo = refreshTokenNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
