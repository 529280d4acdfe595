/*
 * Collects the values for a slot lock or unlock call. These are schedule, resource, hospital and
 * location ids, a slot count, a lock flag, isVc markers and details of the previous appointment
 * for a reschedule. The class has only the default constructor. Int fields start at 0, boolean
 * fields at false, and String and Integer fields at null until their setters run.
 */
package com.torvofen.yarhealthcareapp.model;

public class LockUnlockSlotModel {

    public String scheduleSettingsDtlsId;
    public String apptResourceId;
    public String hospitalId;
    public String locationCode;
    /**
     * The getter and setter for this field, and those for apptResourceId, spell the suffix as ID
     * with a capital D, unlike the field names.
     */
    public int apptResourceCategoryId;
    public int noOfSlots;
    public boolean lock;
    /**
     * isVc and oldApptIsVc are ints, not booleans, so callers pass a number; when unset they read
     * 0.
     */
    public int isVc;
    public String vCInfoId;
    public String oldLocationCode;
    /**
     * The only boxed number in this class, so it can stay null. Unboxing geteMRPatDtlsInvOrderID()
     * into an int when it is unset throws NullPointerException.
     */
    public Integer eMRPatDtlsInvOrderID;
    /**
     * oldLocationCode, oldApptIsVc and reApptAllocationId stay null or 0 unless they are set,
     * whatever value reschedule holds.
     */
    public boolean reschedule;
    public int oldApptIsVc;
    public String reApptAllocationId;

    public int getApptResourceCategoryID() {
        return apptResourceCategoryId;
    }

    public String getApptResourceID() {
        return apptResourceId;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public int getIsVc() {
        return isVc;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public int getNoOfSlots() {
        return noOfSlots;
    }

    public int getOldApptIsVc() {
        return oldApptIsVc;
    }

    public String getOldLocationCode() {
        return oldLocationCode;
    }

    public String getReApptAllocationId() {
        return reApptAllocationId;
    }

    public String getScheduleSettingsDtlsId() {
        return scheduleSettingsDtlsId;
    }

    public Integer geteMRPatDtlsInvOrderID() {
        return eMRPatDtlsInvOrderID;
    }

    public String getvCInfoId() {
        return vCInfoId;
    }

    public boolean isLock() {
        return lock;
    }

    public boolean isReschedule() {
        return reschedule;
    }

    public void setApptResourceCategoryID(int apptResourceCategoryId) {
        this.apptResourceCategoryId = apptResourceCategoryId;
    }

    public void setApptResourceID(String apptResourceId) {
        this.apptResourceId = apptResourceId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setIsVc(int isVc) {
        this.isVc = isVc;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setNoOfSlots(int noOfSlots) {
        this.noOfSlots = noOfSlots;
    }

    public void setOldApptIsVc(int oldApptIsVc) {
        this.oldApptIsVc = oldApptIsVc;
    }

    public void setOldLocationCode(String oldLocationCode) {
        this.oldLocationCode = oldLocationCode;
    }

    public void setReApptAllocationId(String reApptAllocationId) {
        this.reApptAllocationId = reApptAllocationId;
    }

    public void setReschedule(boolean reschedule) {
        this.reschedule = reschedule;
    }

    public void setScheduleSettingsDtlsId(String scheduleSettingsDtlsId) {
        this.scheduleSettingsDtlsId = scheduleSettingsDtlsId;
    }

    public void seteMRPatDtlsInvOrderID(Integer eMRPatDtlsInvOrderID) {
        this.eMRPatDtlsInvOrderID = eMRPatDtlsInvOrderID;
    }

    public void setvCInfoId(String vCInfoId) {
        this.vCInfoId = vCInfoId;
    }
}
