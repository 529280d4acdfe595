/*
 * Holds one high-care patient row parsed from JSON: admission time, bed, nursing station,
 * identifiers and visitNumber. Its fields, keys and accessors mirror CurrentInPatientModel
 * exactly. Nothing shares them between the two classes, so each class has to be edited on its own.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HighCarePatientModel implements Serializable {

    /**
     * The local and UTC admission times are separate strings, each filled only from its own key.
     */
    @SerializedName("admissionDate")
    @Expose
    private String admissionDate;
    @SerializedName("admissionDateUTC")
    @Expose
    private String admissionDateUTC;
    /**
     * age is kept as text, exactly as received; any parsing into a number is left to callers.
     */
    @SerializedName("age")
    @Expose
    private String age;
    @SerializedName("bedNumber")
    @Expose
    private String bedNumber;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("hospitalId")
    @Expose
    private String hospitalId;
    @SerializedName("locationCode")
    @Expose
    private String locationCode;
    /**
     * mrno and hospitalId are both Strings, so any leading zeros in them survive the round trip
     * through Gson.
     */
    @SerializedName("mrno")
    @Expose
    private String mrno;
    @SerializedName("nursingStation")
    @Expose
    private String nursingStation;
    @SerializedName("patientName")
    @Expose
    private String patientName;
    /**
     * visitNumber is an Integer and is null when absent, so unboxing it to int without a check
     * throws NullPointerException.
     */
    @SerializedName("visitNumber")
    @Expose
    private Integer visitNumber;

    public String getAdmissionDate() {
        return admissionDate;
    }

    public String getAdmissionDateUTC() {
        return admissionDateUTC;
    }

    public String getAge() {
        return age;
    }

    public String getBedNumber() {
        return bedNumber;
    }

    public String getGender() {
        return gender;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public String getMrno() {
        return mrno;
    }

    public String getNursingStation() {
        return nursingStation;
    }

    public String getPatientName() {
        return patientName;
    }

    public Integer getVisitNumber() {
        return visitNumber;
    }

    public void setAdmissionDate(String admissionDate) {
        this.admissionDate = admissionDate;
    }

    public void setAdmissionDateUTC(String admissionDateUTC) {
        this.admissionDateUTC = admissionDateUTC;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBedNumber(String bedNumber) {
        this.bedNumber = bedNumber;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public void setMrno(String mrno) {
        this.mrno = mrno;
    }

    public void setNursingStation(String nursingStation) {
        this.nursingStation = nursingStation;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    /**
     * setVisitNumber accepts null, which clears the value.
     */
    public void setVisitNumber(Integer visitNumber) {
        this.visitNumber = visitNumber;
    }
}
