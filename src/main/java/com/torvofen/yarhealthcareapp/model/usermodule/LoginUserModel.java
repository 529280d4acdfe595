/*
 * Gson maps each field to the JSON key with the same spelling, the snake_case ones included. The
 * class has only getters, so an instance cannot be changed through it once Gson has filled it. The
 * primitive isvalid reads false when its key is missing, while the two SMS flags are Boolean
 * objects that read null. The tokens and the profile come from one response, so one object holds
 * both the credentials and the user details.
 */
package com.torvofen.yarhealthcareapp.model.usermodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in user as the authenticate call returns it (token and profile), stored by
 * MyPreferences.storeUserLoginData and read back through getUserloginData. Age, ids and codes are
 * kept as the strings sent; isvalid false means the login was refused.
 */
public class LoginUserModel implements Serializable {

    @Expose
    @SerializedName("access_token")
    private String access_token;

    @Expose
    @SerializedName("token_type")
    private String token_type;

    @Expose
    @SerializedName("refresh_token")
    private String refresh_token;

    /**
     * A response with no "isvalid" key therefore reads as a refused login.
     */
    @Expose
    @SerializedName("isvalid")
    private boolean isvalid;

    @Expose
    @SerializedName("mrno")
    private String mrno;

    @Expose
    @SerializedName("userid")
    private String userid;

    @Expose
    @SerializedName("uniqueKey")
    private String uniqueKey;

    @Expose
    @SerializedName("userType")
    private String userType;

    @Expose
    @SerializedName("userTypeCode")
    private String userTypeCode;

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Expose
    @SerializedName("arabicName")
    private String arabicName;

    /**
     * Arrives ready-made; nothing here joins firstName and lastName.
     */
    @Expose
    @SerializedName("userFullName")
    private String userFullName;

    @Expose
    @SerializedName("age")
    private String age;

    @Expose
    @SerializedName("gender")
    private String gender;

    @Expose
    @SerializedName("mobileNumber")
    private String mobileNumber;

    @Expose
    @SerializedName("personalEmail")
    private String personalEmail;

    @Expose
    @SerializedName("regionId")
    private String regionId;

    /**
     * Null when the key is absent; unboxing it straight into a boolean would then throw a
     * NullPointerException, so compare it with Boolean.TRUE.
     */
    @Expose
    @SerializedName("is_sms_patient")
    private Boolean is_sms_patient;

    /**
     * Same null rule as is_sms_patient.
     */
    @Expose
    @SerializedName("is_sms_staff")
    private Boolean is_sms_staff;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public boolean getIsvalid() {
        return isvalid;
    }

    public String getMrno() {
        return mrno;
    }

    public String getUserid() {
        return userid;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public String getUserType() {
        return userType;
    }

    public String getUserTypeCode() {
        return userTypeCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getArabicName() {
        return arabicName;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPersonalEmail() {
        return personalEmail;
    }

    public String getRegionId() {
        return regionId;
    }

    public Boolean getIs_sms_patient() {
        return is_sms_patient;
    }

    public Boolean getIs_sms_staff() {
        return is_sms_staff;
    }
}
