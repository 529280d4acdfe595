/*
 * Holds one provider record that Gson reads into public String fields. Each field is tied to a
 * JSON key whose exact casing, such as "agE_FROM" or "doctoR_TYPE", must match the response. Ages,
 * flags, display values and IDs are all kept as text, so callers parse them where needed and see
 * null for any absent key. There are no accessors or checks; code uses the fields directly.
 */
package com.torvofen.yarhealthcareapp.model.bookappointment;

import com.google.gson.annotations.SerializedName;

public class ProvidersModel {
    @SerializedName("agE_FROM")
    public String ageFrom;

    @SerializedName("agE_FROM_UNIT")
    public String ageFromUnit;

    @SerializedName("agE_TO")
    public String ageTo;

    @SerializedName("alloW_PORTAL_APPOINTMENT")
    public String allowPortalAppointment;

    @SerializedName("apptResourceId")
    public String apptResourceId;

    @SerializedName("arabicName")
    public String arabicName;

    @SerializedName("depId")
    public String depId;

    @SerializedName("department")
    public String department;

    @SerializedName("description")
    public String description;

    /**
     * displayOrder is text, so sorting by it compares characters. For example, "10" sorts before
     * "9" unless the value is parsed as a number first.
     */
    @SerializedName("displaY_ORDER")
    public String displayOrder;

    @SerializedName("doctoR_PREFIX")
    public String doctorPrefix;

    @SerializedName("doctoR_TYPE")
    public String doctorType;

    @SerializedName("emP_ID")
    public String empID;

    @SerializedName("fromTime")
    public String fromTime;

    @SerializedName("gender")
    public String gender;

    @SerializedName("iP_PHARMACY_LOCATION")
    public String ipPharmacyLocation;

    /**
     * The is-prefixed flags are strings, not booleans, so a test on isAgeLimitSpecified or isvalid
     * must compare text.
     */
    @SerializedName("isagE_LIMIT_SPECIFIED")
    public String isAgeLimitSpecified;

    @SerializedName("isgendeR_FEMALE")
    public String isGenderFemale;

    @SerializedName("isgendeR_MALE")
    public String isgenderMale;

    @SerializedName("isgendeR_SPECIFIED")
    public String isGenderspecified;

    @SerializedName("iS_RESERVED_ID")
    public String isReservedId;

    @SerializedName("isvalid")
    public String isvalid;

    @SerializedName("newImgPath")
    public String newImgPath;

    @SerializedName("nursinG_STATION_INCHARGE")
    public String nursingStationIncharge;

    @SerializedName("pharmacY_LOCATION")
    public String pharmacyLocation;

    @SerializedName("sessioN_APPLICABLE")
    public String sessionApplicable;

    @SerializedName("vieW_PROFILE_IN_PORTAL")
    public String viewProfileInPortal;

    @SerializedName("imgPath")
    public String imgPath;

    @SerializedName("name")
    public String name;

    @SerializedName("specialities")
    public String specialities;

    @SerializedName("speciality")
    public String speciality;

    @SerializedName("specialityId")
    public String specialityId;

    /**
     * appResourceID maps to the key "appT_RESOURCE_CATEGORY_ID", not to "apptResourceId". That
     * other key is bound separately to apptResourceId above.
     */
    @SerializedName("appT_RESOURCE_CATEGORY_ID")
    public String appResourceID;

    @SerializedName("consumablE_LOCATION")
    public String conusmableLocation;

    @SerializedName("incidenT_SHORT_CODE")
    public String incidentShortCode;

    @SerializedName("geN_LOOKUP_ID")
    public String genLookupID;

    @SerializedName("geN_AUDIT_ID")
    public String genAuditID;

    @SerializedName("displaY_GROUP")
    public String displayGroup;

    @SerializedName("claiM_USERNAME")
    public String claimUsername;

    @SerializedName("claiM_PASSWORD")
    public String claimPassword;

    @SerializedName("claiM_REG_NO")
    public String claimRegNo;

    @SerializedName("arabiC_EMP_NAME")
    public String arbicEmpName;

    @SerializedName("qulifiction")
    public String qulifiction;

}
