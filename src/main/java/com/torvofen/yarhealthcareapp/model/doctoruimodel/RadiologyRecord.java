/*
 * Holds a count and its entry date, in local and UTC string forms, filled by Gson from the keys in
 * @SerializedName and reached through plain accessors.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RadiologyRecord implements Serializable {

    /**
     * An Integer rather than an int, so an absent count key reads as null, and unboxing it throws.
     */
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("entryDate")
    @Expose
    private String entryDate;
    @SerializedName("entryDateUTC")
    @Expose
    private String entryDateUTC;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public String getEntryDateUTC() {
        return entryDateUTC;
    }

    public void setEntryDateUTC(String entryDateUTC) {
        this.entryDateUTC = entryDateUTC;
    }

}
