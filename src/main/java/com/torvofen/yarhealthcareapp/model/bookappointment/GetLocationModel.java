/*
 * A location entry with hospital id, code, name, address, a numeric id and a colour string. Gson
 * reads it from the matching keys, and it is Serializable, so it can go through Java serialization
 * whole.
 */
package com.torvofen.yarhealthcareapp.model.bookappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetLocationModel implements Serializable {
    /**
     * The colour value is kept as text and is not parsed or checked here.
     */
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("hospitalId")
    @Expose
    private String hospitalId;
    @SerializedName("locationAddress")
    @Expose
    private String locationAddress;
    @SerializedName("locationCode")
    @Expose
    private String locationCode;
    /**
     * The only numeric field; as an Integer it is null when absent, while hospitalId and
     * locationCode stay strings.
     */
    @SerializedName("locationId")
    @Expose
    private Integer locationId;
    @SerializedName("locationName")
    @Expose
    private String locationName;

    public String getColor() {
        return color;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public String getLocationCode() {
        return locationCode;
    }

    /**
     * Returns the boxed value, so comparing two ids with == compares Integer objects and not
     * numbers outside the small cached range; compare with equals.
     */
    public Integer getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
}
