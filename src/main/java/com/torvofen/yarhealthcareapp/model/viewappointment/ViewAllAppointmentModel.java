/*
 * Carries one appointment as read from or sent to JSON through Gson, with each private field bound
 * to a key by @SerializedName and reached only through getters and setters. Boxed fields (Integer,
 * Boolean) stay null when a key is missing or null, while the primitive boolean and int fields
 * fall back to false and 0, so for those a caller cannot tell an absent key from a real false or
 * zero. Only getExecutiveClinic turns null into a default; every other getter hands back the
 * stored value as is. Implementing Serializable lets an instance travel through Java object
 * serialization as well as through Gson.
 */
package com.torvofen.yarhealthcareapp.model.viewappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ViewAllAppointmentModel implements Serializable {

    /**
     * hospitalId is a String under the key hospitalId, while the cancellation model keeps a
     * hospital id as an Object under hospital_id, so values must be converted when copied between
     * the two.
     */
    @SerializedName("hospitalId")
    @Expose
    private String hospitalId;
    /**
     * The numeric status id and the text under appointmentStatus are separate keys; neither setter
     * updates the other, so both must be set to keep them in step.
     */
    @SerializedName("appointmentStatusId")
    @Expose
    private Integer appointmentStatusId;
    @SerializedName("mrno")
    @Expose
    private String mrno;
    @SerializedName("locationCode")
    @Expose
    private String locationCode;
    @SerializedName("locationCodeId")
    @Expose
    private String locationCodeId;
    @SerializedName("regionId")
    @Expose
    private Integer regionId;
    /**
     * Boxed so a missing key gives null; read it through getExecutiveClinic, which maps that null
     * to false.
     */
    @SerializedName("isExecutiveClinic")
    @Expose
    private Boolean isExecutiveClinic;
    @SerializedName("specialityId")
    @Expose
    private Integer specialityId;
    @SerializedName("specialityName")
    @Expose
    private String specialityName;
    @SerializedName("isSubDentistry")
    @Expose
    private Boolean isSubDentistry;
    @SerializedName("doctorId")
    @Expose
    private Integer doctorId;
    @SerializedName("doctorName")
    @Expose
    private String doctorName;
    @SerializedName("locationName")
    @Expose
    private String locationName;
    @SerializedName("apptAllocationId")
    @Expose
    private Integer apptAllocationId;
    @SerializedName("allocationDate")
    @Expose
    private String allocationDate;
    @SerializedName("allocationDateUTC")
    @Expose
    private String allocationDateUTC;
    /**
     * duration and appointmentSlot are boxed, so unboxing them into an int without a null check
     * throws when the key was absent.
     */
    @SerializedName("duration")
    @Expose
    private Integer duration;
    @SerializedName("appointmentSlot")
    @Expose
    private Integer appointmentSlot;
    @SerializedName("sessionType")
    @Expose
    private String sessionType;
    @SerializedName("resourceName")
    @Expose
    private String resourceName;
    @SerializedName("apptResourceCategoryID")
    @Expose
    private Integer apptResourceCategoryID;
    @SerializedName("tokenNo")
    @Expose
    private String tokenNo;
    @SerializedName("appointmentStatus")
    @Expose
    private String appointmentStatus;
    @SerializedName("paymentStatus")
    @Expose
    private String paymentStatus;
    @SerializedName("paymentReceiptUrl")
    @Expose
    private String paymentReceiptUrl;
    /**
     * These three flags are primitive booleans, so a missing key or a JSON null leaves them false.
     */
    @SerializedName("isShowConfirm")
    @Expose
    private boolean isShowConfirm;
    @SerializedName("isShowPayment")
    @Expose
    private boolean isShowPayment;
    @SerializedName("hasInsurance")
    @Expose
    private boolean hasInsurance;

    /**
     * The amount arrives as text, so any arithmetic needs a parse first, and parsing an empty or
     * non-numeric string throws.
     */
    @SerializedName("dueAmount")
    @Expose
    private String dueAmount;

    /**
     * isVc is an Integer, not a Boolean, and it is reached through two getters (getIsVc and isVc)
     * and two setters (setIsVc and setVc) that all touch this same field.
     */
    @SerializedName("isVc")
    @Expose
    private Integer isVc;

    /**
     * Coordinates are kept as strings, so they must be parsed before use as numbers, and they are
     * null when the key is absent.
     */
    @SerializedName("locationLatitude")
    @Expose
    private String locationLatitude;

    @SerializedName("locationLongitude")
    @Expose
    private String locationLongitude;

    @SerializedName("locationAddress")
    @Expose
    private String locationAddress;

    @SerializedName("contactInfo")
    @Expose
    private String contactInfo;

    @SerializedName("contactMessage")
    @Expose
    private String contactMessage;

    @SerializedName("ICDCode")
    @Expose
    private String ICDCode;

    @SerializedName("empId")
    @Expose
    private String empId;

    @SerializedName("serviceName")
    @Expose
    private String serviceName;

    /**
     * paymentStatusCode and paymentStatus are separate keys with separate setters; nothing here
     * keeps the code and the text consistent.
     */
    @SerializedName("paymentStatusCode")
    @Expose
    private Integer paymentStatusCode;
    @SerializedName("emrPatDtlsInvOrderId")
    @Expose
    private String emrPatDtlsInvOrderId;
    /**
     * The Java name differs from the key approvalInsuranceId. Only the key matters to Gson, so
     * renaming the field leaves the JSON unchanged, but callers still use the getter and setter
     * names.
     */
    @SerializedName("approvalInsuranceId")
    @Expose
    private Integer ApprovedInsuranceId;
    /**
     * Primitive boolean, so it reads as false when the key is missing. Its getter is
     * isApprovelRequired and its setter setApprovelRequired, spelled as the field.
     */
    @SerializedName("isApprovalRequired")
    @Expose
    private boolean IsApprovelRequired;
    /**
     * The JSON must carry exactly the key isApprovalIsuranceStatus for this value to be filled;
     * otherwise it stays null.
     */
    @SerializedName("isApprovalIsuranceStatus")
    @Expose
    private String ApprovelInsuranceStatus;
    /**
     * Boxed with no null default, so getExtraFeeRequired can return null, and unboxing that into a
     * boolean throws a NullPointerException.
     */
    @SerializedName("isExtraFeeRequired")
    @Expose
    private Boolean isExtraFeeRequired;
    @SerializedName("specialityNameArabic")
    @Expose
    private String specialityNameArabic;
    /**
     * profilePhotoUrl and profileUrl are separate keys with their own getters, and neither falls
     * back to the other when null.
     */
    @SerializedName("profilePhotoUrl")
    @Expose
    private String profilePhotoUrl;

    @SerializedName("eligibilityCheckStatus")
    @Expose
    private Integer eligibilityCheckStatus;
    @SerializedName("invMastServiceID")
    @Expose
    private String invMastServiceID;
    @SerializedName("profileUrl")
    @Expose
    private String profileUrl;

    /**
     * A primitive int, so a missing key reads as 0, which cannot be told apart from a real id of
     * 0.
     */
    @SerializedName("vcInfoId")
    @Expose
    private int vcInfoId;

    @SerializedName("vcApptStatus")
    @Expose
    private String vcApptStatus;

    /**
     * allocationDate and allocationDateUTC are returned as the raw strings from JSON; no parsing
     * or time-zone conversion happens in this class.
     */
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

    public String getApprovelInsuranceStatus() {
        return ApprovelInsuranceStatus;
    }

    public Integer getApprovedInsuranceId() {
        return ApprovedInsuranceId;
    }

    public Integer getApptAllocationId() {
        return apptAllocationId;
    }

    public Integer getApptResourceCategoryID() {
        return apptResourceCategoryID;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public String getContactMessage() {
        return contactMessage;
    }

    public Integer getDoctorId() {
        return doctorId;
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

    public Integer getEligibilityCheckStatus() {
        return eligibilityCheckStatus;
    }

    public String getEmpId() {
        return empId;
    }

    public String getEmrPatDtlsInvOrderId() {
        return emrPatDtlsInvOrderId;
    }

    /**
     * Returns false for a missing or null isExecutiveClinic and the stored value otherwise:
     * {"isExecutiveClinic":true} gives true, and {} gives false.
     */
    public Boolean getExecutiveClinic() {
        if (isExecutiveClinic != null)
            return isExecutiveClinic;
        else return false;
    }

    public Boolean getExtraFeeRequired() {
        return isExtraFeeRequired;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getICDCode() {
        return ICDCode;
    }

    public void setICDCode(String ICDCode) {
        this.ICDCode = ICDCode;
    }

    public String getInvMastServiceID() {
        return invMastServiceID;
    }

    public Integer getIsVc() {
        return isVc;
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

    public String getPaymentReceiptUrl() {
        return paymentReceiptUrl;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public Integer getPaymentStatusCode() {
        return paymentStatusCode;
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

    public String getResourceName() {
        return resourceName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getSessionType() {
        return sessionType;
    }

    public boolean isShowConfirm() {
        return isShowConfirm;
    }

    public boolean isShowPayment() {
        return isShowPayment;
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

    /**
     * May return null when the key was absent, unlike getExecutiveClinic.
     */
    public Boolean getSubDentistry() {
        return isSubDentistry;
    }

    public String getTokenNo() {
        return tokenNo;
    }

    public String getVcApptStatus() {
        return vcApptStatus;
    }

    public int getVcInfoId() {
        return vcInfoId;
    }

    /**
     * Returns the same value as getIsVc. The name reads like a boolean, but it returns the
     * Integer, which may be null.
     */
    public Integer isVc() {
        return isVc;
    }

    public boolean isApprovelRequired() {
        return IsApprovelRequired;
    }

    /**
     * Reads false both when the key said false and when it was missing.
     */
    public boolean isHasInsurance() {
        return hasInsurance;
    }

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

    public void setApprovelInsuranceStatus(String approvelInsuranceStatus) {
        ApprovelInsuranceStatus = approvelInsuranceStatus;
    }

    public void setApprovedInsuranceId(Integer approvedInsuranceId) {
        ApprovedInsuranceId = approvedInsuranceId;
    }

    public void setApprovelRequired(boolean approvelRequired) {
        IsApprovelRequired = approvelRequired;
    }


    public void setApptAllocationId(Integer apptAllocationId) {
        this.apptAllocationId = apptAllocationId;
    }

    public void setApptResourceCategoryID(Integer apptResourceCategoryID) {
        this.apptResourceCategoryID = apptResourceCategoryID;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setContactMessage(String contactMessage) {
        this.contactMessage = contactMessage;
    }

    public void setDoctorId(Integer doctorId) {
        this.doctorId = doctorId;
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

    public void setEligibilityCheckStatus(Integer eligibilityCheckStatus) {
        this.eligibilityCheckStatus = eligibilityCheckStatus;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setEmrPatDtlsInvOrderId(String emrPatDtlsInvOrderId) {
        this.emrPatDtlsInvOrderId = emrPatDtlsInvOrderId;
    }

    /**
     * Accepts null, which getExecutiveClinic will then report as false.
     */
    public void setExecutiveClinic(Boolean executiveClinic) {
        isExecutiveClinic = executiveClinic;
    }

    public void setExtraFeeRequired(Boolean extraFeeRequired) {
        isExtraFeeRequired = extraFeeRequired;
    }

    public void setHasInsurance(boolean hasInsurance) {
        this.hasInsurance = hasInsurance;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setInvMastServiceID(String invMastServiceID) {
        this.invMastServiceID = invMastServiceID;
    }

    public void setIsVc(Integer isVc) {
        this.isVc = isVc;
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

    public void setPaymentReceiptUrl(String paymentReceiptUrl) {
        this.paymentReceiptUrl = paymentReceiptUrl;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPaymentStatusCode(Integer paymentStatusCode) {
        this.paymentStatusCode = paymentStatusCode;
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

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public void setShowConfirm(boolean showConfirm) {
        isShowConfirm = showConfirm;
    }

    public void setShowPayment(boolean showPayment) {
        isShowPayment = showPayment;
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

    public void setSubDentistry(Boolean subDentistry) {
        isSubDentistry = subDentistry;
    }

    public void setTokenNo(String tokenNo) {
        this.tokenNo = tokenNo;
    }

    /**
     * Writes the same field as setIsVc, so whichever of the two is called last wins.
     */
    public void setVc(Integer vc) {
        isVc = vc;
    }

    public void setVcApptStatus(String vcApptStatus) {
        this.vcApptStatus = vcApptStatus;
    }

    public void setVcInfoId(int vcInfoId) {
        this.vcInfoId = vcInfoId;
    }
}
