/*
 * Routes Volley success and error callbacks, an alert-dialog confirmation and a shared-element
 * callback to many screens, adapters, a service and a listener interface, so one small object can
 * act as each one's listener. Each constructor stores the wrapped object in target and a number in
 * kind. onResponse and onErrorResponse switch on kind, cast target back to its type, and run that
 * screen's handling. Success arms mostly unwrap the body with ResponseParser, update the screen's
 * fields and views, and close the shared progress dialog through StaticData. onPositiveButtonClick
 * and onSharedElementsReady ignore kind and cast target directly.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.Fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.MyAppointmentAdapter;
import com.torvofen.yarhealthcareapp.adapter.MyCardStackAdapter;
import com.torvofen.yarhealthcareapp.adapter.ServiceReportFindingAdapter;
import com.torvofen.yarhealthcareapp.adapter.ViewPagerAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.apicommunicator.Config;
import com.torvofen.yarhealthcareapp.apicommunicator.RadiologyBookingManager;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.fragments.EducationalMaterialVideoDetailsFragment;
import com.torvofen.yarhealthcareapp.fragments.NotificationFragment;
import com.torvofen.yarhealthcareapp.fragments.SettingsFragment;
import com.torvofen.yarhealthcareapp.fragments.ShowMedicalReportsFragment;
import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner;
import com.torvofen.yarhealthcareapp.interfaces.LockUnLockStatus;
import com.torvofen.yarhealthcareapp.model.HealthEducationMaterialDetailsModel;
import com.torvofen.yarhealthcareapp.model.ServiceReportDetailsInfo;
import com.torvofen.yarhealthcareapp.model.insurance.InsuranceApprovalList;
import com.torvofen.yarhealthcareapp.model.notifications.NotificationDataModel;
import com.torvofen.yarhealthcareapp.model.usermodule.LoginUserModel;
import com.torvofen.yarhealthcareapp.model.wallethistroy.WalletHistoryDataModel;
import com.torvofen.yarhealthcareapp.services.RejectNoPickupCallService;
import com.torvofen.yarhealthcareapp.ui.ChangePasswordActivity;
import com.torvofen.yarhealthcareapp.ui.ConfirmAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.FeedbackActivity;
import com.torvofen.yarhealthcareapp.ui.HealthEducationMaterialActivity;
import com.torvofen.yarhealthcareapp.ui.LoginActivity;
import com.torvofen.yarhealthcareapp.ui.MainActivityBottomNavigation;
import com.torvofen.yarhealthcareapp.ui.OTPActivity;
import com.torvofen.yarhealthcareapp.ui.OTPLinkSwitchPatientsActivity;
import com.torvofen.yarhealthcareapp.ui.PatientLoginActivity;
import com.torvofen.yarhealthcareapp.ui.PaymentDetailsActivity;
import com.torvofen.yarhealthcareapp.ui.PdfViewerActivity;
import com.torvofen.yarhealthcareapp.ui.RegistrationActivity;
import com.torvofen.yarhealthcareapp.ui.ServiceReportInfoActivity;
import com.torvofen.yarhealthcareapp.ui.TimelineDetailsActivity;
import com.torvofen.yarhealthcareapp.ui.VCAppointmentDetailActivity;
import com.torvofen.yarhealthcareapp.ui.VideoCallingActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllApprovalsActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllFeedbackNotificationActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllPromotionsActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllRadiologyActivityNew;
import com.torvofen.yarhealthcareapp.ui.ViewRadiologyHistoryActivity;
import com.torvofen.yarhealthcareapp.ui.WalletActivity;
import com.torvofen.yarhealthcareapp.ui.WebviewActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.DoctorDashBoardActivity;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.FBEventTrack;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.torvofen.yarhealthcareapp.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one target, and kind and target never change after construction. The same
 * dispatcher can therefore be passed as both the success and the error listener of a request and
 * still reach the same screen.
 */
public final class CallbackDispatcher implements SharedElementCallback.OnSharedElementsReadyListener, Response.ErrorListener, Response.Listener, AlertDialogListner {
    /**
     * Chooses the switch arm in onResponse and onErrorResponse. Each constructor sets the value
     * that matches the type it accepts; for example, LoginActivity gets 12 and WalletActivity gets
     * 28.
     */
    public final int kind;
    /**
     * The wrapped screen, adapter, service or listener. It is cast back to the type that kind
     * implies, so the two must always be set together, as the constructors do.
     */
    public final Object target;

    /**
     * Forwards straight to the wrapped platform listener without looking at kind. Only an instance
     * built with the first constructor can take this call without a ClassCastException.
     */
    @Override // androidx.core.app.SharedElementCallback.OnSharedElementsReadyListener
    public final void onSharedElementsReady() {
        ((android.app.SharedElementCallback.OnSharedElementsReadyListener) this.target).onSharedElementsReady();
    }

    public CallbackDispatcher(android.app.SharedElementCallback.OnSharedElementsReadyListener onSharedElementsReadyListener) {
        this.kind = 0;
        this.target = onSharedElementsReadyListener;
    }

    /**
     * Adapters are wrapped so that their requests can report errors through the adapter's own
     * context or activity field.
     */
    public CallbackDispatcher(MyAppointmentAdapter myAppointmentAdapter) {
        this.kind = 1;
        this.target = myAppointmentAdapter;
    }

    public CallbackDispatcher(MyCardStackAdapter myCardStackAdapter) {
        this.kind = 2;
        this.target = myCardStackAdapter;
    }

    public CallbackDispatcher(NotificationFragment notificationFragment) {
        this.kind = 4;
        this.target = notificationFragment;
    }

