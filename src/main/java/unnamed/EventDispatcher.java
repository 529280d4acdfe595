/*
 * Routes callbacks from network requests, confirmation dialogs, a bottom tab bar, report-download
 * clicks and notification deletion to the one screen, service, dialog or listener it was built
 * for. Each constructor stores that object in target and fixes a kind number. Every callback casts
 * target to the type it assumes, then works on that object's fields directly. The Volley success
 * and error callbacks and the dialog callback branch on kind; the tab, download and delete
 * callbacks each assume one target type whatever the kind. Most response branches unwrap the JSON
 * through ResponseParser, read a status flag, update the screen and call
 * StaticData.isProgressCancel; the report downloads hand their results to other dispatcher
 * classes.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.InvoiceReportResults;
import com.torvofen.yarhealthcareapp.apicommunicator.Config;
import com.torvofen.yarhealthcareapp.apicommunicator.Environment;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.fcm.MyFirebaseMessagingService;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;
import com.torvofen.yarhealthcareapp.fragments.NotificationFragment;
import com.torvofen.yarhealthcareapp.fragments.ProfileFragment;
import com.torvofen.yarhealthcareapp.fragments.RearrangeFragment;
import com.torvofen.yarhealthcareapp.fragments.SearchSpecialityPhysicianFragmentNewResource;
import com.torvofen.yarhealthcareapp.fragments.SettingsFragment;
import com.torvofen.yarhealthcareapp.fragments.ShowMedicalReportsFragment;
import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner;
import com.torvofen.yarhealthcareapp.interfaces.DeleteNotificationListener;
import com.torvofen.yarhealthcareapp.model.RadiologyModel;
import com.torvofen.yarhealthcareapp.model.RegionLocationModel;
import com.torvofen.yarhealthcareapp.model.TimelineOverViewModel;
import com.torvofen.yarhealthcareapp.model.bookappointment.SpecialistPhysicianModelNewResource;
import com.torvofen.yarhealthcareapp.services.EndCallService;
import com.torvofen.yarhealthcareapp.ui.BookAppointmentActivity_;
import com.torvofen.yarhealthcareapp.ui.ConfirmAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.ConfirmRadiologyAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.DoctorSlotActivity;
import com.torvofen.yarhealthcareapp.ui.FeedbackActivity;
import com.torvofen.yarhealthcareapp.ui.LinkPatientPageActivity;
import com.torvofen.yarhealthcareapp.ui.MainActivityBottomNavigation;
import com.torvofen.yarhealthcareapp.ui.MedicalReportActivity;
import com.torvofen.yarhealthcareapp.ui.OTPActivity;
import com.torvofen.yarhealthcareapp.ui.PasswordActivity;
import com.torvofen.yarhealthcareapp.ui.PaymentDetailsActivity;
import com.torvofen.yarhealthcareapp.ui.PdfViewerActivity;
import com.torvofen.yarhealthcareapp.ui.PdfViewerActivityForReport;
import com.torvofen.yarhealthcareapp.ui.RadiologyConfirmAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.RegistrationActivity;
import com.torvofen.yarhealthcareapp.ui.SettingsActivity;
import com.torvofen.yarhealthcareapp.ui.SplashScreen;
import com.torvofen.yarhealthcareapp.ui.SwitchPatientPageActivity;
import com.torvofen.yarhealthcareapp.ui.VCDoctorAppointmentDetailActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllApprovalsActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllFeedbackNotificationActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllMedicationActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllPromotionsActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllRadiologyActivityNew;
import com.torvofen.yarhealthcareapp.ui.ViewAllTimeLineActivity;
import com.torvofen.yarhealthcareapp.ui.ViewRadiologyHistoryActivity;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.torvofen.yarhealthcareapp.utils.Utils;
import com.fakeeh.fluidbottomnavigation.listener.OnTabSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements six listener interfaces so that one instance can be registered for whichever callback
 * its target needs. Response.Listener is used raw, so onResponse receives an Object that most
 * branches cast to JSONObject.
 */
public final class EventDispatcher implements Response.ErrorListener, InvoiceReportResults.OnItemDownLoadClickListener, Response.Listener, OnTabSelectedListener, AlertDialogListner, DeleteNotificationListener {

    /**
     * Set only by the constructors, one value per constructor from 0 to 29, and read by the switch
     * statements to pick the branch and the cast applied to target.
     */
    public final int kind;
    /**
     * The screen, service, dialog, context or listener the callbacks act on; its runtime type must
     * match what the branch for kind casts it to.
     */
    public final Object target;

    /**
     * Handles a finished notification delete; it always treats target as
     * ViewAllFeedbackNotificationActivity, which the kind-24 constructor stores.
     */
    @Override
    public void onDeleteSuccess(JSONObject response, int position) {
        ViewAllFeedbackNotificationActivity activity = (ViewAllFeedbackNotificationActivity) target;
        // A null target throws NullPointerException here, before the response is read.
        Objects.requireNonNull(activity);

        try {
            // getBoolean accepts a JSON boolean or the strings "true"/"false"; a missing or other
            // value throws JSONException, which is only logged below.
            boolean status = response.getBoolean("status");
            if (status) {
                // After a successful delete the list is rebuilt from scratch: page reset to 0,
                // cached items dropped, then page 0 fetched again, so the deleted item is not left
                // on screen.
                activity.feedbackPage = 0;
                activity.feedbackItems.clear();
                activity.loadFeedback(activity.feedbackPage);

            } else {
                // A false status changes no list state; only the read-notification flag is
                // cleared.
                StaticData.setCheckReadNotification(false);
            }

        } catch (final JSONException e) {
            // The log tag comes from the activity, so this line also needs a non-null target.
            Log.e(activity.logTag, "JSONException", e);
        }
    }

