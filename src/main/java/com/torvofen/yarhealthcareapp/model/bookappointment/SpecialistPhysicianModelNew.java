/*
 * Holds one record read by Gson that combines insurance approval, order, billing, visit and
 * provider fields with counts such as noOfSession and noOfSlots. It also has a selected flag that
 * has no JSON key. Fields are private and reached through getters and setters that store and
 * return values unchanged. Integer and Boolean wrappers stay null when their key is absent, while
 * the primitives isApprovalRequired and selected default to false, so the two kinds show a missing
 * value differently. Because it implements Serializable, an instance can go through Java
 * serialization.
 */
package com.torvofen.yarhealthcareapp.model.bookappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SpecialistPhysicianModelNew implements Serializable {
    /**
     * approvedInsurance and approvedInsuranceStatus are free text; nothing here links one to the
     * other or to isApprovalRequired.
     */
    @SerializedName("approvedInsurance")
    @Expose
    private String approvedInsurance;
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    private boolean selected;

    /**
     * These accessors drop the "is" prefix, so bean-style tools see a property called
     * approvalRequired. Gson still reads and writes the JSON key "isApprovalRequired" through the
     * field.
     */
    public boolean isApprovalRequired() {
        return isApprovalRequired;
    }

    public void setApprovalRequired(boolean approvalRequired) {
        isApprovalRequired = approvalRequired;
    }

    /**
     * As a primitive, this field cannot hold null, and a missing key leaves it false. That means
     * "not required" and "not sent" look the same.
     */
    @SerializedName("isApprovalRequired")
    @Expose
    private boolean isApprovalRequired;
    @SerializedName("approvedInsuranceStatus")
    @Expose
    private String approvedInsuranceStatus;
    @SerializedName("apptResourceCategoryID")
    @Expose
    private Integer apptResourceCategoryID;
    @SerializedName("clinicalIndication")
    @Expose
    private String clinicalIndication;
    @SerializedName("cpoeStatus")
    @Expose
    private String cpoeStatus;
    /**
     * These IDs are Integer, so Gson accepts whole numbers only. A value such as 12.5, or one
     * outside the int range, makes parsing fail.
     */
    @SerializedName("emrPatDtlsInvOrderID")
    @Expose
    private Integer emrPatDtlsInvOrderID;
    @SerializedName("emrPatDtlsInvoiceID")
    @Expose
    private Integer emrPatDtlsInvoiceID;
    @SerializedName("emrProviderVisitID")
    @Expose
    private Integer emrProviderVisitID;
    /**
     * entryDate, insuranceDateUTC and proposedDate are kept as strings in the server's format.
     * Parse them before comparing or ordering.
     */
    @SerializedName("entryDate")
    @Expose
    private String entryDate;
    @SerializedName("episodeStatus")
    @Expose
    private String episodeStatus;
    @SerializedName("insuranceDateUTC")
    @Expose
    private String insuranceDateUTC;
    @SerializedName("invMastServiceID")
    @Expose
    private Integer invMastServiceID;
    @SerializedName("invPatBillingID")
    @Expose
    private Integer invPatBillingID;
    /**
     * isAllowOnlineBooking is an Integer, not a Boolean, so callers test its number. A JSON true
     * or false under this key makes Gson fail.
     */
    @SerializedName("isAllowOnlineBooking")
    @Expose
    private Integer isAllowOnlineBooking;
    /**
     * isApptScheduled and isBilled are Boolean wrappers, so an absent key gives null. Using either
     * directly in an if statement then throws NullPointerException.
     */
    @SerializedName("isApptScheduled")
    @Expose
    private Boolean isApptScheduled;
    @SerializedName("isBilled")
    @Expose
    private Boolean isBilled;
    @SerializedName("mrno")
    @Expose
    private String mrno;

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * noOfSession, noOfSlots and orderedQty are separate counts. Nothing here relates one to
     * another, and each may be null.
     */
    @SerializedName("noOfSession")
    @Expose
    private Integer noOfSession;
    @SerializedName("noOfSlots")
    @Expose
    private Integer noOfSlots;
    @SerializedName("orderedQty")
    @Expose
    private Integer orderedQty;
    @SerializedName("patFinEncounterID")
    @Expose
    private Integer patFinEncounterID;
    @SerializedName("proposedDate")
    @Expose
    private String proposedDate;
    /**
     * providerID is a String while the other IDs in this class are Integer, so comparing it with
     * them needs a conversion first.
     */
    @SerializedName("providerID")
    @Expose
    private String providerID;
    @SerializedName("providerName")
    @Expose
    private String providerName;
    @SerializedName("reasonForOrder")
    @Expose
    private String reasonForOrder;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    @SerializedName("visitNo")
    @Expose
    private Integer visitNo;

    public String getApprovedInsurance() {
        return approvedInsurance;
    }

    public void setApprovedInsurance(String approvedInsurance) {
        this.approvedInsurance = approvedInsurance;
    }

    public String getApprovedInsuranceStatus() {
        return approvedInsuranceStatus;
    }

    public void setApprovedInsuranceStatus(String approvedInsuranceStatus) {
        this.approvedInsuranceStatus = approvedInsuranceStatus;
    }

    public Integer getApptResourceCategoryID() {
        return apptResourceCategoryID;
    }

    public void setApptResourceCategoryID(Integer apptResourceCategoryID) {
        this.apptResourceCategoryID = apptResourceCategoryID;
    }

    public String getClinicalIndication() {
        return clinicalIndication;
    }

    public void setClinicalIndication(String clinicalIndication) {
        this.clinicalIndication = clinicalIndication;
    }

    public String getCpoeStatus() {
        return cpoeStatus;
    }

    public void setCpoeStatus(String cpoeStatus) {
        this.cpoeStatus = cpoeStatus;
    }

    public Integer getEmrPatDtlsInvOrderID() {
        return emrPatDtlsInvOrderID;
    }

    public void setEmrPatDtlsInvOrderID(Integer emrPatDtlsInvOrderID) {
        this.emrPatDtlsInvOrderID = emrPatDtlsInvOrderID;
    }

    public Integer getEmrPatDtlsInvoiceID() {
        return emrPatDtlsInvoiceID;
    }

    public void setEmrPatDtlsInvoiceID(Integer emrPatDtlsInvoiceID) {
        this.emrPatDtlsInvoiceID = emrPatDtlsInvoiceID;
    }

    public Integer getEmrProviderVisitID() {
        return emrProviderVisitID;
    }

    public void setEmrProviderVisitID(Integer emrProviderVisitID) {
        this.emrProviderVisitID = emrProviderVisitID;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public String getEpisodeStatus() {
        return episodeStatus;
    }

    public void setEpisodeStatus(String episodeStatus) {
        this.episodeStatus = episodeStatus;
    }

    public String getInsuranceDateUTC() {
        return insuranceDateUTC;
    }

    public void setInsuranceDateUTC(String insuranceDateUTC) {
        this.insuranceDateUTC = insuranceDateUTC;
    }

    public Integer getInvMastServiceID() {
        return invMastServiceID;
    }

    public void setInvMastServiceID(Integer invMastServiceID) {
        this.invMastServiceID = invMastServiceID;
    }

    public Integer getInvPatBillingID() {
        return invPatBillingID;
    }

    public void setInvPatBillingID(Integer invPatBillingID) {
        this.invPatBillingID = invPatBillingID;
    }

    /**
     * Returns the wrapper as stored, which may be null; unbox it only after a null check.
     */
    public Integer getIsAllowOnlineBooking() {
        return isAllowOnlineBooking;
    }

    public void setIsAllowOnlineBooking(Integer isAllowOnlineBooking) {
        this.isAllowOnlineBooking = isAllowOnlineBooking;
    }

    public Boolean getIsApptScheduled() {
        return isApptScheduled;
    }

    public void setIsApptScheduled(Boolean isApptScheduled) {
        this.isApptScheduled = isApptScheduled;
    }

    public Boolean getIsBilled() {
        return isBilled;
    }

    public void setIsBilled(Boolean isBilled) {
        this.isBilled = isBilled;
    }

    public String getMrno() {
        return mrno;
    }

    public void setMrno(String mrno) {
        this.mrno = mrno;
    }





    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getNoOfSession() {
        return noOfSession;
    }

    public void setNoOfSession(Integer noOfSession) {
        this.noOfSession = noOfSession;
    }

    public Integer getNoOfSlots() {
        return noOfSlots;
    }

    public void setNoOfSlots(Integer noOfSlots) {
        this.noOfSlots = noOfSlots;
    }

    public Integer getOrderedQty() {
        return orderedQty;
    }

    public void setOrderedQty(Integer orderedQty) {
        this.orderedQty = orderedQty;
    }

    public Integer getPatFinEncounterID() {
        return patFinEncounterID;
    }

    public void setPatFinEncounterID(Integer patFinEncounterID) {
        this.patFinEncounterID = patFinEncounterID;
    }

    public String getProposedDate() {
        return proposedDate;
    }

    public void setProposedDate(String proposedDate) {
        this.proposedDate = proposedDate;
    }

    public String getProviderID() {
        return providerID;
    }

    public void setProviderID(String providerID) {
        this.providerID = providerID;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getReasonForOrder() {
        return reasonForOrder;
    }

    public void setReasonForOrder(String reasonForOrder) {
        this.reasonForOrder = reasonForOrder;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * visitNo follows the same Integer rules: null when the key is absent, and whole numbers only.
     */
    public Integer getVisitNo() {
        return visitNo;
    }

    public void setVisitNo(Integer visitNo) {
        this.visitNo = visitNo;
    }
}
