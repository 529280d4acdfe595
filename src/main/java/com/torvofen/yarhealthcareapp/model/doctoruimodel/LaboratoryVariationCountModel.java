/*
 * Pairs a variation label with a count, as one entry in the laboratory list of a LaboratoryRecord.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LaboratoryVariationCountModel implements Serializable {

    /**
     * count is an Integer and may be null when absent, so code that sums entries must skip nulls
     * or give them a default, since unboxing null throws.
     */
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("variation")
    @Expose
    private String variation;

    public Integer getCount() {
        return count;
    }

    public String getVariation() {
        return variation;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setVariation(String variation) {
        this.variation = variation;
    }
}
