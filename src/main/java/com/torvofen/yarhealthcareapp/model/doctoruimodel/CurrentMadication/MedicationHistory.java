/*
 * Describes one medicine for one patient: patient details such as age, gender, bed and nursing
 * station sit beside the medicine name and frequency, and medicationTestHistory carries the
 * per-dose entries as MedicationTestHistory objects. Gson fills each field from the JSON key named
 * in @SerializedName, and the accessors pass values through unchanged.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentMadication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MedicationHistory implements Serializable {

                @SerializedName("age")
@Expose
private String age;
        @SerializedName("bedNumber")
@Expose
private String bedNumber;
        @SerializedName("frequency")
@Expose
private String frequency;
        @SerializedName("gender")
@Expose
private String gender;
        /**
         * Starts as null, and Gson leaves it null when the key is missing, so callers must check
         * it before iterating. The element type also implements Serializable, which Java
         * serialization of this object needs whenever the list holds entries.
         */
        @SerializedName("medicationTestHistory")
@Expose
private List<MedicationTestHistory> medicationTestHistory = null;
        @SerializedName("medicineName")
@Expose
private String medicineName;
        @SerializedName("mrno")
@Expose
private String mrno;
        @SerializedName("nursingStation")
@Expose
private String nursingStation;
        @SerializedName("patientName")
@Expose
private String patientName;

public String getAge() {
        return age;
        }

public void setAge(String age) {
        this.age = age;
        }

public String getBedNumber() {
        return bedNumber;
        }

public void setBedNumber(String bedNumber) {
        this.bedNumber = bedNumber;
        }

public String getFrequency() {
        return frequency;
        }

public void setFrequency(String frequency) {
        this.frequency = frequency;
        }

public String getGender() {
        return gender;
        }

public void setGender(String gender) {
        this.gender = gender;
        }

/**
 * Returns the stored list itself, not a copy, so changes made through it show up in this object.
 */
public List<MedicationTestHistory> getMedicationTestHistory() {
        return medicationTestHistory;
        }

/**
 * Keeps the given reference, so later changes to the caller's list show up here too.
 */
public void setMedicationTestHistory(List<MedicationTestHistory> medicationTestHistory) {
        this.medicationTestHistory = medicationTestHistory;
        }

public String getMedicineName() {
        return medicineName;
        }

public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
        }

public String getMrno() {
        return mrno;
        }

public void setMrno(String mrno) {
        this.mrno = mrno;
        }

public String getNursingStation() {
        return nursingStation;
        }

public void setNursingStation(String nursingStation) {
        this.nursingStation = nursingStation;
        }

public String getPatientName() {
        return patientName;
        }

public void setPatientName(String patientName) {
        this.patientName = patientName;
        }

        }
