/*
 * Holds the payload for a patient's home screen as one Gson-mapped object. It carries the profile,
 * address and phone strings, and the medication, lab, radiology, appointment, notification,
 * promotion, education and insurance lists. It also holds a timeline summary and two refill flags.
 * Gson fills the fields directly from their @SerializedName keys, so the accessors play no part in
 * parsing and serve only the calling code. Some fields have two accessor pairs that read and write
 * the same field, so a write through one pair is seen through the other. A key missing from the
 * JSON leaves its object or list null and its boolean false.
 */
package com.torvofen.yarhealthcareapp.model;

import com.torvofen.yarhealthcareapp.model.insurance.InsuranceApprovalList;
import com.torvofen.yarhealthcareapp.model.insurance.InsuranceDetailsList;
import com.torvofen.yarhealthcareapp.model.insurance.InsuranceList;
import com.torvofen.yarhealthcareapp.model.notifications.NotificationList;
import com.torvofen.yarhealthcareapp.model.viewappointment.ViewAllAppointmentModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so an instance can be passed whole. Java serialization then also writes
 * the nested profile, the timeline and every list element, so each of those types must be
 * serializable as well, or writing fails with NotSerializableException.
 */
public class PatientHomeScreenDetails implements Serializable {


    @Expose
    @SerializedName("patientDetail")
    private PatientProfileModel patientDetail;
    @Expose
    @SerializedName("homeAddress")
    private String homeAddress;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    /**
     * The JSON key is "radiologyList" while the field is named radiologyModel. Gson matches on the
     * key, so renaming the field is harmless, but changing the key string stops the list from
     * being filled.
     */
    @Expose
    @SerializedName("radiologyList")
    private List<RadiologyModel> radiologyModel;
    @Expose
    @SerializedName("currentMedicationList")
    private List<MedicationModel> currentMedicationList;
    @Expose
    @SerializedName("pastMedicationList")
    private List<MedicationModel> pastMedicationList;
    @Expose
    @SerializedName("upComingAppointmentList")
    private List<ViewAllAppointmentModel> upComingAppointmentList;
    @Expose
    @SerializedName("laboratoryList")
    private List<LaboratoryModel> laboratoryList;
    @Expose
    @SerializedName("notificationList")
    private List<NotificationList> notificationList;
    @Expose
    @SerializedName("promotionList")
    private List<PromotionalVideoModel> promotionList;
    @Expose
    @SerializedName("healthEducationList")
    private List<PromotionalVideoModel> healthEducationList;
    @Expose
    @SerializedName("feedbackNotificationList")
    private List<NotificationList> feedbackNotificationList;
    @Expose
    @SerializedName("insuranceDetailsList")
    private List<InsuranceDetailsList> insuranceDetailsList;
    /**
     * Filled from the key "insuranceApprovals", not from the field name.
     */
    @Expose
    @SerializedName("insuranceApprovals")
    private List<InsuranceApprovalList> insuranceApprovalList;
    /**
     * Filled from "inReviewInsuranceList". This single field backs both getInsuranceList and
     * getInsuranceImageList and their setters.
     */
    @Expose
    @SerializedName("inReviewInsuranceList")
    private List<InsuranceList> insuranceList;
    @Expose
    @SerializedName("timelineOverList")
    private TimelineOverViewModel timelineOverList;

    /**
     * Primitive booleans default to false, so a response without these keys reads the same as one
     * that sends false explicitly.
     */
    @Expose
    @SerializedName("isEnableRefillRequest")
    private boolean isEnableRefillRequest;

    @Expose
    @SerializedName("isShowRefillRequest")
    private boolean isShowRefillRequest;



    public TimelineOverViewModel getTimelineOverList() {
        return timelineOverList;
    }

    public void setTimelineOverList(TimelineOverViewModel timelineOverList) {
        this.timelineOverList = timelineOverList;
    }

    public boolean isEnableRefillRequest() {
        return isEnableRefillRequest;
    }

    /**
     * The setter name drops the "is" prefix but writes the isEnableRefillRequest field. Gson
     * serialises by field and key, not through these methods, so the naming does not affect the
     * JSON.
     */
    public void setEnableRefillRequest(boolean enableRefillRequest) {
        isEnableRefillRequest = enableRefillRequest;
    }

    public boolean isShowRefillRequest() {
        return isShowRefillRequest;
    }

    public void setShowRefillRequest(boolean showRefillRequest) {
        isShowRefillRequest = showRefillRequest;
    }

