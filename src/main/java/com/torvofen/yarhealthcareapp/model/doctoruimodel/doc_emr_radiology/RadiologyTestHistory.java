/*
 * Groups the radiology results for one named test, nested inside DocEmrRadiologyHistroyModel: a
 * test name and the list of RadiologyModel entries under the radiology key.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel.doc_emr_radiology;

import com.torvofen.yarhealthcareapp.model.RadiologyModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RadiologyTestHistory {
    @SerializedName("testName")
    @Expose
    public String testName;
    /**
     * Left null when the key is absent; getRadiology returns this same list without copying it.
     */
    @SerializedName("radiology")
    @Expose
    public List<RadiologyModel> radiology = null;

    public List<RadiologyModel> getRadiology() {
        return radiology;
    }

    public String getTestName() {
        return testName;
    }

    public void setRadiology(List<RadiologyModel> radiology) {
        this.radiology = radiology;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

}