    public CallbackDispatcher(SettingsFragment settingsFragment) {
        this.kind = 5;
        this.target = settingsFragment;
    }

    public CallbackDispatcher(ShowMedicalReportsFragment showMedicalReportsFragment) {
        this.kind = 6;
        this.target = showMedicalReportsFragment;
    }

    /**
     * Kind 3 wraps an interface rather than a screen, so any LockUnLockStatus implementation can
     * receive the parsed lock result in onResponse.
     */
    public CallbackDispatcher(LockUnLockStatus lockUnLockStatus) {
        this.kind = 3;
        this.target = lockUnLockStatus;
    }

    /**
     * For this service, kind 7 is handled in onErrorResponse, where a failed request stops the
     * service.
     */
    public CallbackDispatcher(RejectNoPickupCallService rejectNoPickupCallService) {
        this.kind = 7;
        this.target = rejectNoPickupCallService;
    }

    public CallbackDispatcher(ChangePasswordActivity changePasswordActivity) {
        this.kind = 8;
        this.target = changePasswordActivity;
    }

    public CallbackDispatcher(ConfirmAppointmentActivity confirmAppointmentActivity) {
        this.kind = 9;
        this.target = confirmAppointmentActivity;
    }

    public CallbackDispatcher(FeedbackActivity feedbackActivity) {
        this.kind = 10;
        this.target = feedbackActivity;
    }

    public CallbackDispatcher(HealthEducationMaterialActivity healthEducationMaterialActivity) {
        this.kind = 11;
        this.target = healthEducationMaterialActivity;
    }

    public CallbackDispatcher(LoginActivity loginActivity) {
        this.kind = 12;
        this.target = loginActivity;
    }

    public CallbackDispatcher(OTPActivity oTPActivity) {
        this.kind = 13;
        this.target = oTPActivity;
    }

    public CallbackDispatcher(PatientLoginActivity patientLoginActivity) {
        this.kind = 15;
        this.target = patientLoginActivity;
    }

    public CallbackDispatcher(PaymentDetailsActivity paymentDetailsActivity) {
        this.kind = 16;
        this.target = paymentDetailsActivity;
    }

    public CallbackDispatcher(PdfViewerActivity pdfViewerActivity) {
        this.kind = 17;
        this.target = pdfViewerActivity;
    }

    public CallbackDispatcher(RegistrationActivity registrationActivity) {
        this.kind = 18;
        this.target = registrationActivity;
    }

    public CallbackDispatcher(ServiceReportInfoActivity serviceReportInfoActivity) {
        this.kind = 19;
        this.target = serviceReportInfoActivity;
    }

    public CallbackDispatcher(TimelineDetailsActivity timelineDetailsActivity) {
        this.kind = 20;
        this.target = timelineDetailsActivity;
    }

    public CallbackDispatcher(VCAppointmentDetailActivity vCAppointmentDetailActivity) {
        this.kind = 21;
        this.target = vCAppointmentDetailActivity;
    }

    public CallbackDispatcher(VideoCallingActivity videoCallingActivity) {
        this.kind = 22;
        this.target = videoCallingActivity;
    }

    public CallbackDispatcher(ViewAllApprovalsActivity viewAllApprovalsActivity) {
        this.kind = 23;
        this.target = viewAllApprovalsActivity;
    }

    public CallbackDispatcher(ViewAllFeedbackNotificationActivity viewAllFeedbackNotificationActivity) {
        this.kind = 24;
        this.target = viewAllFeedbackNotificationActivity;
    }

    public CallbackDispatcher(ViewAllPromotionsActivity viewAllPromotionsActivity) {
        this.kind = 25;
        this.target = viewAllPromotionsActivity;
    }

    public CallbackDispatcher(ViewAllRadiologyActivityNew viewAllRadiologyActivityNew) {
        this.kind = 26;
        this.target = viewAllRadiologyActivityNew;
    }

    public CallbackDispatcher(ViewRadiologyHistoryActivity viewRadiologyHistoryActivity) {
        this.kind = 27;
        this.target = viewRadiologyHistoryActivity;
    }

    public CallbackDispatcher(WalletActivity walletActivity) {
        this.kind = 28;
        this.target = walletActivity;
    }

    public CallbackDispatcher(WebviewActivity webviewActivity) {
        this.kind = 29;
        this.target = webviewActivity;
    }

