/*
 * Carries a guest user's name, mobile number, hospital and location fields and profile ids
 * together with a status and status message in one object. Gson maps each field to the JSON key in
 * its SerializedName annotation, and each getter and setter reads or writes one field with no
 * checks.
 */
package com.torvofen.yarhealthcareapp.model.guestuser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveGuestUserModel {

    @SerializedName("firstName")
    @Expose
    public String firstName;
    /**
     * genProfileContactId is boxed and can be null; the other ids are strings, so no numeric range
     * applies to them here.
     */
    @SerializedName("genProfileContactId")
    @Expose
    public Integer genProfileContactId;
    @SerializedName("hospitalId")
    @Expose
    public String hospitalId;
    @SerializedName("lastName")
    @Expose
    public String lastName;
    /**
     * locationCode, locationId and locationName are set independently, and nothing here keeps all
     * three describing the same location.
     */
    @SerializedName("locationCode")
    @Expose
    public String locationCode;
    @SerializedName("locationId")
    @Expose
    public String locationId;
    @SerializedName("locationName")
    @Expose
    public String locationName;
    /**
     * mobileNumber is stored as given, with no format or country-code check.
     */
    @SerializedName("mobileNumber")
    @Expose
    public String mobileNumber;
    @SerializedName("profileId")
    @Expose
    public String profileId;
    /**
     * status is a Boolean that stays null when the reply omits it, so test it with
     * Boolean.TRUE.equals rather than by unboxing.
     */
    @SerializedName("status")
    @Expose
    public Boolean status;
    @SerializedName("statusMsg")
    @Expose
    public String statusMsg;

    public String getFirstName() {
        return firstName;
    }

    public Integer getGenProfileContactId() {
        return genProfileContactId;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getProfileId() {
        return profileId;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGenProfileContactId(Integer genProfileContactId) {
        this.genProfileContactId = genProfileContactId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }
}
