/*
 * Describes a single appointment, despite the plural name, as Gson reads it from one JSON object.
 * It covers when and where the appointment is booked, the doctor and speciality, the patient,
 * payment and video-call fields, and the last visit. Every private field takes its value from the
 * key in its SerializedName annotation, and the accessors pass values through unchanged, so the
 * class adds no rules of its own. Numbers and flags use boxed Integer and Boolean, so any key
 * missing from the JSON leaves null rather than zero or false.
 */
package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpcomingAppointmentList implements Serializable {

    /**
     * Each date is kept twice as raw strings, a display form and a UTC form under its own key.
     * Neither is parsed here, so ordering appointments by time means parsing the UTC string.
     */
    @SerializedName("allocationDate")
    @Expose
    private String allocationDate;
    @SerializedName("allocationDateUTC")
    @Expose
    private String allocationDateUTC;
    /**
     * Boxed so an absent slot reads as null. Unboxing it into an int, as in arithmetic or a
     * comparison with a primitive, throws NullPointerException.
     */
    @SerializedName("appointmentSlot")
    @Expose
    private Integer appointmentSlot;
    /**
     * appointmentStatus is the text sent by the server and appointmentStatusId a number from a
     * separate key. The class does not keep the two in step, so setting one leaves the other as it
     * was.
     */
    @SerializedName("appointmentStatus")
    @Expose
    private String appointmentStatus;
    @SerializedName("appointmentStatusId")
    @Expose
    private Integer appointmentStatusId;
    /**
     * apptAllocationId, resourceId, regionId, specialityId and vcInfoId are boxed Integer ids,
     * while empId, hospitalId and locationCodeId arrive as strings. Compare any of them with
     * equals, not ==, because == on boxed or string values compares references.
     */
    @SerializedName("apptAllocationId")
    @Expose
    private Integer apptAllocationId;
    @SerializedName("doctorName")
    @Expose
    private String doctorName;
    /**
     * The amount is a string, not a number, so any sum or test against zero needs parsing first,
     * and the caller must handle a null or non-numeric value.
     */
    @SerializedName("dueAmount")
    @Expose
    private String dueAmount;
    @SerializedName("duration")
    @Expose
    private Integer duration;
    @SerializedName("empId")
    @Expose
    private String empId;
    @SerializedName("hospitalId")
    @Expose
    private String hospitalId;
    /**
     * Unlike isVc and isVCApptStart, this flag is a real Boolean. Code such as if
     * (getIsFollowUp()) throws NullPointerException when the key was missing, and
     * Boolean.TRUE.equals is the test that tolerates null.
     */
    @SerializedName("isFollowUp")
    @Expose
    private Boolean isFollowUp;
    /**
     * isVCApptStart and isVc are Integers, not booleans, so callers compare them against numbers,
     * and each may also be null.
     */
    @SerializedName("isVCApptStart")
    @Expose
    private Integer isVCApptStart;
    @SerializedName("isVc")
    @Expose
    private Integer isVc;
    /**
     * The last-visit fields come from their own keys and are not derived from this appointment's
     * date, doctor or location.
     */
    @SerializedName("lastVisitedDate")
    @Expose
    private String lastVisitedDate;
    @SerializedName("lastVisitedDateUTC")
    @Expose
    private String lastVisitedDateUTC;
    @SerializedName("lastVisitedDepartment")
    @Expose
    private String lastVisitedDepartment;
    @SerializedName("lastVisitedDoctorName")
    @Expose
    private String lastVisitedDoctorName;
    @SerializedName("locationAddress")
    @Expose
    private String locationAddress;
    @SerializedName("locationCode")
    @Expose
    private String locationCode;
    @SerializedName("locationCodeId")
    @Expose
    private String locationCodeId;
    /**
     * Latitude and longitude are strings. Turning them into a map position needs
     * Double.parseDouble or similar, which throws on null or malformed text.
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
    @SerializedName("mrno")
    @Expose
    private String mrno;
    @SerializedName("patientAge")
    @Expose
    private Integer patientAge;
    @SerializedName("patientGender")
    @Expose
    private String patientGender;
    @SerializedName("patientName")
    @Expose
    private String patientName;
    /**
     * paymentStatus is a Boolean that may be null, which gives three states: true, false and
     * absent. Treating null as false is a choice the caller has to make explicitly.
     */
    @SerializedName("paymentStatus")
    @Expose
    private Boolean paymentStatus;
    /**
     * These two links come from separate keys, so each may be null on its own and neither falls
     * back to the other.
     */
    @SerializedName("profilePhotoUrl")
    @Expose
    private String profilePhotoUrl;
    @SerializedName("profileUrl")
    @Expose
    private String profileUrl;
    @SerializedName("regionId")
    @Expose
    private Integer regionId;
    @SerializedName("resourceId")
    @Expose
    private Integer resourceId;
    @SerializedName("sessionType")
    @Expose
    private String sessionType;
    @SerializedName("specialityId")
    @Expose
    private Integer specialityId;
    @SerializedName("specialityName")
    @Expose
    private String specialityName;
    /**
     * The speciality name has a second copy under this key, and choosing between the two copies is
     * left to the caller.
     */
    @SerializedName("specialityNameArabic")
    @Expose
    private String specialityNameArabic;
    /**
     * The token is kept as a string and is never parsed as a number here.
     */
    @SerializedName("tokenNo")
    @Expose
    private String tokenNo;
    /**
     * vcApptStatus is text separate from appointmentStatus. The two come from different keys and
     * are not checked against each other.
     */
    @SerializedName("vcApptStatus")
    @Expose
    private String vcApptStatus;
    @SerializedName("vcInfoId")
    @Expose
    private Integer vcInfoId;

    public String getAllocationDate() {
        return allocationDate;
    }

    public String getAllocationDateUTC() {
        return allocationDateUTC;
    }

    public Integer getAppointmentSlot() {
        return appointmentSlot;
    }

    public String getAppointmentStatus() {
        return appointmentStatus;
    }

    public Integer getAppointmentStatusId() {
        return appointmentStatusId;
    }

    public Integer getApptAllocationId() {
        return apptAllocationId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDueAmount() {
        return dueAmount;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getEmpId() {
        return empId;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    /**
     * Gson reads and writes the fields directly, so accessor names such as getIsFollowUp have no
     * effect on parsing.
     */
    public Boolean getIsFollowUp() {
        return isFollowUp;
    }

    public Integer getIsVCApptStart() {
        return isVCApptStart;
    }

    public Integer getIsVc() {
        return isVc;
    }

    public String getLastVisitedDate() {
        return lastVisitedDate;
    }

    public String getLastVisitedDateUTC() {
        return lastVisitedDateUTC;
    }

    public String getLastVisitedDepartment() {
        return lastVisitedDepartment;
    }

    public String getLastVisitedDoctorName() {
        return lastVisitedDoctorName;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public String getLocationCodeId() {
        return locationCodeId;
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

    public String getMrno() {
        return mrno;
    }

    public Integer getPatientAge() {
        return patientAge;
    }

    public String getPatientGender() {
        return patientGender;
    }

    public String getPatientName() {
        return patientName;
    }

    public Boolean getPaymentStatus() {
        return paymentStatus;
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public Integer getRegionId() {
        return regionId;
    }

    public Integer getResourceId() {
        return resourceId;
    }

    public String getSessionType() {
        return sessionType;
    }

    public Integer getSpecialityId() {
        return specialityId;
    }

    public String getSpecialityName() {
        return specialityName;
    }

    public String getSpecialityNameArabic() {
        return specialityNameArabic;
    }

    public String getTokenNo() {
        return tokenNo;
    }

    public String getVcApptStatus() {
        return vcApptStatus;
    }

    public Integer getVcInfoId() {
        return vcInfoId;
    }

    /**
     * The setters only replace the stored value and leave related fields untouched, so a screen
     * showing this object must be refreshed by the caller.
     */
    public void setAllocationDate(String allocationDate) {
        this.allocationDate = allocationDate;
    }

    public void setAllocationDateUTC(String allocationDateUTC) {
        this.allocationDateUTC = allocationDateUTC;
    }

    public void setAppointmentSlot(Integer appointmentSlot) {
        this.appointmentSlot = appointmentSlot;
    }

    public void setAppointmentStatus(String appointmentStatus) {
        this.appointmentStatus = appointmentStatus;
    }

    public void setAppointmentStatusId(Integer appointmentStatusId) {
        this.appointmentStatusId = appointmentStatusId;
    }

    public void setApptAllocationId(Integer apptAllocationId) {
        this.apptAllocationId = apptAllocationId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDueAmount(String dueAmount) {
        this.dueAmount = dueAmount;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setIsFollowUp(Boolean isFollowUp) {
        this.isFollowUp = isFollowUp;
    }

    public void setIsVCApptStart(Integer isVCApptStart) {
        this.isVCApptStart = isVCApptStart;
    }

    public void setIsVc(Integer isVc) {
        this.isVc = isVc;
    }

    public void setLastVisitedDate(String lastVisitedDate) {
        this.lastVisitedDate = lastVisitedDate;
    }

    public void setLastVisitedDateUTC(String lastVisitedDateUTC) {
        this.lastVisitedDateUTC = lastVisitedDateUTC;
    }

    public void setLastVisitedDepartment(String lastVisitedDepartment) {
        this.lastVisitedDepartment = lastVisitedDepartment;
    }

    public void setLastVisitedDoctorName(String lastVisitedDoctorName) {
        this.lastVisitedDoctorName = lastVisitedDoctorName;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public void setLocationCodeId(String locationCodeId) {
        this.locationCodeId = locationCodeId;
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

    public void setMrno(String mrno) {
        this.mrno = mrno;
    }

    public void setPatientAge(Integer patientAge) {
        this.patientAge = patientAge;
    }

    public void setPatientGender(String patientGender) {
        this.patientGender = patientGender;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    /**
     * Passing null puts the payment state back to the same value a missing JSON key gives.
     */
    public void setPaymentStatus(Boolean paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setProfilePhotoUrl(String profilePhotoUrl) {
        this.profilePhotoUrl = profilePhotoUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }

    public void setResourceId(Integer resourceId) {
        this.resourceId = resourceId;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public void setSpecialityId(Integer specialityId) {
        this.specialityId = specialityId;
    }

    public void setSpecialityName(String specialityName) {
        this.specialityName = specialityName;
    }

    public void setSpecialityNameArabic(String specialityNameArabic) {
        this.specialityNameArabic = specialityNameArabic;
    }

    public void setTokenNo(String tokenNo) {
        this.tokenNo = tokenNo;
    }

    public void setVcApptStatus(String vcApptStatus) {
        this.vcApptStatus = vcApptStatus;
    }

    public void setVcInfoId(Integer vcInfoId) {
        this.vcInfoId = vcInfoId;
    }
}