    /**
     * Picks the error handling by kind. Most arms close the progress dialog and pass the
     * VolleyError to StaticData.setErrorMessageFromVolley. A few instead show a fixed message,
     * stop a service or retry a load.
     */
    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        switch (this.kind) {
            case 1:
                MyAppointmentAdapter myAppointmentAdapter = (MyAppointmentAdapter) this.target;
                // Throws NullPointerException if the wrapped object is null, before any dialog is
                // touched; the same guard opens most arms below.
                Objects.requireNonNull(myAppointmentAdapter);
                StaticData.isProgressCancel();
                // The adapter has no Activity of its own, so its stored context is used to show
                // the error message.
                StaticData.setErrorMessageFromVolley(myAppointmentAdapter.context, volleyError);
                return;
            case 2:
                MyCardStackAdapter myCardStackAdapter = (MyCardStackAdapter) this.target;
                Objects.requireNonNull(myCardStackAdapter);
                StaticData.isProgressCancel();
                // The toast is shown through the adapter's activity field rather than a context.
                AppCompatActivity appCompatActivity = myCardStackAdapter.activity;
                // The Volley error detail is dropped here; the user only sees the generic message.
                Toast.makeText(appCompatActivity, appCompatActivity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                return;
            case 6:
                ShowMedicalReportsFragment showMedicalReportsFragment = (ShowMedicalReportsFragment) this.target;
                // The fragment's host Activity shows the message; unlike most arms, this one does
                // not close the progress dialog.
                StaticData.setErrorMessageFromVolley(showMedicalReportsFragment.getActivity(), volleyError);
                return;
            case 7:
                RejectNoPickupCallService rejectNoPickupCallService = (RejectNoPickupCallService) this.target;
                // A failed request ends the service, so it stops once the call it was making
                // fails.
                rejectNoPickupCallService.stopSelf();
                return;
            case 13:
                OTPActivity oTPActivity = (OTPActivity) this.target;
                Objects.requireNonNull(oTPActivity);
                // The progress dialog is closed first, so the error message is not left behind a
                // spinner.
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(oTPActivity, volleyError);
                return;
            case 15:
                PatientLoginActivity patientLoginActivity = (PatientLoginActivity) this.target;
                Objects.requireNonNull(patientLoginActivity);
                StaticData.isProgressCancel();
                // networkResponse is null when no HTTP response arrived, as on a timeout or a lost
                // connection. In that case nothing is shown beyond closing the progress dialog.
                NetworkResponse networkResponse = volleyError.networkResponse;
                if (networkResponse != null && networkResponse.data != null) {
                    // The response body carries the server's error description
                    VolleyError responseError = new VolleyError(new String(volleyError.networkResponse.data));
                    // The body text is read back through getMessage. An empty body shows nothing,
                    // and the bytes are turned into text with the platform default charset.
                    if (!TextUtils.isEmpty(responseError.getMessage())) {
                        // Utils.trimMessage is given the body and the key error_description. When
                        // it returns null, no dialog appears.
                        String trimMessage = Utils.trimMessage(responseError.getMessage(), "error_description");
                        if (trimMessage != null) {
                            // A single-button dialog titled with the login string shows the
                            // server's own error text.
                            StaticData.showCustomSignleButton(patientLoginActivity, patientLoginActivity.getResources().getString(R.string.login), trimMessage);
                        }
                    }
                }
                return;
            case 16:
                PaymentDetailsActivity paymentDetailsActivity = (PaymentDetailsActivity) this.target;
                // Unlike most arms, this one does not close the progress dialog before reporting
                // the error.
                Objects.requireNonNull(paymentDetailsActivity);
                StaticData.setErrorMessageFromVolley(paymentDetailsActivity, volleyError);
                return;
            case 17:
                PdfViewerActivity pdfViewerActivity = (PdfViewerActivity) this.target;
                Objects.requireNonNull(pdfViewerActivity);
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(pdfViewerActivity, volleyError);
                return;
            case 18:
                RegistrationActivity registrationActivity = (RegistrationActivity) this.target;
                Objects.requireNonNull(registrationActivity);
                StaticData.isProgressCancel();
                // The VolleyError is not read, so registration failures show the generic message
                // whatever the cause.
                StaticData.showToast(registrationActivity, registrationActivity.getResources().getString(R.string.something_went_wrong));
                return;
            case 21:
                VCAppointmentDetailActivity vCAppointmentDetailActivity = (VCAppointmentDetailActivity) this.target;
                Objects.requireNonNull(vCAppointmentDetailActivity);
                // Clears the read-notification flag before reporting. This is the same flag that
                // the ConfirmAppointmentActivity success arm sets from the response status.
                StaticData.setCheckReadNotification(false);
                StaticData.setErrorMessageFromVolley(vCAppointmentDetailActivity, volleyError);
                return;
            case 24:
                ViewAllFeedbackNotificationActivity viewAllFeedbackNotificationActivity = (ViewAllFeedbackNotificationActivity) this.target;
                Objects.requireNonNull(viewAllFeedbackNotificationActivity);
                // This screen closes its progress through isProgressCancelPastMedication rather
                // than isProgressCancel.
                StaticData.isProgressCancelPastMedication();
                StaticData.setErrorMessageFromVolley(viewAllFeedbackNotificationActivity, volleyError);
                return;
            case 25:
                ViewAllPromotionsActivity viewAllPromotionsActivity = (ViewAllPromotionsActivity) this.target;
                Objects.requireNonNull(viewAllPromotionsActivity);
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(viewAllPromotionsActivity, volleyError);
                return;
            case 26:
                ViewAllRadiologyActivityNew viewAllRadiologyActivityNew = (ViewAllRadiologyActivityNew) this.target;
                Objects.requireNonNull(viewAllRadiologyActivityNew);
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(viewAllRadiologyActivityNew, volleyError);
                return;
            // The default arm serves kind 27. Instead of reporting the error, it closes the
            // progress dialog and asks the screen to load again.
            default:
                ViewRadiologyHistoryActivity viewRadiologyHistoryActivity = (ViewRadiologyHistoryActivity) this.target;
                Objects.requireNonNull(viewRadiologyHistoryActivity);
                StaticData.isProgressCancel();
                // currentPage is reused unchanged, so the retry fetches the same page whose
                // request just failed.
                viewRadiologyHistoryActivity.loadRadiologyList(viewRadiologyHistoryActivity.currentPage);
                return;
        }
    }

