/*
 * Describes one laboratory test over time: its name, its normal range as a string, and the list of
 * LabHistoryDetails entries, each of them one recorded result.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel.inpatientlaboratory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DoctorLaboratoryTestHistory implements Serializable {

@SerializedName("normalRange")
@Expose
private String normalRange;
@SerializedName("testName")
@Expose
private String testName;

/**
 * Null until it is set or parsed from a present historyDetails key; the getter hands back this
 * same list, so edits made through it change the model.
 */
@SerializedName("historyDetails")
@Expose
private List<LabHistoryDetails> historyDetails = null;

public List<LabHistoryDetails> getHistoryDetails() {
return historyDetails;
}

/**
*
* @return
* The normalRange
*/
public String getNormalRange() {
return normalRange;
}

/**
*
* @return
* The testName
*/
public String getTestName() {
return testName;
}

public void setHistoryDetails(List<LabHistoryDetails> historyDetails) {
this.historyDetails = historyDetails;
}

/**
*
* @param normalRange
* The normalRange
*/
public void setNormalRange(String normalRange) {
this.normalRange = normalRange;
}

/**
*
* @param testName
* The testName
*/
public void setTestName(String testName) {
this.testName = testName;
}

}
