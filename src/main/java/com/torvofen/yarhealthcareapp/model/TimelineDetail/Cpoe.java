/*
 * Holds one titled group of HeadingDetail rows read from JSON by Gson, where each field is filled
 * from the key in its SerializedName annotation. Serializable lets the group, rows included, be
 * written with Java serialization as one value.
 */
package com.torvofen.yarhealthcareapp.model.TimelineDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Cpoe implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("headingDetails")
    @Expose
    private List<HeadingDetail> headingDetails = null;

    public List<HeadingDetail> getHeadingDetails() {
        return headingDetails;
    }

    public String getTitle() {
        return title;
    }

    public void setHeadingDetails(List<HeadingDetail> headingDetails) {
        this.headingDetails = headingDetails;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
