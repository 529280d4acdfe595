/*
 * Turns server response text into model objects with Gson, for callers that reach one shared
 * parser through getInstance. ParseDataObject and ParseDataArray pull the "data" member out of a
 * whole response. Most other methods take a JSON object, a JSON array or raw text and map it onto
 * one model type or a list of one. Each mapper first builds a default (a new model or an empty
 * ArrayList), tries the mapping inside a try block, logs any failure, and returns whatever the
 * variable holds at that point. A few methods map a parent object and then map a named nested
 * array a second time into it, so a missing key leaves the first-pass result in place.
 */
package com.torvofen.yarhealthcareapp.apicommunicator;

import android.text.TextUtils;
import android.util.Log;

import com.torvofen.yarhealthcareapp.model.DoctorAppointmentListScreen;
import com.torvofen.yarhealthcareapp.model.DoctorHomeScreen;
import com.torvofen.yarhealthcareapp.model.FeatureSMSResponse;
import com.torvofen.yarhealthcareapp.model.HealthEducationForMeModel;
import com.torvofen.yarhealthcareapp.model.HealthEducationMaterialDetailsModel;
import com.torvofen.yarhealthcareapp.model.InvoicesReport;
import com.torvofen.yarhealthcareapp.model.LaboratoryModel;
import com.torvofen.yarhealthcareapp.model.MedicationModel;
import com.torvofen.yarhealthcareapp.model.PatientHomeScreenDetails;
import com.torvofen.yarhealthcareapp.model.PatientLinkListModel;
import com.torvofen.yarhealthcareapp.model.PatientNationalityIdModel;
import com.torvofen.yarhealthcareapp.model.PatientProfileModel;
import com.torvofen.yarhealthcareapp.model.PromotionalVideoModel;
import com.torvofen.yarhealthcareapp.model.RadiologyModel;
import com.torvofen.yarhealthcareapp.model.RegionLocationModel;
import com.torvofen.yarhealthcareapp.model.RegionModel;
import com.torvofen.yarhealthcareapp.model.RelationListModel;
import com.torvofen.yarhealthcareapp.model.ServiceReportDetailsInfo;
import com.torvofen.yarhealthcareapp.model.ServiceReportModel;
import com.torvofen.yarhealthcareapp.model.SickLeaveReport;
import com.torvofen.yarhealthcareapp.model.SwitchtLinkListModel;
import com.torvofen.yarhealthcareapp.model.TimelineOverViewModel;
import com.torvofen.yarhealthcareapp.model.TimelineYearModel;
import com.torvofen.yarhealthcareapp.model.UpcomingAppointmentList;
import com.torvofen.yarhealthcareapp.model.bookappointment.BookAppointmentDoctorSlotModel;
import com.torvofen.yarhealthcareapp.model.bookappointment.BookAppointmentDoctorSlotRadiologyModel;
import com.torvofen.yarhealthcareapp.model.bookappointment.GetLocationModel;
import com.torvofen.yarhealthcareapp.model.bookappointment.SpecialistPhysicianModel;
import com.torvofen.yarhealthcareapp.model.bookappointment.SpecialistPhysicianModelNew;
import com.torvofen.yarhealthcareapp.model.bookappointment.SpecialistPhysicianModelNewResource;
import com.torvofen.yarhealthcareapp.model.bookappointment.WalkInSlotScheduleDetailsModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CriticalOutPatientModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentInPatientModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentMadication.DoctorMedicationDetails;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentMadication.MedicationHistory;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentPatientsDetailsModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.DoctorClinicalNotes.ClinicalNoteListResponse;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.HighCarePatientModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.PatientViewEMRModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.SurgicalProcedure.PatientSurgicalDetailsModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.SurgicalProcedure.SurgicalProcedureDetailModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.doc_emr_radiology.DocEmrRadiologyHistroyModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.doc_emr_radiology.DocEmrRadiologyModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.doc_emr_radiology.DocEmrYearModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.inpatientlaboratory.DoctorLaboratoryDetails;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.inpatientlaboratory.DoctorLaboratoryHistory;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.vitals_model.Vital;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.vitals_model.VitalDetails;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.vitals_model.VitalHistoryModel;
import com.torvofen.yarhealthcareapp.model.guestuser.AddressAreaData;
import com.torvofen.yarhealthcareapp.model.guestuser.IdentityModel;
import com.torvofen.yarhealthcareapp.model.guestuser.NationalityModel;
import com.torvofen.yarhealthcareapp.model.guestuser.SaveGuestUserModel;
import com.torvofen.yarhealthcareapp.model.insurance.InsuranceApprovalList;
import com.torvofen.yarhealthcareapp.model.insurance.InsuranceDetailsList;
import com.torvofen.yarhealthcareapp.model.insurance.InsuranceList;
import com.torvofen.yarhealthcareapp.model.medicalReports.MedicalReportRequestList;
import com.torvofen.yarhealthcareapp.model.medicalReports.MedicalReportRequests;
import com.torvofen.yarhealthcareapp.model.notifications.FeedbackDataModel;
import com.torvofen.yarhealthcareapp.model.notifications.NotificationDataModel;
import com.torvofen.yarhealthcareapp.model.payment.InsuranceListModel;
import com.torvofen.yarhealthcareapp.model.payment.PaymentDetailModel;
import com.torvofen.yarhealthcareapp.model.usermodule.CheckMRNModel;
import com.torvofen.yarhealthcareapp.model.usermodule.LoginUserModel;
import com.torvofen.yarhealthcareapp.model.viewappointment.ViewAllAppointmentModel;
import com.torvofen.yarhealthcareapp.model.wallethistroy.WalletHistoryDataModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no parsing state. Each mapping method creates its own Gson, so calls do not depend on one
 * another or on call order.
 */
