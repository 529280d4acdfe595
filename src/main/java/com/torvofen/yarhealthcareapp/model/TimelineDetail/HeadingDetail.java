/*
 * Describes one row inside a Cpoe or DiagnosisNPlan group: a named item with its proposed date,
 * provider, service, status and treatment plan text. Gson fills each private field from the
 * matching JSON key, and the getters and setters only read or replace those values without any
 * checks.
 */
package com.torvofen.yarhealthcareapp.model.TimelineDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HeadingDetail implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The display date and its UTC form are both kept as raw strings, with no parsing or time-zone
     * conversion here, so sorting or comparing by time means parsing one of them first.
     */
    @SerializedName("proposedDate")
    @Expose
    private String proposedDate;
    @SerializedName("proposedDateUTC")
    @Expose
    private String proposedDateUTC;
    @SerializedName("providerName")
    @Expose
    private String providerName;
    @SerializedName("service")
    @Expose
    private String service;
    /**
     * Any field whose key is missing from the JSON stays null, so a view binding these values
     * needs a fallback for each one.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("treatmentPlan")
    @Expose
    private String treatmentPlan;

    public String getName() {
        return name;
    }

    public String getProposedDate() {
        return proposedDate;
    }

    public String getProposedDateUTC() {
        return proposedDateUTC;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getService() {
        return service;
    }

    public String getStatus() {
        return status;
    }

    public String getTreatmentPlan() {
        return treatmentPlan;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProposedDate(String proposedDate) {
        this.proposedDate = proposedDate;
    }

    public void setProposedDateUTC(String proposedDateUTC) {
        this.proposedDateUTC = proposedDateUTC;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTreatmentPlan(String treatmentPlan) {
        this.treatmentPlan = treatmentPlan;
    }
}