    /**
     * Volley error callback. Each kind cancels its progress indicator where needed and reports the
     * error in its own way; kinds without their own case land in the default branch.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 0:
                // Kind 0 holds a plain Context and only forwards the error to StaticData for
                // display.
                StaticData.setErrorMessageFromVolley(((Context) target), error);
                return;
            case 1:
                // Kind 1 holds a ProgressDialog; unlike the other branches it tolerates a null
                // target and shows no error text.
                ProgressDialog dialog = (ProgressDialog) target;
                // hide() is called only while the dialog is showing, so a late error on an already
                // hidden or dismissed dialog does nothing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.hide();
                    return;
                }
                return;
            case 2:
                NotificationFragment notificationFragment = (NotificationFragment) target;
                Objects.requireNonNull(notificationFragment);

                // This branch calls isProgressCancelPastMedication rather than isProgressCancel,
                // and uses the fragment's host activity as the context for the message.
                StaticData.isProgressCancelPastMedication();
                StaticData.setErrorMessageFromVolley(notificationFragment.getActivity(), error);
                return;
            case 6:
                ConfirmAppointmentActivity confirmAppointmentActivity = (ConfirmAppointmentActivity) target;
                Objects.requireNonNull(confirmAppointmentActivity);

                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(confirmAppointmentActivity, error);
                return;
            case 7:
                ConfirmRadiologyAppointmentActivity confirmRadiologyAppointmentActivity = (ConfirmRadiologyAppointmentActivity) target;
                Objects.requireNonNull(confirmRadiologyAppointmentActivity);

                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(confirmRadiologyAppointmentActivity, error);
                return;
            case 8:
                DoctorSlotActivity doctorSlotActivity = (DoctorSlotActivity) target;
                Objects.requireNonNull(doctorSlotActivity);

                StaticData.isProgressCancel();
                // Kind 8 shows no error text from the server; it swaps the slot pager for the
                // not-found label, so any error looks to the user like an empty doctor list.
                doctorSlotActivity.viewPager.setVisibility(View.GONE);
                doctorSlotActivity.noDoctorTextView.setVisibility(View.VISIBLE);
                doctorSlotActivity.noDoctorTextView.setText(doctorSlotActivity.getResources().getString(R.string.doctorlist_not_found));
                return;
            case 9:
                FeedbackActivity feedbackActivity = (FeedbackActivity) target;
                Objects.requireNonNull(feedbackActivity);

                StaticData.isProgressCancel();
                // Feedback errors also clear the read-notification flag before the message is
                // shown.
                StaticData.setCheckReadNotification(false);
                StaticData.setErrorMessageFromVolley(feedbackActivity, error);
                return;
            case 10:
                LinkPatientPageActivity linkPatientPageActivity = (LinkPatientPageActivity) target;
                // Kind 10 only clears the activity's in-progress flag; there is no null check, no
                // progress cancel and no message.
                linkPatientPageActivity.requestInProgress = false;
                return;
            case 12:
                MedicalReportActivity medicalReportActivity = (MedicalReportActivity) target;
                Objects.requireNonNull(medicalReportActivity);

                StaticData.isProgressCancel();
                // Kind 12 ignores the error details and shows a fixed long toast.
                Toast.makeText(medicalReportActivity, medicalReportActivity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                return;
            case 13:
                OTPActivity oTPActivity = (OTPActivity) target;
                Objects.requireNonNull(oTPActivity);

                StaticData.isProgressCancel();
                // Kind 13 shows a message only when the error carries a response body; with no
                // body the user sees no message.
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null && networkResponse.data != null) {
                    // The raw body bytes become the message of a new VolleyError, decoded with the
                    // platform default charset by the String constructor.
                    VolleyError err = new VolleyError(new String(error.networkResponse.data));
                    if (!TextUtils.isEmpty(err.getMessage())) {
                        // The body text and the key error_description go to Utils.trimMessage; a
                        // null result means nothing is displayed.
                        String message = Utils.trimMessage(err.getMessage(), "error_description");
                        if (message != null) {
                            Utils.displayMessage(oTPActivity, message);
                        }
                    }
                }
                return;
            case 14:
                PasswordActivity passwordActivity = (PasswordActivity) target;
                Objects.requireNonNull(passwordActivity);

                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(passwordActivity, error);
                return;
            case 17:
                PdfViewerActivityForReport pdfViewerActivityForReport = (PdfViewerActivityForReport) target;
                Objects.requireNonNull(pdfViewerActivityForReport);

                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(pdfViewerActivityForReport, error);
                return;
            case 22:
                VCDoctorAppointmentDetailActivity vCDoctorAppointmentDetailActivity = (VCDoctorAppointmentDetailActivity) target;
                Objects.requireNonNull(vCDoctorAppointmentDetailActivity);

                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(vCDoctorAppointmentDetailActivity, error);
                return;
            case 23:
                ViewAllApprovalsActivity viewAllApprovalsActivity = (ViewAllApprovalsActivity) target;
                Objects.requireNonNull(viewAllApprovalsActivity);

                // Approvals and promotions (kinds 23 and 26) do not cancel a progress indicator;
                // they clear the read-notification flag and show the error.
                StaticData.setCheckReadNotification(false);
                StaticData.setErrorMessageFromVolley(viewAllApprovalsActivity, error);
                return;
            case 26:
                ViewAllPromotionsActivity viewAllPromotionsActivity = (ViewAllPromotionsActivity) target;
                Objects.requireNonNull(viewAllPromotionsActivity);

                StaticData.setCheckReadNotification(false);
                StaticData.setErrorMessageFromVolley(viewAllPromotionsActivity, error);
                return;
            default:
                // The default branch casts target to ViewAllRadiologyActivityNew, the type the
                // kind-27 constructor stores; any other kind reaching here must carry that type or
                // the cast throws ClassCastException.
                ViewAllRadiologyActivityNew viewAllRadiologyActivityNew = (ViewAllRadiologyActivityNew) target;
                Objects.requireNonNull(viewAllRadiologyActivityNew);

                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(viewAllRadiologyActivityNew, error);
                return;
        }
    }

    /**
     * Starts a report download for the fragment held in target (stored by the kind-3 constructor);
     * reportType is matched without regard to case and any other value does nothing.
     */
    @Override
    public void onItemDownLoad(String reportType) {
        ShowMedicalReportsFragment fragment = (ShowMedicalReportsFragment) target;
        Objects.requireNonNull(fragment);

        // For example "brief medical report" matches this branch; the request posts to the
        // brief-report endpoint and the detailed branch below posts to the detailed one.
        if (reportType.equalsIgnoreCase("BRIEF MEDICAL REPORT")) {
            if (Connectivity.isConnected(fragment.getActivity())) {
                JSONObject requestBody = new JSONObject();
                try {
                    // The login data only gates the body: if there is no logged-in user or its
                    // MRNO is empty, an empty JSON object is still posted.
                    if (MyPreferences.getInstance().getUserloginData() != null
                            && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                        // The body fields come from the fragment's patientTimeline, not from the
                        // login data checked above; VisitNo is sent as a string.
                        requestBody.put("MRNO", fragment.patientTimeline.getMrno());
                        requestBody.put("HospitalId", fragment.patientTimeline.getHospitalId());
                        requestBody.put("VisitNo", String.valueOf(fragment.patientTimeline.getVisitNo()));
                        requestBody.put("VisitDate", fragment.patientTimeline.getFromDate());
                    }

                } catch (JSONException e) {
                    Log.e("error", "JSONException", e);
                }
                // Brief-report errors go to CallbackDispatcher. Detailed-report errors at the next
                // request go to MultiCallback.
                new VolleyClient(fragment.getActivity()).sendPostRequestWithJsonPara(fragment.getActivity(), "/api/Timeline/Mob_GetBriefMedicalReport", requestBody, new ResponseCallback3(fragment), new CallbackDispatcher(fragment));
            } else {
                // Offline, no request is made and only a toast is shown.
                Context activity = fragment.getActivity();
                StaticData.showToast(activity, fragment.getResources().getString(R.string.internetnotavailable));
            }
        } else if (reportType.equalsIgnoreCase("DETAILED MEDICAL REPORT")) {
            if (Connectivity.isConnected(fragment.getActivity())) {
                JSONObject requestBody = new JSONObject();
                try {
                    if (MyPreferences.getInstance().getUserloginData() != null
                            && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                        requestBody.put("MRNO", fragment.patientTimeline.getMrno());
                        requestBody.put("HospitalId", fragment.patientTimeline.getHospitalId());
                        requestBody.put("VisitNo", String.valueOf(fragment.patientTimeline.getVisitNo()));
                        requestBody.put("VisitDate", fragment.patientTimeline.getFromDate());
                    }
                } catch (JSONException e) {
                    Log.e("error", "JSONException", e);
                }
                // Same body rules as the brief report; success goes to ResponseCallback2 and
                // errors to MultiCallback, both built on the fragment.
                new VolleyClient(fragment.getActivity()).sendPostRequestWithJsonPara(fragment.getActivity(), "/api/Timeline/Mob_GetMedicalReport", requestBody, new ResponseCallback2(fragment), new MultiCallback(fragment));
            } else {
                Context activity = fragment.getActivity();
                StaticData.showToast(activity, fragment.getResources().getString(R.string.internetnotavailable));
            }
        }
    }

