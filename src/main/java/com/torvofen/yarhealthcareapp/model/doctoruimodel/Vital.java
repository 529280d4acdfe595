/*
 * Groups a list of VitalRecord items under one entry date, kept in local and UTC string forms,
 * with each field bound by Gson to its JSON key.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Vital implements Serializable {

                @SerializedName("entryDate")
@Expose
private String entryDate;
        @SerializedName("entryDateUTC")
@Expose
private String entryDateUTC;
        /**
         * Null until set or decoded, and a missing key leaves it null; the getter returns this
         * same list reference.
         */
        @SerializedName("vitalRecord")
@Expose
private List<VitalRecord> vitalRecord = null;

public String getEntryDate() {
        return entryDate;
        }

public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
        }

public String getEntryDateUTC() {
        return entryDateUTC;
        }

public void setEntryDateUTC(String entryDateUTC) {
        this.entryDateUTC = entryDateUTC;
        }

public List<VitalRecord> getVitalRecord() {
        return vitalRecord;
        }

public void setVitalRecord(List<VitalRecord> vitalRecord) {
        this.vitalRecord = vitalRecord;
        }

        }
