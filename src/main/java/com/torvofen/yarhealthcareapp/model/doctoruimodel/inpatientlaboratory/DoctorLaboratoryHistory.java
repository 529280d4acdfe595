/*
 * Holds one patient's history for a single laboratory test: patient header strings (record number,
 * name, gender, age, admission date in local and UTC forms) plus one DoctorLaboratoryTestHistory
 * carrying the test name, normal range and dated result entries. Gson fills the private fields by
 * reflection using the @SerializedName keys. The getters and setters take no part in parsing, so
 * renaming them does not change the JSON mapping. The class and the nested types it reaches are
 * all Serializable.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel.inpatientlaboratory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DoctorLaboratoryHistory implements Serializable {

@SerializedName("admissionDate")
@Expose
private String admissionDate;
/**
 * Kept as a separate raw string beside admissionDate; nothing here converts one into the other, so
 * the two agree only as far as the payload does.
 */
@SerializedName("admissionDateUTC")
@Expose
private String admissionDateUTC;
@SerializedName("age")
@Expose
private String age;
@SerializedName("gender")
@Expose
private String gender;
    /**
     * A single object rather than a list, so this model describes one test; it stays null if the
     * key is missing.
     */
    @SerializedName("laboratoryTestHistory")
    @Expose
    private DoctorLaboratoryTestHistory laboratoryTestHistory;
@SerializedName("mrno")
@Expose
private String mrno;
@SerializedName("patientName")
@Expose
private String patientName;

    /**
     * 
     * @return
     * The admissionDate
     */
    public String getAdmissionDate() {
        return admissionDate;
    }

    /**
     * 
     * @return
     * The admissionDateUTC
     */
    public String getAdmissionDateUTC() {
        return admissionDateUTC;
    }

    /**
     * 
     * @return
     * The age
     */
    public String getAge() {
        return age;
    }

    /**
     * 
     * @return
     * The gender
     */
    public String getGender() {
        return gender;
    }

    public DoctorLaboratoryTestHistory getLaboratoryTestHistory() {
        return laboratoryTestHistory;
    }

    /**
     * 
     * @return
     * The mrno
     */
    public String getMrno() {
        return mrno;
    }

    /**
     * 
     * @return
     * The patientName
     */
    public String getPatientName() {
        return patientName;
    }

    /**
     * 
     * @param admissionDate
     * The admissionDate
     */
    public void setAdmissionDate(String admissionDate) {
        this.admissionDate = admissionDate;
    }

    /**
     * 
     * @param admissionDateUTC
     * The admissionDateUTC
     */
    public void setAdmissionDateUTC(String admissionDateUTC) {
        this.admissionDateUTC = admissionDateUTC;
    }

    /**
     * 
     * @param age
     * The age
     */
    public void setAge(String age) {
        this.age = age;
    }

    /**
     * 
     * @param gender
     * The gender
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLaboratoryTestHistory(DoctorLaboratoryTestHistory laboratoryTestHistory) {
        this.laboratoryTestHistory = laboratoryTestHistory;
    }

    /**
     * 
     * @param mrno
     * The mrno
     */
    public void setMrno(String mrno) {
        this.mrno = mrno;
    }

    /**
     * 
     * @param patientName
     * The patientName
     */
    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

}
