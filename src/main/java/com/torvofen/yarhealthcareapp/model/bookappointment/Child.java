/*
 * One time slot inside a DateSlot, with local and UTC start and end times, duration, session and
 * slot names, status and week day, as Gson reads them from JSON. Two more public fields, name and
 * isTimeSelected, have no @Expose, so a Gson instance that excludes unexposed fields never touches
 * them. The selection flag is read and written through isTimeSelected() and setTimeSelected, which
 * both act on the same public field.
 */
package com.torvofen.yarhealthcareapp.model.bookappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Child implements Serializable {


    /**
     * Times, duration and status are all kept as raw strings, and nothing here parses or checks
     * them, so format handling is up to the caller.
     */
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("fromTime")
    @Expose
    private String fromTime;
    @SerializedName("fromTimeUTC")
    @Expose
    private String fromTimeUTC;
    /**
     * Mapped from the key isVertual exactly; it is null when that key is absent, and unboxing it
     * then throws NullPointerException.
     */
    @SerializedName("isVertual")
    @Expose
    private Integer isVertual;
    @SerializedName("scheduleSettingsDtlsId")
    @Expose
    private String scheduleSettingsDtlsId;
    @SerializedName("sessionName")
    @Expose
    private String sessionName;
    @SerializedName("slotName")
    @Expose
    private String slotName;
    @SerializedName("slotStatus")
    @Expose
    private String slotStatus;
    @SerializedName("toTime")
    @Expose
    private String toTime;
    @SerializedName("toTimeUTC")
    @Expose
    private String toTimeUTC;
    @SerializedName("weekDay")
    @Expose
    private Integer weekDay;
    public String name;

    /**
     * The initializer runs because Gson can use the implicit no-arg constructor, so a slot starts
     * unselected unless the JSON supplies isTimeSelected.
     */
    public boolean isTimeSelected = false;

    public String getDuration() {
        return duration;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getFromTimeUTC() {
        return fromTimeUTC;
    }

    public Integer getIsVertual() {
        return isVertual;
    }

    public String getScheduleSettingsDtlsId() {
        return scheduleSettingsDtlsId;
    }

    public String getSessionName() {
        return sessionName;
    }

    public String getSlotName() {
        return slotName;
    }

    public String getSlotStatus() {
        return slotStatus;
    }

    public String getToTime() {
        return toTime;
    }

    public String getToTimeUTC() {
        return toTimeUTC;
    }

    public Integer getWeekDay() {
        return weekDay;
    }

    public boolean isTimeSelected() {
        return isTimeSelected;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setFromTimeUTC(String fromTimeUTC) {
        this.fromTimeUTC = fromTimeUTC;
    }

    public void setIsVertual(Integer isVertual) {
        this.isVertual = isVertual;
    }

    public void setScheduleSettingsDtlsId(String scheduleSettingsDtlsId) {
        this.scheduleSettingsDtlsId = scheduleSettingsDtlsId;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public void setSlotName(String slotName) {
        this.slotName = slotName;
    }

    public void setSlotStatus(String slotStatus) {
        this.slotStatus = slotStatus;
    }

    /**
     * Writes the same public field that callers may also set directly, so both routes hold one
     * state.
     */
    public void setTimeSelected(boolean timeSelected) {
        isTimeSelected = timeSelected;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public void setToTimeUTC(String toTimeUTC) {
        this.toTimeUTC = toTimeUTC;
    }

    public void setWeekDay(Integer weekDay) {
        this.weekDay = weekDay;
    }
}
