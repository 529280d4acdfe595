/*
 * A department record that Gson reads from keys such as depT_CODE, whose mixed capitals must match
 * the JSON exactly because Gson matches key names case-sensitively. The Java field names differ
 * from the keys and can be renamed as long as the annotations stay. Every field is a public String
 * with no getter and no @Expose, and unlike the slot models this class is not Serializable.
 */
package com.torvofen.yarhealthcareapp.model.bookappointment;

import com.google.gson.annotations.SerializedName;

public class DepartmentModel {

    @SerializedName("defaulT_IMAGE")
    public String defaultImage;

    @SerializedName("depId")
    public String depId;

    @SerializedName("depT_CODE")
    public String departmentcode;

    @SerializedName("entrY_DATE")
    public String entryDate;

    @SerializedName("entrY_TIME")
    public String entryTime;

    @SerializedName("erP_CODE")
    public String erpCode;

    @SerializedName("erP_COST_CENTER_CODE")
    public String erpCostCenterCode;

    @SerializedName("gen_Speciality_Id")
    public String genSpecialityID;

    @SerializedName("h_admiN_DEPT_DNAME")
    public String H_Admin_DEPT_DNAME;

    @SerializedName("h_admiN_DEPT_DTYPE")
    public String hAdmin_DEPT_DTYPE;

    @SerializedName("h_admiN_DEPT_DEPTID")
    public String h_admiN_DEPT_DEPTID;

    @SerializedName("hoveR_IMAGE")
    public String hoverImage;

    @SerializedName("inchargE_PROVIDER_ID")
    public String inchargeProviderID;

    /**
     * Flags such as this arrive as strings and are not converted to booleans here.
     */
    @SerializedName("iS_COST_CENTER")
    public String isCostCenter;

    @SerializedName("iS_SURVEY_SMS_REQUIRED")
    public String isSurveySmsRequired;

    @SerializedName("selecteD_IMAGE")
    public String selectedImage;

    @SerializedName("status")
    public String status;

    @SerializedName("useR_ID")
    public String userID;

    @SerializedName("arabiC_NAME")
    public String arabicName;
}
