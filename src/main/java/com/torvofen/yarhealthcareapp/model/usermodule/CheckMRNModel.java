package com.torvofen.yarhealthcareapp.model.usermodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the MRN check: whether the MRN exists, whether it already has a user name, and the
 * mobile number the OTP goes to.
 */
public class CheckMRNModel implements Serializable {

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        @Expose
        @SerializedName("mrnoIsExist")
        private boolean mrnoIsExist;

        @Expose
        @SerializedName("usernameIsExist")
        private boolean usernameIsExist;

        @Expose
        @SerializedName("mobileNumber")
        private String mobileNumber;

        public boolean getMrnoIsExist() {
            return mrnoIsExist;
        }

        public boolean getUsernameIsExist() {
            return usernameIsExist;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }
    }
}
