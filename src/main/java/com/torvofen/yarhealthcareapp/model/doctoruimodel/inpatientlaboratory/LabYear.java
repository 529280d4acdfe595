/*
 * Maps one year: the year string and its LabMonth list.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel.inpatientlaboratory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LabYear implements Serializable {

    @SerializedName("year")
    @Expose
    private String year;
    @SerializedName("month")
    @Expose
    private List<LabMonth> month = null;

    /**
     * Accessor names use a Lab prefix while the JSON keys stay year and month; Gson reads fields,
     * so these names do not affect parsing.
     */
    public List<LabMonth> getLabMonth() {
        return month;
    }

    /**
     * @return The year
     */
    public String getLabYear() {
        return year;
    }

    public void setLabMonth(List<LabMonth> month) {
        this.month = month;
    }

    /**
     * @param year The year
     */
    public void setLabYear(String year) {
        this.year = year;
    }

}
