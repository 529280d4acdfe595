/*
 * Describes one entry in a patient's timeline from JSON. It holds the provider and doctor,
 * hospital and location, speciality, a detail type, and a date range in both local and UTC string
 * form. It also holds the discharge state and two numeric identifiers. An isSelected flag, also
 * mapped from JSON, starts false, so a response without that key yields unselected entries. Dates
 * stay as strings, so ordering or comparing entries requires parsing them first.
 */
package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PatientTimelineModel implements Serializable {

    @Expose
    @SerializedName("mrno")
    private String mrno;

    @Expose
    @SerializedName("providerID")
    private String providerID;

    @Expose
    @SerializedName("doctorName")
    private String doctorName;

    @Expose
    @SerializedName("hospitalId")
    private String hospitalId;

    /**
     * fromDate/toDate and fromDateUTC/toDateUTC are separate keys, and nothing here links them.
     * One pair may be set while the other is null.
     */
    @Expose
    @SerializedName("fromDate")
    private String fromDate;

    @Expose
    @SerializedName("toDate")
    private String toDate;

    @Expose
    @SerializedName("locationCode")
    private String locationCode;

    @Expose
    @SerializedName("speciality")
    private String speciality;

    @Expose
    @SerializedName("detailType")
    private String detailType;

    @Expose
    @SerializedName("fromDateUTC")
    private String fromDateUTC;

    @Expose
    @SerializedName("toDateUTC")
    private String toDateUTC;

    /**
     * Boxed Boolean with three possible values: true, false, and null when the key is missing. A
     * plain if (getIsDischarged()) throws NullPointerException in the null case.
     */
    @Expose
    @SerializedName("isDischarged")
    private Boolean isDischarged;

    /**
     * visitNo and patFinEncounterId are boxed Integers that stay null when absent, so unboxing
     * them needs a null check first.
     */
    @Expose
    @SerializedName("visitNo")
    private Integer visitNo;

    @Expose
    @SerializedName("patFinEncounterId")
    private Integer patFinEncounterId;

    /**
     * The false initialiser holds only when the key is missing from the JSON; the setter can still
     * replace it with null.
     */
    @Expose
    @SerializedName("isSelected")
    private Boolean isSelected = false;

    /**

     * @return mrno
     */
    public String getMrno() {
        return mrno;
    }

    public void setMrno(String mrno) {
        this.mrno = mrno;
    }

    /**

     * @return providerID
     */
    public String getProviderID() {
        return providerID;
    }

    public void setProviderID(String providerID) {
        this.providerID = providerID;
    }

    /**

     * @return doctorName
     */
    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    /**

     * @return hospitalId
     */
    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    /**

     * @return fromDate
     */
    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    /**

     * @return toDate
     */
    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    /**

     * @return locationCode
     */
    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    /**

     * @return speciality
     */
    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    /**

     * @return detailType
     */
    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    /**

     * @return fromDateUTC
     */
    public String getFromDateUTC() {
        return fromDateUTC;
    }

    public void setFromDateUTC(String fromDateUTC) {
        this.fromDateUTC = fromDateUTC;
    }

    /**

     * @return toDateUTC
     */
    public String getToDateUTC() {
        return toDateUTC;
    }

    public void setToDateUTC(String toDateUTC) {
        this.toDateUTC = toDateUTC;
    }

    /**

     * @return isDischarged
     */
    public Boolean getIsDischarged() {
        return isDischarged;
    }

    public void setIsDischarged(Boolean isDischarged) {
        this.isDischarged = isDischarged;
    }

    /**

     * @return visitNo
     */
    public Integer getVisitNo() {
        return visitNo;
    }

    public void setVisitNo(Integer visitNo) {
        this.visitNo = visitNo;
    }

    /**

     * @return patFinEncounterId
     */
    public Integer getPatFinEncounterId() {
        return patFinEncounterId;
    }

    public void setPatFinEncounterId(Integer patFinEncounterId) {
        this.patFinEncounterId = patFinEncounterId;
    }

    /**
     * Returns a boxed Boolean, so after setSelected(null) this returns null.
     * Boolean.TRUE.equals(isSelected()) avoids the unboxing NullPointerException.
     */
    public Boolean isSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }
}
