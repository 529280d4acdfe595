/*
 * Wraps the insuranceList JSON array; each element becomes an InsuranceList, which in turn holds
 * its image entries.
 */
package com.torvofen.yarhealthcareapp.model.insurance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InsuranceImage implements Serializable{
    @SerializedName("insuranceList")
    @Expose
    private List<InsuranceList> insuranceList = null;

    public List<InsuranceList> getInsuranceList() {
        return insuranceList;
    }

    public void setInsuranceList(List<InsuranceList> insuranceList) {
        this.insuranceList = insuranceList;
    }
}
