/*
 * Holds one wallet-history response as Gson maps it from JSON: the available amount as text, a
 * success flag, a status message and the list of WalletHistoryModelList entries. It is
 * Serializable, so it can travel in a Bundle or Intent.
 */
package com.torvofen.yarhealthcareapp.model.wallethistroy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WalletHistoryDataModel implements Serializable {
    @Expose
    @SerializedName("availableAmount")
    private String availableAmount;

    @Expose
    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("statusMsg")
    public String statusMsg;

    @SerializedName("walletHistory")
    private List<WalletHistoryModelList> walletHistory;

    public String getAvailableAmount() {
        return this.availableAmount;
    }

    public String getStatusMsg() {
        return this.statusMsg;
    }

    public List<WalletHistoryModelList> getWalletHistory() {
        return this.walletHistory;
    }

    public boolean isStatus() {
        return this.status;
    }

    public void setAvailableAmount(String availableAmount) {
        this.availableAmount = availableAmount;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public void setWalletHistory(List<WalletHistoryModelList> walletHistory) {
        this.walletHistory = walletHistory;
    }
}
