/*
 * Holds the app's server settings: the environment the build targets and the relative paths of the
 * mobile API routes, grouped by feature. Config and Environment initialize each other: Config
 * reads Environment.DEVELOPER_MODE into IS_LOG_SHOW, and Environment's static block reads
 * Config.CURRENT_RUNNING_ENVIRONMENT and writes Config.IS_PRODUCTION_ENABLE. If Config loads
 * first, IS_LOG_SHOW gets the value the switch picks (false for LIVE). If Environment loads first,
 * Config initializes part-way through, and IS_LOG_SHOW captures DEVELOPER_MODE's initial true
 * before the switch runs. Most route strings are API_FOLDER plus a route and carry no scheme or
 * host.
 */
package com.torvofen.yarhealthcareapp.apicommunicator;

/**
 * Turns off every lint and IDE inspection for the whole class, so warnings about these public
 * mutable statics and their names do not show here.
 */
@SuppressWarnings("ALL")
public class Config {

    /**
     * Chooses which branch of Environment's static switch runs. It is not final, but Environment
     * reads it only once, when that class initializes, so a later assignment does not change
     * DEVELOPER_MODE, IS_SSLPINNING_ENABLE or TEST_BASE_URL. With LIVE, the switch picks the
     * production base URL, enables SSL pinning and clears DEVELOPER_MODE.
     */
    public static Environment.ENVIRONMENTS CURRENT_RUNNING_ENVIRONMENT = Environment.ENVIRONMENTS.LIVE;
    /**
     * Starts true, and Environment's LIVE branch only sets it to true again. No other branch
     * touches it, so in the code here it stays true whichever environment is chosen.
     */
    public static boolean IS_PRODUCTION_ENABLE = true;
    // Must come after CURRENT_RUNNING_ENVIRONMENT, which Environment's static block reads
    public static final boolean IS_LOG_SHOW = Environment.DEVELOPER_MODE;

    //Token
    public static final String API_FOLDER = "/api/";
    /**
     * Each constant built this way is API_FOLDER plus a route, e.g. "/api/" + "MOB_RefreshToken" =
     * "/api/MOB_RefreshToken". Editing API_FOLDER moves every such path at once and leaves the few
     * literal paths in this class unchanged.
     */
    public static final String API_REFRESH_TOKEN = API_FOLDER + "MOB_RefreshToken";
    public static final int MAX_SIZE = 180000;
    /**
     * Starts with "/" but not "/api/", so it is a root-level page path outside the API_FOLDER
     * group.
     */
    public static final String PRIVACY_POLICY = "/privacypolicy.html";
    /**
     * Not built from API_FOLDER despite its name and does not start with "/". It begins with the
     * literal text BASEURL and ends with "?", so whatever is appended becomes the query string.
     */
    public static final String API_FOLDER_BASE = "BASEURL/api/BaseURL/Mob_GetBaseURL?";
    /**
     * Route segments mix "MOB_" and "Mob_" prefixes. The strings are used exactly as written, so
     * keep each one's casing when editing.
     */
    public static final String API_AUTHENTICATE_USER = API_FOLDER + "MOB_AuthenticateUser";
    public static final String API_FORGOT_PASSWORD = API_FOLDER + "Mob_ForgotPassword";
    public static final String API_CHANGE_PASSWORD = API_FOLDER + "Mob_ChangePatientPassword";
    public static final String API_LOGOUT = API_FOLDER+ "Mob_Logout";
    public static final String API_CHECK_MRN = API_FOLDER+ "MOB_AuthenticateUserExists";
    public static final String API_CREATE_PORTAL_USER = API_FOLDER+ "Mob_CreatePortalUser";
    // Verify OTP
    public static final String API_SEND_OTP = API_FOLDER+ "Mob_SendOTP";
    public static final String API_VERIFY_OTP= API_FOLDER+ "Mob_VerifyOTP";

