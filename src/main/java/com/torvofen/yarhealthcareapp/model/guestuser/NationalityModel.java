/*
 * One nationality entry with its country id from JSON, plus a selected flag for local use.
 */
package com.torvofen.yarhealthcareapp.model.guestuser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NationalityModel {

    @SerializedName("countryID")
    @Expose
    public Integer countryID;
    @SerializedName("nationality")
    @Expose
    public String nationality;

    /**
     * selected has no SerializedName or Expose, so Gson reads and writes it under the name
     * selected unless Gson is built to skip fields without Expose; it starts false.
     */
    public boolean selected;

    public Integer getCountryID() {
        return countryID;
    }

    public String getNationality() {
        return nationality;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCountryID(Integer countryID) {
        this.countryID = countryID;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
