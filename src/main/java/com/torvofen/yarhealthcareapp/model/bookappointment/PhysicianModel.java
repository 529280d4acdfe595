/*
 * Maps a physician record from JSON into public String fields with no accessors, so code reads and
 * assigns the fields directly. Every field is a String, including arabicName, depId and
 * specialities. Gson reads a JSON number or boolean under these keys as its text, but a JSON
 * object or array under any of them makes parsing throw.
 */
package com.torvofen.yarhealthcareapp.model.bookappointment;

import com.google.gson.annotations.SerializedName;

public class PhysicianModel {


    @SerializedName("apptResourceId")
    public  String apptResourceId;

    @SerializedName("arabicName")
    public  String arabicName;

    @SerializedName("clinicLocation")
    public  String clinicLocation;

    @SerializedName("clinicLocationArabic")
    public  String clinicLocationArabic;

    @SerializedName("clinicLocationId")
    public  String clinicLocationId;

    @SerializedName("depId")
    public  String depId;

    @SerializedName("department")
    public  String department;

    /**
     * The key "emP_ID" fills the field empID; the spelling must match the JSON exactly.
     */
    @SerializedName("emP_ID")
    public  String empID;

    @SerializedName("freeSlot")
    public  String freeSlot;

    @SerializedName("fromTime")
    public  String fromTime;

    @SerializedName("gender")
    public  String gender;

    @SerializedName("imgPath")
    public  String imgPath;

    @SerializedName("name")
    public  String name;

    @SerializedName("slotCount")
    public  String slotCount;

    @SerializedName("specialities")
    public  String specialities;

    @SerializedName("speciality")
    public  String speciality;

    @SerializedName("specialityId")
    public  String specialityId;

}