    //Home Screen Page
    public static final String API_GET_ALL_PROMOTION = API_FOLDER +"Promotion/Mob_GetAllPromotion";
    /**
     * Location routes share the "Location/" segment, e.g. "/api/Location/Mob_GetRegion" for
     * API_GET_REGION.
     */
    public static final String API_GET_ALL_LOCATION = API_FOLDER + "Location/Mob_GetAllLocation";
    public static final String API_GET_REGION = API_FOLDER + "Location/Mob_GetRegion";
    public static final String API_GET_REGION_LOCATION = API_FOLDER + "Location/Mob_GetLocationByRegion";


    // profile details
    public static final String API_GET_PATIENT_PROFILE_DETAILS = API_FOLDER + "Mob_GetUserDetails";
    /**
     * Profile read and update both sit directly under /api/, with no feature segment, unlike the
     * appointment routes below.
     */
    public static final String API_UPDATE_PATIENT_PROFILE_DETAILS = API_FOLDER + "Mob_UpdatePatientProfile";
    // Appointment section
    public static final String API_GET_PHYSICIAN = API_FOLDER + "Slot/Mob_GetAllDoctors";
    public static final String API_GET_SPECIALIST = API_FOLDER + "Slot/Mob_GetAllSpecialists";
    public static final String API_GET_MOB_GETSLOTDETAILS = API_FOLDER + "Slot/Mob_GetSlotDetails";
    public static final String API_PATIENT_WALK_IN_SCHEDULE_DETAILS = API_FOLDER + "Slot/Mob_WalkInScheduleDetails";
    /**
     * Slot lookups use "Slot/", booking, check-in, rescheduling and the encounter lookup use
     * "eAppointment/", and listing and cancelling use "Appointment/". These are separate route
     * groups, so moving a path to another prefix changes the target.
     */
    public static final String API_BOOK_APPOINTMENT = API_FOLDER + "eAppointment/Mob_SaveAppointment";
    public static final String API_HOSPITAL_CHECKIN = API_FOLDER + "eAppointment/Mob_CheckinAppointment";
    public static final String API_UPCOMING_APPOINTMENT_NEW = API_FOLDER + "Appointment/MOB_GETALLUPCOMINGAPPOINTMENT";
    public static final String API_CANCEL_APPOINTMENT = API_FOLDER + "Appointment/MOB_CancelAppointment";
    public static final String API_RESCHEDULE_APPOINTMENT = API_FOLDER + "eAppointment/Mob_Reschedule_Appointment";
    public static final String API_HOSPITAL_Encounter = API_FOLDER + "eAppointment/Mob_GetEncounterForCheckin";

    //report
    public static final String API_REPORT_LIST = API_FOLDER + "Report/Mob_GetServiceReportList";
    public static final String API_REPORT_DETAILS = API_FOLDER + "Report/Mob_GetServiceReportDetail";
    public static final String API_SERVICE_REPORT_COUNT = API_FOLDER + "Report/Mob_GetServiceReportCount";
    // Feedback PatientGuide
    public static final String API_PATIENT_FEEDBACK_SAVE = API_FOLDER + "Feedback/Mob_SaveFeedback";
    /**
     * Resolves to "/api/Medication/Mob_GetActiveDiagnosis". The education-material paths are
     * API_GET_ALL_HEALTH_EDUCATION_MATERIAL_LINK and API_GET_MOB_EDUCATION_MATERIAL_SERVICE
     * further down.
     */
    public static final String API_GET_ALL_HEALTH_EDUCATION_MATERIAL = API_FOLDER + "Medication/Mob_GetActiveDiagnosis";

    //Get Radiology list and details
    public static final String API_RADIOLOGY_LOCK_UNLOCK_SLOTS = API_FOLDER + "eAppointment/Mob_LockUnlockRadiologySlots";
    /**
     * Radiology booking has its own save and reschedule routes under "eAppointment/", separate
     * from the general API_BOOK_APPOINTMENT and API_RESCHEDULE_APPOINTMENT paths.
     */
    public static final String API_RADIOLOGY_APPOINTMENT_SAVE = API_FOLDER + "eAppointment/Mob_RadiologySaveAppointment";
    public static final String API_RADIOLOGY_APPOINTMENT_RESCHEDULE = API_FOLDER + "eAppointment/Mob_Reschedule_RadAppointment";
    /**
     * The "_V2" suffix is part of the route, so this path is distinct from any unsuffixed
     * Mob_GetRadiologyDetail route.
     */
    public static final String API_PATIENT_RADIOLOGY_LIST = API_FOLDER + "Radiology/Mob_GetRadiologyDetail_V2";
    public static final String API_PATIENT_RADIOLOGY_PDF = API_FOLDER + "Radiology/Mob_GetRadiologyOrderDetails";
    public static final String API_PATIENT_RADIOLOGY_FILTER = API_FOLDER + "Radiology/Mob_RadiologyFilter";
    public static final String API_PATIENT_RADIOLOGY_HISTORY_LIST = API_FOLDER + "radiology/Mob_GetRadiologyHistory";

