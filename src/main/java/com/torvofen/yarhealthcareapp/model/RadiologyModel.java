/*
 * Holds one radiology result record as Gson maps it from JSON, with each private field bound to
 * the JSON key in its @SerializedName. Renaming a Java field is harmless, but changing an
 * annotation string breaks the mapping. Every value except serviceId is kept as a raw String. That
 * includes all dates, which come in pairs of a plain and a UTC form and are never parsed or
 * compared here. All fields are String or Integer, so whole instances can go through Java
 * serialization as the Serializable marker allows.
 */
package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RadiologyModel implements Serializable {
    @SerializedName("entryDate")
    @Expose
    private String entryDate;
    /**
     * Kept separately from entryDate, and no code here keeps the two in step, so callers choose
     * which one to show or sort by.
     */
    @SerializedName("entryDateUTC")
    @Expose
    private String entryDateUTC;
    @SerializedName("hospitalId")
    @Expose
    private String hospitalId;
    @SerializedName("invPatBillingId")
    @Expose
    private String invPatBillingId;
    @SerializedName("locationCode")
    @Expose
    private String locationCode;
    /**
     * Stored exactly as received, and a missing JSON key leaves it null.
     */
    @SerializedName("mrno")
    @Expose
    private String mrno;
    @SerializedName("orderBy")
    @Expose
    private String orderBy;
    @SerializedName("orderDate")
    @Expose
    private String orderDate;
    @SerializedName("orderDateUTC")
    @Expose
    private String orderDateUTC;
    @SerializedName("releasedBy")
    @Expose
    private String releasedBy;
    @SerializedName("releasedDate")
    @Expose
    private String releasedDate;
    @SerializedName("releasedDateUTC")
    @Expose
    private String releasedDateUTC;
    /**
     * The result arrives as one String, with no formatting or trimming applied.
     */
    @SerializedName("result")
    @Expose
    private String result;
    /**
     * Integer rather than int, so an absent or JSON null serviceId stays null instead of turning
     * into 0. Unboxing getServiceId() into an int would then throw NullPointerException.
     */
    @SerializedName("serviceId")
    @Expose
    private Integer serviceId;
    @SerializedName("testName")
    @Expose
    private String testName;
    @SerializedName("verifyBy")
    @Expose
    private String verifyBy;
    @SerializedName("verifyDate")
    @Expose
    private String verifyDate;
    @SerializedName("verifyDateUTC")
    @Expose
    private String verifyDateUTC;

    /**
     * The getters and setters below only read or replace a field; Gson fills fields directly by
     * reflection and does not call them.
     */
    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public String getEntryDateUTC() {
        return entryDateUTC;
    }

    public void setEntryDateUTC(String entryDateUTC) {
        this.entryDateUTC = entryDateUTC;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getInvPatBillingId() {
        return invPatBillingId;
    }

    public void setInvPatBillingId(String invPatBillingId) {
        this.invPatBillingId = invPatBillingId;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getMrno() {
        return mrno;
    }

    public void setMrno(String mrno) {
        this.mrno = mrno;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderDateUTC() {
        return orderDateUTC;
    }

    public void setOrderDateUTC(String orderDateUTC) {
        this.orderDateUTC = orderDateUTC;
    }

    public String getReleasedBy() {
        return releasedBy;
    }

    public void setReleasedBy(String releasedBy) {
        this.releasedBy = releasedBy;
    }

    public String getReleasedDate() {
        return releasedDate;
    }

    public void setReleasedDate(String releasedDate) {
        this.releasedDate = releasedDate;
    }

    public String getReleasedDateUTC() {
        return releasedDateUTC;
    }

    public void setReleasedDateUTC(String releasedDateUTC) {
        this.releasedDateUTC = releasedDateUTC;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Integer getServiceId() {
        return serviceId;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public String getVerifyBy() {
        return verifyBy;
    }

    public void setVerifyBy(String verifyBy) {
        this.verifyBy = verifyBy;
    }

    public String getVerifyDate() {
        return verifyDate;
    }

    public void setVerifyDate(String verifyDate) {
        this.verifyDate = verifyDate;
    }

    public String getVerifyDateUTC() {
        return verifyDateUTC;
    }

    public void setVerifyDateUTC(String verifyDateUTC) {
        this.verifyDateUTC = verifyDateUTC;
    }
}
