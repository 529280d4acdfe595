/*
 * Holds fixed underscore-separated strings for login, booking, cancellation, video call, report
 * view, wallet, insurance and language events, plus a separate set of radiology booking constants.
 */
package com.torvofen.yarhealthcareapp.utils;

public class FirebaseAnalyticsKeys {

    /**
     * Each field is a compile-time constant, so Java copies its value into every class that reads
     * it; after a value changes, those classes must be recompiled to see it.
     */
    public static final String GUEST_REGISTER = "guest_registration";
    public static final String LOGIN_PATIENT = "login_by_patient";
    public static final String LOGIN_DOCTOR = "login_by_doctor";
    public static final String BOOK_APPOINTMENT = "book_appointment";
    public static final String RESCHEDULE_APPOINTMENT = "reschedule_appointment";
    public static final String PATIENT_CANCEL_APPOINTMENT = "patient_cancel_appointment";
    public static final String START_VC_CALL = "start_vc_call";
    public static final String END_VC_DOCTOR = "end_vc_doctor";
    public static final String END_VC_PATIENT = "end_vc_patient";
    public static final String REQUEST_FOR_REFILL = "request_for_refill";
    public static final String VIEW_EMR = "view_emr";
    public static final String LAB_REPORT_VIEW = "lab_report_view";
    public static final String RADIOLOGY_REPORT_VIEW = "radiology_report_view";
    public static final String EDUCATION_VIEW = "education_view";
    public static final String MARKETING_VIEW = "marketing_view";
    public static final String USED_INSURANCE = "used_insurance";
    public static final String USED_WALLET = "used_wallet";
    public static final String DOCTOR_CANCEL_APPOINTMENT = "doctor_cancel_appointment";
    public static final String LANGUAGE = "language";


    public static final String TIME = "time";

    public static final String ENGLISH = "english";
    public static final String ARABIC = "arabic";
    public static final String LANGUAGE_CHANGE = "language_change";


    /**
     * These names drop the underscores the other constant names use, but their values still
     * contain them; the longest value, reschedule_radiology_appointment_booking, is 40 characters.
     */
    public static final String RADIOLOGYAPPOINTMENTBOOKING = "radiology_appointment_booking";
    public static final String CANCELRADIOLOGYAPPOINTMENTBOOKING = "cancel_radiology_appointment_booking";
    public static final String RESCHEDULERADIOLOGYAPPOINTMENTBOOKING = "reschedule_radiology_appointment_booking";

    public static final String RADIOLOGYREJECTEDINSURANCESLOTLOCK ="radiology_rejected_insurance_slot_lock";
    public static final String RADIOLOGYUSEDWALLET ="used_radiology_wallet";
    public static final String RADIOLOGYUSEDINSURANCE ="used_radiology_insurance";
    /**
     * This value keeps a capital C, unlike every other value here, so an exact comparison with
     * "used_radiology_card" does not match.
     */
    public static final String RADIOLOGYUSEDCARD ="used_radiology_Card";
}