    //Get Laboratory list and details
    public static final String API_PATIENT_LABORATORY_LIST = API_FOLDER + "Laboratory/Mob_GetLaboratorydetails";
    /**
     * Differs from API_PATIENT_LABORATORY_LIST in casing ("Details" vs "details") and in the "_V2"
     * suffix, so the two name separate paths.
     */
    public static final String API_PATIENT_LABORATORY_FILTER_LIST = API_FOLDER + "Laboratory/Mob_GetLaboratoryDetails_V2";
    public static final String API_PATIENT_LABORATORY_FILTER = API_FOLDER + "Laboratory/Mob_LaboratoryFilter";
    public static final String API_PATIENT_LABORATORY_DETAILS_HISTORY = API_FOLDER +"Laboratory/Mob_GetLaboratoryHistory";
    //Wallet payment
    public static final String API_PATIENT_PAYMENT_WALLET_DETAIL = API_FOLDER + "Payment/Mob_GetPatientWalletDetail";
    /**
     * Wallet and payment routes all sit under "Payment/". API_PAYMENT_URL at the end of the class
     * is a root-level path outside API_FOLDER.
     */
    public static final String API_UPDATE_WALLET_AMOUNT = API_FOLDER + "Payment/Mob_WalletPayment";
    public static final String API_PATIENT_PAYMENT_RADIOLOGY_DETAILS = API_FOLDER + "Payment/Mob_GetPatientRadiologyPayment";
    public static final String API_PAYMENT_VERIFICATION = API_FOLDER + "Payment/Mob_VerifyPayment";
    public static final String API_WALLET_HISTORY = API_FOLDER + "Payment/Mob_WalletHistory";
    public static final String API_RADIOLOGY_WALLET_PAYMENT = API_FOLDER + "Payment/Mob_RadiologyWalletPayment";
    //PatientGuide
    public static final String API_GET_ALL_HEALTH_EDUCATION_MATERIAL_LINK = API_FOLDER + "Medication/Mob_GetEducationMaterial";
    public static final String API_GET_MOB_EDUCATION_MATERIAL_SERVICE = API_FOLDER + "Medication/Mob_GetEducationMaterialByService";
    
