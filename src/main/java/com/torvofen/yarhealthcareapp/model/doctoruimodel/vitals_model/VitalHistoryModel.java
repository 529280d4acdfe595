/*
 * Mirrors VitalDetails for history: the same patient header fields, but vitals here is a single
 * VitalsHistoryDetails object holding one test's range and dated readings. Gson fills it from JSON
 * using the keys in the SerializedName annotations.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel.vitals_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VitalHistoryModel {
    /**
     * age is a string, shown as sent and not computed or checked.
     */
    @SerializedName("age")
    @Expose
    public String age;
    @SerializedName("gender")
    @Expose
    public String gender;
    @SerializedName("location")
    @Expose
    public String location;
    @SerializedName("mrno")
    @Expose
    public String mrno;
    @SerializedName("patientName")
    @Expose
    public String patientName;
    /**
     * Same JSON key as in VitalDetails but a different shape: an object, not an array, so a JSON
     * array under this key makes Gson parsing fail with a syntax error.
     */
    @SerializedName("vitals")
    @Expose
    public VitalsHistoryDetails vitals;

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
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

    public VitalsHistoryDetails getVitals() {
        return vitals;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    public void setVitals(VitalsHistoryDetails vitals) {
        this.vitals = vitals;
    }
}
