/*
 * Pairs a count with a surgery status, both bound by Gson to their JSON keys and both held as
 * String.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SurgicalRecord implements Serializable {

    /**
     * Unlike the Integer count in RadiologyRecord, this count is text, so numeric use needs
     * parsing first.
     */
    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("surgeryStatus")
    @Expose
    private String surgeryStatus;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSurgeryStatus() {
        return surgeryStatus;
    }

    public void setSurgeryStatus(String surgeryStatus) {
        this.surgeryStatus = surgeryStatus;
    }

}
