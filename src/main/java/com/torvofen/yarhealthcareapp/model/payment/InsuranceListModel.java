/*
 * Gson fills both fields from JSON, and there are no setters. insuranceId is an Integer, so a
 * missing key gives null, and unboxing it to int would then throw.
 */
package com.torvofen.yarhealthcareapp.model.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One of the patient's insurances offered for paying an appointment.
 */
public class InsuranceListModel implements Serializable {

    @Expose
    @SerializedName("insuranceId")
    private Integer insuranceId;

    @Expose
    @SerializedName("insuranceName")
    private String insuranceName;

    public Integer getInsuranceId() {
        return insuranceId;
    }

    public String getInsuranceName() {
        return insuranceName;
    }
}