    /**
     * Positive-button handler. Kind 21 re-authenticates as a linked patient; every other kind is
     * treated as the medication screen's address prompt.
     */
    @Override
    public void onPositiveButtonClick(DialogInterface dialog) {
        switch (kind) {
            case 21:
                SwitchPatientResponseListener listener = (SwitchPatientResponseListener) target;
                Objects.requireNonNull(listener);

                // The dialog is dismissed and the refresh flag set before the connectivity check,
                // so both happen even when offline.
                dialog.dismiss();
                // Sets upcoming_appt_refresh to 1 in preferences; the tab handler below resets it
                // to 0.
                MyPreferences.getInstance().setIntValue("upcoming_appt_refresh", 1);
                SwitchPatientPageActivity switchPatientPageActivity = listener.activity;
                Objects.requireNonNull(switchPatientPageActivity);

                // The switch screen comes from the listener's activity field, which must be
                // non-null.
                if (Connectivity.isConnected(switchPatientPageActivity)) {
                    VolleyClient volleyClient = new VolleyClient(switchPatientPageActivity);
                    StaticData.isProgressShow(switchPatientPageActivity, switchPatientPageActivity.getResources().getString(R.string.pleasewait));
                    // initialized is set just before the login request is sent.
                    switchPatientPageActivity.initialized = true;
                    // The login is a form post: the linked patient's MRN as userName, the FCM
                    // token read from preferences, and fixed values for user type, device, grant
                    // type and new-user flags.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userName", switchPatientPageActivity.relationMrn);
                    // The password field carries relationRefreshToken after
                    // StaticData.encryptStringData, not a password typed by the user.
                    params.put("password", StaticData.encryptStringData(switchPatientPageActivity.relationRefreshToken));
                    params.put("UserType", "1");
                    params.put("tokenId", MyPreferences.getInstance().getStringValue("fcm_token"));
                    params.put("DeviceName", "ANDROID");
                    params.put("grant_type", "password");
                    params.put("client_id", "YOUR_CLIENT_ID");
                    params.put("IsNewUser", "0");
                    params.put("IsLoginWithNationalId", "1");
                    // Success goes to MultiScreenCallback and errors to ResponseDispatcher, both
                    // holding the switch screen.
                    volleyClient.sendPostRequestWithMap(switchPatientPageActivity, "/api/MOB_AuthenticateUser", params, new MultiScreenCallback(switchPatientPageActivity), new ResponseDispatcher(switchPatientPageActivity));
                    return;
                } else {
                    // Offline, only a toast is shown; the dialog stays dismissed and the refresh
                    // flag stays at 1.
                    StaticData.showToast(switchPatientPageActivity, switchPatientPageActivity.getResources().getString(R.string.internetnotavailable));
                    return;
                }
            default:
                // Casts without a null check and reopens the edit dialog with the address title,
                // the true flag and the current homeAddress.
                ViewAllMedicationActivity viewAllMedicationActivity = (ViewAllMedicationActivity) target;

                viewAllMedicationActivity.showEditDialog(viewAllMedicationActivity.getResources().getString(R.string.address), true, viewAllMedicationActivity.homeAddress);
                return;
        }
    }

