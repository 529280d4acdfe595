/*
 * Carries the counterSign string of a patient's clinical notes, mapped from JSON; the public field
 * and its accessors reach the same value.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClinicalNotesRecord {

    @SerializedName("counterSign")
    @Expose
    public String counterSign;

    public String getCounterSign() {
        return counterSign;
    }

    public void setCounterSign(String counterSign) {
        this.counterSign = counterSign;
    }
}
