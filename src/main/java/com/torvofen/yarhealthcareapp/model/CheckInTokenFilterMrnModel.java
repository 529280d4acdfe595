package com.torvofen.yarhealthcareapp.model;

/**
 * A CheckInTokenModel of today for the signed-in MRN, as MyCardStackAdapter.setFilterList copies
 * it for the token pop-up. isAppLocationId is the app-location flag ("T" hides the pop layout).
 */
public class CheckInTokenFilterMrnModel {

    public String token;
    public String apptId;
    public String drName;
    public String apptDate;
    public String qrCode;
    public String mrno;
    public String isAppLocationId;

    public CheckInTokenFilterMrnModel(String token, String apptId, String drName, String apptDate, String qrCode, String mrno, String isAppLocationId) {
        this.token = token;
        this.apptId = apptId;
        this.drName = drName;
        this.apptDate = apptDate;
        this.qrCode = qrCode;
        this.mrno = mrno;
        this.isAppLocationId = isAppLocationId;
    }

    public String getCh_hospital_token() {
        return token;
    }

    public String getCh_hospital_drName() {
        return drName;
    }

    public String getCh_hospital_qrCode() {
        return qrCode;
    }

    public String getCh_hospital_mrno() {
        return mrno;
    }

    public String isCh_hospital_isAppLocationId() {
        return isAppLocationId;
    }
}
