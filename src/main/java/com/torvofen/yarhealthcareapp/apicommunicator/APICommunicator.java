/*
 * Sends each backend operation as a POST request and hands the reply to listeners supplied by the
 * caller or built here. Every method creates a fresh VolleyClient from the given Context and posts
 * either a string form map or a JSONObject body. A few methods build the body from login data
 * stored in MyPreferences, and the cancel and upcoming-appointment calls pick a guest or regular
 * endpoint from StaticData when they are called. Apart from the lazily created shared instance,
 * nothing is kept between calls. The nested cancel listener connects a server reply to the local
 * database and to the home screen cards.
 */
package com.torvofen.yarhealthcareapp.apicommunicator;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;
import com.torvofen.yarhealthcareapp.interfaces.SuccessResponseListner;
import com.torvofen.yarhealthcareapp.roomDB.DBHandler;
import com.torvofen.yarhealthcareapp.roomDB.DSFHViewModel;
import com.torvofen.yarhealthcareapp.ui.MainActivityBottomNavigation;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MultiCallback;
import unnamed.EventDispatcher;
import unnamed.AppointmentResponseListener;
import unnamed.MarkReadResponseListener;
import unnamed.CallbackWrapper;
import unnamed.AppointmentErrorListener;

public class APICommunicator {

    /**
     * Tag used by Log.e for JSON build failures; it holds the fully qualified class name.
     */
    public String logTag = APICommunicator.class.getName();
    /**
     * Shared object handed out by getInstance; it is null until the first getInstance call.
     */
    public static APICommunicator instance = null;

    /**
     * Creates the instance on the first call and returns that same object on later calls, as long
     * as nothing reassigns the public field.
     */
    public static APICommunicator getInstance() {
        if (instance == null) instance = new APICommunicator();
        return instance;
    }

    /**
     * Posts the form map as it is and delivers the raw String reply; endCallFromPatient posts to
     * the same endpoint.
     */
    public void UpdateAppointmentStatus(Context context, HashMap<String, String> hm,
                                        Response.Listener<String> responseListener,
                                        Response.ErrorListener errorListener) {
        // A new client is built for every request here and in every other method, so no client
        // state carries from one call to the next.
        VolleyClient api = new VolleyClient(context);
        api.sendPostRequestWithMap(
                context,
                "/api/Appointment/MOB_UpdateVCAppointmentStatus",
                hm, responseListener,
                errorListener
        );

    }

    /**
     * Sends a medical report request as form fields; the caller builds every field.
     */
    public void addMedicalReport(Context context, HashMap<String, String> hm,
                                 Response.Listener<String> responseListener,
                                 Response.ErrorListener errorListener) {
        VolleyClient api = new VolleyClient(context);
        api.sendPostRequestWithMap(
                context,
                "/api/Timeline/Mob_SaveMedicalReportRequest",
                hm, responseListener,
                errorListener
        );
    }

    /**
     * Fetches the medical report requests using the caller's form fields; the reply arrives as an
     * unparsed String.
     */
    public void getMedicalReports(Context context, HashMap<String, String> hm,
                                 Response.Listener<String> responseListener,
                                 Response.ErrorListener errorListener) {
        VolleyClient api = new VolleyClient(context);
        api.sendPostRequestWithMap(
                context,
                "/api/Timeline/Mob_GetAllMedicalReportRequest",
                hm, responseListener,
                errorListener
        );
    }

    /**
     * Uses the JSON variant, so the success listener receives a JSONObject rather than a String.
     */
    public void callReadPromotion(Context mContext, JSONObject json, Response.Listener<JSONObject> responseListener,
                                  Response.ErrorListener errorListener) {
        VolleyClient api = new VolleyClient(mContext);
        api.sendPostRequestWithJsonPara(
                mContext,
                "/api/Promotion/Mob_PromotionMarkVisited",
                json, responseListener,
                errorListener
        );

    }


    /**
     * Sends the caller's JSON body unchanged to the insurance image delete endpoint.
     */
    public void callDeleteInsuranceImage(Context context,
                                         JSONObject json,
                                         Response.Listener<JSONObject> responseListener,
                                         Response.ErrorListener errorListener) {

        VolleyClient api = new VolleyClient(context);
        api.sendPostRequestWithJsonPara(context,
                "/api/Insurance/Mob_DeleteInsuranceImage",
                json,
                responseListener,
                errorListener);
    }


