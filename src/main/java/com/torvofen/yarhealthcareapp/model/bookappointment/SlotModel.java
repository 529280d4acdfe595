/*
 * Describes a single slot read by Gson. Its fields are public and also have getters and setters,
 * and both routes read and write the same value. String fields keep the server's text as sent,
 * while toTime, duration, waitingList, toDate, slotName and colors are typed Object and hold
 * whatever JSON type arrives. The class does not implement Serializable, so Java serialization of
 * an instance throws NotSerializableException.
 */
package com.torvofen.yarhealthcareapp.model.bookappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SlotModel {

    @SerializedName("fromTime")
    @Expose
    public String fromTime;
    @SerializedName("fulltime")
    @Expose
    public String fulltime;
    /**
     * With Gson's default handling, these Object fields become a String, a Double for any number
     * (so 30 arrives as 30.0), a map, a list or null. Cast only after checking the type.
     */
    @SerializedName("toTime")
    @Expose
    public Object toTime;
    @SerializedName("duration")
    @Expose
    public Object duration;
    @SerializedName("confirmed")
    @Expose
    public String confirmed;
    @SerializedName("waitingList")
    @Expose
    public Object waitingList;
    @SerializedName("sessionName")
    @Expose
    public String sessionName;
    @SerializedName("toDate")
    @Expose
    public Object toDate;
    @SerializedName("slotName")
    @Expose
    public Object slotName;
    @SerializedName("genSpecialityId")
    @Expose
    public String genSpecialityId;
    @SerializedName("scheduleSetDtlsNewId")
    @Expose
    public String scheduleSetDtlsNewId;
    @SerializedName("mrno")
    @Expose
    public String mrno;
    /**
     * apptCount is text, so parse it before comparing or adding. Expect null when the key is
     * absent.
     */
    @SerializedName("apptCount")
    @Expose
    public String apptCount;
    /**
     * dateddmmyy is stored exactly as the server sends it; nothing here parses or checks its
     * format.
     */
    @SerializedName("dateddmmyy")
    @Expose
    public String dateddmmyy;
    @SerializedName("colors")
    @Expose
    public Object colors;

    /**
     * The accessors read and write the public fields without checks, so a value set through a
     * setter is the same one seen by direct field access.
     */
    public String getApptCount() {
        return apptCount;
    }

    public Object getColors() {
        return colors;
    }

    public String getConfirmed() {
        return confirmed;
    }

    public String getDateddmmyy() {
        return dateddmmyy;
    }

    public Object getDuration() {
        return duration;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getFulltime() {
        return fulltime;
    }

    public String getGenSpecialityId() {
        return genSpecialityId;
    }

    public String getMrno() {
        return mrno;
    }

    public String getScheduleSetDtlsNewId() {
        return scheduleSetDtlsNewId;
    }

    public String getSessionName() {
        return sessionName;
    }

    public Object getSlotName() {
        return slotName;
    }

    public Object getToDate() {
        return toDate;
    }

    public Object getToTime() {
        return toTime;
    }

    public Object getWaitingList() {
        return waitingList;
    }

    public void setApptCount(String apptCount) {
        this.apptCount = apptCount;
    }

    public void setColors(Object colors) {
        this.colors = colors;
    }

    public void setConfirmed(String confirmed) {
        this.confirmed = confirmed;
    }

    public void setDateddmmyy(String dateddmmyy) {
        this.dateddmmyy = dateddmmyy;
    }

    public void setDuration(Object duration) {
        this.duration = duration;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public void setFulltime(String fulltime) {
        this.fulltime = fulltime;
    }

    public void setGenSpecialityId(String genSpecialityId) {
        this.genSpecialityId = genSpecialityId;
    }

    public void setMrno(String mrno) {
        this.mrno = mrno;
    }

    public void setScheduleSetDtlsNewId(String scheduleSetDtlsNewId) {
        this.scheduleSetDtlsNewId = scheduleSetDtlsNewId;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public void setSlotName(Object slotName) {
        this.slotName = slotName;
    }

    public void setToDate(Object toDate) {
        this.toDate = toDate;
    }

    public void setToTime(Object toTime) {
        this.toTime = toTime;
    }

    public void setWaitingList(Object waitingList) {
        this.waitingList = waitingList;
    }
}
