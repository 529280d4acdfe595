/*
 * Holds the full record of one surgical procedure as Gson reads it from JSON: staff names, planned
 * versus performed procedure, timing, scores and intra-operative findings. Every one of its
 * nineteen fields is a String with a matching pass-through getter and setter. No value is parsed,
 * validated or cross-checked here, so blank, null or malformed data reaches whoever reads it
 * unchanged.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel.SurgicalProcedure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM derives one from the
 * class shape. Adding, removing or retyping a field changes that value and makes previously
 * serialized instances fail to deserialize.
 */
public class SurgicalProcedureDetailModel implements Serializable {
    @SerializedName("anesthetist")
    @Expose
    private String anesthetist;
    /**
     * Stored as text even though the value looks numeric. Gson's String adapter accepts a JSON
     * number, so a reply of 3 arrives here as "3", and a JSON boolean becomes "true" or "false".
     */
    @SerializedName("asaScore")
    @Expose
    private String asaScore;
    /**
     * Also free text, so any unit or number format is whatever the server sent; comparing or
     * summing it needs parsing by the caller.
     */
    @SerializedName("bloodLoss")
    @Expose
    private String bloodLoss;
    @SerializedName("circulatingNurse")
    @Expose
    private String circulatingNurse;
    @SerializedName("collectedPatientTissue")
    @Expose
    private String collectedPatientTissue;
    @SerializedName("complications")
    @Expose
    private String complications;
    /**
     * Text, not a flag: callers cannot test it as a boolean and must interpret whatever string the
     * server sends.
     */
    @SerializedName("discrepancyInGauze")
    @Expose
    private String discrepancyInGauze;
    @SerializedName("intraOPTransfusion")
    @Expose
    private String intraOPTransfusion;
    /**
     * Paired with preOperationPlannedProcedure below. The two are stored independently, so a
     * mismatch between planned and actual procedure is never detected here.
     */
    @SerializedName("postOperationActualProcedure")
    @Expose
    private String postOperationActualProcedure;
    @SerializedName("preOperationPlannedProcedure")
    @Expose
    private String preOperationPlannedProcedure;
    /**
     * The local and UTC forms of each start and end time are four separate strings. Nothing keeps
     * them consistent or ensures the end follows the start, and none is parsed into a date type.
     */
    @SerializedName("procedureEndTime")
    @Expose
    private String procedureEndTime;
    @SerializedName("procedureEndTimeUTC")
    @Expose
    private String procedureEndTimeUTC;
    @SerializedName("procedureStartTime")
    @Expose
    private String procedureStartTime;
    @SerializedName("procedureStartTimeUTC")
    @Expose
    private String procedureStartTimeUTC;
    @SerializedName("scrubNurse")
    @Expose
    private String scrubNurse;
    @SerializedName("surgeon")
    @Expose
    private String surgeon;
    @SerializedName("technicalDetailsOfPerformedProcedure")
    @Expose
    private String technicalDetailsOfPerformedProcedure;
    @SerializedName("technician")
    @Expose
    private String technician;
    /**
     * Kept as the raw string received; no set of allowed classes is enforced.
     */
    @SerializedName("woundClass")
    @Expose
    private String woundClass;

    /**
     * Getters return the stored reference directly. Setters replace it without trimming or null
     * checks, so a setter call with null clears the field.
     */
    public String getAnesthetist() {
        return anesthetist;
    }

    public String getAsaScore() {
        return asaScore;
    }

    public String getBloodLoss() {
        return bloodLoss;
    }

    public String getCirculatingNurse() {
        return circulatingNurse;
    }

    public String getCollectedPatientTissue() {
        return collectedPatientTissue;
    }

    public String getComplications() {
        return complications;
    }

    public String getDiscrepancyInGauze() {
        return discrepancyInGauze;
    }

    public String getIntraOPTransfusion() {
        return intraOPTransfusion;
    }

    public String getPostOperationActualProcedure() {
        return postOperationActualProcedure;
    }

    public String getPreOperationPlannedProcedure() {
        return preOperationPlannedProcedure;
    }

    public String getProcedureEndTime() {
        return procedureEndTime;
    }

    public String getProcedureEndTimeUTC() {
        return procedureEndTimeUTC;
    }

    public String getProcedureStartTime() {
        return procedureStartTime;
    }

    public String getProcedureStartTimeUTC() {
        return procedureStartTimeUTC;
    }

    public String getScrubNurse() {
        return scrubNurse;
    }

    public String getSurgeon() {
        return surgeon;
    }

    public String getTechnicalDetailsOfPerformedProcedure() {
        return technicalDetailsOfPerformedProcedure;
    }

    public String getTechnician() {
        return technician;
    }

    public String getWoundClass() {
        return woundClass;
    }

    public void setAnesthetist(String anesthetist) {
        this.anesthetist = anesthetist;
    }

    public void setAsaScore(String asaScore) {
        this.asaScore = asaScore;
    }

    public void setBloodLoss(String bloodLoss) {
        this.bloodLoss = bloodLoss;
    }

    public void setCirculatingNurse(String circulatingNurse) {
        this.circulatingNurse = circulatingNurse;
    }

    public void setCollectedPatientTissue(String collectedPatientTissue) {
        this.collectedPatientTissue = collectedPatientTissue;
    }

    public void setComplications(String complications) {
        this.complications = complications;
    }

    public void setDiscrepancyInGauze(String discrepancyInGauze) {
        this.discrepancyInGauze = discrepancyInGauze;
    }

    public void setIntraOPTransfusion(String intraOPTransfusion) {
        this.intraOPTransfusion = intraOPTransfusion;
    }

    public void setPostOperationActualProcedure(String postOperationActualProcedure) {
        this.postOperationActualProcedure = postOperationActualProcedure;
    }

    public void setPreOperationPlannedProcedure(String preOperationPlannedProcedure) {
        this.preOperationPlannedProcedure = preOperationPlannedProcedure;
    }

    public void setProcedureEndTime(String procedureEndTime) {
        this.procedureEndTime = procedureEndTime;
    }

    public void setProcedureEndTimeUTC(String procedureEndTimeUTC) {
        this.procedureEndTimeUTC = procedureEndTimeUTC;
    }

    public void setProcedureStartTime(String procedureStartTime) {
        this.procedureStartTime = procedureStartTime;
    }

    public void setProcedureStartTimeUTC(String procedureStartTimeUTC) {
        this.procedureStartTimeUTC = procedureStartTimeUTC;
    }

    public void setScrubNurse(String scrubNurse) {
        this.scrubNurse = scrubNurse;
    }

    public void setSurgeon(String surgeon) {
        this.surgeon = surgeon;
    }

    public void setTechnicalDetailsOfPerformedProcedure(String technicalDetailsOfPerformedProcedure) {
        this.technicalDetailsOfPerformedProcedure = technicalDetailsOfPerformedProcedure;
    }

    public void setTechnician(String technician) {
        this.technician = technician;
    }

    public void setWoundClass(String woundClass) {
        this.woundClass = woundClass;
    }

}
