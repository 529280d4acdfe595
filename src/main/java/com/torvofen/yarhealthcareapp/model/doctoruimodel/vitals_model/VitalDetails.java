/*
 * Groups a patient's header data (age, gender, location, mrno and name) with a list of Vital
 * readings, as Gson builds it from one JSON object. VitalHistoryModel has the same header fields
 * but a single VitalsHistoryDetails in place of this list.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel.vitals_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VitalDetails {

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
     * The null initializer is what callers see if the JSON has no vitals key, so getVitals can
     * return null as well as an empty list; check both before iterating.
     */
    @SerializedName("vitals")
    @Expose
    public List<Vital> vitals = null;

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

    public List<Vital> getVitals() {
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

    public void setVitals(List<Vital> vitals) {
        this.vitals = vitals;
    }
}
