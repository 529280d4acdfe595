/*
 * Holds two strings, activeDiagnosis and code, that Gson maps from JSON keys of the same names.
 * The class implements Serializable and both fields are Strings, so an instance can go through
 * Java serialization.
 */
package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HealthEducationForMeModel implements Serializable {

    /**
     * Null when the key is absent from the JSON.
     */
    @SerializedName("activeDiagnosis")
    @Expose
    private String activeDiagnosis;
    @SerializedName("code")
    @Expose
    private String code;

    public HealthEducationForMeModel() {
    }

    public String getActiveDiagnosis() {
        return activeDiagnosis;
    }

    public String getCode() {
        return code;
    }

    public void setActiveDiagnosis(String activeDiagnosis) {
        this.activeDiagnosis = activeDiagnosis;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
