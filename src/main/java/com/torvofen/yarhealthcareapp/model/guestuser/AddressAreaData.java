/*
 * Wraps a server reply carrying a list of AreaListModel entries, each an id and a name, together
 * with the reply's result, status and message; Gson fills it from JSON. Serializable lets the
 * object be written with Java serialization, which works because AreaListModel is Serializable
 * too.
 */
package com.torvofen.yarhealthcareapp.model.guestuser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AddressAreaData implements Serializable {

    @SerializedName("mobCountryListModel")
    @Expose
    private List<AreaListModel> mobCountryListModel = null;
    @SerializedName("result")
    @Expose
    private Integer result;
    /**
     * status and result are boxed and stay null when their keys are missing, so a check like if
     * (getStatus()) throws NullPointerException on a missing status.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("statusMsg")
    @Expose
    private String statusMsg;

    public List<AreaListModel> getMobCountryListModel() {
        return mobCountryListModel;
    }

    public Integer getResult() {
        return result;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setMobCountryListModel(List<AreaListModel> mobCountryListModel) {
        this.mobCountryListModel = mobCountryListModel;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }
}