    /**
     * Confirms logout from the settings screen. The target is cast to SettingsFragment whatever
     * kind holds.
     */
    @Override // com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner
    public final void onPositiveButtonClick(DialogInterface dialogInterface) {
        SettingsFragment settingsFragment = (SettingsFragment) this.target;
        Objects.requireNonNull(settingsFragment);
        // Guest users skip the server and are logged out locally by the last line. Signed-in users
        // need a connection to send the logout request.
        if (!StaticData.isCheckGuestUser()) {
            if (Connectivity.isConnected(settingsFragment.getActivity())) {
                JSONObject requestBody = new JSONObject();
                try {
                    // A doctor login is one that is neither a patient nor a guest and has
                    // is_doctor set; it sends UserType 2 with the user id as MRNO. Every other
                    // case sends UserType 1 with the login's MRNO.
                    if (!MyPreferences.getInstance().getBooleanValue("is_patient") && !StaticData.isCheckGuestUser()) {
                        if (MyPreferences.getInstance().getBooleanValue("is_doctor")) {
                            requestBody.put("UserType", 2);
                            requestBody.put("MRNO", MyPreferences.getInstance().getUserloginData().getUserid());
                        } else {
                            requestBody.put("UserType", 1);
                            requestBody.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                        }
                    } else {
                        requestBody.put("UserType", 1);
                        requestBody.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                    }
                } catch (JSONException e) {
                    // A failed put is only logged; the request below is still sent with whatever
                    // fields were set.
                    Log.e(settingsFragment.activityName, "JSONException", e);
                }
                // The progress dialog is shown before the POST, and this method does not close it
                // itself.
                StaticData.isProgressShow(settingsFragment.getActivity(), settingsFragment.getResources().getString(R.string.pleasewait));
                // The POST to /api/Mob_Logout is given two further dispatchers, both built around
                // the same fragment, to handle its outcome.
                new VolleyClient(settingsFragment.getActivity()).sendPostRequestWithJsonPara(settingsFragment.getActivity(), "/api/Mob_Logout", requestBody, new MultiScreenCallback(settingsFragment), new ResponseDispatcher(settingsFragment));
                return;
            }
            // Offline non-guest users only get a toast, and no local data is cleared.
            StaticData.showToast(settingsFragment.getActivity(), settingsFragment.getResources().getString(R.string.internetnotavailable));
            return;
        }
        StaticData.logoutAndClearData(settingsFragment.getActivity());
    }

