/*
 * Holds a status response that Gson fills from the keys message, result, showMessage, status and
 * statusMsg.
 */
package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeatureSMSResponse {
    @SerializedName("message")
    @Expose
    public String message;

    /**
     * Boxed types let a missing key stay null. In that case, unboxing getResult(),
     * getShowMessage() or getStatus() straight into an int or boolean throws NullPointerException.
     */
    @SerializedName("result")
    @Expose
    public Integer result;

    @SerializedName("showMessage")
    @Expose
    public Boolean showMessage;

    @SerializedName("status")
    @Expose
    public Boolean status;

    /**
     * statusMsg and message come from separate keys, so each is read on its own and either may be
     * null.
     */
    @SerializedName("statusMsg")
    @Expose
    public String statusMsg;

    public String getMessage() {
        return message;
    }

    public Integer getResult() {
        return result;
    }

    public Boolean getShowMessage() {
        return showMessage;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public void setShowMessage(Boolean showMessage) {
        this.showMessage = showMessage;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }
}
