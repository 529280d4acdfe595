package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One health education material: the link of the page, video or PDF that shows it.
 */
public class HealthEducationMaterialDetailsModel implements Serializable {

    @Expose
    @SerializedName("link")
    private String link;

    public String getLink() {
        return link;
    }
}
