/*
 * Holds one critical outpatient row parsed from JSON: identity, demographics, location and last
 * visit time. All eight fields are Strings, age included, so no number or date conversion happens
 * here and callers parse what they need. Each getter and setter reads or writes its field
 * directly, with no validation.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CriticalOutPatientModel implements Serializable {

    /**
     * age arrives as text, so a value such as "45" must be parsed before any arithmetic, and
     * Integer.parseInt throws on text that is not a number.
     */
    @SerializedName("age")
    @Expose
    private String age;
    @SerializedName("hospitalId")
    @Expose
    private String hospitalId;
    /**
     * lastVisitDateTime and lastVisitDateTimeUTC come from separate keys and are never reconciled
     * here; either one is null when its key is absent.
     */
    @SerializedName("lastVisitDateTime")
    @Expose
    private String lastVisitDateTime;
    @SerializedName("lastVisitDateTimeUTC")
    @Expose
    private String lastVisitDateTimeUTC;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("mrno")
    @Expose
    private String mrno;
    @SerializedName("patientName")
    @Expose
    private String patientName;
    @SerializedName("sex")
    @Expose
    private String sex;

    public String getAge() {
        return age;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getLastVisitDateTime() {
        return lastVisitDateTime;
    }

    public String getLastVisitDateTimeUTC() {
        return lastVisitDateTimeUTC;
    }

    public String getLocation() {
        return location;
    }

    public String getMrno() {
        return mrno;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getSex() {
        return sex;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setLastVisitDateTime(String lastVisitDateTime) {
        this.lastVisitDateTime = lastVisitDateTime;
    }

    public void setLastVisitDateTimeUTC(String lastVisitDateTimeUTC) {
        this.lastVisitDateTimeUTC = lastVisitDateTimeUTC;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMrno(String mrno) {
        this.mrno = mrno;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
