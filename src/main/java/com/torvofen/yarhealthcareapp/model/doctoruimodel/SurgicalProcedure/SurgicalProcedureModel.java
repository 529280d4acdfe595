/*
 * Describes one scheduled or performed surgery, read by Gson from JSON as an entry in a patient's
 * surgeryList. Its state is carried twice, as the isSurgeryDone flag and the surgeryStatus text.
 * The dates come as local and UTC string pairs, and the accessors only pass values through.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel.SurgicalProcedure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SurgicalProcedureModel implements Serializable {
    @SerializedName("isSurgeryDone")
    @Expose
    private Boolean isSurgeryDone;
    /**
     * Boxed Integer, null when absent. Gson rejects a fractional or out-of-int-range number such
     * as 4.5 with a parse error rather than truncating it.
     */
    @SerializedName("otMastRegisterId")
    @Expose
    private Integer otMastRegisterId;
    /**
     * Schedule and surgery dates are kept apart from their UTC twins and none is parsed, so
     * ordering or comparing them needs the caller to parse the server's format.
     */
    @SerializedName("scheduleDate")
    @Expose
    private String scheduleDate;
    @SerializedName("scheduleDateUTC")
    @Expose
    private String scheduleDateUTC;
    @SerializedName("surgeonName")
    @Expose
    private String surgeonName;
    @SerializedName("surgeryDate")
    @Expose
    private String surgeryDate;
    @SerializedName("surgeryDateUTC")
    @Expose
    private String surgeryDateUTC;
    @SerializedName("surgeryLocation")
    @Expose
    private String surgeryLocation;
    @SerializedName("surgeryName")
    @Expose
    private String surgeryName;
    /**
     * Free text held independently of isSurgeryDone; nothing here keeps the two in agreement.
     */
    @SerializedName("surgeryStatus")
    @Expose
    private String surgeryStatus;

    public Integer getOtMastRegisterId() {
        return otMastRegisterId;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public String getScheduleDateUTC() {
        return scheduleDateUTC;
    }

    public String getSurgeonName() {
        return surgeonName;
    }


    public String getSurgeryDate() {
        return surgeryDate;
    }

    public String getSurgeryDateUTC() {
        return surgeryDateUTC;
    }

    public Boolean getSurgeryDone() {
        return isSurgeryDone;
    }

    public String getSurgeryLocation() {
        return surgeryLocation;
    }

    public String getSurgeryName() {
        return surgeryName;
    }

    public String getSurgeryStatus() {
        return surgeryStatus;
    }

    public void setOtMastRegisterId(Integer otMastRegisterId) {
        this.otMastRegisterId = otMastRegisterId;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public void setScheduleDateUTC(String scheduleDateUTC) {
        this.scheduleDateUTC = scheduleDateUTC;
    }

    public void setSurgeonName(String surgeonName) {
        this.surgeonName = surgeonName;
    }

    public void setSurgeryDate(String surgeryDate) {
        this.surgeryDate = surgeryDate;
    }

    public void setSurgeryDateUTC(String surgeryDateUTC) {
        this.surgeryDateUTC = surgeryDateUTC;
    }

    public void setSurgeryDone(Boolean surgeryDone) {
        isSurgeryDone = surgeryDone;
    }

    public void setSurgeryLocation(String surgeryLocation) {
        this.surgeryLocation = surgeryLocation;
    }

    public void setSurgeryName(String surgeryName) {
        this.surgeryName = surgeryName;
    }

    public void setSurgeryStatus(String surgeryStatus) {
        this.surgeryStatus = surgeryStatus;
    }


}
