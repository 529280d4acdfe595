/*
 * Describes one wallet transaction as Gson maps it from a JSON object, one instance per element of
 * the walletHistory array in WalletHistoryDataModel. Each key is bound by @SerializedName and
 * marked with @Expose, and the getters and setters only read and write the fields.
 */
package com.torvofen.yarhealthcareapp.model.wallethistroy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WalletHistoryModelList implements Serializable {
    /**
     * Kept as the raw JSON text, so any numeric parsing or formatting falls to the caller.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("dateTime")
    private String dateTime;

    @Expose
    @SerializedName("mrno")
    private String mrno;

    @Expose
    @SerializedName("serviceName")
    private String serviceName;

    /**
     * Boxed Integer rather than int, so a key missing from the JSON leaves null here, and a caller
     * that unboxes it gets a NullPointerException.
     */
    @Expose
    @SerializedName("transactionID")
    private Integer transactionID;

    @Expose
    @SerializedName("transactionType")
    private Integer transactionType;

    @Expose
    @SerializedName("visiteDateTimeUTC")
    private String visiteDateTimeUTC;

    public String getAmount() {
        return this.amount;
    }

    public String getDateTime() {
        return this.dateTime;
    }

    public String getMrno() {
        return this.mrno;
    }

    public String getServiceName() {
        return this.serviceName;
    }

    public Integer getTransactionID() {
        return this.transactionID;
    }

    public Integer getTransactionType() {
        return this.transactionType;
    }

    public String getVisiteDateTimeUTC() {
        return this.visiteDateTimeUTC;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setMrno(String mrno) {
        this.mrno = mrno;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setTransactionID(Integer transactionID) {
        this.transactionID = transactionID;
    }

    public void setTransactionType(Integer transactionType) {
        this.transactionType = transactionType;
    }

    public void setVisiteDateTimeUTC(String visiteDateTimeUTC) {
        this.visiteDateTimeUTC = visiteDateTimeUTC;
    }
}
