/*
 * Holds a doctor's profile parsed from JSON: name, employee id, two photo fields and three lists
 * that can each hold several values. The department, designation and speciality fields are
 * declared as ArrayList rather than List, so Gson builds an ArrayList for each and the setters
 * accept only that class. No field has an initializer, so each stays null until it is set or
 * appears in the JSON.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DoctorProfileModel implements Serializable {

    @SerializedName("department")
    @Expose
    private ArrayList<String> department;
    @SerializedName("designation")
    @Expose
    private ArrayList<String> designation;
    @SerializedName("doctorName")
    @Expose
    private String doctorName;
    @SerializedName("employeeId")
    @Expose
    private String employeeId;
    /**
     * profilePhoto and profileUrlPath are separate strings, and nothing here joins them into one
     * location.
     */
    @SerializedName("profilePhoto")
    @Expose
    private String profilePhoto;
    @SerializedName("profileUrlPath")
    @Expose
    private String profileUrlPath;
    /**
     * speciality can hold several entries; an empty JSON array gives an empty list rather than
     * null.
     */
    @SerializedName("speciality")
    @Expose
    private ArrayList<String> speciality;

    /**
     * Returns the stored list, not a copy, so adding or removing items changes this profile's
     * data.
     */
    public ArrayList<String> getDepartment() {
        return department;
    }

    public ArrayList<String> getDesignation() {
        return designation;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public String getProfileUrlPath() {
        return profileUrlPath;
    }

    public ArrayList<String> getSpeciality() {
        return speciality;
    }

    public void setDepartment(ArrayList<String> department) {
        this.department = department;
    }

    public void setDesignation(ArrayList<String> designation) {
        this.designation = designation;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public void setProfileUrlPath(String profileUrlPath) {
        this.profileUrlPath = profileUrlPath;
    }

    public void setSpeciality(ArrayList<String> speciality) {
        this.speciality = speciality;
    }
}