public class ResponseParser {
    /**
     * Set by getInstance on first use. It is public and non-final, so code outside the class can
     * also set or replace it.
     */
    public static ResponseParser instance;

    /**
     * Creates the parser while the field is null and returns that same object on later calls.
     */
    public static ResponseParser getInstance() {
        if (instance == null) {
            instance = new ResponseParser();
        }
        return instance;
    }

    /**
     * Parses the response and returns its "data" object, or null if it is empty or invalid.
     */
    public JSONObject ParseDataObject(String response) {
        // TextUtils.isEmpty is true for both null and "", so those inputs skip parsing and reach
        // the null return without logging.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jObjResponse = new JSONObject(response);
                // getJSONObject throws JSONException when "data" is missing or is not an object.
                // For {"data":{"id":1}} this returns {"id":1}. For {"data":[1]} or {"status":0}
                // the exception is logged and null is returned.
                JSONObject jObjData = jObjResponse.getJSONObject("data");
                return jObjData;
            } catch (JSONException e) {
                Log.e(ResponseParser.class.getName(), "JSONException", e);
            }
        }

        return null;
    }

    /**
     * Parses the response and returns its "data" array, or null if it is empty or invalid.
     */
    public JSONArray ParseDataArray(String response) {
        // Uses the same guard as ParseDataObject, so null or empty text returns null with nothing
        // logged.
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jObjResponse = new JSONObject(response);
                // getJSONArray needs "data" to be an array. For {"data":[{"a":1},{"a":2}]} the
                // two-element array comes back. For {"data":{}} the JSONException is logged and
                // null is returned. The JSONArray-taking mappers below turn a null argument into a
                // logged NullPointerException and an empty list.
                JSONArray jObjData = jObjResponse.getJSONArray("data");
                return jObjData;
            } catch (JSONException e) {
                Log.e(ResponseParser.class.getName(), "JSONException", e);
            }
        }
        return null;
    }

    /**
     * Maps a whole JSON object onto AddressAreaData. The object mappers follow this pattern: start
     * from a new default model, replace it with Gson's result, and keep the default if anything
     * throws, including the NullPointerException from toString() on a null argument.
     */
    public AddressAreaData GetCountryAndSubArea(JSONObject serverResponse) {
        AddressAreaData cas = new AddressAreaData();
        try {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the full type at runtime, which lets Gson
            // build the named model class. The list mappers rely on the same trick to get typed
            // elements rather than plain maps.
            Type type = new TypeToken<AddressAreaData>() {
            }.getType();
            // On success fromJson hands back a new object, and the default created above is
            // dropped.
            cas = gson.fromJson(serverResponse.toString(), type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return cas;
    }

    /**
     * Maps JSON array text onto RelationListModel items. Calling toString() on a String returns
     * the same text, but a null argument throws there and ends in the logged empty list. Gson
     * returns null for empty text or the literal null, and that null is returned instead of the
     * empty list.
     */
    public List<RelationListModel> getRelationList(String serverResponse) {
        List<RelationListModel> relationList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<RelationListModel>>() {
            }.getType();
            relationList = gson.fromJson(serverResponse.toString(), type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return relationList;
    }

    /**
     * Writes the JSONArray back to text so Gson can map it. A malformed element makes Gson throw,
     * which leaves the empty list in place.
     */
    public List<RegionLocationModel> getRegionLocationList(JSONArray serverResponse) {
        List<RegionLocationModel> relationList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<RegionLocationModel>>() {
            }.getType();
            relationList = gson.fromJson(serverResponse.toString(), type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return relationList;
    }

    /**
     * Passes the text straight to Gson without toString(). A null argument therefore reaches Gson,
     * which returns null for null input rather than throwing.
     */
    public List<PromotionalVideoModel> getHomePromotionList(String serverResponse) {
        List<PromotionalVideoModel> homePromotionList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<PromotionalVideoModel>>() {
            }.getType();
            homePromotionList = gson.fromJson(serverResponse, type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return homePromotionList;
    }

    /**
     * Maps array text to HealthEducationForMeModel items. If an element's values clash with the
     * model's field types, Gson throws, and the empty list is returned after logging.
     */
    public List<HealthEducationForMeModel> getHealthEducationGeneralList(String serverResponse) {
        List<HealthEducationForMeModel> homePromotionList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<HealthEducationForMeModel>>() {
            }.getType();
            homePromotionList = gson.fromJson(serverResponse, type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return homePromotionList;
    }

    /**
     * Uses the same PromotionalVideoModel element type as getHomePromotionList, so both accept the
     * same JSON shape.
     */
    public List<PromotionalVideoModel> getHealthEducationForYouList(String serverResponse) {
        List<PromotionalVideoModel> healthEducationList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<PromotionalVideoModel>>() {
            }.getType();
            healthEducationList = gson.fromJson(serverResponse, type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return healthEducationList;
    }

    /**
     * JSONArray form of the PromotionalVideoModel mapping. The array is written back to text and
     * re-read by Gson, so one bad element fails the whole call.
     */
    public List<PromotionalVideoModel> getPromotionList(JSONArray serverResponse) {
        List<PromotionalVideoModel> promotionList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<PromotionalVideoModel>>() {
            }.getType();
            promotionList = gson.fromJson(serverResponse.toString(), type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return promotionList;
    }

    /**
     * Maps each array element onto HealthEducationForMeModel. A null array or a type clash leaves
     * the returned list empty.
     */
    public List<HealthEducationForMeModel> getHealthEducationMaterialList(JSONArray serverResponse) {
        List<HealthEducationForMeModel> healthEducationList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<HealthEducationForMeModel>>() {
            }.getType();
            healthEducationList = gson.fromJson(serverResponse.toString(), type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return healthEducationList;
    }

    /**
     * Same array-to-list flow as the mapper above, but each element becomes a
     * HealthEducationMaterialDetailsModel. The list keeps the order of the JSON array.
     */
    public List<HealthEducationMaterialDetailsModel> getHealthEducationMaterialListFromCode(JSONArray serverResponse) {
        List<HealthEducationMaterialDetailsModel> healthEducationList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<HealthEducationMaterialDetailsModel>>() {
            }.getType();
            healthEducationList = gson.fromJson(serverResponse.toString(), type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return healthEducationList;
    }

    /**
     * Each array element becomes a SpecialistPhysicianModel. An empty JSON array [] yields an
     * empty list, the same result a failure gives, so the two cases look alike to the caller.
     */
    public List<SpecialistPhysicianModel> getSpecialityPhysican(JSONArray serverResponse) {
        List<SpecialistPhysicianModel> specialityPhysicanList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<SpecialistPhysicianModel>>() {
            }.getType();
            specialityPhysicanList = gson.fromJson(serverResponse.toString(), type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return specialityPhysicanList;
    }

    /**
     * Same flow as getSpecialityPhysican except the element type is SpecialistPhysicianModelNew,
     * so the JSON keys must match that class's fields instead.
     */
    public List<SpecialistPhysicianModelNew> getSpecialityPhysicanNew(JSONArray serverResponse) {
        List<SpecialistPhysicianModelNew> specialityPhysicanList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<SpecialistPhysicianModelNew>>() {
            }.getType();
            specialityPhysicanList = gson.fromJson(serverResponse.toString(), type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return specialityPhysicanList;
    }

    /**
     * Takes array text rather than a JSONArray and maps it onto SpecialistPhysicianModelNew items.
     * toString() changes nothing unless the argument is null, in which case the call ends in the
     * logged empty list.
     */
    public List<SpecialistPhysicianModelNew> getRadiologyListService(String serverResponse) {
        List<SpecialistPhysicianModelNew> radiologyList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<SpecialistPhysicianModelNew>>() {
            }.getType();
            radiologyList = gson.fromJson(serverResponse.toString(), type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return radiologyList;
    }


    /**
     * Same as getRadiologyListService, but builds SpecialistPhysicianModelNewResource elements
     * from the same kind of array text.
     */
    public List<SpecialistPhysicianModelNewResource> getRadiologyListServiceResource(String serverResponse) {
        List<SpecialistPhysicianModelNewResource> radiologyList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<SpecialistPhysicianModelNewResource>>() {
            }.getType();
            radiologyList = gson.fromJson(serverResponse.toString(), type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return radiologyList;
    }

    /**
     * The local variable shares its name with the GetLocationModel class. Inside the TypeToken the
     * name is in a type position, so Java still resolves it to the class.
     */
    public List<GetLocationModel> getAllLocation(JSONArray serverResponse) {
        List<GetLocationModel> GetLocationModel = new ArrayList<>();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<GetLocationModel>>() {
            }.getType();
            GetLocationModel = gson.fromJson(serverResponse.toString(), type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return GetLocationModel;
    }

    /**
     * Maps each array element onto BookAppointmentDoctorSlotModel. If one element holds a value
     * Gson cannot convert, no slots are returned at all.
     */
    public List<BookAppointmentDoctorSlotModel> getDoctorSlotDetails(JSONArray serverResponse) {
        List<BookAppointmentDoctorSlotModel> bookAppointmentDoctorSlotList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<BookAppointmentDoctorSlotModel>>() {
            }.getType();
            bookAppointmentDoctorSlotList = gson.fromJson(serverResponse.toString(), type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return bookAppointmentDoctorSlotList;
    }

    /**
     * Same JSONArray flow as getDoctorSlotDetails, but the elements are
     * BookAppointmentDoctorSlotRadiologyModel.
     */
    public List<BookAppointmentDoctorSlotRadiologyModel> getDoctorSlotRadiologyDetails(JSONArray serverResponse) {
        List<BookAppointmentDoctorSlotRadiologyModel> bookAppointmentDoctorSlotList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<BookAppointmentDoctorSlotRadiologyModel>>() {
            }.getType();
            bookAppointmentDoctorSlotList = gson.fromJson(serverResponse.toString(), type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return bookAppointmentDoctorSlotList;
    }

    /**
     * Maps the array onto IdentityModel items. With a null array the toString() call throws, and
     * the empty list from the first line is returned.
     */
    public List<IdentityModel> getIdentityList(JSONArray serverResponse) {
        List<IdentityModel> identityList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<IdentityModel>>() {
            }.getType();
            identityList = gson.fromJson(serverResponse.toString(), type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return identityList;
    }

    /**
     * Same array flow for NationalityModel items. Gson fills fields by name, so keys absent from
     * an element leave those fields at the values the class gives them.
     */
    public List<NationalityModel> getNationalityList(JSONArray serverResponse) {
        List<NationalityModel> nationalityList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<NationalityModel>>() {
            }.getType();
            nationalityList = gson.fromJson(serverResponse.toString(), type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return nationalityList;
    }

    /**
     * Maps one JSON object onto NotificationDataModel. A failure returns the blank model created
     * first rather than null.
     */
    public NotificationDataModel getNotificationDataModel(JSONObject serverResponse) {
        NotificationDataModel notificationList = new NotificationDataModel();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<NotificationDataModel>() {
            }.getType();
            notificationList = gson.fromJson(serverResponse.toString(), type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return notificationList;
    }

    /**
     * Maps the object onto FeedbackDataModel with the same default-then-replace flow, so an
     * exception gives the caller the blank model.
     */
    public FeedbackDataModel getFeedbackDataModel(JSONObject serverResponse) {
        FeedbackDataModel feedbackList = new FeedbackDataModel();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<FeedbackDataModel>() {
            }.getType();
            feedbackList = gson.fromJson(serverResponse.toString(), type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return feedbackList;
    }

    /**
     * Maps the text onto WalkInSlotScheduleDetailsModel with the TypeToken built inline. Null or
     * empty text makes Gson return null, which replaces the default model.
     */
    public WalkInSlotScheduleDetailsModel getWalkInSlotScheduleDetails(String response) {
        WalkInSlotScheduleDetailsModel walkInSlotScheduleDetailsModel = new WalkInSlotScheduleDetailsModel();
        try {
            Gson gson = new Gson();
            walkInSlotScheduleDetailsModel = gson.fromJson(response, new TypeToken<WalkInSlotScheduleDetailsModel>() {
            }.getType());
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return walkInSlotScheduleDetailsModel;
    }

    /**
     * Maps the object onto PaymentDetailModel. The local variable named like the class is only
     * used as a value, while the TypeToken argument is read as the class.
     */
    public PaymentDetailModel getPaymentDetail(JSONObject serverResponse) {
        PaymentDetailModel PaymentDetailModel = new PaymentDetailModel();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<PaymentDetailModel>() {
            }.getType();
            PaymentDetailModel = gson.fromJson(serverResponse.toString(), type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return PaymentDetailModel;
    }

    /**
     * Maps array text to InsuranceListModel items. If the text holds an object instead of an
     * array, Gson throws and the empty list is returned.
     */
    public List<InsuranceListModel> getPatientInsuranceList(String response) {
        List<InsuranceListModel> insuranceListModelList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            insuranceListModelList = gson.fromJson(response, new TypeToken<ArrayList<InsuranceListModel>>() {
            }.getType());
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return insuranceListModelList;
    }

    /**
     * Maps the object onto SaveGuestUserModel. It builds and returns a single model, not a list.
     */
    public SaveGuestUserModel getSaveUserModel(JSONObject serverResponse) {
        SaveGuestUserModel saveGuestUserModelList = new SaveGuestUserModel();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<SaveGuestUserModel>() {
            }.getType();
            saveGuestUserModelList = gson.fromJson(serverResponse.toString(), type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return saveGuestUserModelList;
    }

    /**
     * Maps the object onto LoginUserModel. On failure the caller gets the blank LoginUserModel,
     * whose fields hold whatever its constructor sets.
     */
    public LoginUserModel getUserLogin(JSONObject serverResponse) {
        LoginUserModel userModelList = new LoginUserModel();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<LoginUserModel>() {
            }.getType();
            userModelList = gson.fromJson(serverResponse.toString(), type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return userModelList;
    }

    /**
     * Maps array text onto a list with one InsuranceList object per element.
     */
    public List<InsuranceList> getInsuranceImageList(String response) {
        List<InsuranceList> insuranceImageModelList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            insuranceImageModelList = gson.fromJson(response, new TypeToken<ArrayList<InsuranceList>>() {
            }.getType());
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return insuranceImageModelList;
    }

    /**
     * Maps the object onto CheckMRNModel with the default-then-replace flow shared by the object
     * mappers.
     */
    public CheckMRNModel getMRNModel(JSONObject serverResponse) {
        CheckMRNModel saveUserModelList = new CheckMRNModel();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<CheckMRNModel>() {
            }.getType();
            saveUserModelList = gson.fromJson(serverResponse.toString(), type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return saveUserModelList;
    }

    /**
     * Builds one ViewAllAppointmentModel from the object. getUpcomingAppointmentList maps the same
     * class from an array instead.
     */
    public ViewAllAppointmentModel getAllAppointmentList(JSONObject serverResponse) {
        ViewAllAppointmentModel AllAppointmentList = new ViewAllAppointmentModel();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ViewAllAppointmentModel>() {
            }.getType();
            AllAppointmentList = gson.fromJson(serverResponse.toString(), type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return AllAppointmentList;
    }

    /**
     * Maps the text onto DoctorAppointmentListScreen in a single Gson call.
     * getDoctorHomeScreenCardDetails, by contrast, maps its lists again in a second pass.
     */
    public DoctorAppointmentListScreen getDoctorAppointmentListScreenDetails(String response) {
        DoctorAppointmentListScreen APPLIST = new DoctorAppointmentListScreen();
        try {
            Gson gson = new Gson();
            APPLIST = gson.fromJson(response, new TypeToken<DoctorAppointmentListScreen>() {
            }.getType());
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return APPLIST;
    }

    /**
     * Maps the home-screen text in two passes. Gson fills the whole DoctorHomeScreen, then
     * populateHomeScreenLists overwrites five list fields from their own keys.
     */
    public DoctorHomeScreen getDoctorHomeScreenCardDetails(String response) {
        DoctorHomeScreen cardDetails = new DoctorHomeScreen();

        try {
            Gson gson = new Gson();

            // Parsing into a JSONObject first rejects text that is not a JSON object before Gson
            // runs. It also gives populateHomeScreenLists keyed access to the same data.
            JSONObject serverResponse = new JSONObject(response);
            Type type = new TypeToken<DoctorHomeScreen>() {
            }.getType();

            // toString() re-serialises the parsed object, so Gson sees the same members that the
            // keyed lookups read afterwards.
            cardDetails = gson.fromJson(serverResponse.toString(), type);
            // Must run after the Gson call, because it writes into the object that call created.
            // Gson errors inside it are not caught there and land in the catch below, which
            // returns cardDetails with whatever lists were already set.
            populateHomeScreenLists(cardDetails, serverResponse);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "DoctorHomeScreen_Exception", ex);
        }
        return cardDetails;
    }

    /**
     * Fills five list fields one key at a time, in a fixed order. Only JSONException is caught
     * here; serverResponse.get throws it for a missing key, which stops the remaining assignments.
     * For example, if the two appointment keys are present but currentInPatientList is missing,
     * the first two lists are replaced and the last three keep their values from the first Gson
     * pass. A null cardDetails throws a NullPointerException to the caller.
     */
    public final void populateHomeScreenLists(DoctorHomeScreen cardDetails, JSONObject serverResponse) {
        Gson gson = new Gson();

        try {
            // get() returns the raw value, and toString() turns it back into JSON text. A JSON
            // null value gives the text "null", for which Gson returns null, so the list field is
            // set to null.
            cardDetails.setUpcomingAppointmentList((List<UpcomingAppointmentList>) gson.fromJson(serverResponse.get("upcomingAppointmentList").toString(),
                    new TypeToken<List<UpcomingAppointmentList>>() {
                    }.getType()));

            cardDetails.setVcUpcomingAppointmentList((List<UpcomingAppointmentList>) gson.fromJson(serverResponse.get("vcUpcomingAppointmentList").toString(),
                    new TypeToken<List<UpcomingAppointmentList>>() {
                    }.getType()));


            // This key and the next two map to their own model types, so each TypeToken must name
            // the matching class.
            cardDetails.setCurrentInPatientList((List<CurrentInPatientModel>) gson.fromJson(serverResponse.get("currentInPatientList").toString(),
                    new TypeToken<List<CurrentInPatientModel>>() {
                    }.getType()));


            cardDetails.setCriticalOutPatientList((List<CriticalOutPatientModel>) gson.fromJson(serverResponse.get("criticalOutPatientList").toString(),
                    new TypeToken<List<CriticalOutPatientModel>>() {
                    }.getType()));


            cardDetails.setHighCarePatientList((List<HighCarePatientModel>) gson.fromJson(serverResponse.get("highCarePatientList").toString(),
                    new TypeToken<List<HighCarePatientModel>>() {
                    }.getType()));

        } catch (JSONException e) {
            // A missing key is only printed as a stack trace, not logged through Log.e. The method
            // then returns normally with the fields filled so far.
            e.printStackTrace();
        }
    }

    /**
     * Maps the object onto FeatureSMSResponse and returns the blank response when mapping fails.
     */
    public FeatureSMSResponse checkPreviousAppointment(JSONObject serverResponse) {
        FeatureSMSResponse cas = new FeatureSMSResponse();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<FeatureSMSResponse>() {
            }.getType();
            cas = gson.fromJson(serverResponse.toString(), type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return cas;
    }

    /**
     * Maps the text straight onto PatientHomeScreenDetails in one pass, with no second pass over
     * nested lists.
     */
    public PatientHomeScreenDetails getPatientHomeScreenCardDetails(String response) {
        PatientHomeScreenDetails cardDetails = new PatientHomeScreenDetails();
        try {
            Gson gson = new Gson();
            cardDetails = gson.fromJson(response, new TypeToken<PatientHomeScreenDetails>() {
            }.getType());
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return cardDetails;
    }

    /**
     * Maps the text onto CurrentPatientsDetailsModel. Invalid JSON makes Gson throw, which is
     * logged, and the blank model is returned.
     */
    public CurrentPatientsDetailsModel currentPatientsDetailsModel(String response) {
        CurrentPatientsDetailsModel inPatientList = new CurrentPatientsDetailsModel();
        try {
            Gson gson = new Gson();

            inPatientList = gson.fromJson(response, new TypeToken<CurrentPatientsDetailsModel>() {
            }.getType());
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return inPatientList;
    }

    /**
     * Maps the object onto VitalDetails, then maps the "vitals" array a second time as List<Vital>
     * and stores it through setVitals.
     */
    public VitalDetails getVitalsDetails(JSONObject serverResponse) {
        Gson gson = new Gson();
        VitalDetails vitalDetails = new VitalDetails();
        try {

            Type type = new TypeToken<VitalDetails>() {
            }.getType();
            // From here on vitalDetails holds Gson's result, so a failure in the later steps
            // returns this filled model rather than the blank one.
            vitalDetails = gson.fromJson(serverResponse.toString(), type);
            // Throws JSONException when "vitals" is missing or is not an array. The catch then
            // returns the model with whatever vitals field the first pass set.
            JSONArray valsList = serverResponse.getJSONArray("vitals");
            Type valsType = new TypeToken<List<Vital>>() {
            }.getType();
            // The explicit List<Vital> TypeToken makes each element a Vital. This list replaces
            // the one set by the first pass.
            vitalDetails.setVitals(gson.fromJson(valsList.toString(), valsType));

        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return vitalDetails;
    }

    /**
     * Maps the text onto MedicationHistory in a single Gson call with the default-then-replace
     * flow.
     */
    public MedicationHistory getMedicationHistory(String response) {
        MedicationHistory medicationHistory = new MedicationHistory();
        try {
            Gson gson = new Gson();
            medicationHistory = gson.fromJson(response, new TypeToken<MedicationHistory>() {
            }.getType());
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return medicationHistory;
    }

    /**
     * Maps the object onto DocEmrRadiologyHistroyModel in one pass. getDocEmrRadiologyList, by
     * contrast, maps its nested array again.
     */
    public DocEmrRadiologyHistroyModel getDocEmrRadiologyHistroy(JSONObject serverResponse) {
        DocEmrRadiologyHistroyModel obj = new DocEmrRadiologyHistroyModel();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<DocEmrRadiologyHistroyModel>() {
            }.getType();
            obj = gson.fromJson(serverResponse.toString(), type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return obj;
    }

    /**
     * Maps the object onto VitalHistoryModel. Unlike getVitalsDetails, there is no second pass
     * over a nested array.
     */
    public VitalHistoryModel getVitalsHistory(JSONObject serverResponse) {
        VitalHistoryModel vitalHistory = new VitalHistoryModel();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<VitalHistoryModel>() {
            }.getType();
            vitalHistory = gson.fromJson(serverResponse.toString(), type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return vitalHistory;
    }

    /**
     * Maps the text onto DoctorMedicationDetails. Empty or null text gives null from Gson, and
     * that null is what the caller receives.
     */
    public DoctorMedicationDetails getMedicationDetail(String response) {
        DoctorMedicationDetails detail = new DoctorMedicationDetails();
        try {
            Gson gson = new Gson();
            detail = gson.fromJson(response, new TypeToken<DoctorMedicationDetails>() {
            }.getType());
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return detail;
    }

    /**
     * Maps the text onto DoctorLaboratoryHistory, returning the blank model if Gson throws.
     */
    public DoctorLaboratoryHistory getDoctorLaboratoryHistory(String response) {
        DoctorLaboratoryHistory laboratoryHistory = new DoctorLaboratoryHistory();
        try {
            Gson gson = new Gson();
            laboratoryHistory = gson.fromJson(response, new TypeToken<DoctorLaboratoryHistory>() {
            }.getType());
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return laboratoryHistory;
    }

    /**
     * Two-pass mapping like getVitalsDetails. The object becomes a DocEmrRadiologyModel, then its
     * "radiology" array is mapped as List<RadiologyModel> and set on it.
     */
    public DocEmrRadiologyModel getDocEmrRadiologyList(JSONObject serverResponse) {
        DocEmrRadiologyModel obj = new DocEmrRadiologyModel();
        Gson gson = new Gson();
        try {
            Type type = new TypeToken<DocEmrRadiologyModel>() {
            }.getType();
            obj = gson.fromJson(serverResponse.toString(), type);
            // A missing or non-array "radiology" key throws JSONException here. By then obj has
            // already been replaced, so the first-pass model is returned.
            JSONArray valsList = serverResponse.getJSONArray("radiology");
            Type valsType = new TypeToken<List<RadiologyModel>>() {
            }.getType();
            // Overwrites the first-pass radiology list with elements typed as RadiologyModel.
            obj.setRadiology(gson.fromJson(valsList.toString(), valsType));
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return obj;
    }

    /**
     * Maps the text onto DoctorLaboratoryDetails. Gson ignores JSON keys that the class does not
     * declare.
     */
    public DoctorLaboratoryDetails getDoctorLaboratoryDetails(String response) {
        DoctorLaboratoryDetails details = new DoctorLaboratoryDetails();
        try {
            Gson gson = new Gson();
            details = gson.fromJson(response, new TypeToken<DoctorLaboratoryDetails>() {
            }.getType());
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return details;
    }

    /**
     * Maps the text onto one PatientSurgicalDetailsModel, not a list, whatever the local
     * variable's name suggests.
     */
    public PatientSurgicalDetailsModel getPatientSurgicalDetailsModel(String response) {
        PatientSurgicalDetailsModel inPatientList = new PatientSurgicalDetailsModel();
        try {
            Gson gson = new Gson();

            inPatientList = gson.fromJson(response, new TypeToken<PatientSurgicalDetailsModel>() {
            }.getType());
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return inPatientList;
    }

    /**
     * Maps the text onto SurgicalProcedureDetailModel, keeping the default if any exception is
     * thrown.
     */
    public SurgicalProcedureDetailModel getSurgicalProcedureDetails(String response) {
        SurgicalProcedureDetailModel details = new SurgicalProcedureDetailModel();
        try {
            Gson gson = new Gson();
            details = gson.fromJson(response, new TypeToken<SurgicalProcedureDetailModel>() {
            }.getType());
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return details;
    }

    /**
     * Like the other parsers, this one catches any exception. A Gson mapping error or null text is
     * logged, and the empty list is returned.
     */
    public List<ViewAllAppointmentModel> getUpcomingAppointmentList(String response) {
        List<ViewAllAppointmentModel> obj = new ArrayList<>();
        try {
            Gson gson = new Gson();

            // new JSONArray rejects text that is not a JSON array before Gson runs, and the array
            // is then written back to text for Gson. For "[]" the result is an empty list. For
            // "{}" the JSONException leaves the initial empty list.
            JSONArray serverResponse = new JSONArray(response);
            Type type = new TypeToken<List<ViewAllAppointmentModel>>() {
            }.getType();

            obj = gson.fromJson(serverResponse.toString(), type);

        } catch (Exception ex) {

            // The failure is logged. The empty list created above is
            // returned.
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }

        return obj;
    }

    /**
     * Maps array text to MedicationModel items. For the text "[]" Gson returns a new empty list;
     * for "null" it returns null.
     */
    public List<MedicationModel> getMedicationList(String response) {
        List<MedicationModel> medicationModelList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            medicationModelList = gson.fromJson(response, new TypeToken<ArrayList<MedicationModel>>() {
            }.getType());
        } catch (Exception ex) {

            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return medicationModelList;
    }

    /**
     * Maps array text to LaboratoryModel items, keeping element order.
     */
    public List<LaboratoryModel> getLaboratoryList(String response) {
        List<LaboratoryModel> laboratoryModelList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            laboratoryModelList = gson.fromJson(response, new TypeToken<ArrayList<LaboratoryModel>>() {
            }.getType());
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return laboratoryModelList;
    }

    /**
     * Maps array text to RadiologyModel items. The local variable's name does not match the
     * element type, which is RadiologyModel.
     */
    public List<RadiologyModel> getRadiologyList(String response) {
        List<RadiologyModel> laboratoryModelList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            laboratoryModelList = gson.fromJson(response, new TypeToken<ArrayList<RadiologyModel>>() {
            }.getType());
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return laboratoryModelList;
    }

    /**
     * Maps array text to ServiceReportModel items. A type clash in any element drops the whole
     * list.
     */
    public List<ServiceReportModel> getServiceReportList(String response) {
        List<ServiceReportModel> serviceReportModelList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            serviceReportModelList = gson.fromJson(response, new TypeToken<ArrayList<ServiceReportModel>>() {
            }.getType());
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return serviceReportModelList;
    }

    /**
     * Maps array text to a list of ServiceReportDetailsInfo items. A single JSON object instead of
     * an array makes Gson throw, which gives the empty list.
     */
    public List<ServiceReportDetailsInfo> getServiceReportDetails(String response) {
        List<ServiceReportDetailsInfo> serviceReportModelList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            serviceReportModelList = gson.fromJson(response, new TypeToken<ArrayList<ServiceReportDetailsInfo>>() {
            }.getType());
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return serviceReportModelList;
    }

    /**
     * Maps the text onto one TimelineOverViewModel object, keeping the blank model on failure.
     */
    public TimelineOverViewModel getTimelineOverViewModel(String response) {
        TimelineOverViewModel timelineOverViewModelList = new TimelineOverViewModel();
        try {
            Gson gson = new Gson();
            timelineOverViewModelList = gson.fromJson(response, new TypeToken<TimelineOverViewModel>() {
            }.getType());
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return timelineOverViewModelList;
    }

    /**
     * The TypeToken names the List interface. Gson builds an ArrayList for it, so the result
     * matches the other list mappers.
     */
    public List<TimelineYearModel> getYearMonthFilter(String response) {
        List<TimelineYearModel> filterMonthlyYearObj = new ArrayList<>();
        try {
            Gson gson = new Gson();
            filterMonthlyYearObj = gson.fromJson(response, new TypeToken<List<TimelineYearModel>>() {
            }.getType());
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return filterMonthlyYearObj;
    }

    /**
     * Maps the JSONArray onto DocEmrYearModel items. A null array ends in the logged empty list.
     */
    public List<DocEmrYearModel> getYearList(JSONArray serverResponse) {
        List<DocEmrYearModel> gson1 = new ArrayList<>();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<DocEmrYearModel>>() {
            }.getType();
            gson1 = gson.fromJson(serverResponse.toString(), type);

        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return gson1;
    }

    /**
     * Maps array text to plain strings. Gson turns number or boolean elements into their text, so
     * [5, "Lab"] gives "5" and "Lab". An object element makes Gson throw.
     */
    public List<String> getFilterList(String response) {
        List<String> filterObj = new ArrayList<>();
        try {
            Gson gson = new Gson();
            filterObj = gson.fromJson(response, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return filterObj;
    }

    /**
     * Maps array text to InsuranceApprovalList items, with the empty list kept on failure.
     */
    public List<InsuranceApprovalList> getInsuranceApprovalList(String response) {
        List<InsuranceApprovalList> filterObj = new ArrayList<>();
        try {
            Gson gson = new Gson();
            filterObj = gson.fromJson(response, new TypeToken<ArrayList<InsuranceApprovalList>>() {
            }.getType());
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return filterObj;
    }

    /**
     * Maps array text to InvoicesReport items, with the same default and failure handling as the
     * other list mappers.
     */
    public List<InvoicesReport> getInvoicesRequest(String response) {
        List<InvoicesReport> filterObj = new ArrayList<>();
        try {
            Gson gson = new Gson();
            filterObj = gson.fromJson(response, new TypeToken<ArrayList<InvoicesReport>>() {
            }.getType());
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return filterObj;
    }

    /**
     * Maps array text to SickLeaveReport items.
     */
    public List<SickLeaveReport> getSickLeaveRequest(String response) {
        List<SickLeaveReport> filterObj = new ArrayList<>();
        try {
            Gson gson = new Gson();
            filterObj = gson.fromJson(response, new TypeToken<ArrayList<SickLeaveReport>>() {
            }.getType());
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return filterObj;
    }

    /**
     * Maps the text onto ClinicalNoteListResponse in one Gson pass. Nested members are typed from
     * that class's own field declarations.
     */
    public ClinicalNoteListResponse getClinicalNoteListResponse(String response) {
        ClinicalNoteListResponse clinicalNoteListResponse = new ClinicalNoteListResponse();
        try {
            Gson gson = new Gson();
            clinicalNoteListResponse = gson.fromJson(response, new TypeToken<ClinicalNoteListResponse>() {
            }.getType());
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return clinicalNoteListResponse;
    }

    /**
     * Maps the JSONArray onto RegionModel items. getRegionLocationList builds RegionLocationModel
     * from the same kind of input.
     */
    public List<RegionModel> getRegionList(JSONArray serverResponse) {
        List<RegionModel> regionList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<RegionModel>>() {
            }.getType();
            regionList = gson.fromJson(serverResponse.toString(), type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return regionList;
    }

    /**
     * Two-pass mapping: Gson builds MedicalReportRequests from the whole object, then the
     * "medicalReportRequestList" value is mapped again as List<MedicalReportRequestList> and set
     * on it.
     */
    public MedicalReportRequests getMedicalReportRequests(String response) {
        MedicalReportRequests medicalReportRequests = new MedicalReportRequests();
        try {
            Gson gson = new Gson();
            // Parsing into a JSONObject first means non-object text fails here, before Gson runs,
            // and the blank model is returned.
            JSONObject serverResponse = new JSONObject(response);
            Type type = new TypeToken<MedicalReportRequests>() {
            }.getType();

            medicalReportRequests = gson.fromJson(serverResponse.toString(), type);
            // get() throws JSONException for a missing key after the first pass, so the model is
            // returned with its first-pass list. A JSON null value maps to null and sets the list
            // to null.
            medicalReportRequests.setMedicalReportRequestList((List<MedicalReportRequestList>) gson.fromJson(serverResponse.get("medicalReportRequestList").toString(),
                    new TypeToken<List<MedicalReportRequestList>>() {
                    }.getType()));
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return medicalReportRequests;
    }

    /**
     * Maps array text to InsuranceDetailsList items.
     */
    public List<InsuranceDetailsList> getAllInsuranceList(String response) {
        List<InsuranceDetailsList> bloodGroupList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            bloodGroupList = gson.fromJson(response, new TypeToken<ArrayList<InsuranceDetailsList>>() {
            }.getType());
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return bloodGroupList;
    }

    /**
     * Maps array text to PatientNationalityIdModel items.
     */
    public List<PatientNationalityIdModel> patientNationalityIdList(String response) {
        List<PatientNationalityIdModel> patientNationalityList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            patientNationalityList = gson.fromJson(response, new TypeToken<ArrayList<PatientNationalityIdModel>>() {
            }.getType());
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return patientNationalityList;
    }

    /**
     * Maps array text to PatientLinkListModel items. A null argument throws at toString(), and the
     * empty list is returned.
     */
    public List<PatientLinkListModel> getPatientLinkList(String response) {
        List<PatientLinkListModel> patientLinkListModel = new ArrayList<>();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<PatientLinkListModel>>() {
            }.getType();
            patientLinkListModel = gson.fromJson(response.toString(), type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return patientLinkListModel;
    }

    /**
     * Same flow as getPatientLinkList, with SwitchtLinkListModel as the element type.
     */
    public List<SwitchtLinkListModel> getSwitchPatientLinkList(String response) {
        List<SwitchtLinkListModel> patientLinkListModel = new ArrayList<>();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<SwitchtLinkListModel>>() {
            }.getType();
            patientLinkListModel = gson.fromJson(response.toString(), type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return patientLinkListModel;
    }

    /**
     * Maps array text straight to CurrentInPatientModel items. populateHomeScreenLists maps the
     * same type from the home-screen key.
     */
    public List<CurrentInPatientModel> getCurrentInPatientList(String response) {
        List<CurrentInPatientModel> inPatientList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            inPatientList = gson.fromJson(response, new TypeToken<ArrayList<CurrentInPatientModel>>() {
            }.getType());
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return inPatientList;
    }

    /**
     * Maps array text to HighCarePatientModel items, the same element type populateHomeScreenLists
     * uses for highCarePatientList.
     */
    public List<HighCarePatientModel> getHighCarePatientList(String response) {
        List<HighCarePatientModel> highCarePatientModelList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            highCarePatientModelList = gson.fromJson(response, new TypeToken<ArrayList<HighCarePatientModel>>() {
            }.getType());
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return highCarePatientModelList;
    }

    /**
     * Maps array text to CriticalOutPatientModel items.
     */
    public List<CriticalOutPatientModel> getCriticalOutPatientList(String response) {
        List<CriticalOutPatientModel> criticalPatientModelList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            criticalPatientModelList = gson.fromJson(response, new TypeToken<ArrayList<CriticalOutPatientModel>>() {
            }.getType());
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return criticalPatientModelList;
    }

    /**
     * Maps the object onto PatientProfileModel. With a null argument the toString() call throws,
     * and the blank profile model is returned.
     */
    public PatientProfileModel getPatientProfileDetails(JSONObject serverResponse) {
        PatientProfileModel patientProfileDetailsModel = new PatientProfileModel();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<PatientProfileModel>() {
            }.getType();
            patientProfileDetailsModel = gson.fromJson(serverResponse.toString(), type);
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return patientProfileDetailsModel;
    }

    /**
     * Maps the text onto PatientViewEMRModel in a single pass.
     */
    public PatientViewEMRModel getPatientViewEMRDetails(String response) {
        PatientViewEMRModel viewEMRModel = new PatientViewEMRModel();
        try {
            Gson gson = new Gson();
            viewEMRModel = gson.fromJson(response, new TypeToken<PatientViewEMRModel>() {
            }.getType());
        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return viewEMRModel;
    }

    /**
     * Maps the object onto WalletHistoryDataModel.
     */
    public WalletHistoryDataModel getWalletHistory(JSONObject serverResponse) {
        WalletHistoryDataModel obj = new WalletHistoryDataModel();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<WalletHistoryDataModel>() {
            }.getType();

            // There is no second pass, so nested members are filled only by this one Gson call.
            obj = gson.fromJson(serverResponse.toString(), type);


        } catch (Exception ex) {
            Log.e(ResponseParser.class.getName(), "Exception", ex);
        }
        return obj;
    }

}
