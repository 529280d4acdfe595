/*
 * Gathers the lists and the profile that Gson reads from one JSON response. These are two lists of
 * UpcomingAppointmentList entries, lists of current in-patient, critical out-patient and high-care
 * patient models, and a DoctorProfileModel. Each @SerializedName matches its field's own name, and
 * the annotation keeps the JSON mapping intact if a field is renamed. Every field starts null and
 * stays null when its key is missing, so readers must check for null before iterating.
 */
package com.torvofen.yarhealthcareapp.model;

import com.torvofen.yarhealthcareapp.model.doctoruimodel.CriticalOutPatientModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentInPatientModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.DoctorProfileModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.HighCarePatientModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DoctorHomeScreen {

    /**
     * Both appointment fields share the same element type; only the JSON key,
     * upcomingAppointmentList or vcUpcomingAppointmentList, tells them apart.
     */
    @SerializedName("upcomingAppointmentList")
    @Expose
    public List<UpcomingAppointmentList> upcomingAppointmentList = null;
    @SerializedName("vcUpcomingAppointmentList")
    @Expose
    public List<UpcomingAppointmentList> vcUpcomingAppointmentList = null;

    @SerializedName("currentInPatientList")
    @Expose
    public List<CurrentInPatientModel> currentInPatientList = null;
    @SerializedName("criticalOutPatientList")
    @Expose
    public List<CriticalOutPatientModel> criticalOutPatientList = null;
    @SerializedName("highCarePatientList")
    @Expose
    public List<HighCarePatientModel> highCarePatientList = null;
    /**
     * A single object, not a list; it is null when the response has no doctorProfile key.
     */
    @SerializedName("doctorProfile")
    @Expose
    public DoctorProfileModel doctorProfile = null;

    /**
     * Gson uses this no-argument constructor to create the instance, running the field
     * initializers before it fills fields from JSON.
     */
    public DoctorHomeScreen() {
    }

    public List<CriticalOutPatientModel> getCriticalOutPatientList() {
        return criticalOutPatientList;
    }

    public List<CurrentInPatientModel> getCurrentInPatientList() {
        return currentInPatientList;
    }

    public DoctorProfileModel getDoctorProfile() {
        return doctorProfile;
    }

    public List<HighCarePatientModel> getHighCarePatientList() {
        return highCarePatientList;
    }

    public List<UpcomingAppointmentList> getUpcomingAppointmentList() {
        return upcomingAppointmentList;
    }

    public List<UpcomingAppointmentList> getVcUpcomingAppointmentList() {
        return vcUpcomingAppointmentList;
    }

    public void setCriticalOutPatientList(List<CriticalOutPatientModel> criticalOutPatientList) {
        this.criticalOutPatientList = criticalOutPatientList;
    }

    public void setCurrentInPatientList(List<CurrentInPatientModel> currentInPatientList) {
        this.currentInPatientList = currentInPatientList;
    }

    public void setDoctorProfile(DoctorProfileModel doctorProfile) {
        this.doctorProfile = doctorProfile;
    }

    public void setHighCarePatientList(List<HighCarePatientModel> highCarePatientList) {
        this.highCarePatientList = highCarePatientList;
    }

    public void setUpcomingAppointmentList(List<UpcomingAppointmentList> upcomingAppointmentList) {
        this.upcomingAppointmentList = upcomingAppointmentList;
    }

    public void setVcUpcomingAppointmentList(List<UpcomingAppointmentList> vcUpcomingAppointmentList) {
        this.vcUpcomingAppointmentList = vcUpcomingAppointmentList;
    }

}
