/*
 * Holds one bookable appointment resource that Gson parses from JSON, together with two flags kept
 * only on the client. Four fields are mapped by @SerializedName. The selected and
 * emrProviderStatus fields carry no annotations, so Gson reads and writes them under their Java
 * names, and drops them when @Expose filtering is on.
 */
package com.torvofen.yarhealthcareapp.model.bookappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SpecialistPhysicianModelNewResource implements Serializable {

    /**
     * apptResourceID is an Integer, so a missing or null JSON value stays null, and unboxing it to
     * int would throw NullPointerException.
     */
    @SerializedName("apptResourceID")
    @Expose
    private Integer apptResourceID;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    @SerializedName("deptName")
    @Expose
    private String deptName;
    @SerializedName("resourceName")
    @Expose
    private String resourceName;
    /**
     * selected starts as false and changes only through setSelected.
     */
    private boolean selected;
    private boolean emrProviderStatus;

    public Integer getApptResourceID() {
        return apptResourceID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getResourceName() {
        return resourceName;
    }

    public boolean isEmrProviderStatus() {
        return emrProviderStatus;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setApptResourceID(Integer apptResourceID) {
        this.apptResourceID = apptResourceID;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setEmrProviderStatus(boolean emrProviderStatus) {
        this.emrProviderStatus = emrProviderStatus;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
