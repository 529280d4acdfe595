/*
 * Pairs an identity type id with its text value, read from and written to JSON by Gson under the
 * keys in the SerializedName annotations.
 */
package com.torvofen.yarhealthcareapp.model.guestuser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IdentityModel {
    /**
     * The id is boxed, so a missing key leaves it null instead of 0.
     */
    @SerializedName("identityTypeId")
    @Expose
    public Integer identityTypeId;
    @SerializedName("identityTypeValue")
    @Expose
    public String identityTypeValue;

    public Integer getIdentityTypeId() {
        return identityTypeId;
    }

    public String getIdentityTypeValue() {
        return identityTypeValue;
    }

    public void setIdentityTypeId(Integer identityTypeId) {
        this.identityTypeId = identityTypeId;
    }

    public void setIdentityTypeValue(String identityTypeValue) {
        this.identityTypeValue = identityTypeValue;
    }
}
