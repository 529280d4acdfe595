/*
 * Maps one JSON year entry: the year kept as a string and the list of MonthModel entries under the
 * month key.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel.doc_emr_radiology;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocEmrYearModel {
    @SerializedName("year")
    @Expose
    public String year;
    /**
     * Null rather than empty when the month key is missing or null, so check before looping.
     */
    @SerializedName("month")
    @Expose
    public List<MonthModel> month = null;

    public List<MonthModel> getMonth() {
        return month;
    }

    /**
     *
     * @return
     * The year
     */
    public String getYear() {
        return year;
    }

    public void setMonth(List<MonthModel> month) {
        this.month = month;
    }

    /**
     *
     * @param year
     * The year
     */
    public void setYear(String year) {
        this.year = year;
    }

}
