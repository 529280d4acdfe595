/*
 * Wraps one clinical-notes list reply: the entries arrive under clinicalNotesData as
 * ClinicalNoteListData objects, next to a status flag, a message, a record count and mrno. All
 * accessors pass values through unchanged.
 */
package com.torvofen.yarhealthcareapp.model.doctoruimodel.DoctorClinicalNotes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ClinicalNoteListResponse implements Serializable {
    /**
     * Gson builds this as an ArrayList; when the key is absent the field stays null, not empty, so
     * callers must null-check it before iterating.
     */
    @SerializedName("clinicalNotesData")
    @Expose
    private ArrayList<ClinicalNoteListData> clinicalNotesData;
    @SerializedName("mrno")
    @Expose
    private String mrno;
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("statusMsg")
    @Expose
    private String statusMsg;
    /**
     * Read independently of the list, so nothing here ties it to clinicalNotesData.size(). Like
     * status, it keeps its primitive default of 0 or false when its key is missing.
     */
    @SerializedName("totalRecords")
    @Expose
    private int totalRecords;

    public ArrayList<ClinicalNoteListData> getClinicalNotesData() {
        return clinicalNotesData;
    }

    public String getMrno() {
        return mrno;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public boolean isStatus() {
        return status;
    }

    public void setClinicalNotesData(ArrayList<ClinicalNoteListData> clinicalNotesData) {
        this.clinicalNotesData = clinicalNotesData;
    }

    public void setMrno(String mrno) {
        this.mrno = mrno;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

}
