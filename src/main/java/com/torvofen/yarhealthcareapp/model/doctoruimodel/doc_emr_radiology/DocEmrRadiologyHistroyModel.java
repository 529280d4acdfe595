/*
 * Holds one patient's radiology history for a single test as parsed by Gson: patient header
 * strings (record number, name, gender, age, admission date in local and UTC form) plus a nested
 * RadiologyTestHistory that carries the test name and its list of results. Fields are public, and
 * each getter and setter only reads or writes its own field, so callers may use either route.
 * Nothing is validated or defaulted, so any key absent from the JSON leaves its field null.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel.doc_emr_radiology;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocEmrRadiologyHistroyModel {

    /**
     * The JSON key is mrno while the field is mrNumber; Gson matches on the annotation, and
     * getMrno and setMrno are the accessors for this field.
     */
    @SerializedName("mrno")
    @Expose
    public String mrNumber;
    @SerializedName("patientName")
    @Expose
    public String patientName;
    @SerializedName("gender")
    @Expose
    public String gender;
    @SerializedName("age")
    @Expose
    public String age;
    @SerializedName("admissionDate")
    @Expose
    public String admissionDate;
    @SerializedName("admissionDateUTC")
    @Expose
    public String admissionDateUTC;
    @SerializedName("radiologyTestHistory")
    @Expose
    public RadiologyTestHistory radiologyTestHistory;

    public String getAdmissionDate() {
        return admissionDate;
    }

    public String getAdmissionDateUTC() {
        return admissionDateUTC;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getMrno() {
        return mrNumber;
    }

    public String getPatientName() {
        return patientName;
    }

    public RadiologyTestHistory getRadiologyTestHistory() {
        return radiologyTestHistory;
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

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMrno(String mrNumber) {
        this.mrNumber = mrNumber;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setRadiologyTestHistory(RadiologyTestHistory radiologyTestHistory) {
        this.radiologyTestHistory = radiologyTestHistory;
    }
}
