/*
 * Holds one lab test result that Gson reads from JSON. It has the same test fields as
 * LaboratoryList plus hospitalId, invPatientBillingId and locationCode. Every field is private,
 * reached through a getter and setter, and starts null, so any key missing from the response
 * leaves its field null. The class implements Serializable, and all its fields are String, Integer
 * or Boolean, which are themselves serializable.
 */
package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LaboratoryModel implements Serializable {

    @SerializedName("hospitalId")
    @Expose
    private String hospitalId;
    /**
     * Integer rather than int, so a missing key yields null instead of 0. Unboxing it into an int
     * then throws NullPointerException.
     */
    @SerializedName("invPatientBillingId")
    @Expose
    private Integer invPatientBillingId;
    /**
     * Null when the key is absent. Boolean.TRUE.equals(getIsCultureService()) treats null as false
     * without unboxing.
     */
    @SerializedName("isCultureService")
    @Expose
    private Boolean isCultureService;
    @SerializedName("locationCode")
    @Expose
    private String locationCode;
    @SerializedName("normalRange")
    @Expose
    private String normalRange;
    @SerializedName("remark")
    @Expose
    private String remark;
    /**
     * Kept as text along with normalRange and variation, so the caller must parse the values to
     * compare them numerically.
     */
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("serviceId")
    @Expose
    private Integer serviceId;
    /**
     * testDateTime and testDateTimeUTC arrive as separate strings, and this class does not derive
     * either one from the other.
     */
    @SerializedName("testDateTime")
    @Expose
    private String testDateTime;
    @SerializedName("testDateTimeUTC")
    @Expose
    private String testDateTimeUTC;
    @SerializedName("testName")
    @Expose
    private String testName;
    @SerializedName("variation")
    @Expose
    private String variation;

    /**
     * Gson uses this no-argument constructor to create the instance before it sets fields from
     * JSON.
     */
    public LaboratoryModel() {
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public Integer getInvPatientBillingId() {
        return invPatientBillingId;
    }

    public Boolean getIsCultureService() {
        return isCultureService;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public String getNormalRange() {
        return normalRange;
    }

    public String getRemark() {
        return remark;
    }

    public String getResult() {
        return result;
    }

    public Integer getServiceId() {
        return serviceId;
    }

    public String getTestDateTime() {
        return testDateTime;
    }

    public String getTestDateTimeUTC() {
        return testDateTimeUTC;
    }

    public String getTestName() {
        return testName;
    }

    public String getVariation() {
        return variation;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setInvPatientBillingId(Integer invPatientBillingId) {
        this.invPatientBillingId = invPatientBillingId;
    }

    public void setIsCultureService(Boolean isCultureService) {
        this.isCultureService = isCultureService;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public void setNormalRange(String normalRange) {
        this.normalRange = normalRange;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    public void setTestDateTime(String testDateTime) {
        this.testDateTime = testDateTime;
    }

    public void setTestDateTimeUTC(String testDateTimeUTC) {
        this.testDateTimeUTC = testDateTimeUTC;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public void setVariation(String variation) {
        this.variation = variation;
    }

}
