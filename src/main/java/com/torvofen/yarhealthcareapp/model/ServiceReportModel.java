/*
 * One service report entry as Gson maps it from JSON. It holds hospital and location codes, a
 * billing id, the test name, and the test date in both plain and UTC String form. Dates stay as
 * raw Strings and are not parsed.
 */
package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceReportModel {
    @Expose
    @SerializedName("hospitalId")
    public String hospitalId;
    /**
     * Integer, so an absent id stays null. The JSON key here is "invPatientBillingId" with an
     * Integer type, while RadiologyModel reads "invPatBillingId" as a String, so values from the
     * two models cannot be assigned across unchanged.
     */
    @Expose
    @SerializedName("invPatientBillingId")
    public Integer invPatientBillingId;
    @Expose
    @SerializedName("locationCode")
    public String locationCode;
    /**
     * testDate and testDateTimeUTC are independent fields, and nothing here keeps them consistent.
     */
    @Expose
    @SerializedName("testDate")
    public String testDate;
    @Expose
    @SerializedName("testDateTimeUTC")
    public String testDateTimeUTC;
    @Expose
    @SerializedName("testName")
    public String testName;

    public String getHospitalId() {
        return this.hospitalId;
    }

    public Integer getInvPatientBillingId() {
        return this.invPatientBillingId;
    }

    public String getLocationCode() {
        return this.locationCode;
    }

    public String getTestDate() {
        return this.testDate;
    }

    public String getTestDateTimeUTC() {
        return this.testDateTimeUTC;
    }

    public String getTestName() {
        return this.testName;
    }

    public void setHospitalId(String str) {
        this.hospitalId = str;
    }

    public void setInvPatientBillingId(Integer num) {
        this.invPatientBillingId = num;
    }

    public void setLocationCode(String str) {
        this.locationCode = str;
    }

    public void setTestDate(String str) {
        this.testDate = str;
    }

    public void setTestDateTimeUTC(String str) {
        this.testDateTimeUTC = str;
    }

    public void setTestName(String str) {
        this.testName = str;
    }
}
