package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One sick leave report of a timeline visit: leaveDate is "yyyy-MM-dd'T'HH:mm:ss" and filePath
 * is relative to the base URL.
 */
public class SickLeaveReport implements Serializable {

    @Expose
    @SerializedName("mrno")
    private String mrno;

    @Expose
    @SerializedName("leaveDate")
    private String leaveDate;

    @Expose
    @SerializedName("filePath")
    private String filePath;

    public String getMrno() {
        return mrno;
    }

    public String getLeaveDate() {
        return leaveDate;
    }

    public String getFilePath() {
        return filePath;
    }
}