    /**
     * Doctor-side cancel: always uses the regular appointment path, with no guest-user check
     * unlike callCancelAppointment.
     */
    public void callDoctorCancelAppointment(Context context,
                                            HashMap<String, String> hashMap,
                                            Response.Listener<String> responseListener,
                                            Response.ErrorListener errorListener) {
        VolleyClient api = new VolleyClient(context);
        api.sendPostRequestWithMap(context, "/api/Appointment/MOB_CancelAppointmentByDoctor",
                hashMap,
                responseListener,
                errorListener);
    }


    /**
     * Builds the body from the notification id and the stored MRNO and then always sends it, even
     * when that data is missing. The caller's listeners do not receive the reply directly; they
     * are passed into MarkReadResponseListener and MultiCallback.
     */
    public void callMarkReadApi(Context context, int notificationId,
                                Response.Listener<JSONObject> responseListener,
                                Response.ErrorListener errorListener) {
        JSONObject json = new JSONObject();
        try {

            // Without login data or with an empty MRNO, neither key is added, so the request goes
            // out with an empty JSON object {}.
            if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno()))
            {
                json.put("NotificationId", notificationId);
                json.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
            }
        } catch (JSONException jsonException) {
            // A put failure is only logged; the request below still sends whatever keys were added
            // before the failure.
            Log.e(logTag, "JSONException", jsonException);
        }
        VolleyClient api = new VolleyClient(context);

        api.sendPostRequestWithJsonPara(
                context,
                "/api/Appointment/Mob_NotificationRead",
                json,
                new MarkReadResponseListener(responseListener),
                new MultiCallback(errorListener)
        );
    }

    /**
     * Does nothing unless the "is_login" flag is set. Otherwise it registers the device token. For
     * example, a logged-in non-patient with user id D12 sends
     * {"DeviceName":"ANDROID","TokenId":tokenId,"UserType":2,"MRNO":"D12"}.
     */
    public void callRefreshToken(Context context, String tokenId) {
        if (MyPreferences.getInstance().getBooleanValue("is_login")) {
            JSONObject json = new JSONObject();
            try {
                json.put("DeviceName", "ANDROID");
                json.put("TokenId", tokenId);
                // Patients are sent as UserType 1 with their MRNO; every other logged-in user is
                // sent as UserType 2.
                if (MyPreferences.getInstance().getBooleanValue("is_patient")) {
                    json.put("UserType", 1);
                    if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno()))
                        json.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                } else {
                    json.put("UserType", 2);
                    // For non-patients the user id is sent under the "MRNO" key, and the key is
                    // left out when the id is empty.
                    if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getUserid()))
                        json.put("MRNO", MyPreferences.getInstance().getUserloginData().getUserid());
                }

            } catch (JSONException jsonException) {
                Log.e(logTag, "JSONException", jsonException);
            }
            VolleyClient api = new VolleyClient(context);

            // The reply goes to a CallbackWrapper that holds this communicator and the token, and
            // errors go to an EventDispatcher built from the context; the caller receives nothing
            // back.
            api.sendPostRequestWithJsonPara(
                    context,
                    "/api/MOB_RefreshToken",
                    json,
                    (Response.Listener) new CallbackWrapper(this, tokenId),
                    new EventDispatcher(context)
            );
        }
    }

    /**
     * Sends a cancel request and picks the guest or regular endpoint from the guest flag read at
     * call time.
     */
    public void callCancelAppointment(Context context,
                                      HashMap<String, String> hashMap,
                                      Response.Listener<String> responseListener,
                                      Response.ErrorListener errorListener) {
        String url;
        // The flag is read on every call, so a change of user type takes effect on the next cancel
        // without rebuilding anything.
        if (StaticData.isCheckGuestUser())
            url = "/api/GuestUser/MOB_CancelAppointmentGuest";
        else
            url = "/api/Appointment/MOB_CancelAppointment";

        VolleyClient api = new VolleyClient(context);
        api.sendPostRequestWithMap(context, url,
                hashMap,
                responseListener,
                errorListener);
    }

    /**
     * Sends the same request as the overload above. When the argument's static type is
     * CancelAppointmentResponseSuccess, Java picks this overload because it is the more specific
     * one.
     */
    public void callCancelAppointment(Context context,
                                      HashMap<String, String> hashMap,
                                      CancelAppointmentResponseSuccess responseListener,
                                      Response.ErrorListener errorListener) {
        String url;
        if (StaticData.isCheckGuestUser())
            url = "/api/GuestUser/MOB_CancelAppointmentGuest";
        else
            url = "/api/Appointment/MOB_CancelAppointment";

        VolleyClient api = new VolleyClient(context);
        api.sendPostRequestWithMap(context, url,
                hashMap,
                responseListener,
                errorListener);
    }

    /**
     * Abstract because it leaves Response.Listener's onResponse to subclasses, which are expected
     * to call onCancelAppointmentCalled. The stored Context is used both to open the database and
     * to reach the hosting activity.
     */
    public abstract static class CancelAppointmentResponseSuccess
            implements Response.Listener<String> {
        public Context context;

        /**
         * The context should be the MainActivityBottomNavigation activity if the home screen is to
         * be refreshed; any other context still allows the database delete.
         */
        public CancelAppointmentResponseSuccess(Context context) {
            this.context = context;
        }

        /**
         * Hands both strings to deleteRecordIfExists and treats any result above -1 as a record
         * that needs reloading. For example, a result of 0 triggers a refresh and -1 does not. The
         * cards are refreshed only when the context is MainActivityBottomNavigation and its
         * selected fragment is a HomeFragment.
         */
        public void onCancelAppointmentCalled(String response, String response_code) {
            DBHandler dbHandler = new DBHandler(context);

            int deleteRes = dbHandler.deleteRecordIfExists(response, response_code);
            // The threshold is -1, not 0, so a result of 0 still counts as a change.
            boolean hasToBeReloaded = deleteRes > -1;

            // Refresh the home screen cards when a stored record was removed
            if (context instanceof MainActivityBottomNavigation) {
                if (((MainActivityBottomNavigation) context).selectedFragment instanceof HomeFragment) {
                    HomeFragment homeFragment = (HomeFragment)  ((MainActivityBottomNavigation) context).selectedFragment;
                    if (hasToBeReloaded) {
                        // The same DBHandler that performed the delete is passed on, so the
                        // fragment reloads from that handler.
                        homeFragment.
                                refreshAppointmentListTokenListOnCard(dbHandler);
                    }
                }

            }
        }
    }

    /**
     * Takes an Activity, not just a Context, for both the client and the listeners. The caller's
     * SuccessResponseListner is not called here; it is handed to AppointmentResponseListener
     * together with categoryType and the view model, which handles the reply.
     */
    public void callViewAllAppointment(DSFHViewModel viewModel, boolean categoryType,
                                       Activity activity, Map<String, String> params,
                                       SuccessResponseListner listner) {
        String url;
        // Guest users get the guest endpoint for upcoming appointments; all other users get the
        // regular one.
        if (StaticData.isCheckGuestUser())
            url = "/api/GuestUser/MOB_GETALLUPCOMINGAPPOINTMENTGuest";
        else
            url = "/api/Appointment/MOB_GETALLUPCOMINGAPPOINTMENT";

        VolleyClient volleyClient = new VolleyClient(activity);
        volleyClient.sendPostRequestWithMap(
                activity,
                url,
                params,
                new AppointmentResponseListener(this, activity, categoryType,
                        viewModel, listner),
                new AppointmentErrorListener(activity));
    }

    /**
     * Timeline detail path, kept as a constant unlike the inline paths used elsewhere.
     */
    private static final String TIMELINEDETAIL = "/api/Timeline/Mob_GetPatientTimelineDetail";
    /**
     * Posts the caller's form map to the timeline detail endpoint and returns the raw String
     * reply.
     */
    public void getTimelineDetails(Context context, HashMap<String, String> hashMapBuilder,
                                   Response.Listener<String> responseListener,
                                   Response.ErrorListener errorListener) {
        VolleyClient api = new VolleyClient(context);
        api.sendPostRequestWithMap(context, TIMELINEDETAIL,
                hashMapBuilder,
                responseListener,
                errorListener);
    }

    /**
     * One endpoint handles both locking and unlocking radiology slots, so the caller's map must
     * carry whatever tells the server which one is meant.
     */
    public void callSlotLockUnlockApi(Context context, HashMap<String, String> hashMap,
                                      Response.Listener<String> responseListener,
                                      Response.ErrorListener errorListener) {

        VolleyClient api = new VolleyClient(context);
        api.sendPostRequestWithMap(
                context,
                "/api/eAppointment/Mob_LockUnlockRadiologySlots",
                hashMap,
                responseListener,
                errorListener);
    }


    /**
     * Builds a two-key JSON body from the arguments. With org.json, putting a null value removes
     * the key, so a null serviceId or mrno leaves that key out.
     */
    public void getGetEducationMaterialByService(Context context,
                                                 String serviceId,
                                                 String mrno,
                                                 Response.Listener<JSONObject> responseListener,
                                                 Response.ErrorListener errorListener) {
        JSONObject jsonBuilder = new JSONObject();

        try {
            jsonBuilder.put("ServiceId", serviceId);
            jsonBuilder.put("MRNO", mrno);
        } catch (JSONException jsonException) {
            // The failure is only printed; the request below is still sent.
            jsonException.printStackTrace();
        }

        VolleyClient apiClient = new VolleyClient(context);
        apiClient.sendPostRequestWithJsonPara(
                context,
                "/api/Medication/Mob_GetEducationMaterialByService",
                jsonBuilder,
                responseListener,
                errorListener);
    }

    /**
     * Posts the caller's fields to the guest-user endpoint and returns the raw String reply.
     */
    public void guestUserLogin(Context context, HashMap<String, String> hmb,
                               Response.Listener<String> responseListener,
                               Response.ErrorListener errorListener) {
        VolleyClient api = new VolleyClient(context);
        api.sendPostRequestWithMap(context, "/api/GuestUser/Mob_ContinueWithGuestUser",
                hmb,
                responseListener,
                errorListener);
    }

    /**
     * Starts a video appointment through the DoctorAppointment path, not the Appointment path used
     * by the end and reject calls.
     */
    public void startCall(Context context, HashMap<String, String> hashMap, Response.Listener<String> responseListener,
                          Response.ErrorListener errorListener) {
        VolleyClient api = new VolleyClient(context);
        api.sendPostRequestWithMap(context, "/api/DoctorAppointment/MOB_StartVcAppointment",
        hashMap,
        responseListener,
        errorListener);
    }

    /**
     * Uses the same endpoint as UpdateAppointmentStatus; only the method name differs.
     */
    public void endCallFromPatient(Context context, HashMap<String, String> hashMap, Response.Listener<String> responseListener,
                                   Response.ErrorListener errorListener) {
        VolleyClient api = new VolleyClient(context);
        api.sendPostRequestWithMap(context, "/api/Appointment/MOB_UpdateVCAppointmentStatus",
        hashMap,
        responseListener,
        errorListener);
    }

    /**
     * Reports that the patient rejected the call and passes the raw String reply to the caller's
     * listener.
     */
    public void rejectVCCallFromPatient(Context context, HashMap<String, String> hashMap, Response.Listener<String> responseListener,
                                        Response.ErrorListener errorListener) {
        VolleyClient api = new VolleyClient(context);
        api.sendPostRequestWithMap(context, "/api/Appointment/Mob_PatientRejectedCall",
        hashMap,
        responseListener,
        errorListener);
    }

    /**
     * A doctor ending a call posts to the save-detail endpoint, not the status-update endpoint
     * used by the patient side.
     */
    public void endCallFromDoctor(Context context, HashMap<String, String> hashMap, Response.Listener<String> responseListener,
                                        Response.ErrorListener errorListener) {
        VolleyClient api = new VolleyClient(context);
        api.sendPostRequestWithMap(context, "/api/Appointment/MOB_SaveVCAppointmentDetail",
        hashMap,
        responseListener,
        errorListener);
    }
    /**
     * Marks the video appointment complete through the DoctorAppointment path, separate from
     * endCallFromDoctor.
     */
    public void completeVCFromDoctor(Context context, HashMap<String, String> hashMap, Response.Listener<String> responseListener,
                                     Response.ErrorListener errorListener) {
        VolleyClient api = new VolleyClient(context);
        api.sendPostRequestWithMap(context, "/api/DoctorAppointment/MOB_CompleteVCAppointmentByDoctor",
        hashMap,
        responseListener,
        errorListener);
    }

}