    /**
     * Volley success callback. Every branch except kind 4 casts obj to JSONObject, so a non-object
     * response throws ClassCastException.
     */
    @Override
    public void onResponse(Object obj) {
        switch (kind) {
            // Kind 4 ignores the payload; any successful response stops the service.
            case 4:
                ((EndCallService) target).stopSelf();
                return;
            case 5: {
                // Kind 5 handles the radiology service-resource list for appointment booking.
                BookAppointmentActivity_ bookAppointmentActivity_ = (BookAppointmentActivity_) target;
                JSONObject response = (JSONObject) obj;
                Objects.requireNonNull(bookAppointmentActivity_);

                // The progress indicator is cancelled before parsing, so it closes even when
                // parsing later throws.
                StaticData.isProgressCancel();
                if (!TextUtils.isEmpty(response.toString())) {
                    // The parser is picked by ApiResponseHelper from the response and the endpoint
                    // path before the data object is unwrapped.
                    JSONObject jsonPara = ApiResponseHelper.getResponseParser(response, "/api/Radiology/Mob_Get_OrderedServiceResources").ParseDataObject(response.toString());
                    try {
                        // Boolean.parseBoolean gives true only for "true" in any letter case; any
                        // other string counts as failure.
                        if (Boolean.parseBoolean(jsonPara.getString("status"))) {
                            // The list is cleared as soon as status is true, so an empty or
                            // missing radiologyList leaves it empty; a missing key throws
                            // JSONException, caught below.
                            bookAppointmentActivity_.radiologyList.clear();
                            if (jsonPara.get("radiologyList") != null && !jsonPara.get("radiologyList").equals("")) {
                                // resourceClicked sets errorMessage to the string "null", which is
                                // passed to the resource fragment shown below.
                                if (bookAppointmentActivity_.resourceClicked) {
                                    bookAppointmentActivity_.errorMessage = "null";
                                }
                                List<SpecialistPhysicianModelNewResource> radiologyServiceResource = ResponseParser.getInstance().getRadiologyListServiceResource(jsonPara.get("radiologyList").toString());
                                bookAppointmentActivity_.radiologyList.addAll(radiologyServiceResource);
                                if (bookAppointmentActivity_.resourceSelected) {
                                    // Only selectedResourceIndex is marked, and only when resourceAllowed
                                    // is set. For 4 items with selectedResourceIndex 2 the flags become
                                    // false, false, true, false.
                                    for (int i = 0; i < bookAppointmentActivity_.radiologyList.size(); i++) {
                                        if (i == bookAppointmentActivity_.selectedResourceIndex && bookAppointmentActivity_.resourceAllowed) {
                                            ((SpecialistPhysicianModelNewResource) bookAppointmentActivity_.radiologyList.get(i)).setSelected(true);
                                        } else {
                                            ((SpecialistPhysicianModelNewResource) bookAppointmentActivity_.radiologyList.get(i)).setSelected(false);
                                        }
                                    }
                                    // A new resource fragment receives the shared radiologyList
                                    // and errorMessage each time a resource is selected.
                                    bookAppointmentActivity_.showFragment(new SearchSpecialityPhysicianFragmentNewResource(0, bookAppointmentActivity_.radiologyList, bookAppointmentActivity_.errorMessage));
                                } else {
                                    // While rescheduling, the resource text and resourceId are
                                    // left unchanged.
                                    if (!bookAppointmentActivity_.rescheduling) {
                                        bookAppointmentActivity_.resourceText.setText("");
                                        // The first resource becomes the default id when the list
                                        // holds at least one entry.
                                        if (!radiologyServiceResource.isEmpty()) {
                                            bookAppointmentActivity_.resourceId = radiologyServiceResource.get(0).getApptResourceID();
                                        }
                                    }
                                }
                            }
                        } else if (jsonPara.has("statusMsg")) {
                            // A statusMsg that is present and non-empty is stored in errorMessage
                            // before any toast is decided.
                            if (jsonPara.has("statusMsg") && !TextUtils.isEmpty(jsonPara.getString("statusMsg"))) {
                                // A message containing the substring "null" is not stored; the
                                // toast repeats the previously stored errorMessage instead.
                                if (!jsonPara.getString("statusMsg").contains("null")) {
                                    bookAppointmentActivity_.errorMessage = jsonPara.getString("statusMsg");
                                    // The server message is shown only once textsFilled is set;
                                    // otherwise it is kept silently for later.
                                    if (bookAppointmentActivity_.textsFilled) {
                                        StaticData.showToast(bookAppointmentActivity_, jsonPara.getString("statusMsg"));
                                    }
                                } else {
                                    // For example, with a stored errorMessage of "No slots" and
                                    // statusMsg "null", the toast shows "No slots".
                                    StaticData.showToast(bookAppointmentActivity_, bookAppointmentActivity_.errorMessage);
                                }
                            } else {
                                // When status is false and statusMsg is absent entirely, no toast
                                // is shown at all.
                                StaticData.showToast(bookAppointmentActivity_, bookAppointmentActivity_.getResources().getString(R.string.something_went_wrong));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 15: {
                // Kind 15 loads the patient's wallet details for the payment screen.
                PaymentDetailsActivity paymentDetailsActivity = (PaymentDetailsActivity) target;
                JSONObject response = (JSONObject) obj;
                Objects.requireNonNull(paymentDetailsActivity);

                if (!TextUtils.isEmpty(response.toString())) {
                    // The raw response is passed to Utils.showApiResponse under the wallet
                    // endpoint path.
                    Utils.showApiResponse("/api/Payment/Mob_GetPatientWalletDetail", "" + response);
                    JSONObject jsonPara = ResponseParser.getInstance().ParseDataObject(response.toString());
                    try {
                        // On success the pay button is enabled before paymentDetail is parsed and
                        // shown; showPaymentDetails(false) then uses the new detail.
                        if (Boolean.parseBoolean(jsonPara.getString("status"))) {
                            paymentDetailsActivity.setPayButtonEnabled(true);
                            paymentDetailsActivity.paymentDetail = ResponseParser.getInstance().getPaymentDetail(jsonPara);
                            paymentDetailsActivity.showPaymentDetails(false);
                            StaticData.isProgressCancel();
                        } else {
                            if (jsonPara.has("statusMsg")) {
                                // Failure with a statusMsg key disables payment; failure without
                                // that key leaves the button as it was and shows nothing.
                                paymentDetailsActivity.setPayButtonEnabled(false);
                                if (jsonPara.has("statusMsg") && !TextUtils.isEmpty(jsonPara.getString("statusMsg"))) {
                                    StaticData.showToast(paymentDetailsActivity, jsonPara.getString("statusMsg"));
                                } else {
                                    StaticData.showToast(paymentDetailsActivity, paymentDetailsActivity.getResources().getString(R.string.something_went_wrong));
                                }
                                StaticData.isProgressCancel();
                            }
                            // Progress is cancelled on every path, including the JSON-error path
                            // below.
                            StaticData.isProgressCancel();
                        }
                        StaticData.isProgressCancel();
                    } catch (JSONException e) {
                        Log.d(paymentDetailsActivity.logTag, "error", e);
                        StaticData.isProgressCancel();
                    }
                } else {
                    StaticData.isProgressCancel();
                    StaticData.showToast(paymentDetailsActivity, paymentDetailsActivity.getResources().getString(R.string.something_went_wrong));
                }
                return;
            }
            case 16: {
                PdfViewerActivity pdfViewerActivity = (PdfViewerActivity) target;
                JSONObject response = (JSONObject) obj;
                Objects.requireNonNull(pdfViewerActivity);

                if (!TextUtils.isEmpty(response.toString())) {
                    JSONObject jsonPara = ResponseParser.getInstance().ParseDataObject(response.toString());
                    try {
                        if (Boolean.parseBoolean(jsonPara.getString("status"))) {
                            if (jsonPara.has("filePath")) {
                                String fileUrl;
                                // The file URL is the configured base plus "/" plus filePath;
                                // production reads the stored base URL, otherwise the test base
                                // from Environment is used.
                                if (Config.IS_PRODUCTION_ENABLE) {
                                    fileUrl = MyPreferences.getInstance().getBaseUrl() + "/" + jsonPara.getString("filePath");
                                } else {
                                    fileUrl = Environment.TEST_BASE_URL + "/" + jsonPara.getString("filePath");
                                }
                                pdfViewerActivity.progressBar.setVisibility(View.VISIBLE);
                                // The whole file URL is encoded with Uri.encode, which turns ":"
                                // and "/" into percent escapes, so it fits as one query value; the
                                // web view loads it through an embedded online document viewer.
                                pdfViewerActivity.webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(fileUrl));
                            }
                        } else if (jsonPara.has("statusMsg")) {
                            // When status is true but filePath is missing, nothing is loaded and
                            // no message is shown.
                            StaticData.showToast(pdfViewerActivity, jsonPara.getString("statusMsg"));
                        } else {
                            StaticData.showToast(pdfViewerActivity, pdfViewerActivity.getResources().getString(R.string.something_went_wrong));
                        }
                        StaticData.isProgressCancel();
                    } catch (JSONException e) {
                        Log.d(PdfViewerActivity.logTag, "error", e);
                    }
                    StaticData.isProgressCancel();
                } else {
                    StaticData.isProgressCancel();
                    StaticData.showToast(pdfViewerActivity, pdfViewerActivity.getResources().getString(R.string.something_went_wrong));
                }
                StaticData.isProgressCancel();
                return;
            }
            case 18: {
                RadiologyConfirmAppointmentActivity radiologyConfirmAppointmentActivity = (RadiologyConfirmAppointmentActivity) target;
                JSONObject response = (JSONObject) obj;
                Objects.requireNonNull(radiologyConfirmAppointmentActivity);

                // Kind 18 has no empty check: the data object is unwrapped directly from the
                // response text.
                JSONObject jsonPara = ResponseParser.getInstance().ParseDataObject(response.toString());
                try {
                    // The read-notification flag is set to the status value, true on success and
                    // false otherwise.
                    boolean status = jsonPara.getBoolean("status");
                    if (status) {
                        StaticData.setCheckReadNotification(true);
                    } else {
                        StaticData.setCheckReadNotification(false);
                    }
                    // The screen closes only when isFlagSet is set. A JSON error keeps it
                    // open.
                    if (radiologyConfirmAppointmentActivity.isFlagSet) {
                        radiologyConfirmAppointmentActivity.onBackPressed();
                    }

                } catch (final JSONException e) {
                    Log.e(radiologyConfirmAppointmentActivity.logTag, "JSONException", e);
                }
                return;
            }
            case 19: {
                RegistrationActivity registrationActivity = (RegistrationActivity) target;
                JSONObject response = (JSONObject) obj;
                Objects.requireNonNull(registrationActivity);

                // Kind 19 fills the region location spinner on the registration screen.
                if (!TextUtils.isEmpty(response.toString())) {
                    JSONArray jsonArray = ResponseParser.getInstance().ParseDataArray(response.toString());
                    registrationActivity.arrayListLocation = ResponseParser.getInstance().getRegionLocationList(jsonArray);
                    // A new list replaces the old one each time, with the location prompt first,
                    // so spinner entry i+1 holds location i; for locations A and B the entries are
                    // prompt, A, B.
                    registrationActivity.countryArraylist = new ArrayList<>();
                    // A null or empty location list leaves only the prompt in the spinner.
                    registrationActivity.countryArraylist.add(registrationActivity.getResources().getString(R.string.location));
                    List<RegionLocationModel> regionLocationList = registrationActivity.arrayListLocation;
                    if (!(regionLocationList == null || regionLocationList.isEmpty())) {
                        for (RegionLocationModel regionLocationModel : regionLocationList) {
                            registrationActivity.countryArraylist.add(regionLocationModel.getLocationName());
                        }
                    }
                    // The adapter is set before the selection listener, and both are replaced on
                    // every response.
                    registrationActivity.spinnerRegionLocation.setAdapter(StaticData.getSpinnerAdepter(registrationActivity, registrationActivity.countryArraylist));
                    registrationActivity.spinnerRegionLocation.setOnItemSelectedListener(new RegionSpinnerSelectListener(registrationActivity));
                } else {
                    // The location_not_found message is passed to ErrorMessageHelper together with
                    // the activity.
                    ErrorMessageHelper.showMessage(registrationActivity, R.string.location_not_found, registrationActivity);
                }
                StaticData.isProgressCancel();
                return;
            }
            case 20: {
                SettingsActivity settingsActivity = (SettingsActivity) target;
                JSONObject response = (JSONObject) obj;
                Objects.requireNonNull(settingsActivity);

                // Kind 20 handles the logout response; the raw response is passed to
                // Utils.showApiResponse first.
                Utils.showApiResponse("/api/Mob_Logout", response.toString());
                JSONObject jsonPara = ResponseParser.getInstance().ParseDataObject(response.toString());
                try {
                    boolean status = jsonPara.getBoolean("status");
                    if (status) {
                        // On success the stored view-model data is deleted and the session flags
                        // reset: guest off, logged out, notifications cleared, user type 2, doctor
                        // flag off.
                        settingsActivity.viewModel.delete();
                        StaticData.setCheckGuestUser(false);
                        MyPreferences.getInstance().setBooleanValue("is_login", false);
                        MyFirebaseMessagingService.clearAllNotification(settingsActivity);
                        MyPreferences.getInstance().setIntValue("userType", 2);
                        // The base URL is read and written back unchanged, so it stays set after
                        // logout.
                        String baseUrl = MyPreferences.getInstance().getBaseUrl();
                        MyPreferences.getInstance().setBaseUrl(baseUrl);
                        MyPreferences.getInstance().setBooleanValue("is_doctor", false);
                        Intent intent = new Intent(settingsActivity, SplashScreen.class);
                        // NEW_TASK with CLEAR_TASK removes the existing activity stack before the
                        // splash screen starts; finish() then closes settings. A false status
                        // keeps the user logged in.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        settingsActivity.startActivity(intent);
                        settingsActivity.finish();
                    }
                } catch (final JSONException e) {
                    Log.e(settingsActivity.className, "JSONException", e);
                }
                StaticData.isProgressCancel();
                return;
            }
            case 28: {
                ViewAllTimeLineActivity viewAllTimeLineActivity = (ViewAllTimeLineActivity) target;
                JSONObject response = (JSONObject) obj;
                Objects.requireNonNull(viewAllTimeLineActivity);

                if (!TextUtils.isEmpty(response.toString())) {
                    JSONObject jsonPara = ApiResponseHelper.getResponseParser(response, "/api/Timeline/Mob_GetPatientTimelineOverview").ParseDataObject(response.toString());
                    try {
                        if (Boolean.parseBoolean(jsonPara.getString("status"))) {
                            // A missing timelineOverView key throws JSONException, caught below
                            // with the generic toast.
                            TimelineOverViewModel timelineOverViewModel = ResponseParser.getInstance().getTimelineOverViewModel(jsonPara.get("timelineOverView").toString());
                            if (timelineOverViewModel != null && timelineOverViewModel.getPatientTimeline() != null) {
                                viewAllTimeLineActivity.timelineList.addAll(timelineOverViewModel.getPatientTimeline());
                            }
                            // New timeline entries are appended, so earlier pages stay in
                            // timelineList.
                            if (jsonPara.has("totalRecords")) {
                                // totalRecords arrives as a string; a non-numeric value throws
                                // NumberFormatException, which this branch's catch of Exception
                                // turns into the generic toast.
                                viewAllTimeLineActivity.totalCount = Integer.parseInt(jsonPara.getString("totalRecords"));
                            }
                        } else if (jsonPara.has("statusMsg")) {
                            StaticData.showToast(viewAllTimeLineActivity, jsonPara.getString("statusMsg"));
                        } else {
                            StaticData.showToast(viewAllTimeLineActivity, viewAllTimeLineActivity.getResources().getString(R.string.something_went_wrong));
                        }
                        StaticData.isProgressCancel();
                        // The view is refreshed after both success and server-reported failure,
                        // but not when an exception is thrown.
                        viewAllTimeLineActivity.updateTimelineView();
                    } catch (Exception e) {
                        // The catch also covers runtime errors from the parsing above, not only
                        // JSON errors.
                        Log.d(viewAllTimeLineActivity.TAG, "error", e);
                        StaticData.showToast(viewAllTimeLineActivity, viewAllTimeLineActivity.getResources().getString(R.string.something_went_wrong));
                    }
                    StaticData.isProgressCancel();
                } else {
                    StaticData.isProgressCancel();
                    StaticData.showToast(viewAllTimeLineActivity, viewAllTimeLineActivity.getResources().getString(R.string.something_went_wrong));
                }
                StaticData.isProgressCancel();
                return;
            }
            default: {
                // The default branch casts target to ViewRadiologyHistoryActivity, stored by the
                // kind-29 constructor.
                ViewRadiologyHistoryActivity viewRadiologyHistoryActivity = (ViewRadiologyHistoryActivity) target;
                JSONObject response = (JSONObject) obj;
                Objects.requireNonNull(viewRadiologyHistoryActivity);

                if (!TextUtils.isEmpty(response.toString())) {
                    JSONObject jsonPara = ResponseParser.getInstance().ParseDataObject(response.toString());
                    try {
                        if (Boolean.parseBoolean(jsonPara.getString("status"))) {
                            List<RadiologyModel> radiologyList = ResponseParser.getInstance().getRadiologyList(jsonPara.get("radiologyList").toString());
                            // Results are appended to radiologyList, so each page adds to the ones
                            // already loaded.
                            viewRadiologyHistoryActivity.radiologyList.addAll(radiologyList);
                            if (jsonPara.has("totalRecords")) {
                                viewRadiologyHistoryActivity.totalCount = Integer.parseInt(jsonPara.getString("totalRecords"));
                            }
                        } else if (jsonPara.has("statusMsg")) {
                            StaticData.showToast(viewRadiologyHistoryActivity, jsonPara.getString("statusMsg"));
                        } else {
                            StaticData.showToast(viewRadiologyHistoryActivity, viewRadiologyHistoryActivity.getResources().getString(R.string.something_went_wrong));
                        }
                        StaticData.isProgressCancel();
                        // The history view is refreshed only when parsing completes; a missing
                        // radiologyList key is logged and skips the refresh.
                        viewRadiologyHistoryActivity.updateRadiologyView();
                    } catch (JSONException e) {
                        Log.d(viewRadiologyHistoryActivity.TAG, "error", e);
                    }
                    StaticData.isProgressCancel();
                } else {
                    StaticData.isProgressCancel();
                    StaticData.showToast(viewRadiologyHistoryActivity, viewRadiologyHistoryActivity.getResources().getString(R.string.something_went_wrong));
                }
                StaticData.isProgressCancel();
                return;
            }
        }
    }

    /**
     * Bottom-tab handler for MainActivityBottomNavigation (kind 11). Positions 0 to 4 each create
     * a new fragment, store it and tabPos, push a back-stack entry, replace the container and
     * reset upcoming_appt_refresh to 0; any other position does nothing.
     */
    @Override
    public void onTabSelected(int position) {
        MainActivityBottomNavigation mainActivityBottomNavigation = (MainActivityBottomNavigation) target;
        Objects.requireNonNull(mainActivityBottomNavigation);

        // Each non-matching position falls through to the next nested test; position 0 ends at the
        // bottom of the method.
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        // Position 4 opens settings; the refresh flag is reset before commit.
                        if (position == 4) {
                            mainActivityBottomNavigation.tabPos = position;
                            mainActivityBottomNavigation.selectedFragment = new SettingsFragment();
                            FragmentManager fragmentManager = mainActivityBottomNavigation.getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.addToBackStack(null);
                            transaction.replace(R.id.container, mainActivityBottomNavigation.selectedFragment);
                            MyPreferences.getInstance().setIntValue("upcoming_appt_refresh", 0);
                            transaction.commit();
                            return;
                        }
                        return;
                    }
                    // Position 3 opens notifications with typesofnotifications set to true and
                    // marks is_notofication_show as true.
                    mainActivityBottomNavigation.tabPos = position;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("typesofnotifications", true);
                    mainActivityBottomNavigation.selectedFragment = new NotificationFragment();
                    mainActivityBottomNavigation.selectedFragment.setArguments(bundle);
                    // This flag stays true until the home tab (position 2) sets it back to false;
                    // other tabs leave it unchanged.
                    MyPreferences.getInstance().setBooleanValue("is_notofication_show", true);
                    FragmentManager fragmentManager = mainActivityBottomNavigation.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.container, mainActivityBottomNavigation.selectedFragment);
                    MyPreferences.getInstance().setIntValue("upcoming_appt_refresh", 0);
                    transaction.commit();
                    return;
                }
                // Position 2 opens home and clears the notification-shown flag.
                mainActivityBottomNavigation.tabPos = position;
                mainActivityBottomNavigation.selectedFragment = new HomeFragment();
                FragmentManager fragmentManager = mainActivityBottomNavigation.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.addToBackStack(null);
                // The flag is written before replace and commit, so it is already cleared when the
                // transaction is committed.
                MyPreferences.getInstance().setBooleanValue("is_notofication_show", false);
                transaction.replace(R.id.container, mainActivityBottomNavigation.selectedFragment);
                MyPreferences.getInstance().setIntValue("upcoming_appt_refresh", 0);
                transaction.commit();
                return;
            }
            // Position 1 opens the profile fragment.
            mainActivityBottomNavigation.tabPos = position;
            mainActivityBottomNavigation.selectedFragment = new ProfileFragment();
            FragmentManager fragmentManager = mainActivityBottomNavigation.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.addToBackStack(null);
            transaction.replace(R.id.container, mainActivityBottomNavigation.selectedFragment);
            MyPreferences.getInstance().setIntValue("upcoming_appt_refresh", 0);
            transaction.commit();
            return;
        }
        // Position 0 opens the rearrange fragment; every tab press pushes a back-stack entry, so
        // back steps through previously chosen tabs.
        mainActivityBottomNavigation.tabPos = position;
        mainActivityBottomNavigation.selectedFragment = new RearrangeFragment();
        FragmentManager fragmentManager = mainActivityBottomNavigation.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(R.id.container, mainActivityBottomNavigation.selectedFragment);
        MyPreferences.getInstance().setIntValue("upcoming_appt_refresh", 0);
        transaction.commit();
    }

    /**
     * Each constructor fixes kind, which selects the branch in onErrorResponse, onResponse and
     * onPositiveButtonClick; the target passed in must be the type that branch casts to.
     */
    public EventDispatcher(ProgressDialog dialog) {
        this.kind = 1;
        this.target = dialog;
    }

    public EventDispatcher(Context context) {
        this.kind = 0;
        this.target = context;
    }

    public EventDispatcher(NotificationFragment fragment) {
        this.kind = 2;
        this.target = fragment;
    }

    public EventDispatcher(ShowMedicalReportsFragment fragment) {
        this.kind = 3;
        this.target = fragment;
    }

    public EventDispatcher(EndCallService service) {
        this.kind = 4;
        this.target = service;
    }

    public EventDispatcher(BookAppointmentActivity_ activity) {
        this.kind = 5;
        this.target = activity;
    }

    public EventDispatcher(ConfirmAppointmentActivity activity) {
        this.kind = 6;
        this.target = activity;
    }

    public EventDispatcher(ConfirmRadiologyAppointmentActivity activity) {
        this.kind = 7;
        this.target = activity;
    }

    public EventDispatcher(DoctorSlotActivity activity) {
        this.kind = 8;
        this.target = activity;
    }

    public EventDispatcher(FeedbackActivity activity) {
        this.kind = 9;
        this.target = activity;
    }

    public EventDispatcher(LinkPatientPageActivity activity) {
        this.kind = 10;
        this.target = activity;
    }

    public EventDispatcher(MainActivityBottomNavigation activity) {
        this.kind = 11;
        this.target = activity;
    }

    public EventDispatcher(MedicalReportActivity activity) {
        this.kind = 12;
        this.target = activity;
    }

    public EventDispatcher(OTPActivity activity) {
        this.kind = 13;
        this.target = activity;
    }

    public EventDispatcher(PasswordActivity activity) {
        this.kind = 14;
        this.target = activity;
    }

    public EventDispatcher(PaymentDetailsActivity activity) {
        this.kind = 15;
        this.target = activity;
    }

    public EventDispatcher(PdfViewerActivity activity) {
        this.kind = 16;
        this.target = activity;
    }

    public EventDispatcher(PdfViewerActivityForReport activity) {
        this.kind = 17;
        this.target = activity;
    }

    public EventDispatcher(RadiologyConfirmAppointmentActivity activity) {
        this.kind = 18;
        this.target = activity;
    }

    public EventDispatcher(RegistrationActivity activity) {
        this.kind = 19;
        this.target = activity;
    }

    public EventDispatcher(SettingsActivity activity) {
        this.kind = 20;
        this.target = activity;
    }

    public EventDispatcher(VCDoctorAppointmentDetailActivity activity) {
        this.kind = 22;
        this.target = activity;
    }

    public EventDispatcher(ViewAllApprovalsActivity activity) {
        this.kind = 23;
        this.target = activity;
    }

    public EventDispatcher(ViewAllFeedbackNotificationActivity activity) {
        this.kind = 24;
        this.target = activity;
    }

    public EventDispatcher(ViewAllMedicationActivity activity) {
        this.kind = 25;
        this.target = activity;
    }

    public EventDispatcher(ViewAllPromotionsActivity activity) {
        this.kind = 26;
        this.target = activity;
    }

    public EventDispatcher(ViewAllRadiologyActivityNew activity) {
        this.kind = 27;
        this.target = activity;
    }

    public EventDispatcher(ViewAllTimeLineActivity activity) {
        this.kind = 28;
        this.target = activity;
    }

    public EventDispatcher(ViewRadiologyHistoryActivity activity) {
        this.kind = 29;
        this.target = activity;
    }

    /**
     * Kind 21 targets the switch-patient listener, whose activity field the positive-button branch
     * uses for the re-login request.
     */
    public EventDispatcher(SwitchPatientResponseListener listener) {
        this.kind = 21;
        this.target = listener;
    }
}
