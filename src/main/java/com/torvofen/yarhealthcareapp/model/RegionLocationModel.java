/*
 * One location entry mapped by Gson from JSON, carrying hospital and location identifiers, a name,
 * an address and a report URL string. Instances arrive inside RegionLocationData.data.
 */
package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegionLocationModel {
    @Expose
    @SerializedName("hospitalId")
    public String hospitalId;
    @Expose
    @SerializedName("locationAddress")
    public String locationAddress;
    @Expose
    @SerializedName("locationCode")
    public String locationCode;
    /**
     * Integer, so a missing or null locationId stays null rather than 0, and unboxing it would
     * throw NullPointerException.
     */
    @Expose
    @SerializedName("locationId")
    public Integer locationId;
    @Expose
    @SerializedName("locationName")
    public String locationName;
    /**
     * Held as a plain String, and nothing here checks that it is a well-formed URL.
     */
    @Expose
    @SerializedName("reportURL")
    public String reportURL;

    /**
     * These accessors only read or replace fields, which are also public and can be written
     * directly.
     */
    public String getHospitalId() {
        return this.hospitalId;
    }

    public String getLocationAddress() {
        return this.locationAddress;
    }

    public String getLocationCode() {
        return this.locationCode;
    }

    public Integer getLocationId() {
        return this.locationId;
    }

    public String getLocationName() {
        return this.locationName;
    }

    public String getReportURL() {
        return this.reportURL;
    }

    public void setHospitalId(String str) {
        this.hospitalId = str;
    }

    public void setLocationAddress(String str) {
        this.locationAddress = str;
    }

    public void setLocationCode(String str) {
        this.locationCode = str;
    }

    public void setLocationId(Integer num) {
        this.locationId = num;
    }

    public void setLocationName(String str) {
        this.locationName = str;
    }

    public void setReportURL(String str) {
        this.reportURL = str;
    }
}
