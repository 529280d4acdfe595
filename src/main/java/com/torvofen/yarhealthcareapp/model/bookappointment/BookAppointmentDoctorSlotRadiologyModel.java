/*
 * Has the same date-to-slot shape as BookAppointmentDoctorSlotModel but is keyed by a resource
 * instead of a doctor. It carries resource, service and category ids and names in place of the
 * doctor and profile fields, and it shares DateSlot and Child for the schedule. Gson maps each
 * field by its @SerializedName key, and keys are case-sensitive, so apptResourceCategoryID and
 * resourceID must keep their capital ID. Fields absent from the JSON read as null.
 */
package com.torvofen.yarhealthcareapp.model.bookappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BookAppointmentDoctorSlotRadiologyModel implements Serializable {


    /**
     * Integer, so a missing category reads as null rather than 0, and unboxing it without a check
     * throws NullPointerException.
     */
    @SerializedName("apptResourceCategoryID")
    @Expose
    private Integer apptResourceCategoryID;
    /**
     * Null until set or read from a dateSlots key, while an empty JSON array gives an empty list,
     * so callers must check for both null and empty.
     */
    @SerializedName("dateSlots")
    @Expose
    private List<DateSlot> dateSlots = null;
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
     * Coordinates arrive as strings and are not parsed here, so a caller must convert them and
     * cope with null or malformed text.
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
    @SerializedName("resourceID")
    @Expose
    private Integer resourceID;
    @SerializedName("resourceName")
    @Expose
    private String resourceName;
    @SerializedName("serviceName")
    @Expose
    private String serviceName;
    @SerializedName("specialMessage")
    @Expose
    private String specialMessage;
    /**
     * Integer like the other ids here; only hospitalId stays a String.
     */
    @SerializedName("specialityId")
    @Expose
    private Integer specialityId;

    public Integer getApptResourceCategoryID() {
        return apptResourceCategoryID;
    }

    /**
     * Hands back the stored list itself, so edits through it, such as changing selection on a
     * Child, change this model.
     */
    public List<DateSlot> getDateSlots() {
        return dateSlots;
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

    public Integer getResourceID() {
        return resourceID;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getSpecialMessage() {
        return specialMessage;
    }

    public Integer getSpecialityId() {
        return specialityId;
    }

    public void setApptResourceCategoryID(Integer apptResourceCategoryID) {
        this.apptResourceCategoryID = apptResourceCategoryID;
    }

    /**
     * Keeps the passed list reference without copying it.
     */
    public void setDateSlots(List<DateSlot> dateSlots) {
        this.dateSlots = dateSlots;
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

    public void setResourceID(Integer resourceID) {
        this.resourceID = resourceID;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setSpecialMessage(String specialMessage) {
        this.specialMessage = specialMessage;
    }

    public void setSpecialityId(Integer specialityId) {
        this.specialityId = specialityId;
    }
}
