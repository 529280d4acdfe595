/*
 * A single key and value String pair read by Gson; ServiceReportDetails holds a list of them, one
 * per JSON array element.
 */
package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceReportDetailsInfo {
    @Expose
    @SerializedName("key")
    public String key;
    @Expose
    @SerializedName("value")
    public String value;

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }

    public void setKey(String str) {
        this.key = str;
    }

    public void setValue(String str) {
        this.value = str;
    }
}
