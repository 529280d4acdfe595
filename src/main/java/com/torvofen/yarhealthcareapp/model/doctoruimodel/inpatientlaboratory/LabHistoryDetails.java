/*
 * Holds one recorded result of a laboratory test inside a test history. It keeps the result value
 * and variation text, when the result was entered (local and UTC strings), identifiers for the
 * result, bill, hospital and location, plus review flags and who reviewed it and when. Each
 * accessor reads or writes exactly one field, with no conversion or validation. All values are
 * wrapper or String types, so any key absent from the JSON leaves its field null rather than false
 * or zero.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel.inpatientlaboratory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LabHistoryDetails implements Serializable {

    /**
     * Boxed Boolean: writing if (d.getAllowReview()) unboxes it and throws NullPointerException
     * when the key was absent, so test with Boolean.TRUE.equals instead.
     */
    @SerializedName("allowReview")
    @Expose
    private Boolean allowReview;
    /**
     * entryDate and entryDateUTC are stored exactly as received; nothing here parses them or keeps
     * them in step.
     */
    @SerializedName("entryDate")
    @Expose
    private String entryDate;
    @SerializedName("entryDateUTC")
    @Expose
    private String entryDateUTC;
    @SerializedName("hospitalId")
    @Expose
    private String hospitalId;
    /**
     * Integer rather than int, so a missing id stays null instead of reading as 0, which a caller
     * could mistake for a real id.
     */
    @SerializedName("invPatTestResultId")
    @Expose
    private Integer invPatTestResultId;
    @SerializedName("isCultureService")
    @Expose
    private Boolean isCultureService;
    /**
     * isReview, isReviewRequried and allowReview are independent here: no accessor derives one
     * from another.
     */
    @SerializedName("isReview")
    @Expose
    private Boolean isReview;
    /**
     * Gson matches this exact spelling, so changing the annotation changes which JSON key is read.
     */
    @SerializedName("isReviewRequried")
    @Expose
    private Boolean isReviewRequried;
    @SerializedName("locationCode")
    @Expose
    private String locationCode;
    /**
     * patientBillId links the result to a bill by number only; it is a boxed Integer and may be
     * null.
     */
    @SerializedName("patientBillId")
    @Expose
    private Integer patientBillId;
    /**
     * Unlike LaboratoryTest, this type carries a remark and the reviewer fields but no test name
     * or normal range; those sit once on the enclosing DoctorLaboratoryTestHistory.
     */
    @SerializedName("remark")
    @Expose
    private String remark;
    /**
     * The result and its variation are both plain strings; no numeric parsing happens here, so
     * comparing a result against the normal range needs a conversion first.
     */
    @SerializedName("resultValue")
    @Expose
    private String resultValue;
    @SerializedName("reviewedBy")
    @Expose
    private String reviewedBy;
    /**
     * reviewedBy, reviewedDate and reviewedDateUTC are null whenever their keys are missing from
     * the payload.
     */
    @SerializedName("reviewedDate")
    @Expose
    private String reviewedDate;
    @SerializedName("reviewedDateUTC")
    @Expose
    private String reviewedDateUTC;
    @SerializedName("variation")
    @Expose
    private String variation;

    /**
     *
     * @return
     * The allowReview
     */
    public Boolean getAllowReview() {
        return allowReview;
    }

    /**
     *
     * @return
     * The entryDate
     */
    public String getEntryDate() {
        return entryDate;
    }

    /**
     *
     * @return
     * The entryDateUTC
     */
    public String getEntryDateUTC() {
        return entryDateUTC;
    }

    /**
     *
     * @return
     * The hospitalId
     */
    public String getHospitalId() {
        return hospitalId;
    }

    /**
     *
     * @return
     * The invPatTestResultId
     */
    public Integer getInvPatTestResultId() {
        return invPatTestResultId;
    }

    /**
     *
     * @return
     * The isCultureService
     */
    public Boolean getIsCultureService() {
        return isCultureService;
    }

    /**
     *
     * @return
     * The isReview
     */
    public Boolean getIsReview() {
        return isReview;
    }

    /**
     *
     * @return
     * The locationCode
     */
    public String getLocationCode() {
        return locationCode;
    }

    /**
     *
     * @return
     * The patientBillId
     */
    public Integer getPatientBillId() {
        return patientBillId;
    }

    /**
     * @return The remark
     */
    public String getRemark() {
        return remark;
    }


    /**
     *
     * @return
     * The resultValue
     */
    public String getResultValue() {
        return resultValue;
    }

    /**
     *
     * @return
     * The isReviewRequried
     */
    public Boolean getReviewRequried() {
        // The accessor name drops the is prefix that the field and JSON key use; the pair is
        // getReviewRequried and setReviewRequried.
        return isReviewRequried;
    }

    /**
     *
     * @return
     * The reviewedBy
     */
    public String getReviewedBy() {
        return reviewedBy;
    }

    /**
     *
     * @return
     * The reviewedDate
     */
    public String getReviewedDate() {
        return reviewedDate;
    }

    /**
     *
     * @return
     * The reviewedDateUTC
     */
    public String getReviewedDateUTC() {
        return reviewedDateUTC;
    }


    /**
     *
     * @return
     * The variation
     */
    public String getVariation() {
        return variation;
    }


    /**
     *
     * @param allowReview
     * The allowReview
     */
    public void setAllowReview(Boolean allowReview) {
        this.allowReview = allowReview;
    }

    /**
     *
     * @param entryDate
     * The entryDate
     */
    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    /**
     *
     * @param entryDateUTC
     * The entryDateUTC
     */
    public void setEntryDateUTC(String entryDateUTC) {
        this.entryDateUTC = entryDateUTC;
    }

    /**
     *
     * @param hospitalId
     * The hospitalId
     */
    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    /**
     *
     * @param invPatTestResultId
     * The invPatTestResultId
     */
    public void setInvPatTestResultId(Integer invPatTestResultId) {
        this.invPatTestResultId = invPatTestResultId;
    }

    /**
     *
     * @param isCultureService
     * The isCultureService
     */
    public void setIsCultureService(Boolean isCultureService) {
        this.isCultureService = isCultureService;
    }

    /**
     *
     * @param isReview
     * The isReview
     */
    public void setIsReview(Boolean isReview) {
        this.isReview = isReview;
    }

    /**
     *
     * @param locationCode
     * The locationCode
     */
    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    /**
     *
     * @param patientBillId
     * The patientBillId
     */
    public void setPatientBillId(Integer patientBillId) {
        this.patientBillId = patientBillId;
    }

    /**
     * @param remark The remark
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     *
     * @param resultValue
     * The resultValue
     */
    public void setResultValue(String resultValue) {
        this.resultValue = resultValue;
    }

    /**
     *
     * @param isReviewRequried
     * The isReviewRequried
     */
    public void setReviewRequried(Boolean isReviewRequried) {
        this.isReviewRequried = isReviewRequried;
    }

    /**
     *
     * @param reviewedBy
     * The reviewedBy
     */
    public void setReviewedBy(String reviewedBy) {
        this.reviewedBy = reviewedBy;
    }

    /**
     *
     * @param reviewedDate
     * The reviewedDate
     */
    public void setReviewedDate(String reviewedDate) {
        this.reviewedDate = reviewedDate;
    }

    /**
     *
     * @param reviewedDateUTC
     * The reviewedDateUTC
     */
    public void setReviewedDateUTC(String reviewedDateUTC) {
        this.reviewedDateUTC = reviewedDateUTC;
    }



    /**
     *
     * @param isVariation
     * The variation
     */
    public void setVariation(String isVariation) {
        // The parameter is named isVariation but it writes the variation string field; no boolean
        // is involved.
        this.variation = isVariation;
    }

}
