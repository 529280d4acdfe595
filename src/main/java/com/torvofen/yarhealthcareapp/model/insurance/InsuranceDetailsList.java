/*
 * Carries one insurance policy's details, mapped by Gson from the JSON keys in each
 * @SerializedName, through getters and setters that do no validation. The validFrom, expireOn and
 * expireOnUTC dates are kept as unparsed strings, and nothing here checks whether a policy has
 * expired.
 */
package com.torvofen.yarhealthcareapp.model.insurance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InsuranceDetailsList implements Serializable{

    @SerializedName("companyName")
    @Expose
    private String companyName;
    /**
     * expireOn and expireOnUTC are separate keys with nothing keeping them consistent; each setter
     * changes only its own field.
     */
    @SerializedName("expireOn")
    @Expose
    private String expireOn;
    @SerializedName("expireOnUTC")
    @Expose
    private String expireOnUTC;
    /**
     * Integer here, while InsuranceImageList keeps hospitalId as a String, so matching records
     * across the two needs a conversion. A JSON number with a fraction, such as 1.5, or a
     * non-numeric string makes Gson throw JsonSyntaxException.
     */
    @SerializedName("hospitalId")
    @Expose
    private Integer hospitalId;
    @SerializedName("insuranceName")
    @Expose
    private String insuranceName;
    @SerializedName("locationCode")
    @Expose
    private String locationCode;
    @SerializedName("membershipNo")
    @Expose
    private String membershipNo;
    @SerializedName("planDetails")
    @Expose
    private String planDetails;
    @SerializedName("policyNo")
    @Expose
    private String policyNo;
    @SerializedName("validFrom")
    @Expose
    private String validFrom;

    public String getCompanyName() {
        return companyName;
    }

    public String getExpireOn() {
        return expireOn;
    }

    public String getExpireOnUTC() {
        return expireOnUTC;
    }

    /**
     * Returns null when the JSON lacked hospitalId, so unboxing to int needs a null check first.
     */
    public Integer getHospitalId() {
        return hospitalId;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public String getMembershipNo() {
        return membershipNo;
    }

    public String getPlanDetails() {
        return planDetails;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setExpireOn(String expireOn) {
        this.expireOn = expireOn;
    }

    public void setExpireOnUTC(String expireOnUTC) {
        this.expireOnUTC = expireOnUTC;
    }

    public void setHospitalId(Integer hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public void setMembershipNo(String membershipNo) {
        this.membershipNo = membershipNo;
    }

    public void setPlanDetails(String planDetails) {
        this.planDetails = planDetails;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

}