    /**
     * Picks the success handling by kind. Kinds 3, 12, 14 and 20 cast obj to String and parse it,
     * while the rest cast it to JSONObject. Each arm must therefore be paired with a request that
     * delivers the matching body type.
     */
    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        switch (this.kind) {
            case 3:
                LockUnLockStatus lockUnLockStatus = (LockUnLockStatus) this.target;
                boolean booleanValue;
                try {
                    // The lock result sits under data, and an errorMessage key there takes
                    // priority over the status. For example, {"data":{"errorMessage":"x"}} reports
                    // false with "x".
                    JSONObject dataObject = new JSONObject((String) obj).getJSONObject("data");
                    if (dataObject.has("errorMessage")) {
                        lockUnLockStatus.OnLockSuccess(false, dataObject.optString("errorMessage"));
                        return;
                    }
                    // lockSuccessStatus must be a JSON boolean, because the value is cast straight
                    // to Boolean.
                    booleanValue = ((Boolean) dataObject.get("lockSuccessStatus")).booleanValue();
                    // Once a status is parsed, a preference records that the lock API flow ran.
                    // The status is also passed to RadiologyBookingManager.setRejectedInsurance
                    // before the listener hears of it.
                    MyPreferences.getInstance().setStringValue("LockUnLockAPIflow", "YES");
                    RadiologyBookingManager.setRejectedInsurance(booleanValue);
                } catch (JSONException e) {
                    // On a parse failure the listener is told the lock did not succeed.
                    e.printStackTrace();
                    lockUnLockStatus.OnLockSuccess(false, "");
                    return;
                }
                // The listener call sits outside the parsing try, so a throw inside the listener
                // is never reported as a parse failure or sent a second false result.
                try {
                    lockUnLockStatus.OnLockSuccess(booleanValue, "");
                } catch (Exception e) {
                    // failures inside the listener are ignored
                }
                return;
            case 4:
                NotificationFragment notificationFragment = (NotificationFragment) this.target;
                Objects.requireNonNull(notificationFragment);
                try {
                    // ParseDataObject unwraps the response's data object, and both the list and
                    // totalRecords are read from that unwrapped object.
                    JSONObject notificationData = ResponseParser.getInstance().ParseDataObject(((JSONObject) obj).toString());
                    NotificationDataModel notificationDataModel = ResponseParser.getInstance().getNotificationDataModel(notificationData);
                    if (notificationDataModel.getStatus() && !notificationDataModel.getNotificationList().isEmpty()) {
                        // New items are appended rather than replacing the old ones, so successive
                        // pages accumulate in notificationsList.
                        notificationFragment.notificationsList.addAll(notificationDataModel.getNotificationList());
                        if (notificationData.has("totalRecords")) {
                            try {
                                // totalRecords arrives as a string and is stored as an int; for
                                // example, "42" becomes 42. A non-numeric value throws
                                // NumberFormatException, which skips the view updates and reaches
                                // the outer catch.
                                notificationFragment.totalNotifications = Integer.parseInt(notificationData.getString("totalRecords"));
                            } catch (JSONException e) {
                                Log.e(notificationFragment.logTag, "JSONException", e);
                            }
                        }
                        notificationFragment.noDataText.setVisibility(View.GONE);
                        notificationFragment.updateNotificationsList();
                    } else {
                        notificationFragment.noDataText.setText(notificationFragment.getResources().getString(R.string.notification_not_found));
                        // The no-data text is always set, but it is made visible, with a toast of
                        // the server message, only in notifications mode.
                        if (notificationFragment.isNotificationsMode) {
                            notificationFragment.noDataText.setVisibility(View.VISIBLE);
                            StaticData.showToast(notificationFragment.getActivity(), notificationDataModel.getStatusMsg());
                        }
                    }
                    // The progress dialog is closed on both outcomes, and the catch below closes
                    // it on any failure too.
                    StaticData.isProgressCancel();
                    return;
                } catch (Exception e) {
                    Log.d(notificationFragment.logTag, "error ", e);
                    StaticData.isProgressCancel();
                    return;
                }
            case 8:
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) this.target;
                Objects.requireNonNull(changePasswordActivity);
                // The dialog closes before any key is read, so it also closes when statusMessage
                // or status is missing.
                JSONObject passwordResponse = ResponseParser.getInstance().ParseDataObject(((JSONObject) obj).toString());
                StaticData.isProgressCancel();
                try {
                    // The server's statusMessage is shown first, and a true status then closes the
                    // screen; a false status leaves the user on it.
                    StaticData.showToast(changePasswordActivity, passwordResponse.getString("statusMessage"));
                    if (passwordResponse.getBoolean("status")) {
                        changePasswordActivity.finish();
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    Log.e(changePasswordActivity.logTag, "JSONException", e);
                    return;
                }
            case 9:
                ConfirmAppointmentActivity confirmAppointmentActivity = (ConfirmAppointmentActivity) this.target;
                Objects.requireNonNull(confirmAppointmentActivity);
                JSONObject readResponse = ResponseParser.getInstance().ParseDataObject(((JSONObject) obj).toString());
                try {
                    // The read-notification flag mirrors the response status. When
                    // isAppointmentFlagged is set, the screen then goes back whatever the status
                    // was.
                    if (readResponse.getBoolean("status")) {
                        StaticData.setCheckReadNotification(true);
                    } else {
                        StaticData.setCheckReadNotification(false);
                    }
                    if (confirmAppointmentActivity.isAppointmentFlagged) {
                        confirmAppointmentActivity.onBackPressed();
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    Log.e(confirmAppointmentActivity.logTag, "JSONException", e);
                    return;
                }
            case 10:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
                Objects.requireNonNull(feedbackActivity);
                try {
                    JSONObject feedbackResponse = ResponseParser.getInstance().ParseDataObject(((JSONObject) obj).toString());
                    StaticData.isProgressCancel();
                    if (feedbackResponse.getBoolean("status")) {
                        // On success, the progress dialog reopens for a second request that marks
                        // this screen's notification as read. Its result goes to new dispatchers
                        // built around this activity.
                        StaticData.isProgressShow(feedbackActivity, feedbackActivity.getResources().getString(R.string.pleasewait));
                        APICommunicator.getInstance().callMarkReadApi(feedbackActivity, feedbackActivity.notification.getNotificationId(), new ResponseDispatcher(feedbackActivity), new EventDispatcher(feedbackActivity));
                        return;
                    }
                    // A false status shows the server's statusMsg, and the feedback screen stays
                    // open.
                    StaticData.showToast(feedbackActivity, feedbackResponse.getString("statusMsg"));
                    return;
                } catch (Exception e) {
                    Log.d(FeedbackActivity.logTag, "error ", e);
                    StaticData.isProgressCancel();
                    return;
                }
            case 11:
                HealthEducationMaterialActivity healthEducationMaterialActivity = (HealthEducationMaterialActivity) this.target;
                Objects.requireNonNull(healthEducationMaterialActivity);
                if (!TextUtils.isEmpty(((JSONObject) obj).toString())) {
                    JSONObject materialResponse = ResponseParser.getInstance().ParseDataObject(((JSONObject) obj).toString());
                    try {
                        StaticData.isProgressCancel();
                        // A false status returns with the progress dialog already closed and the
                        // screen unchanged.
                        if (materialResponse.getBoolean("status")) {
                            Utils.showApiResponse("/api/Medication/Mob_GetEducationMaterial", ((JSONObject) obj).toString());
                            JSONArray materialArray = materialResponse.getJSONArray("educationMaterialList");
                            // The models are built from educationMaterialList and replace the
                            // activity's materials outright.
                            List<HealthEducationMaterialDetailsModel> healthEducationMaterialListFromCode = ResponseParser.getInstance().getHealthEducationMaterialListFromCode(materialArray);
                            healthEducationMaterialActivity.materials = healthEducationMaterialListFromCode;
                            if (healthEducationMaterialListFromCode.size() > 0) {
                                healthEducationMaterialActivity.noDataText.setVisibility(View.GONE);
                                // One details fragment is made per material, in response order;
                                // for example, three materials give three pager pages.
                                ArrayList<Fragment> arrayList = new ArrayList<>();
                                List<HealthEducationMaterialDetailsModel> list = healthEducationMaterialActivity.materials;
                                if (list != null && list.size() > 0) {
                                    int size = healthEducationMaterialActivity.materials.size();
                                    for (int i = 0; i < size; i++) {
                                        arrayList.add(EducationalMaterialVideoDetailsFragment.newInstance(healthEducationMaterialActivity.materials.get(i), true));
                                    }
                                }
                                if (!arrayList.isEmpty()) {
                                    ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(healthEducationMaterialActivity.getSupportFragmentManager(), arrayList);
                                    healthEducationMaterialActivity.viewPager.setAdapter(viewPagerAdapter);
                                    // Tabs are attached and shown only when there are two or more
                                    // pages. A single page leaves the tab layout as it was.
                                    if (arrayList.size() > 1) {
                                        healthEducationMaterialActivity.tabLayout.setupWithViewPager(healthEducationMaterialActivity.viewPager);
                                        healthEducationMaterialActivity.tabLayout.setVisibility(View.VISIBLE);
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            // An empty list shows the no-data text and leaves the pager without a
                            // new adapter.
                            healthEducationMaterialActivity.noDataText.setVisibility(View.VISIBLE);
                            return;
                        }
                        return;
                    } catch (JSONException e) {
                        StaticData.isProgressCancel();
                        return;
                    }
                }
                StaticData.isProgressCancel();
                return;
            case 12:
                LoginActivity loginActivity = (LoginActivity) this.target;
                Objects.requireNonNull(loginActivity);
                try {
                    // Parsing comes before the emptiness check, so an empty string throws
                    // JSONException and takes the catch path, which closes the progress dialog.
                    JSONObject loginObject = new JSONObject((String) obj);
                    if (!TextUtils.isEmpty((String) obj)) {
                        Utils.showApiResponse("/api/MOB_AuthenticateUser", (String) obj);
                        LoginUserModel userLogin = ResponseParser.getInstance().getUserLogin(loginObject);
                        // Login data is stored only when the login is valid, so an invalid one
                        // leaves the saved user data in place.
                        if (userLogin.getIsvalid()) {
                            MyPreferences.getInstance().storeUserLoginData(userLogin);
                            // With remember me checked, both is_login and keep_me_login are stored
                            // true; unchecked, both are stored false.
                            if (loginActivity.rememberMeCheckBox.isChecked()) {
                                MyPreferences.getInstance().setBooleanValue("is_login", true);
                                MyPreferences.getInstance().setBooleanValue("keep_me_login", true);
                            } else {
                                MyPreferences.getInstance().setBooleanValue("is_login", false);
                                MyPreferences.getInstance().setBooleanValue("keep_me_login", false);
                            }
                            // This screen's valid login marks the user as a doctor, which later
                            // makes the settings logout send UserType 2.
                            MyPreferences.getInstance().setBooleanValue("is_doctor", true);
                            // The keyboard is hidden only when some view holds focus, because that
                            // view's window token is needed.
                            if (loginActivity.getCurrentFocus() != null) {
                                ((InputMethodManager) loginActivity.getSystemService("input_method")).hideSoftInputFromWindow(loginActivity.getCurrentFocus().getWindowToken(), 0);
                            }
                            // Login events are sent only in production builds and only when the
                            // analytics object exists. Both the analytics object and FBEventTrack
                            // get the same event name and an empty bundle.
                            if (loginActivity.analytics != null && Config.IS_PRODUCTION_ENABLE) {
                                Bundle bundle = new Bundle();
                                loginActivity.analytics.logEvent("login_by_doctor", bundle);
                                FBEventTrack.FacebookEventTrack(loginActivity, "login_by_doctor", bundle);
                            }
                            Intent intent = new Intent(loginActivity, DoctorDashBoardActivity.class);
                            // The dashboard becomes the only activity in
                            // the task, so Back cannot return to login.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            loginActivity.startActivity(intent);
                        }
                    }
                    // The progress dialog closes whether or not the login was valid, and an
                    // invalid login gets no message here.
                    StaticData.isProgressCancel();
                    return;
                } catch (JSONException e) {
                    Log.e("LoginActivity", "JSONException", e);
                    StaticData.isProgressCancel();
                    return;
                }
            case 14:
                OTPLinkSwitchPatientsActivity oTPLinkSwitchPatientsActivity = (OTPLinkSwitchPatientsActivity) this.target;
                Objects.requireNonNull(oTPLinkSwitchPatientsActivity);
                try {
                    JSONObject switchObject = new JSONObject((String) obj);
                    if (!TextUtils.isEmpty((String) obj)) {
                        // Unlike the doctor login, here the login data is stored before the
                        // validity check, so an invalid response still replaces the saved user
                        // data.
                        LoginUserModel switchedUserLogin = ResponseParser.getInstance().getUserLogin(switchObject);
                        MyPreferences.getInstance().storeUserLoginData(switchedUserLogin);
                        if (switchedUserLogin.getIsvalid()) {
                            // A valid switch leaves is_login, keep_me_login and is_patient all
                            // false.
                            MyPreferences.getInstance().setBooleanValue("is_login", false);
                            MyPreferences.getInstance().setBooleanValue("keep_me_login", false);
                            MyPreferences.getInstance().setBooleanValue("is_patient", false);
                            if (oTPLinkSwitchPatientsActivity.getCurrentFocus() != null) {
                                ((InputMethodManager) oTPLinkSwitchPatientsActivity.getSystemService("input_method")).hideSoftInputFromWindow(oTPLinkSwitchPatientsActivity.getCurrentFocus().getWindowToken(), 0);
                            }
                            if (oTPLinkSwitchPatientsActivity.firebaseAnalytics != null && Config.IS_PRODUCTION_ENABLE) {
                                Bundle patientBundle = new Bundle();
                                oTPLinkSwitchPatientsActivity.firebaseAnalytics.logEvent("login_by_patient", patientBundle);
                                FBEventTrack.FacebookEventTrack(oTPLinkSwitchPatientsActivity, "login_by_patient", patientBundle);
                            }
                            Intent patientIntent = new Intent(oTPLinkSwitchPatientsActivity, MainActivityBottomNavigation.class);
                            // The main screen opens with show_promotion set to true, as the only
                            // activity in a new task.
                            patientIntent.putExtra("show_promotion", true);
                            patientIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            oTPLinkSwitchPatientsActivity.startActivity(patientIntent);
                        }
                    }
                    StaticData.isProgressCancel();
                    return;
                } catch (JSONException e) {
                    Log.e(OTPLinkSwitchPatientsActivity.TAG, "JSONException", e);
                    StaticData.isProgressCancel();
                    return;
                }
            case 19:
                ServiceReportInfoActivity serviceReportInfoActivity = (ServiceReportInfoActivity) this.target;
                Objects.requireNonNull(serviceReportInfoActivity);
                if (!TextUtils.isEmpty(((JSONObject) obj).toString())) {
                    JSONObject reportResponse = ResponseParser.getInstance().ParseDataObject(((JSONObject) obj).toString());
                    try {
                        // status is read as a string and parsed, so only "true", in any letter
                        // case, counts as success.
                        if (Boolean.parseBoolean(reportResponse.getString("status"))) {
                            ResponseParser responseParser = ResponseParser.getInstance();
                            // The result value is turned back into text for
                            // getServiceReportDetails, and the findings list gets a new adapter
                            // each time.
                            Object result = reportResponse.get("result");
                            List<ServiceReportDetailsInfo> serviceReportDetails = responseParser.getServiceReportDetails(result.toString());
                            ServiceReportFindingAdapter serviceReportFindingAdapter = new ServiceReportFindingAdapter(serviceReportDetails, serviceReportInfoActivity);
                            serviceReportInfoActivity.findingsRecyclerView.setAdapter(serviceReportFindingAdapter);
                            if (reportResponse.has("totalRecords")) {
                                Integer.parseInt(reportResponse.getString("totalRecords"));
                            }
                        } else if (reportResponse.has("statusMsg")) {
                            StaticData.showToast(serviceReportInfoActivity, reportResponse.getString("statusMsg"));
                            StaticData.isProgressCancel();
                        } else {
                            StaticData.showToast(serviceReportInfoActivity, serviceReportInfoActivity.getResources().getString(R.string.something_went_wrong));
                            StaticData.isProgressCancel();
                        }
                        StaticData.isProgressCancel();
                    } catch (JSONException e) {
                        // A JSON failure is only logged; the calls after the try still close the
                        // progress dialog.
                        Log.d("", "error", e);
                    }
                    StaticData.isProgressCancel();
                } else {
                    // An empty body closes the progress dialog and shows the generic message.
                    StaticData.isProgressCancel();
                    StaticData.showToast(serviceReportInfoActivity, serviceReportInfoActivity.getResources().getString(R.string.something_went_wrong));
                }
                StaticData.isProgressCancel();
                return;
            case 20:
                TimelineDetailsActivity timelineDetailsActivity = (TimelineDetailsActivity) this.target;
                Objects.requireNonNull(timelineDetailsActivity);
                try {
                    // Here obj is a String. An empty one gets the generic toast and skips parsing
                    // entirely.
                    if (TextUtils.isEmpty((String) obj)) {
                        Toast.makeText(timelineDetailsActivity, timelineDetailsActivity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                    } else {
                        JSONObject timelineObject = new JSONObject((String) obj);
                        // Both the whole body and its unwrapped data are kept. status, filePath
                        // and statusMsg come from the data, while errorMessage is read from the
                        // top level.
                        JSONObject timelineData = ResponseParser.getInstance().ParseDataObject((String) obj);
                        if (Boolean.parseBoolean(timelineData.getString("status"))) {
                            // A success without filePath is reported by the first non-empty of
                            // statusMsg, the top-level errorMessage, or the generic text. A
                            // missing key throws, and the catch shows the generic text.
                            if (!timelineData.has("filePath")) {
                                if (!TextUtils.isEmpty(timelineData.getString("statusMsg"))) {
                                    Toast.makeText(timelineDetailsActivity, timelineData.getString("statusMsg"), Toast.LENGTH_LONG).show();
                                } else if (!TextUtils.isEmpty(timelineObject.getString("errorMessage"))) {
                                    Toast.makeText(timelineDetailsActivity, timelineObject.getString("errorMessage"), Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(timelineDetailsActivity, timelineDetailsActivity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                // filePath becomes the discharge summary link and marks the
                                // summary as available, before the views are refreshed.
                                timelineDetailsActivity.btnDischargeSummaryLink = timelineData.getString("filePath");
                                timelineDetailsActivity.isDischargeSummaryAvailable = true;
                                timelineDetailsActivity.updateDischargeViews();
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(timelineDetailsActivity.className, "error ", e);
                    Toast.makeText(timelineDetailsActivity, timelineDetailsActivity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                }
                // The views are refreshed after every path, including errors and a false status,
                // so they follow isDischargeSummaryAvailable. On success this is the second
                // refresh.
                timelineDetailsActivity.updateDischargeViews();
                return;
            case 22:
                VideoCallingActivity videoCallingActivity = (VideoCallingActivity) this.target;
                Objects.requireNonNull(videoCallingActivity);
                StaticData.isProgressCancel();
                // ParseDataArray unwraps an array of appointments. An empty array leaves the
                // screen unchanged, with the progress dialog already closed.
                JSONArray appointmentArray = ResponseParser.getInstance().ParseDataArray(((JSONObject) obj).toString());
                if (appointmentArray.length() > 0) {
                    for (int i = 0; i < appointmentArray.length(); i++) {
                        try {
                            // Each entry overwrites patientAppointment and starts a call, so with
                            // several entries the last one is the one left stored.
                            videoCallingActivity.startAppointmentCall(videoCallingActivity.patientAppointment = ResponseParser.getInstance().getAllAppointmentList(appointmentArray.getJSONObject(i)));
                        } catch (JSONException e) {
                            // A bad entry finishes the activity, but the loop still goes on to the
                            // remaining entries.
                            videoCallingActivity.finish();
                            Log.d("VideoCallingActivity", "error ", e);
                        }
                    }
                    return;
                }
                return;
            case 23:
                ViewAllApprovalsActivity viewAllApprovalsActivity = (ViewAllApprovalsActivity) this.target;
                Objects.requireNonNull(viewAllApprovalsActivity);
                if (!TextUtils.isEmpty(((JSONObject) obj).toString())) {
                    JSONObject approvalResponse = ResponseParser.getInstance().ParseDataObject(((JSONObject) obj).toString());
                    try {
                        // As with service reports, only a status string of "true", in any letter
                        // case, counts as success.
                        if (Boolean.parseBoolean(approvalResponse.getString("status"))) {
                            ResponseParser approvalParser = ResponseParser.getInstance();
                            Object approvals = approvalResponse.get("insuranceApprovals");
                            List<InsuranceApprovalList> insuranceApprovalList = approvalParser.getInsuranceApprovalList(approvals.toString());
                            // Approvals are appended to approvalItems, and totalCount takes the
                            // server's total; for example, "25" becomes 25, the count of all
                            // records rather than of this page.
                            viewAllApprovalsActivity.approvalItems.addAll(insuranceApprovalList);
                            if (approvalResponse.has("totalRecords")) {
                                viewAllApprovalsActivity.totalCount = Integer.parseInt(approvalResponse.getString("totalRecords"));
                            }
                        } else if (approvalResponse.has("statusMsg")) {
                            StaticData.showToast(viewAllApprovalsActivity, approvalResponse.getString("statusMsg"));
                        } else {
                            StaticData.showToast(viewAllApprovalsActivity, viewAllApprovalsActivity.getResources().getString(R.string.something_went_wrong));
                        }
                        // The list is refreshed after a success or a shown message, but not after
                        // a JSONException, which is only logged.
                        viewAllApprovalsActivity.refreshList();
                    } catch (JSONException e) {
                        Log.d(viewAllApprovalsActivity.logTag, "error", e);
                    }
                    StaticData.isProgressCancel();
                } else {
                    StaticData.isProgressCancel();
                    StaticData.showToast(viewAllApprovalsActivity, viewAllApprovalsActivity.getResources().getString(R.string.something_went_wrong));
                }
                StaticData.isProgressCancel();
                return;
            case 28:
                WalletActivity walletActivity = (WalletActivity) this.target;
                Objects.requireNonNull(walletActivity);
                // The dialog closes before parsing, so every path below leaves it closed.
                StaticData.isProgressCancel();
                try {
                    // getJSONObject throws JSONException when data is missing or not an object,
                    // and the catch below only logs it.
                    JSONObject walletData = ((JSONObject) obj).getJSONObject("data");
                    if (walletData != null) {
                        WalletHistoryDataModel walletHistory = ResponseParser.getInstance().getWalletHistory(walletData);
                        // A null model or a false status returns without any message and without
                        // touching the views.
                        if (walletHistory != null && walletHistory.isStatus()) {
                            walletActivity.amountView.setText(walletHistory.getAvailableAmount());
                            // The history list is replaced rather than appended, and it stays
                            // empty when the response carries no history list.
                            walletActivity.walletHistory = new ArrayList<>();
                            if (walletHistory.getWalletHistory() != null) {
                                walletActivity.walletHistory.addAll(walletHistory.getWalletHistory());
                            }
                            walletActivity.showHistory();
                            return;
                        }
                        return;
                    } else if (((JSONObject) obj).has("errorMessage") && TextUtils.isEmpty(((JSONObject) obj).getString("errorMessage"))) {
                        StaticData.showToast(walletActivity, ((JSONObject) obj).getString("errorMessage"));
                        return;
                    } else {
                        StaticData.showToast(walletActivity, walletActivity.getResources().getString(R.string.something_went_wrong));
                        return;
                    }
                } catch (JSONException e) {
                    Log.e(walletActivity.logTag, "JSONException", e);
                    return;
                }
            default:
                // The default arm serves kind 29. It loads the education-material links for a
                // service into the web view.
                WebviewActivity webviewActivity = (WebviewActivity) this.target;
                Objects.requireNonNull(webviewActivity);
                JSONObject webviewResponse = ResponseParser.getInstance().ParseDataObject(((JSONObject) obj).toString());
                // optBoolean reads a missing or non-boolean status as false, which skips straight
                // to the logging at the end.
                if (webviewResponse.optBoolean("status")) {
                    JSONArray educationMaterials = webviewResponse.optJSONArray("educationMaterialList");
                    // A true status without an educationMaterialList array throws
                    // NullPointerException here, before any view changes.
                    Objects.requireNonNull(educationMaterials);
                    if (educationMaterials.length() != 0) {
                        JSONArray educationMaterialLinks = webviewResponse.optJSONArray("educationMaterialList");
                        // Each link is loaded in turn, and every loadUrl replaces the page before
                        // it. With several links, the last one is shown and left in url.
                        for (int i = 0; i < (educationMaterialLinks != null ? educationMaterialLinks.length() : 0); i++) {
                            webviewActivity.url = educationMaterialLinks.optJSONObject(i).optString("link");
                            webviewActivity.webView.loadUrl(webviewActivity.url);
                        }
                        webviewActivity.webView.setVisibility(View.VISIBLE);
                        webviewActivity.progressBar.setVisibility(View.GONE);
                    } else {
                        webviewActivity.webView.setVisibility(View.GONE);
                        // The no-materials text appears only when the screen has a service id;
                        // otherwise the web view is simply hidden.
                        if (webviewActivity.hasServiceId) {
                            webviewActivity.noMaterialsText.setVisibility(View.VISIBLE);
                            if (!MyPreferences.getInstance().getStringValue("Applied_language").contains("ar")) {
                                webviewActivity.noMaterialsText.setText(webviewActivity.getResources().getString(R.string.no_materials_found));
                            } else {
                                webviewActivity.noMaterialsText.setText(webviewActivity.getResources().getString(R.string.no_materials_found));
                            }
                        }
                    }
                }
                // The raw response is passed to Utils.showApiResponse with the endpoint path on
                // every path that did not throw.
                Utils.showApiResponse("/api/Medication/Mob_GetEducationMaterialByService", ((JSONObject) obj).toString());
                return;
        }
    }
}
