/*
 * One region's numeric id and name as Gson maps them from JSON, used as the element type of
 * RegionModelData.data.
 */
package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegionModel {
    /**
     * Integer keeps an absent regionId as null instead of 0.
     */
    @Expose
    @SerializedName("regionId")
    public Integer regionId;
    @Expose
    @SerializedName("regionName")
    public String regionName;

    public Integer getRegionId() {
        return this.regionId;
    }

    public String getRegionName() {
        return this.regionName;
    }

    public void setRegionId(Integer num) {
        this.regionId = num;
    }

    public void setRegionName(String str) {
        this.regionName = str;
    }
}
