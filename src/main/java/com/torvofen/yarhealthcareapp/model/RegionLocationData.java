/*
 * Wraps a response whose "data" array holds RegionLocationModel entries, next to an error message
 * and an untyped error object. Gson fills the fields and the getters hand them back unchanged.
 */
package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegionLocationData {
    /**
     * Starts as null and stays null when the JSON lacks "data", so callers must check before
     * iterating.
     */
    @Expose
    @SerializedName("data")
    public List<RegionLocationModel> data = null;
    @Expose
    @SerializedName("errorMessage")
    public String errorMessage;
    /**
     * Declared as Object, so Gson reads any JSON shape here into generic maps, lists, strings,
     * doubles or booleans.
     */
    @Expose
    @SerializedName("errorModel")
    public Object errorModel;

    public List<RegionLocationModel> getData() {
        return this.data;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public Object getErrorModel() {
        return this.errorModel;
    }

    public void setData(List<RegionLocationModel> list) {
        this.data = list;
    }

    public void setErrorMessage(String str) {
        this.errorMessage = str;
    }

    public void setErrorModel(Object obj) {
        this.errorModel = obj;
    }
}
