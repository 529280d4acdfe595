/*
 * Holds one record of slot and physician fields that Gson reads from JSON, with each field bound
 * to the JSON key named in its @SerializedName. Plain getters and setters return and store those
 * values with no checking or conversion, so callers get the raw strings or objects the server
 * sent. Because it implements Serializable, an instance can go through Java serialization as long
 * as every value held in its Object-typed fields is serializable too.
 */
package com.torvofen.yarhealthcareapp.model.bookappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetsSlotDetailsWithDate implements Serializable {

    /**
     * arabicName and the other Object-typed fields take whatever JSON value arrives. With Gson's
     * default handling, a string stays a String, a number becomes a Double, an object becomes a
     * map, an array becomes a list, and JSON null stays null. Check the runtime type before
     * casting.
     */
    @SerializedName("arabicName")
    @Expose
    private Object arabicName;
    @SerializedName("clinicLocation")
    @Expose
    private String clinicLocation;
    @SerializedName("clinicLocationArabic")
    @Expose
    private String clinicLocationArabic;
    @SerializedName("clinicLocationId")
    @Expose
    private String clinicLocationId;
    @SerializedName("depId")
    @Expose
    private Object depId;
    /**
     * Key matching is case-sensitive, so the JSON must spell this key exactly as "emP_ID". The
     * Java name emPID plays no part in the mapping.
     */
    @SerializedName("emP_ID")
    @Expose
    private Object emPID;
    @SerializedName("apptResourceId")
    @Expose
    private String apptResourceId;
    /**
     * freeSlot and slotCount are kept as strings. Callers must parse them before any arithmetic or
     * comparison, and a missing key leaves null rather than zero.
     */
    @SerializedName("freeSlot")
    @Expose
    private String freeSlot;
    /**
     * fromTime is stored as received, with no parsing, so its format is whatever the server
     * returns.
     */
    @SerializedName("fromTime")
    @Expose
    private String fromTime;
    @SerializedName("gender")
    @Expose
    private Object gender;
    @SerializedName("imgPath")
    @Expose
    private Object imgPath;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("slotCount")
    @Expose
    private String slotCount;
    @SerializedName("department")
    @Expose
    private Object department;
    @SerializedName("specialities")
    @Expose
    private Object specialities;
    @SerializedName("speciality")
    @Expose
    private String speciality;
    @SerializedName("specialityId")
    @Expose
    private String specialityId;

    /**
     * Getters return the stored reference and setters overwrite it with no validation, so a null
     * passed to a setter comes back unchanged from the matching getter.
     */
    public String getApptResourceId() {
        return apptResourceId;
    }

    public void setApptResourceId(String apptResourceId) {
        this.apptResourceId = apptResourceId;
    }

    public Object getArabicName() {
        return arabicName;
    }

    public void setArabicName(Object arabicName) {
        this.arabicName = arabicName;
    }

    public String getClinicLocation() {
        return clinicLocation;
    }

    public void setClinicLocation(String clinicLocation) {
        this.clinicLocation = clinicLocation;
    }

    public String getClinicLocationArabic() {
        return clinicLocationArabic;
    }

    public void setClinicLocationArabic(String clinicLocationArabic) {
        this.clinicLocationArabic = clinicLocationArabic;
    }

    public String getClinicLocationId() {
        return clinicLocationId;
    }

    public void setClinicLocationId(String clinicLocationId) {
        this.clinicLocationId = clinicLocationId;
    }

    public Object getDepId() {
        return depId;
    }

    public void setDepId(Object depId) {
        this.depId = depId;
    }

    public Object getDepartment() {
        return department;
    }

    public void setDepartment(Object department) {
        this.department = department;
    }

    public Object getEmPID() {
        return emPID;
    }

    public void setEmPID(Object emPID) {
        this.emPID = emPID;
    }

    public String getFreeSlot() {
        return freeSlot;
    }

    public void setFreeSlot(String freeSlot) {
        this.freeSlot = freeSlot;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public Object getGender() {
        return gender;
    }

    public void setGender(Object gender) {
        this.gender = gender;
    }

    public Object getImgPath() {
        return imgPath;
    }

    public void setImgPath(Object imgPath) {
        this.imgPath = imgPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlotCount() {
        return slotCount;
    }

    public void setSlotCount(String slotCount) {
        this.slotCount = slotCount;
    }

    public Object getSpecialities() {
        return specialities;
    }

    public void setSpecialities(Object specialities) {
        this.specialities = specialities;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getSpecialityId() {
        return specialityId;
    }

    public void setSpecialityId(String specialityId) {
        this.specialityId = specialityId;
    }

}
