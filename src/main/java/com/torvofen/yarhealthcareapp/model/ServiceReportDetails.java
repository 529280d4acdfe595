/*
 * Response wrapper whose "result" array holds ServiceReportDetailsInfo key/value rows, alongside a
 * status flag and a status message.
 */
package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceReportDetails {
    @Expose
    @SerializedName("result")
    public List<ServiceReportDetailsInfo> result = null;
    /**
     * Boolean rather than boolean, so it is null when the JSON omits "status"; using it directly
     * in a condition would then throw NullPointerException.
     */
    @Expose
    @SerializedName("status")
    public Boolean status;
    @Expose
    @SerializedName("statusMsg")
    public String statusMsg;

    /**
     * Returns the "result" list itself, or null when it was absent.
     */
    public List<ServiceReportDetailsInfo> getServiceReportDetails() {
        return this.result;
    }

    public Boolean getStatus() {
        return this.status;
    }

    public String getStatusMsg() {
        return this.statusMsg;
    }

    public void setResult(List<ServiceReportDetailsInfo> list) {
        this.result = list;
    }

    public void setStatus(Boolean bool) {
        this.status = bool;
    }

    public void setStatusMsg(String str) {
        this.statusMsg = str;
    }
}
