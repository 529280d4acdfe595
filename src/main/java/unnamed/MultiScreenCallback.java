/*
 * Routes Volley request results, dialog button clicks and timeline-report download clicks for many
 * unrelated screens, adapters, fragments and a service through one listener class. Each
 * constructor stores its argument in target and fixes a kind number. Every callback switches on
 * that number and casts target back to the type the matching constructor accepted. onErrorResponse
 * mostly cancels the progress indicator and reports the failure through StaticData. onResponse
 * parses JSON replies, writes the results into fields of the screen and then asks it to refresh.
 * An instance must be registered only for callbacks that handle its kind, because each switch has
 * a default branch that casts target to one fixed type.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.MyAppointmentAdapter;
import com.torvofen.yarhealthcareapp.adapter.NotificationsListAdepter;
import com.torvofen.yarhealthcareapp.adapter.TimeLineReportResults;
import com.torvofen.yarhealthcareapp.apicommunicator.Config;
import com.torvofen.yarhealthcareapp.apicommunicator.Environment;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.fragments.NotificationFragment;
import com.torvofen.yarhealthcareapp.fragments.SettingsFragment;
import com.torvofen.yarhealthcareapp.fragments.ShowTimeLineReportsFragment;
import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner;
import com.torvofen.yarhealthcareapp.model.RadiologyModel;
import com.torvofen.yarhealthcareapp.model.notifications.NotificationDataModel;
import com.torvofen.yarhealthcareapp.model.usermodule.LoginUserModel;
import com.torvofen.yarhealthcareapp.services.EndCallService;
import com.torvofen.yarhealthcareapp.ui.ChangePasswordActivity;
import com.torvofen.yarhealthcareapp.ui.ConfirmAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.FeedbackActivity;
import com.torvofen.yarhealthcareapp.ui.HealthEducationMaterialActivity;
import com.torvofen.yarhealthcareapp.ui.LoginActivity;
import com.torvofen.yarhealthcareapp.ui.MainActivityBottomNavigation;
import com.torvofen.yarhealthcareapp.ui.OTPActivity;
import com.torvofen.yarhealthcareapp.ui.OTPLinkSwitchPatientsActivity;
import com.torvofen.yarhealthcareapp.ui.PatientProfileDetailsActivity;
import com.torvofen.yarhealthcareapp.ui.PaymentDetailsActivity;
import com.torvofen.yarhealthcareapp.ui.PdfViewerActivity;
import com.torvofen.yarhealthcareapp.ui.PdfViewerActivityForReport;
import com.torvofen.yarhealthcareapp.ui.RadiologyConfirmAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.ServiceReportInfoActivity;
import com.torvofen.yarhealthcareapp.ui.SwitchPatientPageActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllApprovalsActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllFeedbackNotificationActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllMedicationActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllRadiologyActivityNew;
import com.torvofen.yarhealthcareapp.ui.ViewAllTimeLineActivity;
import com.torvofen.yarhealthcareapp.ui.ViewRadiologyHistoryActivity;
import com.torvofen.yarhealthcareapp.ui.WalletActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.DocClinicalNotesActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.DocEmrLabReportsHistoryActivity;
import com.torvofen.yarhealthcareapp.utils.FBEventTrack;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.torvofen.yarhealthcareapp.utils.Utils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// Shared callback for many screens; 'kind' selects which screen's handler runs on 'target'.
public final class MultiScreenCallback implements Response.ErrorListener, Response.Listener, TimeLineReportResults.OnItemDownLoadClickListener, AlertDialogListner {
    /**
     * Set once by the constructor and used to pick the switch branch in each callback. For
     * example, a LoginActivity gets 11 and a SwitchPatientPageActivity gets 20. onErrorResponse,
     * onResponse and onPositiveButtonClick all read this same value, so one instance can serve as
     * both the success and error listener of a request.
     */
    public final int kind;
    /**
     * Holds the screen, adapter, fragment or service passed to the constructor as a plain Object,
     * and each branch casts it back. A branch reached with a target of another type throws
     * ClassCastException at that cast.
     */
    public final Object target;

    /**
     * Handles a failed request for the stored kind. Most branches first cancel the progress
     * indicator, then pass the error to StaticData.setErrorMessageFromVolley with a context taken
     * from the target. The Context branch checks the HTTP status instead. The login and OTP-link
     * branches read the response body, and the wallet and radiology branches also update their
     * screens.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {

        switch (kind) {
            case 0:
                // The adapter is not itself a Context, so its context field supplies one for the
                // error message.
                MyAppointmentAdapter myAppointmentAdapter = (MyAppointmentAdapter) target;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(myAppointmentAdapter.context, volleyError);
                break;
            case 1:
                NotificationsListAdepter notificationsListAdepter = (NotificationsListAdepter) target;
                StaticData.isProgressCancel();
                // The same shared read-notification flag is also cleared in the
                // ConfirmAppointmentActivity branch, so a failure in either leaves it false.
                StaticData.setCheckReadNotification(false);
                StaticData.setErrorMessageFromVolley(notificationsListAdepter.activity, volleyError);
                break;
            case 2:
                // A status code exists only when networkResponse is non-null. Timeouts and
                // connection failures carry none and fall through to the last else.
                Context context = (Context) target;

                // A 403 ends the session through logoutAndClearData, but only when the context is
                // an Activity. With a Service or application context, nothing happens for this
                // status.
                if (volleyError.networkResponse != null && volleyError.networkResponse.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        StaticData.logoutAndClearData(activity);
                    }
                } else if (volleyError.networkResponse != null && volleyError.networkResponse.statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                    // A 400 is only written to the log; the user sees no message.
                    Log.e("Error Message?=", volleyError.getMessage() + "&&" + volleyError.getLocalizedMessage());
                } else {
                    // Every other status, and every error without a network response, goes to
                    // showErrorMSGOrLogout.
                    StaticData.showErrorMSGOrLogout(context, volleyError);
                }
                break;
            case 3:
                NotificationFragment notificationFragment = (NotificationFragment) target;
                StaticData.isProgressCancel();
                // The fragment is not a Context, so its host activity is passed. Note that
                // getActivity() returns null once the fragment is detached.
                StaticData.setErrorMessageFromVolley(notificationFragment.getActivity(), volleyError);
                break;
            case 7:
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) target;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(changePasswordActivity, volleyError);
                break;
            case 8:
                ConfirmAppointmentActivity confirmAppointmentActivity = (ConfirmAppointmentActivity) target;
                StaticData.setCheckReadNotification(false);
                StaticData.setErrorMessageFromVolley(confirmAppointmentActivity, volleyError);
                break;
            case 9:
                FeedbackActivity feedbackActivity = (FeedbackActivity) target;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(feedbackActivity, volleyError);
                break;
            case 10:
                HealthEducationMaterialActivity healthEducationMaterialActivity = (HealthEducationMaterialActivity) target;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(healthEducationMaterialActivity, volleyError);
                break;
            case 11:
                LoginActivity loginActivity = (LoginActivity) target;
                StaticData.isProgressCancel();
                // A message appears only when the server sent a body. Without networkResponse or
                // data, the login screen just loses its progress indicator and shows nothing.
                if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
                    // Wrapping the body bytes in a new VolleyError makes getMessage() return the
                    // body text. The bytes are decoded with the platform default charset, which is
                    // UTF-8 on Android.
                    VolleyError bodyError = new VolleyError(new String(volleyError.networkResponse.data));
                    volleyError = bodyError;

                    if (!TextUtils.isEmpty(volleyError.getMessage())) {
                        // trimMessage is asked for the error_description field of the body text. A
                        // null result means no dialog is shown.
                        String trimMessage = Utils.trimMessage(volleyError.getMessage(), "error_description");
                        if (trimMessage != null) {
                            StaticData.showCustomSignleButton(loginActivity, "Login Failed !", trimMessage);
                        }
                    }
                }
                break;
            case 13:
                OTPLinkSwitchPatientsActivity otpLinkSwitchPatientsActivity = (OTPLinkSwitchPatientsActivity) target;
                StaticData.isProgressCancel();


                // Uses the same body unwrapping as the login branch, but the extracted text goes
                // to Utils.displayMessage instead of a single-button dialog.
                if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
                    VolleyError bodyError = new VolleyError(new String(volleyError.networkResponse.data));
                    volleyError = bodyError;

                    if (!TextUtils.isEmpty(volleyError.getMessage())) {
                        String trimMessage = Utils.trimMessage(volleyError.getMessage(), "error_description");
                        if (trimMessage != null)
                            Utils.displayMessage(otpLinkSwitchPatientsActivity, trimMessage);
                    }
                }
                break;

            case 14:
                PatientProfileDetailsActivity patientProfileDetailsActivity = (PatientProfileDetailsActivity) target;
                StaticData.isProgressCancel();
                // The error's content is ignored; a fixed resource string is toasted using the
                // activity's context field.
                StaticData.showToast(patientProfileDetailsActivity.context, patientProfileDetailsActivity.getResources().getString(R.string.something_went_wrong));
                break;

            case 15:
                PaymentDetailsActivity paymentDetailsActivity = (PaymentDetailsActivity) target;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(paymentDetailsActivity, volleyError);
                break;

            case 17:
                PdfViewerActivityForReport pdfViewerActivityForReport = (PdfViewerActivityForReport) target;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(pdfViewerActivityForReport, volleyError);
                break;
            case 18:
                RadiologyConfirmAppointmentActivity radiologyConfirmAppointmentActivity = (RadiologyConfirmAppointmentActivity) target;
                StaticData.isProgressCancel();
                // A fixed resource string, not anything from the Volley error, is shown as a long
                // toast.
                Toast.makeText(radiologyConfirmAppointmentActivity, radiologyConfirmAppointmentActivity.getResources().getString(R.string.appointment_is_not_canceled), Toast.LENGTH_LONG).show();
                break;
            case 19:
                ServiceReportInfoActivity serviceReportInfoActivity = (ServiceReportInfoActivity) target;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(serviceReportInfoActivity, volleyError);
                break;

            case 21:
                ViewAllApprovalsActivity viewAllApprovalsActivity = (ViewAllApprovalsActivity) target;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(viewAllApprovalsActivity, volleyError);
                break;

            case 24:
                ViewAllRadiologyActivityNew viewAllRadiologyActivityNew = (ViewAllRadiologyActivityNew) target;
                StaticData.isProgressCancel();
                // No error message is shown here. Instead, after cancelling the progress
                // indicator, the screen's loadRadiologyDetails is called again.
                viewAllRadiologyActivityNew.loadRadiologyDetails();
                break;
            case 27:
                WalletActivity walletActivity = (WalletActivity) target;
                StaticData.isProgressCancel();
                // walletHistory is replaced with a new empty list before showHistory runs, so the
                // screen draws an empty history rather than entries from an earlier load. The
                // error message is reported after that.
                walletActivity.walletHistory = new ArrayList<>();
                walletActivity.showHistory();
                StaticData.setErrorMessageFromVolley(walletActivity, volleyError);
                break;
            case 28:
                DocClinicalNotesActivity docClinicalNotesActivity = (DocClinicalNotesActivity) target;
                StaticData.isProgressCancel();
                // As in the profile branch, the error is ignored and a fixed "something went
                // wrong" string is toasted.
                StaticData.showToast(docClinicalNotesActivity, docClinicalNotesActivity.getResources().getString(R.string.something_went_wrong));
                break;
            default:
                // The default branch serves kind 29, and its cast expects a
                // DocEmrLabReportsHistoryActivity as target.
                DocEmrLabReportsHistoryActivity docEmrLabReportsHistoryActivity = (DocEmrLabReportsHistoryActivity) target;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(docEmrLabReportsHistoryActivity, volleyError);
                break;
        }

    }

    /**
     * Opens a report PDF picked from a timeline list by passing its URL to
     * PdfViewerActivityForReport under the "pdfLink" extra. kind is not checked here; target is
     * cast straight to ShowTimeLineReportsFragment, the type the kind 5 constructor stores. The
     * fragment builds the intent from its context and launches it with its own startActivity.
     */
    @Override
    public void onItemDownLoad(String pdfUrl) {

        ShowTimeLineReportsFragment showTimeLineReportsFragment = (ShowTimeLineReportsFragment) target;

        Intent intent = new Intent(showTimeLineReportsFragment.getContext(), PdfViewerActivityForReport.class);
        intent.putExtra("pdfLink", pdfUrl);
        showTimeLineReportsFragment.startActivity(intent);
    }

    /**
     * Handles the confirming button of a dialog reported through AlertDialogListner. Kind 12
     * closes the dialog and finishes the OTPActivity. Every other kind takes the default branch,
     * which the kind 23 constructor sets up; it starts the refill request and does not dismiss the
     * dialog itself.
     */
    @Override
    public void onPositiveButtonClick(DialogInterface dialogInterface) {

        switch (kind) {
            case 12:
                OTPActivity otpActivity = (OTPActivity) target;
                // Dismissing before finish() closes the dialog while the activity window that
                // shows it still exists.
                dialogInterface.dismiss();
                otpActivity.finish();
                break;
            default:
                ViewAllMedicationActivity viewAllMedicationActivity = (ViewAllMedicationActivity) target;
                viewAllMedicationActivity.callRefillRequestAPI();
                break;
        }
    }

    /**
     * Handles a successful reply for the stored kind, and branches read the response in different
     * ways. Kind 4 casts it to JSONObject and kind 20 casts it to String. The remaining branches
     * call toString(), which works for either type. Most branches read a "status" field and change
     * screen data only when it is true.
     */
    @Override
    public void onResponse(Object response) {
        switch (kind) {
            case 4:
                SettingsFragment settingsFragment = (SettingsFragment) target;
                // The cast means the request made for this fragment must deliver a JSONObject.
                // ParseDataObject then reads it back from its string form.
                JSONObject jsonObject = ResponseParser.getInstance().ParseDataObject(((JSONObject) response).toString());
                try {
                    // Only a true status deletes data through the fragment's view model, clears
                    // home screen data and logs out. A false status leaves all of that as it is.
                    if (jsonObject.getBoolean("status")) {
                        settingsFragment.viewModel.delete();
                        StaticData.clearHomeScreenData();
                        StaticData.logoutAndClearData(settingsFragment.getActivity());
                    }
                } catch (JSONException jsonException) {
                    // A missing or non-boolean "status" is only logged, and the progress indicator
                    // is still cancelled below.
                    Log.e(settingsFragment.activityName, "JSONException", jsonException);
                }
                StaticData.isProgressCancel();
                break;
            case 6:
                EndCallService endCallService = (EndCallService) target;
                // The reply content is not read; any successful response stops the service.
                endCallService.stopSelf();
                break;
            case 16:
                PdfViewerActivity pdfViewerActivity = (PdfViewerActivity) target;
                // An empty reply skips parsing entirely and shows the generic error toast in the
                // else branch.
                if (!TextUtils.isEmpty(response.toString())) {
                    JSONObject data = ResponseParser.getInstance().ParseDataObject(response.toString());
                    try {
                        // status is read as a string and passed to Boolean.parseBoolean, which
                        // returns true for "true" in any letter case and false for anything else.
                        // For example, "TRUE" gives true, while "1" or "yes" give false. Android's
                        // org.json getString also turns a JSON boolean true into "true".
                        if (Boolean.parseBoolean(data.getString("status"))) {
                            if (data.has("filePath")) {
                                // Example: with IS_PRODUCTION_ENABLE off and filePath
                                // "reports/a.pdf", pdfUrl is TEST_BASE_URL + "/reports/a.pdf".
                                // With it on, the base URL stored in MyPreferences takes the place
                                // of TEST_BASE_URL.
                                String pdfUrl = Config.IS_PRODUCTION_ENABLE ? MyPreferences.getInstance().getBaseUrl() + "/" + data.getString("filePath") : Environment.TEST_BASE_URL + "/" + data.getString("filePath");
                                pdfViewerActivity.progressBar.setVisibility(View.VISIBLE);
                                // Uri.encode escapes characters such as ':' and '/', turning ':'
                                // into %3A. This lets the whole file URL travel inside the single
                                // url query parameter of the viewer address. A true status without
                                // a filePath loads nothing.
                                pdfViewerActivity.webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(pdfUrl));
                            }
                        } else {
                            // With a false status, the server's statusMsg is shown when present;
                            // otherwise a generic string is shown.
                            if (data.has("statusMsg"))
                                StaticData.showToast(pdfViewerActivity, data.getString("statusMsg"));
                            else
                                StaticData.showToast(pdfViewerActivity, pdfViewerActivity.getResources().getString(R.string.something_went_wrong));
                        }
                        StaticData.isProgressCancel();
                    } catch (JSONException jsonException) {
                        // A JSONException is logged at debug level only. The progress-cancel calls
                        // around this block still run on that path, just as they do on the
                        // empty-reply path.
                        Log.d(PdfViewerActivity.logTag, "error", jsonException);
                    }
                    StaticData.isProgressCancel();
                } else {
                    StaticData.isProgressCancel();
                    StaticData.showToast(pdfViewerActivity, pdfViewerActivity.getResources().getString(R.string.something_went_wrong));
                }
                StaticData.isProgressCancel();
                break;

            case 20:
                SwitchPatientPageActivity switchPatientPageActivity = (SwitchPatientPageActivity) target;
                try {
                    // The body is parsed before the emptiness check, so an empty or malformed body
                    // throws a JSONException; a generic error toast is shown, the spinner is
                    // closed and the screen stays as it is.
                    JSONObject userJson = new JSONObject((String) response);
                    if (!TextUtils.isEmpty((String) response)) {
                        LoginUserModel userLogin = ResponseParser.getInstance().getUserLogin(userJson);
                        // Login data is stored only when the user is valid, so an invalid answer
                        // leaves the current user's saved data in place.
                        if (userLogin.getIsvalid()) {
                            MyPreferences.getInstance().storeUserLoginData(userLogin);
                            // The initialized flag decides whether is_login, keep_me_login and
                            // is_patient are all stored as true or all as false. The three are
                            // always written together in this branch.
                            if (switchPatientPageActivity.initialized) {
                                MyPreferences.getInstance().setBooleanValue("is_login", true);
                                MyPreferences.getInstance().setBooleanValue("keep_me_login", true);
                                MyPreferences.getInstance().setBooleanValue("is_patient", true);
                            } else {
                                MyPreferences.getInstance().setBooleanValue("is_login", false);
                                MyPreferences.getInstance().setBooleanValue("keep_me_login", false);
                                MyPreferences.getInstance().setBooleanValue("is_patient", false);
                            }

                            // The keyboard is hidden only when a view has focus. getCurrentFocus()
                            // returns null otherwise, and its window token is needed for the call.
                            if (switchPatientPageActivity.getCurrentFocus() != null) {
                                ((InputMethodManager) switchPatientPageActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(switchPatientPageActivity.getCurrentFocus().getWindowToken(), 0);
                            }

                            // Events are sent only in production builds and only when the
                            // analytics object exists. The same empty Bundle goes to both
                            // analytics and the FBEventTrack helper.
                            if (switchPatientPageActivity.analytics != null && Config.IS_PRODUCTION_ENABLE) {
                                Bundle bundle = new Bundle();
                                switchPatientPageActivity.analytics.logEvent("login_by_patient", bundle);
                                FBEventTrack.FacebookEventTrack(switchPatientPageActivity, "login_by_patient", bundle);
                            }
                            Intent intent = new Intent(switchPatientPageActivity, MainActivityBottomNavigation.class);
                            intent.putExtra("show_promotion", true);
                            // NEW_TASK together with CLEAR_TASK removes the activities already in
                            // the task, so the main screen becomes the only one. Pressing Back
                            // does not return to this page.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            switchPatientPageActivity.startActivity(intent);
                        }
                    }
                } catch (JSONException e) {
                    StaticData.showToast(switchPatientPageActivity, switchPatientPageActivity.getResources().getString(R.string.something_went_wrong));
                }

                // Runs after both the normal path and the JSONException path. An invalid user
                // therefore still ends with the progress indicator cancelled and the page
                // unchanged.
                StaticData.isProgressCancel();
                break;
            case 22:
                ViewAllFeedbackNotificationActivity viewAllFeedbackNotificationActivity = (ViewAllFeedbackNotificationActivity) target;
                try {
                    // The outer catch takes any Exception, including a NumberFormatException
                    // thrown while reading totalRecords below.
                    JSONObject jsonObjectNotification = ResponseParser.getInstance().ParseDataObject(response.toString());
                    NotificationDataModel notificationDataModel = ResponseParser.getInstance().getNotificationDataModel(jsonObjectNotification);
                    // A true status with an empty notification list is treated the same as a false
                    // status: it becomes the no-data case.
                    if (notificationDataModel.getStatus() && !notificationDataModel.getNotificationList().isEmpty()) {
                        // New items are appended to the existing list rather than replacing it, so
                        // repeated calls build up a paged list. The count read next tells the
                        // screen how many notifications exist in total.
                        viewAllFeedbackNotificationActivity.notificationItems.addAll(notificationDataModel.getNotificationList());
                        if (jsonObjectNotification.has("totalRecords")) {
                            try {
                                // Example: "totalRecords":"42" sets totalNotifications to 42. A
                                // non-numeric value throws NumberFormatException, which this inner
                                // catch does not handle. The outer catch then logs it and the view
                                // update below is skipped.
                                viewAllFeedbackNotificationActivity.totalNotifications = Integer.parseInt(jsonObjectNotification.getString("totalRecords"));
                            } catch (JSONException e) {
                                Log.e(viewAllFeedbackNotificationActivity.logTag, "JSONException", e);
                            }
                        }
                        viewAllFeedbackNotificationActivity.noDataText.setVisibility(View.GONE);
                        viewAllFeedbackNotificationActivity.updateNotificationsView();
                    } else {
                        viewAllFeedbackNotificationActivity.noDataText.setText(viewAllFeedbackNotificationActivity.getResources().getString(R.string.notification_not_found));
                        // The not-found text is always set, but it and the server's status message
                        // appear only while showingNotifications is true.
                        if (viewAllFeedbackNotificationActivity.showingNotifications) {
                            viewAllFeedbackNotificationActivity.noDataText.setVisibility(View.VISIBLE);
                            StaticData.showToast(viewAllFeedbackNotificationActivity, notificationDataModel.getStatusMsg());
                        }
                    }
                    StaticData.isProgressCancel();
                } catch (Exception e) {
                    // Any failure is logged at debug level and cancels progress, and noDataText is
                    // left as it was.
                    Log.d(viewAllFeedbackNotificationActivity.logTag, "error ", e);
                    StaticData.isProgressCancel();
                }
                break;
            case 25:
                ViewAllTimeLineActivity viewAllTimeLineActivity = (ViewAllTimeLineActivity) target;
                if (!TextUtils.isEmpty(response.toString())) {
                    JSONObject data = ResponseParser.getInstance().ParseDataObject(response.toString());
                    try {
                        // Year and speciality filters are replaced only when status is true. With
                        // a false status, the earlier filter values stay.
                        if (Boolean.parseBoolean(data.getString("status"))) {
                            // data.get throws JSONException when "year" or "speciality" is
                            // missing. The broad catch below absorbs that, and if "speciality" is
                            // the missing one, yearsModel has already been updated.
                            viewAllTimeLineActivity.yearsModel = ResponseParser.getInstance().getYearMonthFilter(data.get("year").toString());
                            viewAllTimeLineActivity.filters = ResponseParser.getInstance().getFilterList(data.get("speciality").toString());
                        }
                        StaticData.isProgressCancel();
                    } catch (Exception jsonException) {
                        Log.d(viewAllTimeLineActivity.TAG, "error", jsonException);
                    }
                    StaticData.isProgressCancel();
                } else {
                    StaticData.isProgressCancel();
                }
                StaticData.isProgressCancel();
                // Runs on every path, whether the reply was empty, the status was false or parsing
                // threw. The filter reply always leads to a timeline list request for currentPage.
                viewAllTimeLineActivity.callGetTimelineListAPI(viewAllTimeLineActivity.currentPage);
                break;
            default:
                // The default branch serves kind 26, and its cast expects a
                // ViewRadiologyHistoryActivity as target.
                ViewRadiologyHistoryActivity viewRadiologyHistoryActivity = (ViewRadiologyHistoryActivity) target;
                if (!TextUtils.isEmpty(response.toString())) {
                    JSONObject data = ResponseParser.getInstance().ParseDataObject(response.toString());
                    try {
                        if (Boolean.parseBoolean(data.getString("status"))) {
                            // Records are appended to radiologyList, and totalCount comes from
                            // totalRecords. For example, "totalRecords":"15" sets it to 15, so the
                            // screen can compare the loaded count with the total.
                            List<RadiologyModel> radiologyList = ResponseParser.getInstance().getRadiologyList(data.get("radiologyHistoryList").toString());
                            viewRadiologyHistoryActivity.radiologyList.addAll(radiologyList);
                            if (data.has("totalRecords")) {
                                viewRadiologyHistoryActivity.totalCount = Integer.parseInt(data.getString("totalRecords"));
                            }
                        } else {
                            // A false status shows the server's statusMsg when present; otherwise
                            // a generic string is shown.
                            if (data.has("statusMsg"))
                                StaticData.showToast(viewRadiologyHistoryActivity, data.getString("statusMsg"));
                            else
                                StaticData.showToast(viewRadiologyHistoryActivity, viewRadiologyHistoryActivity.getResources().getString(R.string.something_went_wrong));
                        }

                        StaticData.isProgressCancel();
                        // updateRadiologyView runs after both a true and a false status. It is
                        // skipped when a JSONException jumps to the catch, for instance when
                        // "radiologyHistoryList" is missing.
                        viewRadiologyHistoryActivity.updateRadiologyView();
                    } catch (JSONException jsonException) {
                        Log.d(viewRadiologyHistoryActivity.TAG, "error", jsonException);
                    }

                    StaticData.isProgressCancel();
                } else {
                    StaticData.isProgressCancel();
                    StaticData.showToast(viewRadiologyHistoryActivity, viewRadiologyHistoryActivity.getResources().getString(R.string.something_went_wrong));
                }
                StaticData.isProgressCancel();
                break;
        }
    }

    /**
     * Kind 2 accepts any Context. Java picks the most specific overload at compile time, so an
     * argument whose static type is LoginActivity gets kind 11. This constructor is chosen only
     * for a Context with no overload of its own, or for a variable declared as Context.
     */
    public MultiScreenCallback(Context context) {
        this.kind = 2;
        this.target = context;
    }

    public MultiScreenCallback(MyAppointmentAdapter myAppointmentAdapter) {
        this.kind = 0;
        this.target = myAppointmentAdapter;
    }

    public MultiScreenCallback(NotificationsListAdepter notificationsListAdepter) {
        this.kind = 1;
        this.target = notificationsListAdepter;
    }

    public MultiScreenCallback(NotificationFragment notificationFragment) {
        this.kind = 3;
        this.target = notificationFragment;
    }

    /**
     * Kind 4 is handled in onResponse, which casts the reply to JSONObject.
     */
    public MultiScreenCallback(SettingsFragment settingsFragment) {
        this.kind = 4;
        this.target = settingsFragment;
    }

    /**
     * Kind 5 is read by onItemDownLoad, which casts target without checking kind.
     */
    public MultiScreenCallback(ShowTimeLineReportsFragment showTimeLineReportsFragment) {
        this.kind = 5;
        this.target = showTimeLineReportsFragment;
    }

    /**
     * Kind 6 has its own branch only in onResponse, where any successful reply stops the service.
     */
    public MultiScreenCallback(EndCallService endCallService) {
        this.kind = 6;
        this.target = endCallService;
    }

    public MultiScreenCallback(ChangePasswordActivity changePasswordActivity) {
        this.kind = 7;
        this.target = changePasswordActivity;
    }

    public MultiScreenCallback(ConfirmAppointmentActivity confirmAppointmentActivity) {
        this.kind = 8;
        this.target = confirmAppointmentActivity;
    }

    public MultiScreenCallback(FeedbackActivity feedbackActivity) {
        this.kind = 9;
        this.target = feedbackActivity;
    }

    public MultiScreenCallback(HealthEducationMaterialActivity healthEducationMaterialActivity) {
        this.kind = 10;
        this.target = healthEducationMaterialActivity;
    }

    public MultiScreenCallback(LoginActivity loginActivity) {
        this.kind = 11;
        this.target = loginActivity;
    }

    /**
     * Kind 12 has its own branch only in onPositiveButtonClick.
     */
    public MultiScreenCallback(OTPActivity otpActivity) {
        this.kind = 12;
        this.target = otpActivity;
    }

    public MultiScreenCallback(PatientProfileDetailsActivity patientProfileDetailsActivity) {
        this.kind = 14;
        this.target = patientProfileDetailsActivity;
    }

    public MultiScreenCallback(PaymentDetailsActivity paymentDetailsActivity) {
        this.kind = 15;
        this.target = paymentDetailsActivity;
    }

    public MultiScreenCallback(PdfViewerActivity pdfViewerActivity) {
        this.kind = 16;
        this.target = pdfViewerActivity;
    }

    public MultiScreenCallback(PdfViewerActivityForReport pdfViewerActivityForReport) {
        this.kind = 17;
        this.target = pdfViewerActivityForReport;
    }

    public MultiScreenCallback(RadiologyConfirmAppointmentActivity radiologyConfirmAppointmentActivity) {
        this.kind = 18;
        this.target = radiologyConfirmAppointmentActivity;
    }

    public MultiScreenCallback(ServiceReportInfoActivity serviceReportInfoActivity) {
        this.kind = 19;
        this.target = serviceReportInfoActivity;
    }

    /**
     * Kind 20 is handled in onResponse, which casts the reply to String.
     */
    public MultiScreenCallback(SwitchPatientPageActivity switchPatientPageActivity) {
        this.kind = 20;
        this.target = switchPatientPageActivity;
    }

    public MultiScreenCallback(ViewAllApprovalsActivity viewAllApprovalsActivity) {
        this.kind = 21;
        this.target = viewAllApprovalsActivity;
    }

    public MultiScreenCallback(ViewAllFeedbackNotificationActivity viewAllFeedbackNotificationActivity) {
        this.kind = 22;
        this.target = viewAllFeedbackNotificationActivity;
    }

    /**
     * Kind 23 reaches callRefillRequestAPI through the default branch of onPositiveButtonClick.
     */
    public MultiScreenCallback(ViewAllMedicationActivity viewAllMedicationActivity) {
        this.kind = 23;
        this.target = viewAllMedicationActivity;
    }

    public MultiScreenCallback(ViewAllRadiologyActivityNew viewAllRadiologyActivityNew) {
        this.kind = 24;
        this.target = viewAllRadiologyActivityNew;
    }

    /**
     * Kind 25 is handled in onResponse, which reads filters and then requests the timeline list.
     */
    public MultiScreenCallback(ViewAllTimeLineActivity viewAllTimeLineActivity) {
        this.kind = 25;
        this.target = viewAllTimeLineActivity;
    }

    /**
     * Kind 26 is served by the default branch of onResponse.
     */
    public MultiScreenCallback(ViewRadiologyHistoryActivity viewRadiologyHistoryActivity) {
        this.kind = 26;
        this.target = viewRadiologyHistoryActivity;
    }

    public MultiScreenCallback(WalletActivity walletActivity) {
        this.kind = 27;
        this.target = walletActivity;
    }

    public MultiScreenCallback(DocClinicalNotesActivity docClinicalNotesActivity) {
        this.kind = 28;
        this.target = docClinicalNotesActivity;
    }

    /**
     * Kind 29 is served by the default branch of onErrorResponse.
     */
    public MultiScreenCallback(DocEmrLabReportsHistoryActivity docEmrLabReportsHistoryActivity) {
        this.kind = 29;
        this.target = docEmrLabReportsHistoryActivity;
    }
}
