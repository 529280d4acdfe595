package com.torvofen.yarhealthcareapp.model.doctoruimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One measurement of a vital sign entry, for example "Pulse" and its value as text.
 */
public class VitalRecord implements Serializable {

    @Expose
    @SerializedName("testName")
    private String testName;

    @Expose
    @SerializedName("value")
    private String value;

    public String getTestName() {
        return testName;
    }

    public String getValue() {
        return value;
    }
}
