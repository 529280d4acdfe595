/*
 * Groups one insurance record's id with the image entries that Gson reads from its
 * insuranceImageList array.
 */
package com.torvofen.yarhealthcareapp.model.insurance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InsuranceList implements Serializable{

    @SerializedName("insuranceId")
    @Expose
    private Integer insuranceId;
    @SerializedName("insuranceImageList")
    @Expose
    private List<InsuranceImageList> insuranceImageList = null;

    public Integer getInsuranceId() {
        return insuranceId;
    }

    public List<InsuranceImageList> getInsuranceImageList() {
        return insuranceImageList;
    }

    public void setInsuranceId(Integer insuranceId) {
        this.insuranceId = insuranceId;
    }

    public void setInsuranceImageList(List<InsuranceImageList> insuranceImageList) {
        this.insuranceImageList = insuranceImageList;
    }
}
