/*
 * Holds one lab test row that Gson reads from JSON. It carries the test name, result, normal
 * range, variation, remark, a service id, a culture-service flag and the test time in two string
 * forms. The fields match LaboratoryModel except for hospitalId, invPatientBillingId and
 * locationCode, so this class carries no hospital, billing or location values.
 */
package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LaboratoryList implements Serializable {

    /**
     * Boxed Boolean that is null when the key is absent. Use
     * Boolean.TRUE.equals(getIsCultureService()) in a condition rather than unboxing it.
     */
    @SerializedName("isCultureService")
    @Expose
    private Boolean isCultureService;
    @SerializedName("normalRange")
    @Expose
    private String normalRange;
    @SerializedName("remark")
    @Expose
    private String remark;
    /**
     * result, normalRange and variation are all kept as text, so a caller must parse them to
     * compare values numerically.
     */
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("serviceId")
    @Expose
    private Integer serviceId;
    @SerializedName("testDateTime")
    @Expose
    private String testDateTime;
    /**
     * Both time fields are raw strings. Nothing here converts between testDateTime and
     * testDateTimeUTC, so each holds exactly what the JSON gave.
     */
    @SerializedName("testDateTimeUTC")
    @Expose
    private String testDateTimeUTC;
    @SerializedName("testName")
    @Expose
    private String testName;
    @SerializedName("variation")
    @Expose
    private String variation;

    public LaboratoryList() {
    }

    public Boolean getIsCultureService() {
        return isCultureService;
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

    public void setIsCultureService(Boolean isCultureService) {
        this.isCultureService = isCultureService;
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
