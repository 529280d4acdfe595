/*
 * Holds a patient's profile as parsed by Gson. It covers identity, contact details, clinical
 * notes, the wallet amount, the VIP marker, a status message and insurance details. Each field is
 * set straight from its @SerializedName key and exposed through plain getters and setters, with no
 * conversion or checks. The types matter to callers: age is a nullable Integer, most values are
 * strings, and the two insurance fields are untyped Object.
 */
package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PatientProfileModel implements Serializable {

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    @Expose
    @SerializedName("fullName")
    private String fullName;

    @Expose
    @SerializedName("gender")
    private String gender;

    @Expose
    @SerializedName("mrno")
    private String mrno;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Boxed Integer, so an absent "age" key leaves null. Unboxing getAge() into an int then throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("age")
    private Integer age;

    @Expose
    @SerializedName("mobileNumber")
    private String mobileNumber;

    @Expose
    @SerializedName("idType")
    private String idType;

    @Expose
    @SerializedName("idNumber")
    private String idNumber;

    @Expose
    @SerializedName("nationality")
    private String nationality;

    /**
     * clinicalWarning, allergy and activeProblem are each held as a single string, not a list. Any
     * structure inside them depends on the sender.
     */
    @Expose
    @SerializedName("clinicalWarning")
    private String clinicalWarning;

    @Expose
    @SerializedName("allergy")
    private String allergy;

    @Expose
    @SerializedName("activeProblem")
    private String activeProblem;

    /**
     * Stored as a String, not a number. Any arithmetic on it needs parsing by the caller, and that
     * parsing fails on null or non-numeric text.
     */
    @Expose
    @SerializedName("walletAmount")
    private String walletAmount;

    /**
     * Typed Object, so Gson picks the Java type from the JSON value. A string becomes String, a
     * number Double, an object a Map and an array a List, so callers must check the type before
     * casting.
     */
    @Expose
    @SerializedName("insuranceCardExpiryDate")
    private Object insuranceCardExpiryDate;

    /**
     * Handled the same way as the expiry date; a JSON null or a missing key leaves null.
     */
    @Expose
    @SerializedName("insuranceCompanyName")
    private Object insuranceCompanyName;

    /**
     * A String rather than a boolean, so the VIP marker is tested by comparing text. A null value
     * must be handled before any method is called on it.
     */
    @Expose
    @SerializedName("isVip")
    private String isVip;

    @Expose
    @SerializedName("statusMessage")
    private String statusMessage;

    @Expose
    @SerializedName("address")
    private String address;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMrno() {
        return mrno;
    }

    public void setMrno(String mrno) {
        this.mrno = mrno;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getClinicalWarning() {
        return clinicalWarning;
    }

    public void setClinicalWarning(String clinicalWarning) {
        this.clinicalWarning = clinicalWarning;
    }

    public String getAllergy() {
        return allergy;
    }

    public void setAllergy(String allergy) {
        this.allergy = allergy;
    }

    public String getActiveProblem() {
        return activeProblem;
    }

    public void setActiveProblem(String activeProblem) {
        this.activeProblem = activeProblem;
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    public void setWalletAmount(String walletAmount) {
        this.walletAmount = walletAmount;
    }

    /**
     * Returns whatever runtime type Gson produced. Casting straight to String fails with
     * ClassCastException when the JSON held a number or an object.
     */
    public Object getInsuranceCardExpiryDate() {
        return insuranceCardExpiryDate;
    }

    public void setInsuranceCardExpiryDate(Object insuranceCardExpiryDate) {
        this.insuranceCardExpiryDate = insuranceCardExpiryDate;
    }

    public Object getInsuranceCompanyName() {
        return insuranceCompanyName;
    }

    public void setInsuranceCompanyName(Object insuranceCompanyName) {
        this.insuranceCompanyName = insuranceCompanyName;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