    //Time Line
    public static final String API_TIMELINE_DETAILS = API_FOLDER + "Timeline/Mob_GetPatientTimelineDetail";
    public static final String API_MEDICAL_REPORT = API_FOLDER + "Timeline/Mob_GetMedicalReport";
    public static final String API_SICK_LEAVE_REPORT = API_FOLDER + "Timeline/Mob_GetSickLeaveReport";
    /**
     * Listed in the timeline group but built on "Medication/", as is
     * API_REQUEST_REFILL_MEDICATION. The group comments do not decide the route.
     */
    public static final String API_GET_MEDICATION = API_FOLDER + "Medication/Mob_GetMedication";
    public static final String API_REQUEST_REFILL_MEDICATION = API_FOLDER + "Medication/Mob_MedicationRefillRequest";
    /**
     * Country, identity-type and nationality lookups share the "DropDown/" segment, as does the
     * relation list further down.
     */
    public static final String API_GET_COUNTRY_LIST = API_FOLDER +"DropDown/Mod_Get_CountryList";
    public static final String API_GET_ID_TYPE = API_FOLDER + "DropDown/Mob_Get_Identity_Type";
    public static final String API_GET_NATIONALITY = API_FOLDER + "DropDown/Mob_Get_Nationality";
    public static final String API_SAVE_GUEST_USER = API_FOLDER + "GuestUser/Mob_Save_Guest_USer";
    /**
     * A different route from API_MEDICAL_REPORT: this one is
     * "Timeline/Mob_GetAllMedicalReportRequest", while API_ADD_MEDICAL_REPORT posts to
     * "Timeline/Mob_SaveMedicalReportRequest".
     */
    public static final String API_GET_MEDICAL_REPORT = API_FOLDER + "Timeline/Mob_GetAllMedicalReportRequest";
    public static final String API_GET_MEDICAL_REPORT_AVAILABILITY = API_FOLDER + "Timeline/Mob_GetMedicalReportAvailability";
    public static final String API_GET_BRIEF_MEDICAL_REPORT = API_FOLDER + "Timeline/Mob_GetBriefMedicalReport";
    public static final String API_ADD_MEDICAL_REPORT = API_FOLDER + "Timeline/Mob_SaveMedicalReportRequest";
    public static final String API_INVOICES_REPORT = API_FOLDER + "Timeline/Mob_GetInvoiceList";
    public static final String API_GET_PATIENT_TIME_LINE_OVERVIEW = API_FOLDER + "Timeline/Mob_GetPatientTimelineOverview";
    public static final String API_GET_PATIENT_TIMELINE_Medication = API_FOLDER + "Timeline/Mob_GetPatientTimelineMedication";
    public static final String API_GET_PATIENT_TIMELINE_CPOE = API_FOLDER + "Timeline/Mob_GetPatientTimelineDetailCpoe";
    public static final String API_GET_PATIENT_TIME_LINE_FILTER_YEARS = API_FOLDER + "Timeline/Mob_TimelineFilter";
    /**
     * These two use the "DR_Medication/" segment, which is distinct from the "Medication/" paths
     * above.
     */
    public static final String API_GET_DR_MEDICATION_HISTORY = API_FOLDER + "DR_Medication/Mob_MedicationHistory";
    public static final String API_GET_DR_MEDICATION = API_FOLDER + "DR_Medication/Mob_MedicationDetailList";
    /**
     * Insurance payment starts through "Insurance/", not "Payment/".
     */
    public static final String API_PATIENT_GET_INSURANCE_PAYMENT = API_FOLDER + "Insurance/Mob_InitializeInsurancePayment";
    //notification api
    public static final String API_GET_NOTIFICATIONS_LIST = API_FOLDER + "Mob_GetNotification";
    /**
     * Notifications are split: listing sits directly under /api/, while marking one read goes
     * through "Appointment/".
     */
    public static final String API_READ_NOTIFICATION = API_FOLDER + "Appointment/Mob_NotificationRead";
    // Insurance List
    public static final String API_PATIENT_INSURANCE_LIST = API_FOLDER + "Insurance/Mob_GetPatientInsuranceList";
    public static final String API_GET_ALL_INSURANCE = API_FOLDER + "Insurance/Mob_GetAllInsurance";
    // Patient Insurance Approvel
    public static final String API_GET_APPROVAL_INSURANCE = API_FOLDER + "Insurance/Mob_GetPatientInsuranceApprovals";
    public static final String API_GET_APPROVAL_INSURANCE_FILTER = API_FOLDER + "Insurance/Mob_InsuranceFilter";
    /**
     * Image save and delete both resolve under "Insurance/", like the approval list and filter
     * above them.
     */
    public static final String API_GET_APPROVAL_SAVE_INSURANCE_IMAGE = API_FOLDER + "Insurance/Mob_SaveInsuranceImage";
    public static final String API_GET_APPROVAL_DELETE_INSURANCE_IMAGE = API_FOLDER + "Insurance/Mob_DeleteInsuranceImage";
    //common naviagation
    public static final String API_GET_MRNO_LIST_FROM_NATIONALITY_ID = API_FOLDER + "Mob_GetMRNoListofNationalId";
    // promotion
    public static final String API_PATIENT_GET_PROMOTION = API_FOLDER + "Promotion/Mob_GetPromotionAfterLogin";
    /**
     * Placed among the promotion routes but targets "Laboratory/".
     */
    public static final String API_PATIENT_LABORATORY_GET_LABORATORY_DESCRIPTIONS = API_FOLDER + "Laboratory/Mob_GetLaboratoryDescriptions";
    public static final String API_PATIENT_PROMOTION_MARK_VISIT = API_FOLDER + "Promotion/Mob_PromotionMarkVisited";
    //Linked member
    public static final String API_Patient_Mob_LogOutSwitch = API_FOLDER + "Mob_LogOutSwitch";
    /**
     * Linked-member routes mix a bare /api/ path (Mob_LogOutSwitch), the "DropDown/" segment and
     * the "Patient/" segment.
     */
    public static final String API_Patient_Mob_GetRelationList = API_FOLDER + "DropDown/Mob_Get_RelationList";
    public static final String API_Patient_Mob_InsertPatientRelationLink = API_FOLDER + "Patient/Mob_InsertPatientRelationLink";
    public static final String API_Patient_Mob_GetPatientRelationList = API_FOLDER + "Patient/Mob_GetPatientRelationList";
    public static final String API_Patient_Mob_GetPatientLinkList = API_FOLDER + "Patient/Mob_GetPatientLinkList";
    //wellness program
    public static final String API_GET_MOB_GETRADIOLOGYSLOTDETAILS = API_FOLDER + "Slot/Mob_GetRadiologySlotDetails";
    public static final String API_Mob_Get_OrderedServiceResources = API_FOLDER + "Radiology/Mob_Get_OrderedServiceResources";
    /**
     * The last segment has no "Mob_" prefix, unlike its neighbours, and is used as written.
     */
    public static final String API_Get_OrderedServicesByMrno = API_FOLDER + "Radiology/Get_OrderedServicesByMrno";
    
