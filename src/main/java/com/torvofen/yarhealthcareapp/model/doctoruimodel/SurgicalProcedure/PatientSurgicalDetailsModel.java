/*
 * Carries a patient's header details (age, gender, mrno, name) together with their list of
 * SurgicalProcedureModel entries, as Gson reads them from JSON. The accessors store and return
 * values unchanged.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel.SurgicalProcedure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PatientSurgicalDetailsModel implements Serializable {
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
     * Gson fills this interface-typed field with an ArrayList. The explicit null is already the
     * default, so a reply without surgeryList leaves it null. A list passed to the setter must
     * itself be Serializable for Java serialization of this object to succeed.
     */
    @SerializedName("surgeryList")
    @Expose
    private List<SurgicalProcedureModel> surgeryList = null;

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getMrno() {
        return mrno;
    }

    public String getPatientName() {
        return patientName;
    }

    public List<SurgicalProcedureModel> getSurgeryList() {
        return surgeryList;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMrno(String mrno) {
        this.mrno = mrno;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setSurgeryList(List<SurgicalProcedureModel> surgeryList) {
        this.surgeryList = surgeryList;
    }

}