    /**
     * Alias of getInsuranceList over the same field. For example, setInsuranceImageList(x)
     * followed by getInsuranceList() returns that same list x.
     */
    public List<InsuranceList> getInsuranceImageList() { return insuranceList; }

    public void setInsuranceImageList(List<InsuranceList> insuranceList) { this.insuranceList = insuranceList; }

    public List<InsuranceList> getInsuranceList() { return insuranceList; }

    public void setInsuranceList(List<InsuranceList> insuranceList) { this.insuranceList = insuranceList; }

    public List<InsuranceApprovalList> getInsuranceApprovalList() { return insuranceApprovalList;
    }

    public void setInsuranceApprovalList(List<InsuranceApprovalList> insuranceApprovalList) {
        this.insuranceApprovalList = insuranceApprovalList;
    }

    /**
     * getRadiologyList and getRadiologyModel, with their setters, share the radiologyModel field,
     * so either pair sees the other's writes.
     */
    public List<RadiologyModel> getRadiologyList() {
        return radiologyModel;
    }

    public void setRadiologyList(List<RadiologyModel> radiologyModel) {
        this.radiologyModel = radiologyModel;
    }

    public List<MedicationModel> getCurrentMedicationList() {
        return currentMedicationList;
    }

    public void setCurrentMedicationList(List<MedicationModel> currentMedicationList) {
        this.currentMedicationList = currentMedicationList;
    }

    public List<MedicationModel> getPastMedicationList() {
        return pastMedicationList;
    }

    public void setPastMedicationList(List<MedicationModel> pastMedicationList) {
        this.pastMedicationList = pastMedicationList;
    }


    public PatientProfileModel getPatientDetail() {
        return patientDetail;
    }

    public void setPatientDetail(PatientProfileModel patientDetail) {
        this.patientDetail = patientDetail;
    }

    /**
     * Second accessor pair for patientDetail. getPatientDetail and getPatientProfileDetail always
     * return the same reference, and either setter replaces it for both.
     */
    public PatientProfileModel getPatientProfileDetail() {
        return patientDetail;
    }

    public void setPatientProfileDetail(PatientProfileModel patientDetail) {
        this.patientDetail = patientDetail;
    }

    public List<ViewAllAppointmentModel> getUpComingAppointmentList() {
        return upComingAppointmentList;
    }

    public void setUpComingAppointmentList(List<ViewAllAppointmentModel> upComingAppointmentList) {
        this.upComingAppointmentList = upComingAppointmentList;
    }

    public List<LaboratoryModel> getLaboratoryList() {
        return laboratoryList;
    }

    public void setLaboratoryList(List<LaboratoryModel> laboratoryList) {
        this.laboratoryList = laboratoryList;
    }

    /**
     * notificationList and feedbackNotificationList use the same element type. They come from
     * separate JSON keys and are stored independently.
     */
    public List<NotificationList> getNotificationList() {
        return notificationList;
    }

    public void setNotificationList(List<NotificationList> notificationList) {
        this.notificationList = notificationList;
    }

    public List<PromotionalVideoModel> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(List<PromotionalVideoModel> promotionList) {
        this.promotionList = promotionList;
    }


    /**
     * promotionList and healthEducationList share the element type PromotionalVideoModel. Only the
     * JSON key decides which list an item lands in.
     */
    public List<PromotionalVideoModel> getHealthEducationList() {
        return healthEducationList;
    }

    public void setHealthEducationList(List<PromotionalVideoModel> healthEducationList) {
        this.healthEducationList = healthEducationList;
    }


    public List<NotificationList> getFeedbackNotificationList() {
        return feedbackNotificationList;
    }

    public void setFeedbackNotificationList(List<NotificationList> feedbackNotificationList) {
        this.feedbackNotificationList = feedbackNotificationList;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    /**
     * Returns the stored list reference without copying it, as every list getter here does.
     * Changes a caller makes to a mutable list are therefore visible through this object.
     */
    public List<InsuranceDetailsList> getInsuranceDetailsList() {
        return insuranceDetailsList;
    }

    public void setInsuranceDetailsList(List<InsuranceDetailsList> insuranceDetailsList) {
        this.insuranceDetailsList = insuranceDetailsList;
    }

    public List<RadiologyModel> getRadiologyModel() {
        return radiologyModel;
    }

    public void setRadiologyModel(List<RadiologyModel> radiologyModel) {
        this.radiologyModel = radiologyModel;
    }


    /**
     * phoneNumber and homeAddress are free-form strings kept as sent, with no format check.
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
