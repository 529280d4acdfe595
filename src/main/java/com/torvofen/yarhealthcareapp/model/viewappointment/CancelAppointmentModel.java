/*
 * Holds the fields of an appointment cancellation as a Gson-mapped object, with each field tied to
 * a JSON key by @SerializedName, so the Java names can change while the keys cannot. Every field
 * is public and also has a getter and setter, so reading or writing either way has the same
 * effect. The @Expose marks only matter when the Gson instance is built to exclude fields without
 * that annotation.
 */
package com.torvofen.yarhealthcareapp.model.viewappointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelAppointmentModel {



    /**
     * Most fields are declared as Object, so Gson fills them with whatever JSON type arrives: a
     * string stays a String, a number becomes a Double (12 arrives as 12.0), and a nested object
     * becomes a map. Callers must check the runtime type before casting.
     */
    @SerializedName("hospital_id")
    @Expose
    public Object hospitalId;
    @SerializedName("hospital_patient_id")
    @Expose
    public Object hospitalPatientId;

    @SerializedName("reason_id")
    @Expose
    public Object reasonId;
    @SerializedName("reason_text")
    @Expose
    public Object reasonText;
    @SerializedName("auth")
    @Expose
    public Object auth;
    /**
     * Unlike the Object fields, this field and status are typed String, so a JSON object or array
     * under these keys makes parsing fail instead of producing a map.
     */
    @SerializedName("hospital_slot_id")
    @Expose
    public String hospitalSlotId;
    @SerializedName("start_time")
    @Expose
    public Object startTime;
    @SerializedName("end_time")
    @Expose
    public Object endTime;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("doctor_id")
    @Expose
    public Object doctorId;
    /**
     * From here on the keys are camelCase, while the earlier keys use underscores. The JSON must
     * use exactly these spellings or the field stays null.
     */
    @SerializedName("departmentName")
    @Expose
    public Object departmentName;
    @SerializedName("doctorName")
    @Expose
    public Object doctorName;
    @SerializedName("appointmentDate")
    @Expose
    public Object appointmentDate;
    @SerializedName("hospitalName")
    @Expose
    public Object hospitalName;

    public Object getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(Object appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public Object getAuth() {
        return auth;
    }

    public void setAuth(Object auth) {
        this.auth = auth;
    }

    public Object getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(Object departmentName) {
        this.departmentName = departmentName;
    }

    public Object getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Object doctorId) {
        this.doctorId = doctorId;
    }

    public Object getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(Object doctorName) {
        this.doctorName = doctorName;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public Object getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(Object hospitalId) {
        this.hospitalId = hospitalId;
    }

    public Object getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(Object hospitalName) {
        this.hospitalName = hospitalName;
    }

    public Object getHospitalPatientId() {
        return hospitalPatientId;
    }

    public void setHospitalPatientId(Object hospitalPatientId) {
        this.hospitalPatientId = hospitalPatientId;
    }

    public String getHospitalSlotId() {
        return hospitalSlotId;
    }

    public void setHospitalSlotId(String hospitalSlotId) {
        this.hospitalSlotId = hospitalSlotId;
    }

    public Object getReasonId() {
        return reasonId;
    }

    public void setReasonId(Object reasonId) {
        this.reasonId = reasonId;
    }

    public Object getReasonText() {
        return reasonText;
    }

    public void setReasonText(Object reasonText) {
        this.reasonText = reasonText;
    }

    public Object getStartTime() {
        return startTime;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
