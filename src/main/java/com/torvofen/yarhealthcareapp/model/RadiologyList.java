/*
 * Holds one radiology test entry from JSON: the patient's mrno, the test name, the entry date in
 * local and UTC string form, and a service id. The home-screen model's radiology list holds
 * RadiologyModel items, not this type.
 */
package com.torvofen.yarhealthcareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RadiologyList implements Serializable {


    @Expose
    @SerializedName("mrno")
    private String mrno;

    @Expose
    @SerializedName("testName")
    private String testName;

    @Expose
    @SerializedName("entryDate")
    private String entryDate;

    /**
     * Kept beside entryDate as a separate string; no conversion between the two happens here, so
     * either may be null while the other is set.
     */
    @Expose
    @SerializedName("entryDateUTC")
    private String entryDateUTC;

    /**
     * Boxed Integer, so a missing "serviceId" stays null and unboxing it throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("serviceId")
    private Integer serviceId;

    /**
     * 
     * @return
     *     The mrno
     */
    public String getMrno() {
        return mrno;
    }

    /**
     * 
     * @param mrno
     *     The Mrno
     */
    public void setMrno(String mrno) {
        this.mrno = mrno;
    }

    /**
     * 
     * @return
     *     The testName
     */
    public String getTestName() {
        return testName;
    }

    /**
     * 
     * @param testName
     *     The TestName
     */
    public void setTestName(String testName) {
        this.testName = testName;
    }

    /**
     * 
     * @return
     *     The entryDate
     */
    public String getEntryDate() {
        return entryDate;
    }

    /**
     * 
     * @param entryDate
     *     The EntryDate
     */
    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    /**
     * 
     * @return
     *     The entryDateUTC
     */
    public String getEntryDateUTC() {
        return entryDateUTC;
    }

    /**
     * 
     * @param entryDateUTC
     *     The EntryDateUTC
     */
    public void setEntryDateUTC(String entryDateUTC) {
        this.entryDateUTC = entryDateUTC;
    }

    /**
     * 
     * @return
     *     The serviceId
     */
    public Integer getServiceId() {
        // Returns the boxed value as stored, which may be null.
        return serviceId;
    }

    /**
     * 
     * @param serviceId
     *     The ServiceId
     */
    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

}
