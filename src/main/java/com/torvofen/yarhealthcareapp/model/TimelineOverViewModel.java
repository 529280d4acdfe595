/*
 * Holds the timeline's list of years and its list of patient timeline entries, and can append
 * further entries to either list.
 */
package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TimelineOverViewModel implements Serializable {
    @SerializedName("year")
    @Expose
    private List<TimelineYearModel> year;
    @SerializedName("patientTimeline")
    @Expose
    private List<PatientTimelineModel> patientTimeline;

    public List<PatientTimelineModel> getPatientTimeline() {
        return this.patientTimeline;
    }

    public List<TimelineYearModel> getYear() {
        return this.year;
    }

    public void setPatientTimeline(List<PatientTimelineModel> list) {
        this.patientTimeline = list;
    }

    public void setYear(List<TimelineYearModel> list) {
        this.year = list;
    }

    /**
     * Both lists start null, so addAllYear and addAllPatientTimeLine throw NullPointerException
     * until Gson or a setter has supplied a list.
     */
    public TimelineOverViewModel() {
        this.year = null;
        this.patientTimeline = null;
    }

    /**
     * Appends into the existing list object, so a caller that passed that list to
     * setPatientTimeline also sees the added items.
     */
    public void addAllPatientTimeLine(List<PatientTimelineModel> list) {
        this.patientTimeline.addAll(list);
    }

    public void addAllYear(List<TimelineYearModel> list) {
        this.year.addAll(list);
    }
}
