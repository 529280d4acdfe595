/*
 * Carries one doctor and specialty record that Gson reads from JSON. It also has a selected flag
 * with no JSON key of its own, which callers read and change through isSelected and setSelected.
 * The private fields are reached only through accessors that store and return values unchanged.
 */
package com.torvofen.yarhealthcareapp.model.bookappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SpecialistPhysicianModel implements Serializable {

    @SerializedName("contactInfo")
    @Expose
    private String contactInfo;

    @SerializedName("contactMessage")
    @Expose
    private String contactMessage;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    private boolean selected;

    /**
     * doctorId and specialistId are Integer wrappers, so an absent key gives null, and unboxing
     * that into an int throws NullPointerException.
     */
    @SerializedName("doctorId")
    @Expose
    private Integer doctorId;
    @SerializedName("doctor_Name_Arabic")
    @Expose
    private String doctor_Name_Arabic;



    @SerializedName("doctorName")
    @Expose
    private String doctorName;
    @SerializedName("isSubDentistry")
    @Expose
    private Boolean isSubDentistry;
    @SerializedName("specialist_Id")
    @Expose
    private Integer specialistId;
    @SerializedName("specialist_Name")
    @Expose
    private String specialistName;
    @SerializedName("specialist_Name_Arabic")
    @Expose
    private String specialistNameArabic;

    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public String getContactMessage() {
        return contactMessage;
    }

    public void setContactMessage(String contactMessage) {
        this.contactMessage = contactMessage;
    }

    public Integer getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Integer doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctor_Name_Arabic() {
        return doctor_Name_Arabic;
    }

    public void setDoctor_Name_Arabic(String doctor_Name_Arabic) {
        this.doctor_Name_Arabic = doctor_Name_Arabic;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    /**
     * These accessor names drop the "is" prefix of the field isSubDentistry. Gson maps by field
     * and key, so the JSON still uses "isSubDentistry". The Boolean may be null, so check before
     * unboxing.
     */
    public Boolean getSubDentistry() {
        return isSubDentistry;
    }

    public void setSubDentistry(Boolean subDentistry) {
        isSubDentistry = subDentistry;
    }

    public Integer getSpecialistId() {
        return specialistId;
    }

    public void setSpecialistId(Integer specialistId) {
        this.specialistId = specialistId;
    }

    public String getSpecialistName() {
        return specialistName;
    }

    public void setSpecialistName(String specialistName) {
        this.specialistName = specialistName;
    }

    public String getSpecialistNameArabic() {
        return specialistNameArabic;
    }

    public void setSpecialistNameArabic(String specialistNameArabic) {
        this.specialistNameArabic = specialistNameArabic;
    }
}
