/*
 * A speciality entry that Gson maps from the keys shown. Every field is a string except spcId,
 * which is a primitive int and so reads as 0 when its key is missing.
 */
package com.torvofen.yarhealthcareapp.model.bookappointment;

import com.google.gson.annotations.SerializedName;

public class GenSpecialitiesModel {

    @SerializedName("arabicname")
    public String arabicname;

    @SerializedName("depId")
    public String depId;

    @SerializedName("gen_Audit_Id")
    public String gen_Audit_Id;

    @SerializedName("isvalid")
    public String isvalid;

    @SerializedName("resourceId")
    public String resourceId;

    @SerializedName("spcId")
    public int spcId;

    @SerializedName("spcName")
    public String spcName;
}
