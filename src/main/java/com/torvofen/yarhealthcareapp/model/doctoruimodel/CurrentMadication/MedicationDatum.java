/*
 * Holds one medication entry decoded from JSON by Gson: each field is bound to the JSON key named
 * in its @SerializedName, and the getters and setters only read and write those fields, with no
 * checks or conversion. Every field is a String, including the flags and the dates, so callers
 * compare and parse the raw text themselves. Implementing Serializable lets an instance be written
 * whole with Java serialization.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentMadication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MedicationDatum implements Serializable {


                /**
                 * Keys absent from the JSON leave the matching field null, so every getter in this
                 * class can return null.
                 */
                @SerializedName("emrPatDtlsPHOrderId")
@Expose
private String emrPatDtlsPHOrderId;
        /**
         * Dates arrive in two forms, endDate and startDate as given and the UTC companions as
         * separate strings; nothing here links or parses them, so setting one does not update the
         * other.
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
         * The three is-prefixed flags are strings rather than booleans, so a check must compare
         * text, and a missing key gives null rather than false.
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
        /**
         * MedicationHistory reads mrno from the same JSON key, and both classes keep it as a
         * String.
         */
        @SerializedName("mrno")
@Expose
private String mrno;
        @SerializedName("reason")
@Expose
private String reason;
        @SerializedName("remark")
@Expose
private String remark;
        /**
         * Stored exactly as received; this class never interprets its contents.
         */
        @SerializedName("rxyb")
@Expose
private String rxyb;
        @SerializedName("startDate")
@Expose
private String startDate;
        @SerializedName("startDateUTC")
@Expose
private String startDateUTC;
        @SerializedName("timeOfMed")
@Expose
private String timeOfMed;

public String getEmrPatDtlsPHOrderId() {
        return emrPatDtlsPHOrderId;
        }

public void setEmrPatDtlsPHOrderId(String emrPatDtlsPHOrderId) {
        this.emrPatDtlsPHOrderId = emrPatDtlsPHOrderId;
        }

public String getEndDate() {
        return endDate;
        }

public void setEndDate(String endDate) {
        this.endDate = endDate;
        }

public String getEndDateUTC() {
        return endDateUTC;
        }

public void setEndDateUTC(String endDateUTC) {
        this.endDateUTC = endDateUTC;
        }

public String getFrequency() {
        return frequency;
        }

public void setFrequency(String frequency) {
        this.frequency = frequency;
        }

public String getIsEndingSoon() {
        return isEndingSoon;
        }

public void setIsEndingSoon(String isEndingSoon) {
        this.isEndingSoon = isEndingSoon;
        }

public String getIsOngoingMedicine() {
        return isOngoingMedicine;
        }

public void setIsOngoingMedicine(String isOngoingMedicine) {
        this.isOngoingMedicine = isOngoingMedicine;
        }

public String getIsPickedUp() {
        return isPickedUp;
        }

public void setIsPickedUp(String isPickedUp) {
        this.isPickedUp = isPickedUp;
        }

public String getMedicationName() {
        return medicationName;
        }

public void setMedicationName(String medicationName) {
        this.medicationName = medicationName;
        }

public String getMrno() {
        return mrno;
        }

public void setMrno(String mrno) {
        this.mrno = mrno;
        }

public String getReason() {
        return reason;
        }

public void setReason(String reason) {
        this.reason = reason;
        }

public String getRemark() {
        return remark;
        }

public void setRemark(String remark) {
        this.remark = remark;
        }

public String getRxyb() {
        return rxyb;
        }

public void setRxyb(String rxyb) {
        this.rxyb = rxyb;
        }

public String getStartDate() {
        return startDate;
        }

public void setStartDate(String startDate) {
        this.startDate = startDate;
        }

public String getStartDateUTC() {
        return startDateUTC;
        }

public void setStartDateUTC(String startDateUTC) {
        this.startDateUTC = startDateUTC;
        }

public String getTimeOfMed() {
        return timeOfMed;
        }

public void setTimeOfMed(String timeOfMed) {
        this.timeOfMed = timeOfMed;
        }

        }
