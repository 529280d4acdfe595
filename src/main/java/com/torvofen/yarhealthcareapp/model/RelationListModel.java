/*
 * One lookup pair of a numeric relation id and its display value, bound to JSON by Gson and marked
 * Serializable for Java serialization.
 */
package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RelationListModel implements Serializable {
    /**
     * A primitive int, so a missing relationLookupId becomes 0, which callers cannot tell apart
     * from a real id of 0.
     */
    @SerializedName("relationLookupId")
    @Expose
    private int relationLookupId;
    @SerializedName("relationLookupValue")
    @Expose
    private String relationLookupValue;

    public int getRelationLookupId() {
        return relationLookupId;
    }

    public void setRelationLookupId(int relationLookupId) {
        this.relationLookupId = relationLookupId;
    }

    public String getRelationLookupValue() {
        return relationLookupValue;
    }

    public void setRelationLookupValue(String relationLookupValue) {
        this.relationLookupValue = relationLookupValue;
    }
}