    //Doctor APIs
    public static final String API_HOME_DATA_DOCTOR = API_FOLDER + "DoctorHomeScreen/Mob_GetDoctorHomeScreenDetail";
    /**
     * VC start and completion go through "DoctorAppointment/". Status updates, cancellation by
     * doctor, call rejection and saving VC details go through "Appointment/".
     */
    public static final String API_START_VC = API_FOLDER + "DoctorAppointment/MOB_StartVcAppointment";
    public static final String API_CANCEL_DOCTOR_APPOINTMENT = API_FOLDER + "Appointment/MOB_CancelAppointmentByDoctor";
    public static final String API_UPCOMING_APPOINTMENT_DOCTOR = API_FOLDER + "DoctorAppointment/Mob_GetDoctorUpcomingAppointment";
    public static final String API_UPDATE_APPOINTMENT_STATUS = API_FOLDER + "Appointment/MOB_UpdateVCAppointmentStatus";
    public static final String API_DOCTOR_CLINICAL_NOTE_LIST = API_FOLDER + "ClinicalNotes/Mob_ClinicalNotes";
    public static final String API_DOCTOR_CLINICAL_TEMPLATE = API_FOLDER + "ClinicalNotes/Mob_ClinicalNotesTemplateList";
    public static final String API_DOCTOR_MOB_PATIENT_EMR_RECORD = API_FOLDER + "PatientEMR/MobPatient_EMR_Record";
    public static final String API_DOCTOR_EMR_RADIOLOGY_HISTORY = API_FOLDER + "DR_Radiology/Mob_RadiologyHistory";
    public static final String API_DOCTOR_EMR_RADIOLOGY_SERVICE_LIST = API_FOLDER + "DR_Radiology/Mob_RadiologyServiceList";
    public static final String API_DOCTOR_EMR_RADIOLOGY_DETAILS = API_FOLDER + "DR_Radiology/Mob_RadiologyDetails";

