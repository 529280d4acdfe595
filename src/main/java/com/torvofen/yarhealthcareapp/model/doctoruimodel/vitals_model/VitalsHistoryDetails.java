/*
 * Describes one test's history: its name, its normal range as text, and the list of TestHistory
 * readings that VitalHistoryModel exposes through its vitals field.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel.vitals_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VitalsHistoryDetails {

    /**
     * normalRange is free text and is not split into numeric bounds here.
     */
    @SerializedName("normalRange")
    @Expose
    public String normalRange;
    /**
     * Null when the JSON omits testHistory; otherwise the list keeps the order of the JSON array.
     */
    @SerializedName("testHistory")
    @Expose
    public List<TestHistory> testHistory = null;
    @SerializedName("testName")
    @Expose
    public String testName;

    public String getNormalRange() {
        return normalRange;
    }

    public List<TestHistory> getTestHistory() {
        return testHistory;
    }

    public String getTestName() {
        return testName;
    }

    public void setNormalRange(String normalRange) {
        this.normalRange = normalRange;
    }

    public void setTestHistory(List<TestHistory> testHistory) {
        this.testHistory = testHistory;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }
}
