/*
 * Holds the data for one appointment check-in as plain strings: a token, appointment id, doctor
 * name, appointment date, QR code content, mrno and a location id. The constructor fills six of
 * them and leaves appLocationId null until setCh_hospital_appLocationId is called. Every field is
 * public, so callers can also read or write it directly without the getters and setters.
 */
package com.torvofen.yarhealthcareapp.model;

public class CheckInTokenModel {

    public String token;
    public String apptId;
    public String drName;
    public String apptDate;
    public String qrCode;
    public String mrno;
    public String appLocationId;

    /**
     * Takes the values in the order token, apptId, drName, apptDate, qrCode, mrno. All six are
     * Strings, so swapping two arguments still compiles but stores them in the wrong fields.
     */
    public CheckInTokenModel(String token, String apptId, String drName, String apptDate, String qrCode, String mrno) {
        this.token = token;
        this.apptId = apptId;
        this.drName = drName;
        this.apptDate = apptDate;
        this.qrCode = qrCode;
        this.mrno = mrno;
    }

    public String getCh_hospital_apptDate() {
        return apptDate;
    }

    public String getCh_hospital_apptId() {
        return apptId;
    }

    public String getCh_hospital_drName() {
        return drName;
    }

    public String getCh_hospital_mrno() {
        return mrno;
    }

    public String getCh_hospital_qrCode() {
        return qrCode;
    }

    public String getCh_hospital_token() {
        return token;
    }

    /**
     * Returns appLocationId as a String, not a boolean, despite the is prefix; it is null unless
     * setCh_hospital_appLocationId has been called.
     */
    public String isCh_hospital_appLocationId() {
        return appLocationId;
    }

    public void setCh_hospital_appLocationId(String ch_hospital_appLocationId) {
        this.appLocationId = ch_hospital_appLocationId;
    }

    public void setCh_hospital_apptDate(String ch_hospital_apptDate) {
        this.apptDate = ch_hospital_apptDate;
    }

    public void setCh_hospital_apptId(String ch_hospital_apptId) {
        this.apptId = ch_hospital_apptId;
    }

    public void setCh_hospital_drName(String ch_hospital_drName) {
        this.drName = ch_hospital_drName;
    }

    public void setCh_hospital_mrno(String ch_hospital_mrno) {
        this.mrno = ch_hospital_mrno;
    }

    public void setCh_hospital_qrCode(String ch_hospital_qrCode) {
        this.qrCode = ch_hospital_qrCode;
    }

    public void setCh_hospital_token(String ch_hospital_token) {
        this.token = ch_hospital_token;
    }
}
