/*
 * Has the same response shape as RegionLocationData, but for a list of RegionModel entries plus an
 * error message and an untyped error object.
 */
package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegionModelData {
    /**
     * Stays null until Gson or setData fills it, and a JSON response without "data" leaves it
     * null.
     */
    @Expose
    @SerializedName("data")
    public List<RegionModel> data = null;
    @Expose
    @SerializedName("errorMessage")
    public String errorMessage;
    @Expose
    @SerializedName("errorModel")
    public Object errorModel;

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public Object getErrorModel() {
        return this.errorModel;
    }

    /**
     * Returns the "data" list; its name differs from setData, but Gson maps the field, not these
     * methods.
     */
    public List<RegionModel> getRegion() {
        return this.data;
    }

    public void setData(List<RegionModel> list) {
        this.data = list;
    }

    public void setErrorMessage(String str) {
        this.errorMessage = str;
    }

    public void setErrorModel(Object obj) {
        this.errorModel = obj;
    }
}
