/*
 * Holds one medication entry that Gson reads from JSON. It carries the name, reason, frequency,
 * time of medication, remark, rxyb, start and end dates in two string forms, and three status
 * values. All fields are private Strings reached through getters and setters, and each stays null
 * when its key is missing from the response.
 */
package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MedicationModel implements Serializable {

    /**
     * endDate and endDateUTC are separate strings from the response; this class does not derive
     * one from the other or parse either one.
     */
    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("endDateUTC")
    @Expose
    private String endDateUTC;
    @SerializedName("frequency")
    @Expose
    private String frequency;
    /**
     * isEndingSoon, isOngoingMedicine and isPickedUp are Strings, not booleans, so callers compare
     * their text. A missing key leaves null, so put the non-null value first when calling equals.
     */
    @SerializedName("isEndingSoon")
    @Expose
    private String isEndingSoon;
    @SerializedName("isOngoingMedicine")
    @Expose
    private String isOngoingMedicine;
    @SerializedName("isPickedUp")
    @Expose
    private String isPickedUp;
    @SerializedName("medicationName")
    @Expose
    private String medicationName;
    @SerializedName("reason")
    @Expose
    private String reason;
    @SerializedName("remark")
    @Expose
    private String remark;
    /**
     * Mapped from the key rxyb, like every other field here whose key equals its field name.
     */
    @SerializedName("rxyb")
    @Expose
    private String rxyb;
    /**
     * Stored the same way as the end dates: startDate and startDateUTC are kept exactly as given.
     */
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("startDateUTC")
    @Expose
    private String startDateUTC;
    @SerializedName("timeOfMed")
    @Expose
    private String timeOfMed;

    /**
     * Gson uses this no-argument constructor to create the instance before it fills the fields.
     */
    public MedicationModel() {
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndDateUTC() {
        return endDateUTC;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getIsEndingSoon() {
        return isEndingSoon;
    }

    public String getIsOngoingMedicine() {
        return isOngoingMedicine;
    }

    public String getIsPickedUp() {
        return isPickedUp;
    }

    public String getMedicationName() {
        return medicationName;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public String getRxyb() {
        return rxyb;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartDateUTC() {
        return startDateUTC;
    }

    public String getTimeOfMed() {
        return timeOfMed;
    }


    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndDateUTC(String endDateUTC) {
        this.endDateUTC = endDateUTC;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setIsEndingSoon(String isEndingSoon) {
        this.isEndingSoon = isEndingSoon;
    }

    public void setIsOngoingMedicine(String isOngoingMedicine) {
        this.isOngoingMedicine = isOngoingMedicine;
    }

    public void setIsPickedUp(String isPickedUp) {
        this.isPickedUp = isPickedUp;
    }

    public void setMedicationName(String medicationName) {
        this.medicationName = medicationName;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRxyb(String rxyb) {
        this.rxyb = rxyb;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartDateUTC(String startDateUTC) {
        this.startDateUTC = startDateUTC;
    }

    public void setTimeOfMed(String timeOfMed) {
        this.timeOfMed = timeOfMed;
    }

}
