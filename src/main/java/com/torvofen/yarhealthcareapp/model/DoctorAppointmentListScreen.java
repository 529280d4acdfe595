/*
 * Wraps a list of UpcomingAppointmentList entries that Gson reads from the JSON key
 * doctorUpcomingAppointmentDetail.
 */
package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DoctorAppointmentListScreen implements Serializable {

    /**
     * The JSON key differs from the field name, and the accessors are named after the key. The
     * list stays null when the key is absent from the response.
     */
    @SerializedName("doctorUpcomingAppointmentDetail")
    @Expose
    private List<UpcomingAppointmentList> upcomingAppointmentList = null;

    public DoctorAppointmentListScreen() {
    }

    public List<UpcomingAppointmentList> getDoctorUpcomingAppointmentDetail() {
        return upcomingAppointmentList;
    }

    public void setDoctorUpcomingAppointmentDetail(List<UpcomingAppointmentList> doctorUpcomingAppointmentDetail) {
        this.upcomingAppointmentList = doctorUpcomingAppointmentDetail;
    }
}
