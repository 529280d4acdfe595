/*
 * Gson fills each field from its JSON key; there are no setters and no parsing here. Every amount
 * stays text as sent, so any sum or comparison needs a parse that copes with an empty or null
 * string.
 */
package com.torvofen.yarhealthcareapp.model.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The bill of an appointment. Amounts come as strings in SAR and may be empty; copay tells
 * whether the patient pays a share under insurance.
 */
public class PaymentDetailModel implements Serializable {

    @Expose
    @SerializedName("discount")
    private String discount;

    @Expose
    @SerializedName("vat")
    private String vat;

    @Expose
    @SerializedName("sponsor")
    private String sponsor;

    @Expose
    @SerializedName("patient")
    private String patient;

    @Expose
    @SerializedName("amountToBePaid")
    private String amountToBePaid;

    @Expose
    @SerializedName("netAmount")
    private String netAmount;

    @Expose
    @SerializedName("advanceWallet")
    private String advanceWallet;

    /**
     * A primitive boolean, so a response without "copay" reads as false, the same as an explicit
     * false.
     */
    @Expose
    @SerializedName("copay")
    private boolean copay;

    public String getDiscount() {
        return discount;
    }

    public String getVat() {
        return vat;
    }

    public String getSponsor() {
        return sponsor;
    }

    public String getPatient() {
        return patient;
    }

    public String getAmountToBePaid() {
        return amountToBePaid;
    }

    public String getNetAmount() {
        return netAmount;
    }

    public String getAdvanceWallet() {
        return advanceWallet;
    }

    public boolean isCopay() {
        return copay;
    }
}
