/*
 * Holds the patient header (record number, name, gender, age, admission date in local and UTC
 * strings) together with the flat list of LaboratoryTest entries, each a single result with its
 * own test name and normal range. It sits under DoctorLaboratoryDetails beside the year list. Like
 * the other laboratory models, it is Serializable, and Gson fills its private fields through
 * reflection.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel.inpatientlaboratory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LaboratoryDetail implements Serializable {

    /**
     * The header fields repeat those of DoctorLaboratoryHistory, but the two classes share no base
     * type, so a new header key has to be added to each separately.
     */
    @SerializedName("admissionDate")
    @Expose
    private String admissionDate;
    @SerializedName("admissionDateUTC")
    @Expose
    private String admissionDateUTC;
    @SerializedName("age")
    @Expose
    private String age;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("mrno")
    @Expose
    private String mrno;
    @SerializedName("patientName")
    @Expose
    private String patientName;
    /**
     * Null rather than empty when the laboratoryTest key is absent, so null-check before
     * iterating. getLaboratoryTest returns this same list, so adding or removing entries through
     * it changes this object.
     */
    @SerializedName("laboratoryTest")
    @Expose
    private List<LaboratoryTest> laboratoryTest = null;

    /**
     * @return The admissionDate
     */
    public String getAdmissionDate() {
        return admissionDate;
    }

    /**
     * @return The admissionDateUTC
     */
    public String getAdmissionDateUTC() {
        return admissionDateUTC;
    }

    /**
     * @return The age
     */
    public String getAge() {
        return age;
    }

    /**
     * @return The gender
     */
    public String getGender() {
        return gender;
    }

    public List<LaboratoryTest> getLaboratoryTest() {
        return laboratoryTest;
    }

    /**
     * @return The mrno
     */
    public String getMrno() {
        return mrno;
    }

    /**
     * @return The patientName
     */
    public String getPatientName() {
        return patientName;
    }

    /**
     * @param admissionDate The admissionDate
     */
    public void setAdmissionDate(String admissionDate) {
        this.admissionDate = admissionDate;
    }

    /**
     * @param admissionDateUTC The admissionDateUTC
     */
    public void setAdmissionDateUTC(String admissionDateUTC) {
        this.admissionDateUTC = admissionDateUTC;
    }

    /**
     * @param age The age
     */
    public void setAge(String age) {
        this.age = age;
    }

    /**
     * @param gender The gender
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLaboratoryTest(List<LaboratoryTest> laboratoryTest) {
        this.laboratoryTest = laboratoryTest;
    }

    /**
     * @param mrno The mrno
     */
    public void setMrno(String mrno) {
        this.mrno = mrno;
    }

    /**
     * @param patientName The patientName
     */
    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

}
