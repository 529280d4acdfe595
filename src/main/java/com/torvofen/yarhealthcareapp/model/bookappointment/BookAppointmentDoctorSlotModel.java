/*
 * One doctor's bookable schedule at one location, with doctor, speciality and location details and
 * a list of DateSlot, each of which holds Child slots, so the data runs doctor to date to time
 * slot. Gson fills the fields by their @SerializedName keys. Every field is an object type, so any
 * key absent from the JSON reads back as null. The class is Serializable, so the tree it reaches
 * must be too, and DateSlot and Child both implement Serializable.
 */
package com.torvofen.yarhealthcareapp.model.bookappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BookAppointmentDoctorSlotModel implements Serializable {


    /**
     * Starts as null and stays null when the JSON has no dateSlots key, while an empty array gives
     * an empty list, so callers must handle both.
     */
    @SerializedName("dateSlots")
    @Expose
    private List<DateSlot> dateSlots = null;
    /**
     * Integer rather than int, so a missing doctorId is null, and unboxing it into an int throws
     * NullPointerException.
     */
    @SerializedName("doctorId")
    @Expose
    private Integer doctorId;
    @SerializedName("doctorName")
    @Expose
    private String doctorName;
    /**
     * Kept as a String, unlike the Integer ids in this class, so it is compared with equals on
     * text and not as a number.
     */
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
     * Latitude and longitude come as text and are not parsed here, so code that needs numbers must
     * convert them and cope with null or non-numeric text.
     */
    @SerializedName("locationLatitude")
    @Expose
    private String locationLatitude;
    @SerializedName("locationLongitude")
    @Expose
    private String locationLongitude;
    @SerializedName("locationName")
    @Expose
    private String locationName;
    @SerializedName("profilePhotoUrl")
    @Expose
    private String profilePhotoUrl;
    @SerializedName("profileUrl")
    @Expose
    private String profileUrl;
    @SerializedName("scheduleSettingId")
    @Expose
    private Integer scheduleSettingId;
    @SerializedName("specialMessage")
    @Expose
    private String specialMessage;
    @SerializedName("specialityId")
    @Expose
    private Integer specialityId;
    @SerializedName("specialityName")
    @Expose
    private String specialityName;

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this model.
     */
    public List<DateSlot> getDateSlots() {
        return dateSlots;
    }

    public Integer getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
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

    public String getLocationLatitude() {
        return locationLatitude;
    }

    public String getLocationLongitude() {
        return locationLongitude;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public Integer getScheduleSettingId() {
        return scheduleSettingId;
    }

    public String getSpecialMessage() {
        return specialMessage;
    }

    public Integer getSpecialityId() {
        return specialityId;
    }

    public String getSpecialityName() {
        return specialityName;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getDateSlots.
     */
    public void setDateSlots(List<DateSlot> dateSlots) {
        this.dateSlots = dateSlots;
    }

    public void setDoctorId(Integer doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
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

    public void setLocationLatitude(String locationLatitude) {
        this.locationLatitude = locationLatitude;
    }

    public void setLocationLongitude(String locationLongitude) {
        this.locationLongitude = locationLongitude;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setProfilePhotoUrl(String profilePhotoUrl) {
        this.profilePhotoUrl = profilePhotoUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public void setScheduleSettingId(Integer scheduleSettingId) {
        this.scheduleSettingId = scheduleSettingId;
    }

    public void setSpecialMessage(String specialMessage) {
        this.specialMessage = specialMessage;
    }

    public void setSpecialityId(Integer specialityId) {
        this.specialityId = specialityId;
    }

    public void setSpecialityName(String specialityName) {
        this.specialityName = specialityName;
    }
}
