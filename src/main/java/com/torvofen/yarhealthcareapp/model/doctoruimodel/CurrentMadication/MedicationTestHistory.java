/*
 * Records one administration entry for a medicine, as an element of MedicationHistory's list, with
 * Gson binding each field to its @SerializedName key. The fields are public and also have getters
 * and setters, so code may read them either way with the same result. Numbers and flags use boxed
 * Integer and Boolean, so a missing key yields null instead of 0 or false.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentMadication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MedicationTestHistory implements java.io.Serializable {

                /**
                 * adminDate and adminDateUTC are two independent strings, and neither is derived
                 * from the other here.
                 */
                @SerializedName("adminDate")
@Expose
public String adminDate;
        @SerializedName("adminDateUTC")
@Expose
public String adminDateUTC;
        @SerializedName("administrationStatus")
@Expose
public String administrationStatus;
        /**
         * Kept as a numeric code, while administrationStatus holds a separate text status; the
         * class does not map one to the other.
         */
        @SerializedName("administrationType")
@Expose
public Integer administrationType;
        @SerializedName("emrPatDtlsPHOrderTimeId")
@Expose
public Integer emrPatDtlsPHOrderTimeId;
        @SerializedName("emrPatPHDrugAdminId")
@Expose
public Integer emrPatPHDrugAdminId;
        /**
         * Unboxing a null flag, as in if (entry.getIsDue()), throws NullPointerException, so use
         * Boolean.TRUE.equals(...) when the key may be absent. Nothing here keeps isDue, isGiven,
         * isOverDue and isPending consistent with one another.
         */
        @SerializedName("isDue")
@Expose
public Boolean isDue;
        @SerializedName("isGiven")
@Expose
public Boolean isGiven;
        @SerializedName("isOverDue")
@Expose
public Boolean isOverDue;
        @SerializedName("isPending")
@Expose
public Boolean isPending;
        @SerializedName("adminName")
@Expose
public String adminName;
        @SerializedName("remark")
@Expose
public String remark;

/**
 * Each getter returns its public field directly, so a write through the field and a read through
 * the getter agree.
 */
public String getAdminDate() {
        return adminDate;
        }

public void setAdminDate(String adminDate) {
        this.adminDate = adminDate;
        }

public String getAdminDateUTC() {
        return adminDateUTC;
        }

public void setAdminDateUTC(String adminDateUTC) {
        this.adminDateUTC = adminDateUTC;
        }

public String getAdministrationStatus() {
        return administrationStatus;
        }

public void setAdministrationStatus(String administrationStatus) {
        this.administrationStatus = administrationStatus;
        }

public Integer getAdministrationType() {
        return administrationType;
        }

public void setAdministrationType(Integer administrationType) {
        this.administrationType = administrationType;
        }

public Integer getEmrPatDtlsPHOrderTimeId() {
        return emrPatDtlsPHOrderTimeId;
        }

public void setEmrPatDtlsPHOrderTimeId(Integer emrPatDtlsPHOrderTimeId) {
        this.emrPatDtlsPHOrderTimeId = emrPatDtlsPHOrderTimeId;
        }

public Integer getEmrPatPHDrugAdminId() {
        return emrPatPHDrugAdminId;
        }

public void setEmrPatPHDrugAdminId(Integer emrPatPHDrugAdminId) {
        this.emrPatPHDrugAdminId = emrPatPHDrugAdminId;
        }

public Boolean getIsDue() {
        return isDue;
        }

public void setIsDue(Boolean isDue) {
        this.isDue = isDue;
        }

public Boolean getIsGiven() {
        return isGiven;
        }

public void setIsGiven(Boolean isGiven) {
        this.isGiven = isGiven;
        }

public Boolean getIsOverDue() {
        return isOverDue;
        }

public void setIsOverDue(Boolean isOverDue) {
        this.isOverDue = isOverDue;
        }

public Boolean getIsPending() {
        return isPending;
        }

public void setIsPending(Boolean isPending) {
        this.isPending = isPending;
        }

public String getAdminName() {
        return adminName;
        }

public void setAdminName(String adminName) {
        this.adminName = adminName;
        }

public String getRemark() {
        return remark;
        }

public void setRemark(String remark) {
        this.remark = remark;
        }

        }
