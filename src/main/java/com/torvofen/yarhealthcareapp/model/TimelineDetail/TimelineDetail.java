/*
 * Top-level JSON body for one timeline entry's detail, which Gson splits into sections. The chief
 * complaint and visit summary are plain string lists. Diagnosis and plan, CPOE and medication
 * groups each carry their own row lists, and there are also vital-sign readings and invoice and
 * PDF links. Every field starts null and stays null for any key the JSON lacks, so each section
 * getter may return null rather than an empty list. All nested types are Serializable too, so a
 * parsed object can be written with Java serialization as a single value.
 */
package com.torvofen.yarhealthcareapp.model.TimelineDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TimelineDetail implements Serializable {

    @SerializedName("mrno")
    @Expose
    private String mrno = null;
    @SerializedName("chiefComplaint")
    @Expose
    private List<String> chiefComplaint = null;
    @SerializedName("diagnosisNPlan")
    @Expose
    private List<DiagnosisNPlan> diagnosisNPlan = null;
    @SerializedName("cpoe")
    @Expose
    private List<Cpoe> cpoe = null;
    @SerializedName("vitalSigns")
    @Expose
    private List<VitalSign> vitalSigns = null;
    /**
     * The Java name differs from its JSON key: the list is read from medicationDetails. The field
     * can be renamed freely only while this annotation keeps that key.
     */
    @SerializedName("medicationDetails")
    @Expose
    private List<MedicationCPOE> medicationCPOE = null;
    @SerializedName("visitSummary")
    @Expose
    private List<String> visitSummary = null;
    /**
     * Both links arrive as strings and are returned exactly as sent.
     */
    @SerializedName("invoiceUrl")
    @Expose
    private String invoiceUrl = null;
    @SerializedName("pdfUrl")
    @Expose
    private String pdfUrl = null;

    public List<String> getChiefComplaint() {
        return chiefComplaint;
    }

    public List<Cpoe> getCpoe() {
        return cpoe;
    }

    public List<DiagnosisNPlan> getDiagnosisNPlan() {
        return diagnosisNPlan;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public List<MedicationCPOE> getMedicationCPOE() {
        return medicationCPOE;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public List<String> getVisitSummary() {
        return visitSummary;
    }

    public List<VitalSign> getVitalSigns() {
        return vitalSigns;
    }

    public void setChiefComplaint(List<String> chiefComplaint) {
        this.chiefComplaint = chiefComplaint;
    }

    public void setCpoe(List<Cpoe> cpoe) {
        this.cpoe = cpoe;
    }

    public void setDiagnosisNPlan(List<DiagnosisNPlan> diagnosisNPlan) {
        this.diagnosisNPlan = diagnosisNPlan;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        this.invoiceUrl = invoiceUrl;
    }

    public void setMedicationCPOE(List<MedicationCPOE> medicationCPOE) {
        this.medicationCPOE = medicationCPOE;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setVisitSummary(List<String> visitSummary) {
        this.visitSummary = visitSummary;
    }

    public void setVitalSigns(List<VitalSign> vitalSigns) {
        this.vitalSigns = vitalSigns;
    }
}
