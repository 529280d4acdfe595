/*
 * Carries one test reading for a patient, filled by Gson from the JSON keys named in the
 * SerializedName annotations; VitalDetails holds a list of these. Unlike TestHistory it names its
 * test and service and has no result field.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel.vitals_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Vital {

    @SerializedName("remark")
    @Expose
    public String remark;
    /**
     * serviceId is boxed, so it stays null rather than zero when the JSON lacks the key or sends
     * null; unboxing it into an int would then throw NullPointerException.
     */
    @SerializedName("serviceId")
    @Expose
    public Integer serviceId;
    /**
     * Dates stay unparsed strings in two forms, local and UTC, and are returned exactly as
     * received.
     */
    @SerializedName("testDate")
    @Expose
    public String testDate;
    @SerializedName("testDateUTC")
    @Expose
    public String testDateUTC;
    @SerializedName("testName")
    @Expose
    public String testName;
    @SerializedName("value")
    @Expose
    public String value;
    @SerializedName("variation")
    @Expose
    public String variation;

    public String getRemark() {
        return remark;
    }

    public Integer getServiceId() {
        return serviceId;
    }

    public String getTestDate() {
        return testDate;
    }

    public String getTestDateUTC() {
        return testDateUTC;
    }

    public String getTestName() {
        return testName;
    }

    public String getValue() {
        return value;
    }

    public String getVariation() {
        return variation;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    public void setTestDate(String testDate) {
        this.testDate = testDate;
    }

    public void setTestDateUTC(String testDateUTC) {
        this.testDateUTC = testDateUTC;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setVariation(String variation) {
        this.variation = variation;
    }
}
