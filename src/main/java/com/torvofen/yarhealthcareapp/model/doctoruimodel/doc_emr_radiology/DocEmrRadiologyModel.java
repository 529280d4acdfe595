/*
 * Holds a patient's radiology results for one admission as a Gson-mapped object: the same patient
 * header strings as DocEmrRadiologyHistroyModel plus a flat list of RadiologyModel entries read
 * from the radiology key. Accessors pass straight through to public fields with no copying or
 * checks. The list returned by getRadiology is therefore the stored instance, and any change made
 * through it is seen by every holder of this object.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel.doc_emr_radiology;

import com.torvofen.yarhealthcareapp.model.RadiologyModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocEmrRadiologyModel {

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
    /**
     * Starts null and stays null when the payload has no radiology key, so check for null before
     * iterating; the field name differs from both the JSON key and the getRadiology/setRadiology
     * pair.
     */
    @SerializedName("radiology")
    @Expose
    public List<RadiologyModel> admissionRadiologyModels = null;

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

    public List<RadiologyModel> getRadiology() {
        return admissionRadiologyModels;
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

    public void setRadiology(List<RadiologyModel> admissionRadiologyModels) {
        this.admissionRadiologyModels = admissionRadiologyModels;
    }

}