    /**
     * Vital routes share "DoctorVital/", and the lab routes below share "DR_Laboratory/".
     */
    public static final String API_DOCTOR_EMR_VITAL_LIST = API_FOLDER + "DoctorVital/Mob_VitalDetails";
    public static final String API_DOCTOR_VITAL_HISTORY = API_FOLDER + "DoctorVital/Mob_VitalHistory";
    public static final String API_DOCTOR_CURRENT_IN_PATIENTS = API_FOLDER + "CurrentInPatients/Mob_CurrentInPatientsList";
    public static final String API_DOCTOR_CURRENT_IN_PATIENT_DETAILS = API_FOLDER + "CurrentInPatients/Mob_CurrentInPatientDetails";
    public static final String API_DOCTOR_CURRENT_IN_LAB_REPORT_LIST = API_FOLDER + "DR_Laboratory/Mob_LaboratoryDetails";
    public static final String API_DOCTOR_LAB_REVIEW_UNREVIEW = API_FOLDER + "DR_Laboratory/Mob_LaboratoryReviewUnreview";
    public static final String API_DOCTOR_EMR_LAB_HISTORY_LIST = API_FOLDER + "DR_Laboratory/Mob_LaboratoryHistory";
    public static final String API_COMPLETE_VC_BY_DOCTOR = API_FOLDER + "DoctorAppointment/MOB_CompleteVCAppointmentByDoctor";
    public static final String API_DOCTOR_HIGH_CARE_PATIENT = API_FOLDER + "HighCarePatients/Mob_HighCarePatients";
    public static final String API_DOCTOR_CRITICAL_OUT_PATIENT = API_FOLDER + "CriticalOutPatients/Mob_CriticalOutPatientsList";
    public static final String API_DOCTOR_SURGICAL_PROCEDURE = API_FOLDER + "SurgicalProcedure/MobSurgicalProcedure";
    public static final String API_DOCTOR_SURGICAL_PROCEDURE_DETAIL = API_FOLDER + "SurgicalProcedure/MobSurgicalProcedureDetails";
    public static final String API_Mob_IntConTeminal = API_FOLDER+ "Mob_IntConTeminal";
    public static final String API_START_VC_CALL_REJECT = API_FOLDER+ "Appointment/Mob_PatientRejectedCall";
    public static final String API_CALL_END_FROM_DOCTOR = API_FOLDER+ "Appointment/MOB_SaveVCAppointmentDetail";
    //Web VC APIs
    //GuesUser
    public static final String API_GUEST_USER_LOGIN = API_FOLDER+ "GuestUser/Mob_ContinueWithGuestUser";
    /**
     * Registration uses the "_V2" route under "GuestUser/".
     */
    public static final String API_NEW_MEMBER_REGISTRATION = API_FOLDER+ "GuestUser/Mob_NewPatientRegistration_V2";
    //Schedules for guest
    public static final String API_GUEST_WALK_IN_SCHEDULE = API_FOLDER+ "GuestUser/Mob_WalkInScheduleDetailsGuest";
    /**
     * Guest scheduling repeats the walk-in, slot, save, cancel, reschedule and upcoming routes
     * under "GuestUser/" with a "Guest" suffix. The exception is
     * API_MOB_CHECK_PREVIOUS_APPOINTMENT, which uses "eAppointment/".
     */
    public static final String API_GUEST_SLOT_DETAILS = API_FOLDER+ "GuestUser/Mob_GetSlotDetailsGuest";
    public static final String API_GUEST_SAVE_APPOINTMENT = API_FOLDER+ "GuestUser/Mob_SaveAppointmentGuest";
    public static final String API_MOB_CHECK_PREVIOUS_APPOINTMENT = API_FOLDER+ "eAppointment/Mob_CheckPreviousAppointment";
    public static final String API_GUEST_CANCEL_APPOINTMENT = API_FOLDER+ "GuestUser/MOB_CancelAppointmentGuest";
    public static final String API_GUEST_RESCHEDULE_APPOINTMENT = API_FOLDER+ "GuestUser/Mob_Reschedule_AppointmentGuest";
    public static final String API_GUEST_UPCOMING_APPOINTMENT = API_FOLDER+ "GuestUser/MOB_GETALLUPCOMINGAPPOINTMENTGuest";
    /**
     * Does not start with API_FOLDER, so it resolves to its own root-level path rather than one
     * under /api/.
     */
    public static final String API_PAYMENT_URL = "/YasasiiPayment/Payment";
    /**
     * Both values are 30 but are set separately, so changing SLOT_DAY_COUNT does not change
     * SLOT_DAY_COUNT_PHYSICIAN.
     */
    public static final int SLOT_DAY_COUNT = 30;
    public static final int SLOT_DAY_COUNT_PHYSICIAN = 30;
}
