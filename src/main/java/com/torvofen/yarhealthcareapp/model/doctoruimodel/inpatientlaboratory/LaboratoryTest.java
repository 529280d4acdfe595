/*
 * Holds one laboratory result row with its own test name, service id and normal range, so unlike
 * LabHistoryDetails it can stand alone in LaboratoryDetail's list. Beside the result value and
 * variation, it keeps entry dates, result, bill, hospital and location identifiers, and review
 * flags. All of these are boxed or String values that stay null when their keys are missing. Gson
 * fills the private fields by reflection, so the accessor names play no part in parsing.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel.inpatientlaboratory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LaboratoryTest implements Serializable {

@SerializedName("allowReview")
@Expose
private Boolean allowReview;
@SerializedName("entryDate")
@Expose
private String entryDate;
@SerializedName("entryDateUTC")
@Expose
private String entryDateUTC;
@SerializedName("hospitalId")
@Expose
private String hospitalId;
@SerializedName("invPatTestResultId")
@Expose
private Integer invPatTestResultId;
@SerializedName("isCultureService")
@Expose
private Boolean isCultureService;
/**
 * isReview has two accessor pairs, getIsReview/setIsReview and getReview/setReview, and both read
 * and write this one field, so a value set through either pair is seen through both.
 */
@SerializedName("isReview")
@Expose
private Boolean isReview;
/**
 * Gson reads the key under this exact spelling; its accessors are getReviewRequried and
 * setReviewRequried, without the is prefix.
 */
@SerializedName("isReviewRequried")
@Expose
private Boolean isReviewRequried;
@SerializedName("locationCode")
@Expose
private String locationCode;
/**
 * normalRange and resultValue are plain strings; nothing here parses or compares them.
 */
@SerializedName("normalRange")
@Expose
private String normalRange;
@SerializedName("patientBillId")
@Expose
private Integer patientBillId;

@SerializedName("resultValue")
@Expose
private String resultValue;
/**
 * No other model among these laboratory types carries serviceId; it is a boxed Integer and is null
 * when the key is missing.
 */
@SerializedName("serviceId")
@Expose
private Integer serviceId;
@SerializedName("testName")
@Expose
private String testName;
@SerializedName("variation")
@Expose
private String variation;


public Boolean getAllowReview() {
// Boxed Boolean, so test it with Boolean.TRUE.equals, since unboxing a null throws
// NullPointerException.
return allowReview;
}


public String getEntryDate() {
return entryDate;
}


public String getEntryDateUTC() {
return entryDateUTC;
}


public String getHospitalId() {
return hospitalId;
}


public Integer getInvPatTestResultId() {
return invPatTestResultId;
}


public Boolean getIsCultureService() {
return isCultureService;
}


public Boolean getIsReview() {
return isReview;
}


public String getLocationCode() {
return locationCode;
}


public String getNormalRange() {
return normalRange;
}


public Integer getPatientBillId() {
return patientBillId;
}


public String getResultValue() {
return resultValue;
}


public Boolean getReview() {
return isReview;
}


public Boolean getReviewRequried() {
return isReviewRequried;
}


public Integer getServiceId() {
return serviceId;
}


public String getTestName() {
return testName;
}


public String getVariation() {
return variation;
}


public void setAllowReview(Boolean allowReview) {
this.allowReview = allowReview;
}


public void setEntryDate(String entryDate) {
this.entryDate = entryDate;
}


public void setEntryDateUTC(String entryDateUTC) {
this.entryDateUTC = entryDateUTC;
}


public void setHospitalId(String hospitalId) {
this.hospitalId = hospitalId;
}


public void setInvPatTestResultId(Integer invPatTestResultId) {
this.invPatTestResultId = invPatTestResultId;
}


public void setIsCultureService(Boolean isCultureService) {
this.isCultureService = isCultureService;
}


public void setIsReview(Boolean isReview) {
this.isReview = isReview;
}


public void setLocationCode(String locationCode) {
this.locationCode = locationCode;
}


public void setNormalRange(String normalRange) {
this.normalRange = normalRange;
}


public void setPatientBillId(Integer patientBillId) {
this.patientBillId = patientBillId;
}


public void setResultValue(String resultValue) {
this.resultValue = resultValue;
}


public void setReview(Boolean isReview) {
this.isReview = isReview;
}


public void setReviewRequried(Boolean isReviewRequried) {
this.isReviewRequried = isReviewRequried;
}


public void setServiceId(Integer serviceId) {
this.serviceId = serviceId;
}


public void setTestName(String testName) {
this.testName = testName;
}


public void setVariation(String variation) {
this.variation = variation;
}
}
