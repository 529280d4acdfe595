/*
 * Describes one stored insurance card image, bound by Gson to the keys in each @SerializedName and
 * reached through the insuranceImageList of InsuranceList. All identifiers are strings here, so
 * the numeric ids held by InsuranceList and InsuranceDetailsList must be converted before they are
 * compared with these.
 */
package com.torvofen.yarhealthcareapp.model.insurance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InsuranceImageList implements Serializable{
    @SerializedName("hospitalId")
    @Expose
    private String hospitalId;
    @SerializedName("imageId")
    @Expose
    private String imageId;
    @SerializedName("insuranceId")
    @Expose
    private String insuranceId;
    /**
     * Object type, so the Java class of the value follows the JSON: String, Double for numbers,
     * Boolean, a map or list, or null. Cast it only after checking.
     */
    @SerializedName("insuranceImageName")
    @Expose
    private Object insuranceImageName;
    /**
     * The URL is kept exactly as given; nothing here checks or resolves it.
     */
    @SerializedName("insuranceImageUrl")
    @Expose
    private String insuranceImageUrl;
    @SerializedName("locationCode")
    @Expose
    private String locationCode;
    @SerializedName("mrno")
    @Expose
    private String mrno;

    public String getHospitalId() {
        return hospitalId;
    }

    public String getImageId() {
        return imageId;
    }

    public String getInsuranceId() {
        return insuranceId;
    }

    public Object getInsuranceImageName() {
        return insuranceImageName;
    }

    public String getInsuranceImageUrl() {
        return insuranceImageUrl;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public String getMrno() {
        return mrno;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setInsuranceId(String insuranceId) {
        this.insuranceId = insuranceId;
    }

    public void setInsuranceImageName(Object insuranceImageName) {
        this.insuranceImageName = insuranceImageName;
    }

    public void setInsuranceImageUrl(String insuranceImageUrl) {
        this.insuranceImageUrl = insuranceImageUrl;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public void setMrno(String mrno) {
        this.mrno = mrno;
    }
}
