/*
 * Holds one past reading of a test as Gson maps it from JSON, each field bound to the key named in
 * its SerializedName annotation; VitalsHistoryDetails collects these in its testHistory list.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel.vitals_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TestHistory {

    @SerializedName("remark")
    @Expose
    public String remark;
    @SerializedName("result")
    @Expose
    public String result;
    /**
     * Both dates are kept as raw strings: nothing here parses or checks them, so testDate and
     * testDateUTC can disagree, or be null when the JSON omits a key.
     */
    @SerializedName("testDate")
    @Expose
    public String testDate;
    @SerializedName("testDateUTC")
    @Expose
    public String testDateUTC;
    /**
     * value and result are stored as text, so comparing them numerically requires parsing them
     * first.
     */
    @SerializedName("value")
    @Expose
    public String value;
    @SerializedName("variation")
    @Expose
    public String variation;

    public String getRemark() {
        return remark;
    }

    public String getResult() {
        return result;
    }

    public String getTestDate() {
        return testDate;
    }

    public String getTestDateUTC() {
        return testDateUTC;
    }

    public String getValue() {
        return value;
    }

    public String getVariation() {
        return variation;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTestDate(String testDate) {
        this.testDate = testDate;
    }

    public void setTestDateUTC(String testDateUTC) {
        this.testDateUTC = testDateUTC;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setVariation(String variation) {
        this.variation = variation;
    }
}
