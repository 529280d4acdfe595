/*
 * Groups laboratory results for one entry date. It keeps the date in two forms plus a list of
 * LaboratoryVariationCountModel items, each pairing a variation label with its count.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LaboratoryRecord implements Serializable {

    @SerializedName("entryDate")
    @Expose
    private String entryDate;
    @SerializedName("entryDateUTC")
    @Expose
    private String entryDateUTC;
    /**
     * Starts as null and stays null when the key is missing, while an empty array gives an empty
     * list.
     */
    @SerializedName("laboratory")
    @Expose
    private List<LaboratoryVariationCountModel> laboratory = null;

    public String getEntryDate() {
        return entryDate;
    }

    public String getEntryDateUTC() {
        return entryDateUTC;
    }

    /**
     * Returns the live list, so edits made by callers change this record.
     */
    public List<LaboratoryVariationCountModel> getLaboratory() {
        return laboratory;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public void setEntryDateUTC(String entryDateUTC) {
        this.entryDateUTC = entryDateUTC;
    }

    public void setLaboratory(List<LaboratoryVariationCountModel> laboratory) {
        this.laboratory = laboratory;
    }
}
