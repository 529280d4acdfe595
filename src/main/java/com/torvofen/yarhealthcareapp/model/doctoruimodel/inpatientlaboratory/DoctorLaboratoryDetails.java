/*
 * Pairs the list of LabYear entries, each a year with its months, with one LaboratoryDetail that
 * holds the patient header and its test list. It implements Serializable, and every nested type it
 * reaches does too. The whole graph can therefore go through Java serialization, provided the list
 * instances themselves are serializable.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel.inpatientlaboratory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DoctorLaboratoryDetails implements Serializable {

    @SerializedName("years")
    @Expose
    private List<LabYear> years = null;
    @SerializedName("laboratoryDetails")
    @Expose
    private LaboratoryDetail laboratoryDetails = null;

    /**
     *
     * @return
     * The laboratoryDetails
     */
    public LaboratoryDetail getLaboratoryDetails() {
        return laboratoryDetails;
    }

    public List<LabYear> getYears() {
        return years;
    }

    /**
     *
     * @param laboratoryDetails
     * The laboratoryDetails
     */
    public void setLaboratoryDetails(LaboratoryDetail laboratoryDetails) {
        this.laboratoryDetails = laboratoryDetails;
    }

    public void setYears(List<LabYear> years) {
        this.years = years;
    }
}
