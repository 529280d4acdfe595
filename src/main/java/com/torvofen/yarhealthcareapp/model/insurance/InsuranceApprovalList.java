/*
 * Holds one insurance approval entry as read from JSON by Gson, with each private field bound to
 * the JSON key named in its @SerializedName. Most timestamps come as a pair, one plain and one
 * suffixed UTC, and both stay raw strings: nothing here parses, compares or converts them. The
 * getters and setters only read or assign the field and do no checks, so any key missing from the
 * JSON leaves its field null and callers must allow for that.
 */
package com.torvofen.yarhealthcareapp.model.insurance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so Java computes the ID from the class shape;
 * adding, removing or retyping a field stops instances serialized earlier from being read back.
 */
public class InsuranceApprovalList implements Serializable{

        @SerializedName("acceptedOn")
        @Expose
        private String acceptedOn;
        @SerializedName("acceptedOnUTC")
        @Expose
        private String acceptedOnUTC;
        @SerializedName("approvalSentOn")
        @Expose
        private String approvalSentOn;
        @SerializedName("approvalSentOnUTC")
        @Expose
        private String approvalSentOnUTC;
        @SerializedName("companyName")
        @Expose
        private String companyName;
        @SerializedName("currentStatus")
        @Expose
        private String currentStatus;
        /**
         * Boxed Boolean, so an absent or null isBilled stays null rather than defaulting to false.
         */
        @SerializedName("isBilled")
        @Expose
        private Boolean isBilled;
        @SerializedName("lastUpdatedOn")
        @Expose
        private String lastUpdatedOn;
        @SerializedName("lastUpdatedOnUTC")
        @Expose
        private String lastUpdatedOnUTC;
        @SerializedName("orderOn")
        @Expose
        private String orderOn;
        @SerializedName("orderOnUTC")
        @Expose
        private String orderOnUTC;
        /**
         * Typed Object, unlike its UTC partner, so Gson fills it with whatever the JSON holds: a
         * String for a JSON string, a Double for any number (so 5 arrives as 5.0), a Boolean, a
         * map or list for nested values, or null.
         */
        @SerializedName("processedOn")
        @Expose
        private Object processedOn;
        @SerializedName("processedOnUTC")
        @Expose
        private String processedOnUTC;
        @SerializedName("rejectedOn")
        @Expose
        private String rejectedOn;
        @SerializedName("rejectedOnUTC")
        @Expose
        private String rejectedOnUTC;
        @SerializedName("serviceName")
        @Expose
        private String serviceName;

        public String getAcceptedOn() {
            return acceptedOn;
        }

        public void setAcceptedOn(String acceptedOn) {
            this.acceptedOn = acceptedOn;
        }

        public String getAcceptedOnUTC() {
            return acceptedOnUTC;
        }

        public void setAcceptedOnUTC(String acceptedOnUTC) {
            this.acceptedOnUTC = acceptedOnUTC;
        }

        public String getApprovalSentOn() {
            return approvalSentOn;
        }

        public void setApprovalSentOn(String approvalSentOn) {
            this.approvalSentOn = approvalSentOn;
        }

        public String getApprovalSentOnUTC() {
            return approvalSentOnUTC;
        }

        public void setApprovalSentOnUTC(String approvalSentOnUTC) {
            this.approvalSentOnUTC = approvalSentOnUTC;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCurrentStatus() {
            return currentStatus;
        }

        public void setCurrentStatus(String currentStatus) {
            this.currentStatus = currentStatus;
        }

        /**
         * Returns the boxed value unchanged; using it directly in a condition throws
         * NullPointerException when the key was absent.
         */
        public Boolean getIsBilled() {
            return isBilled;
        }

        public void setIsBilled(Boolean isBilled) {
            this.isBilled = isBilled;
        }

        public String getLastUpdatedOn() {
            return lastUpdatedOn;
        }

        public void setLastUpdatedOn(String lastUpdatedOn) {
            this.lastUpdatedOn = lastUpdatedOn;
        }

        public String getLastUpdatedOnUTC() {
            return lastUpdatedOnUTC;
        }

        public void setLastUpdatedOnUTC(String lastUpdatedOnUTC) {
            this.lastUpdatedOnUTC = lastUpdatedOnUTC;
        }

        public String getOrderOn() {
            return orderOn;
        }

        public void setOrderOn(String orderOn) {
            this.orderOn = orderOn;
        }

        public String getOrderOnUTC() {
            return orderOnUTC;
        }

        public void setOrderOnUTC(String orderOnUTC) {
            this.orderOnUTC = orderOnUTC;
        }

        /**
         * Callers must check the runtime type before casting, since the same key can yield a
         * String in one response and a Double or null in another.
         */
        public Object getProcessedOn() {
            return processedOn;
        }

        public void setProcessedOn(Object processedOn) {
            this.processedOn = processedOn;
        }

        public String getProcessedOnUTC() {
            return processedOnUTC;
        }

        public void setProcessedOnUTC(String processedOnUTC) {
            this.processedOnUTC = processedOnUTC;
        }

        public String getRejectedOn() {
            return rejectedOn;
        }

        public void setRejectedOn(String rejectedOn) {
            this.rejectedOn = rejectedOn;
        }

        public String getRejectedOnUTC() {
            return rejectedOnUTC;
        }

        public void setRejectedOnUTC(String rejectedOnUTC) {
            this.rejectedOnUTC = rejectedOnUTC;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

    }
