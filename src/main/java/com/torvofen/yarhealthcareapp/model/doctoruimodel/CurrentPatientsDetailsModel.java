/*
 * Holds the detailed record of one current patient parsed from JSON. It adds diagnosis and surgery
 * lists, a discharge time and losDays to the admission data. Most fields are Strings; the two
 * lists are List<String>, losDays is an Integer and dischargeDate is an untyped Object. Getters
 * hand back the stored references, and setters overwrite them without checks.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CurrentPatientsDetailsModel implements Serializable {

    @SerializedName("admissionDate")
    @Expose
    private String admissionDate;
    @SerializedName("admissionDateUTC")
    @Expose
    private String admissionDateUTC;
    @SerializedName("age")
    @Expose
    private String age;
    @SerializedName("bedNumber")
    @Expose
    private String bedNumber;
    /**
     * diagnosis starts as null and stays null when its key is absent, while an empty JSON array
     * gives an empty list, so callers should test for both cases.
     */
    @SerializedName("diagnosis")
    @Expose
    private List<String> diagnosis = null;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON. A string stays a String, a
     * number becomes a Double by default, a JSON object becomes a map, and null stays null.
     * Callers must check the type before casting.
     */
    @SerializedName("dischargeDate")
    @Expose
    private Object dischargeDate;
    /**
     * Unlike dischargeDate, the UTC form is typed as String, so the two fields can hold different
     * kinds of value.
     */
    @SerializedName("dischargeDateUTC")
    @Expose
    private String dischargeDateUTC;
    @SerializedName("gender")
    @Expose
    private String gender;
    /**
     * losDays is an Integer and may be null; it is stored as received and is not worked out from
     * the admission and discharge dates.
     */
    @SerializedName("losDays")
    @Expose
    private Integer losDays;
    @SerializedName("mrno")
    @Expose
    private String mrno;
    @SerializedName("nursingStation")
    @Expose
    private String nursingStation;
    @SerializedName("patientName")
    @Expose
    private String patientName;
    @SerializedName("surgery")
    @Expose
    private List<String> surgery = null;

    public String getAdmissionDate() {
        return admissionDate;
    }

    public String getAdmissionDateUTC() {
        return admissionDateUTC;
    }

    public String getAge() {
        return age;
    }

    public String getBedNumber() {
        return bedNumber;
    }

    public List<String> getDiagnosis() {
        return diagnosis;
    }

    public Object getDischargeDate() {
        return dischargeDate;
    }

    public String getDischargeDateUTC() {
        return dischargeDateUTC;
    }

    public String getGender() {
        return gender;
    }

    public Integer getLosDays() {
        return losDays;
    }

    public String getMrno() {
        return mrno;
    }

    public String getNursingStation() {
        return nursingStation;
    }

    public String getPatientName() {
        return patientName;
    }

    public List<String> getSurgery() {
        return surgery;
    }

    public void setAdmissionDate(String admissionDate) {
        this.admissionDate = admissionDate;
    }

    public void setAdmissionDateUTC(String admissionDateUTC) {
        this.admissionDateUTC = admissionDateUTC;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBedNumber(String bedNumber) {
        this.bedNumber = bedNumber;
    }

    public void setDiagnosis(List<String> diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setDischargeDate(Object dischargeDate) {
        this.dischargeDate = dischargeDate;
    }

    public void setDischargeDateUTC(String dischargeDateUTC) {
        this.dischargeDateUTC = dischargeDateUTC;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLosDays(Integer losDays) {
        this.losDays = losDays;
    }

    public void setMrno(String mrno) {
        this.mrno = mrno;
    }

    public void setNursingStation(String nursingStation) {
        this.nursingStation = nursingStation;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setSurgery(List<String> surgery) {
        this.surgery = surgery;
    }
}
