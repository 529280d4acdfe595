/*
 * Routes Volley success and error callbacks, and one dialog's positive-button click, from many
 * screens into handling written for each screen. Each constructor records an integer kind together
 * with the screen or service object, and every callback switches on kind, casts target back to
 * that type and writes straight into the screen's public fields and views. Most replies are
 * unwrapped with ResponseParser's ParseDataObject and judged by a status value. On failure the
 * screen shows statusMsg or a generic string. The constructor used, the kind it sets and the
 * response type of the request it is attached to must agree, because each branch casts both the
 * target and the reply. Kind 27 also writes shared state through static setters of
 * DoctorDashBoardActivity.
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

import androidx.fragment.app.Fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.MedicalReportsAdapter;
import com.torvofen.yarhealthcareapp.adapter.ViewPagerAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.Config;
import com.torvofen.yarhealthcareapp.apicommunicator.Environment;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.fragments.NationalityIdSelectionFragment;
import com.torvofen.yarhealthcareapp.fragments.NotificationFragment;
import com.torvofen.yarhealthcareapp.fragments.SettingsFragment;
import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner;
import com.torvofen.yarhealthcareapp.model.DoctorHomeScreen;
import com.torvofen.yarhealthcareapp.model.RadiologyModel;
import com.torvofen.yarhealthcareapp.model.bookappointment.BookAppointmentDoctorSlotModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.DoctorClinicalNotes.ClinicalNoteListResponse;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.doc_emr_radiology.DocEmrRadiologyHistroyModel;
import com.torvofen.yarhealthcareapp.model.medicalReports.MedicalReportRequestList;
import com.torvofen.yarhealthcareapp.model.notifications.FeedbackDataModel;
import com.torvofen.yarhealthcareapp.model.usermodule.LoginUserModel;
import com.torvofen.yarhealthcareapp.services.EndCallService;
import com.torvofen.yarhealthcareapp.ui.ConfirmAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.ConfirmRadiologyAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.DoctorSlotActivity;
import com.torvofen.yarhealthcareapp.ui.FeedbackActivity;
import com.torvofen.yarhealthcareapp.ui.LabworkMainActivity;
import com.torvofen.yarhealthcareapp.ui.LoginActivity;
import com.torvofen.yarhealthcareapp.ui.MainActivityBottomNavigation;
import com.torvofen.yarhealthcareapp.ui.MedicalReportActivity;
import com.torvofen.yarhealthcareapp.ui.OTPActivity;
import com.torvofen.yarhealthcareapp.ui.OTPLinkSwitchPatientsActivity;
import com.torvofen.yarhealthcareapp.ui.PatientProfileDetailsActivity;
import com.torvofen.yarhealthcareapp.ui.PdfViewerActivity;
import com.torvofen.yarhealthcareapp.ui.PdfViewerActivityForReport;
import com.torvofen.yarhealthcareapp.ui.RadiologyConfirmAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.RegisterSuccessActivity;
import com.torvofen.yarhealthcareapp.ui.RegistrationActivity;
import com.torvofen.yarhealthcareapp.ui.SettingsActivity;
import com.torvofen.yarhealthcareapp.ui.SwitchPatientPageActivity;
import com.torvofen.yarhealthcareapp.ui.VCCallUiActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllApprovalsActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllFeedbackNotificationActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllMedicationActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllPromotionsActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllRadiologyActivityNew;
import com.torvofen.yarhealthcareapp.ui.ViewAllTimeLineActivity;
import com.torvofen.yarhealthcareapp.ui.ViewRadiologyHistoryActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.DoctorDashBoardActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.DocClinicalNotesActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.DocEmrRadiologyActivity;
import com.torvofen.yarhealthcareapp.ui.fragment.DoctorsSlotFragment;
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

// Shared Volley and dialog callbacks for many screens; kind tells which screen target holds.
public final class ResponseDispatcher implements Response.Listener, Response.ErrorListener, AlertDialogListner {
    /**
     * Selects which branch a callback runs. Every constructor fixes it to one value between 0 and
     * 29, paired with exactly one screen or service type.
     */
    public final int kind;
    /**
     * The screen or service the callbacks act on. It is held as Object, so each branch casts it
     * back to the type whose constructor set kind, and a pairing that does not match fails with
     * ClassCastException when the callback runs.
     */
    public final Object target;

    /**
     * Handles the radiology history reply for a DocEmrRadiologyActivity target, which is kind 29.
     * On a true status it stores the parsed history model, adds its radiology entries and takes
     * totalRecords as the total count. On a false status it toasts statusMsg or the generic text.
     * Either way updateList and setDetails run afterwards, so a failed page still redraws what
     * earlier pages loaded. Only a JSONException skips them.
     */
    private final void handleRadiologyHistoryResponse(Object obj) {
        DocEmrRadiologyActivity radiologyActivity = (DocEmrRadiologyActivity) target;
        // The body arrives as a JSONObject. The emptiness test is made on its text form, and only
        // non-empty text is parsed.
        if (!TextUtils.isEmpty(((JSONObject) obj).toString())) {
            JSONObject jsonObject = ResponseParser.getInstance().ParseDataObject(obj.toString());
            try {
                // status is read as a string and passed to Boolean.parseBoolean. Only the text
                // true, in any letter case, counts as success, so values like 1 or yes take the
                // failure branches.
                if (Boolean.parseBoolean(jsonObject.getString("status"))) {
                    if (!jsonObject.isNull("radiologyHistory")) {
                        DocEmrRadiologyHistroyModel model = ResponseParser.getInstance()
                                .getDocEmrRadiologyHistroy(jsonObject.getJSONObject("radiologyHistory"));
                        // historyDetails holds only the latest reply's model, while items keeps
                        // growing across replies.
                        radiologyActivity.historyDetails = model;
                        // This appends rather than replaces, so each response adds its entries to
                        // items.
                        radiologyActivity.items.addAll(model.getRadiologyTestHistory().getRadiology());
                        // totalRecords is optional. When it is absent, totalCount keeps the value
                        // from an earlier page. A value of "42" becomes 42.
                        if (jsonObject.has("totalRecords")) {
                            radiologyActivity.totalCount = Integer.parseInt(jsonObject.getString("totalRecords"));
                        }
                    }
                } else if (jsonObject.has("statusMsg")) {
                    StaticData.showToast(radiologyActivity, jsonObject.getString("statusMsg"));
                } else {
                    StaticData.showToast(radiologyActivity, radiologyActivity.getResources().getString(R.string.something_went_wrong));
                }
                StaticData.isProgressCancel();
                // Runs even when status is false, so the list and header are redrawn from whatever
                // items and historyDetails already hold.
                radiologyActivity.updateList();
                radiologyActivity.setDetails();
            } catch (JSONException e) {
                Log.d(radiologyActivity.logTag, "error", e);
            }
            StaticData.isProgressCancel();
        } else {
            StaticData.isProgressCancel();
            StaticData.showToast(radiologyActivity, radiologyActivity.getResources().getString(R.string.something_went_wrong));
        }
        // The progress dialog is cancelled inside the try, after it, in the empty-body branch and
        // here. Every path that returns normally, including a caught JSONException, therefore ends
        // with it dismissed.
        StaticData.isProgressCancel();
    }

    /**
     * Handles a failed request according to kind. Most branches hide the progress dialog, then
     * report the error through a StaticData helper or a generic toast, and some also carry the
     * screen's flow forward. The default branch serves kind 26, the ViewRadiologyHistoryActivity
     * target. Java takes default only when no case label matches, so its place between case 4 and
     * case 7 does not stop kinds 7 to 25 from reaching their own cases.
     */
    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 1:
                // A fragment is not a Context, so its host activity from getActivity is passed to
                // the error helper.
                SettingsFragment settingsFragment = (SettingsFragment) target;
                StaticData.isProgressCancel();
                StaticData.showErrorMSGOrLogout(settingsFragment.getActivity(), error);
                return;
            case 2:
                // The service has no screen to report to, so a failed request simply ends it
                // through stopSelf.
                EndCallService endCallService = (EndCallService) target;
                endCallService.stopSelf();
                return;
            case 3:
                // Kinds 7, 13, 15 and 21 and the default branch follow the same pattern: hide the
                // progress dialog, then let setErrorMessageFromVolley turn the VolleyError into a
                // message on this screen.
                ConfirmAppointmentActivity confirmAppointmentActivity = (ConfirmAppointmentActivity) target;
                boolean appointmentCanceled = ConfirmAppointmentActivity.checkAppointmentCanceled;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(confirmAppointmentActivity, error);
                return;
            case 4:
                ConfirmRadiologyAppointmentActivity radiologyAppointmentActivity = (ConfirmRadiologyAppointmentActivity) target;
                boolean radiologyAppointmentCanceled = ConfirmRadiologyAppointmentActivity.checkAppointmentCanceled;
                StaticData.isProgressCancel();
                // The VolleyError is not inspected here. Any failure shows the fixed
                // appointment-not-canceled text as a long toast.
                Toast.makeText(radiologyAppointmentActivity, radiologyAppointmentActivity.getResources().getString(R.string.appointment_is_not_canceled), Toast.LENGTH_LONG).show();
                return;
            default:
                // Reached by kind 26 and by any kind that has no case label in this switch. The
                // cast expects a ViewRadiologyHistoryActivity.
                ViewRadiologyHistoryActivity radiologyHistoryActivity = (ViewRadiologyHistoryActivity) target;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(radiologyHistoryActivity, error);
                return;
            case 7:
                LabworkMainActivity labworkMainActivity = (LabworkMainActivity) target;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(labworkMainActivity, error);
                return;
            case 12:
                PatientProfileDetailsActivity patientProfileDetailsActivity = (PatientProfileDetailsActivity) target;
                StaticData.isProgressCancel();
                // The error's details are dropped in favour of the generic text, which is shown
                // through the activity's own context field rather than the activity itself.
                StaticData.showToast(patientProfileDetailsActivity.context, patientProfileDetailsActivity.getResources().getString(R.string.something_went_wrong));
                return;
            case 13:
                PdfViewerActivity pdfViewerActivity = (PdfViewerActivity) target;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(pdfViewerActivity, error);
                return;
            case 15:
                RadiologyConfirmAppointmentActivity radiologyConfirmAppointmentActivity = (RadiologyConfirmAppointmentActivity) target;
                boolean radiologyConfirmCanceled = RadiologyConfirmAppointmentActivity.checkAppointmentCanceled;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(radiologyConfirmAppointmentActivity, error);
                return;
            case 16:
                RegistrationActivity registrationActivity = (RegistrationActivity) target;
                StaticData.isProgressCancel();
                // Registration failures are all reduced to the generic message, whatever the
                // VolleyError carries.
                StaticData.showToast(registrationActivity, registrationActivity.getResources().getString(R.string.something_went_wrong));
                return;
            case 18:
                SwitchPatientPageActivity switchPatientPageActivity = (SwitchPatientPageActivity) target;
                StaticData.isProgressCancel();
                // A message appears only when the failure carries a response body. The body's
                // bytes become the message of a new VolleyError, trimMessage extracts the
                // error_description field from that text, and the result is displayed. An error
                // with no networkResponse or no data, an empty body, or a null result from
                // trimMessage shows nothing beyond hiding the progress.
                if (!(error.networkResponse == null || error.networkResponse.data == null)) {
                    // new String(byte[]) decodes with the platform default charset. The text is
                    // wrapped in a VolleyError, and that is used only to read it back through
                    // getMessage below.
                    VolleyError responseError = new VolleyError(new String(error.networkResponse.data));
                    if (!TextUtils.isEmpty(responseError.getMessage())) {
                        String errorDescription = Utils.trimMessage(responseError.getMessage(), "error_description");
                        if (errorDescription != null) {
                            Utils.displayMessage(switchPatientPageActivity, errorDescription);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 21:
                ViewAllFeedbackNotificationActivity feedbackNotificationActivity = (ViewAllFeedbackNotificationActivity) target;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(feedbackNotificationActivity, error);
                return;
            case 22:
                ViewAllMedicationActivity medicationActivity = (ViewAllMedicationActivity) target;
                StaticData.isProgressCancel();
                StaticData.showToast(medicationActivity, medicationActivity.getResources().getString(R.string.something_went_wrong));
                // After the generic toast, the screen's showAddressDialog still opens, so a
                // failure here does not stop the user from reaching that dialog.
                medicationActivity.showAddressDialog();
                return;
            case 25:
                ViewAllTimeLineActivity timeLineActivity = (ViewAllTimeLineActivity) target;
                StaticData.isProgressCancel();
                // This is the filter request's error listener. On failure the timeline list is
                // still requested, as after a filter reply; a failing list request reports its
                // own error (ResponseCallback2 kind 25), so nothing repeats.
                timeLineActivity.callGetTimelineListAPI(timeLineActivity.currentPage);
                return;
        }
    }

    /**
     * Runs when the dialog's positive button is pressed for a SettingsActivity target, which is
     * kind 17. A guest user is logged out locally with no request. A signed-in user on a connected
     * device gets a progress dialog and a POST to /api/Mob_Logout, whose callbacks are an
     * EventDispatcher and a ResponseCallback2 built for the same activity. Offline, only the
     * no-internet toast is shown.
     */
    @Override // com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner
    public void onPositiveButtonClick(DialogInterface dialogInterface) {
        SettingsActivity settingsActivity = (SettingsActivity) this.target;
        Objects.requireNonNull(settingsActivity);
        if (StaticData.isCheckGuestUser()) {
            StaticData.logoutAndClearData(settingsActivity);
        } else if (Connectivity.isConnected(settingsActivity)) {
            JSONObject requestBody = new JSONObject();
            try {
                // is_patient is tested before is_doctor, so a user with both flags set is sent as
                // a patient. Patients send UserType 1 with their MRNO. Doctors send UserType 2
                // with their user id in the MRNO field. A user with neither flag falls back to the
                // patient form. Example: is_patient false and is_doctor true gives UserType 2 and
                // MRNO equal to getUserid().
                if (MyPreferences.getInstance().getBooleanValue("is_patient") || StaticData.isCheckGuestUser()) {
                    requestBody.put("UserType", 1);
                    requestBody.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                } else if (MyPreferences.getInstance().getBooleanValue("is_doctor")) {
                    requestBody.put("UserType", 2);
                    requestBody.put("MRNO", MyPreferences.getInstance().getUserloginData().getUserid());
                } else {
                    requestBody.put("UserType", 1);
                    requestBody.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                }
            } catch (JSONException e) {
                // A JSONException only logs, and the request still goes out with whatever fields
                // were put before the failure.
                Log.e(settingsActivity.className, "JSONException", e);
            }
            // The progress dialog is shown before sending, and nothing in this method hides it
            // again.
            StaticData.isProgressShow(settingsActivity, settingsActivity.getResources().getString(R.string.pleasewait));
            new VolleyClient(settingsActivity).sendPostRequestWithJsonPara(settingsActivity, "/api/Mob_Logout", requestBody, new EventDispatcher(settingsActivity), new ResponseCallback2(settingsActivity));
        } else {
            StaticData.showToast(settingsActivity, settingsActivity.getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * Handles a successful reply according to kind. The reply's runtime type depends on the
     * request each kind is attached to: kinds 5, 9 and 10 cast it to String, the branch for 11 to
     * NetworkResponse, and every other branch to JSONObject. Kinds 0, 5, 6 and 8 are tested first
     * and kind 28 takes the final else. All other values go through the inner chain, whose last
     * else passes the reply to handleRadiologyHistoryResponse for kind 29.
     */
    @Override // com.android.volley.Response.Listener
    public void onResponse(Object response) {
        int kind = this.kind;
        if (kind == 0) {
            // Loads a page of pending feedback into the NotificationFragment. A false status or an
            // empty list sets the no-feedback text. The text is shown, the recycler hidden and any
            // statusMsg toasted only when the fragment is not in notifications mode; in that mode
            // the page changes nothing visible.
            NotificationFragment notificationFragment = (NotificationFragment) this.target;
            JSONObject responseJson = (JSONObject) response;
            Objects.requireNonNull(notificationFragment);
            try {
                JSONObject data = ResponseParser.getInstance().ParseDataObject(responseJson.toString());
                FeedbackDataModel feedbackDataModel = ResponseParser.getInstance().getFeedbackDataModel(data);
                if (!feedbackDataModel.getStatus() || feedbackDataModel.getNotificationList().isEmpty()) {
                    notificationFragment.noFeedbackText.setText(notificationFragment.getResources().getString(R.string.no_pending_feedback_found));
                    if (!notificationFragment.isNotificationsMode) {
                        notificationFragment.noFeedbackText.setVisibility(View.VISIBLE);
                        notificationFragment.feedbackRecycler.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(feedbackDataModel.getStatusMsg())) {
                            StaticData.showToast(notificationFragment.getActivity(), feedbackDataModel.getStatusMsg());
                        }
                    }
                } else {
                    // New items are appended to feedbackList, so pages accumulate. totalFeedback
                    // comes from totalRecords, for example "25" becomes 25. Only JSONException is
                    // caught locally, so a non-numeric totalRecords raises NumberFormatException
                    // into the outer catch, and updateFeedbackList is not reached for that page
                    // even though its items were already appended.
                    notificationFragment.feedbackList.addAll(feedbackDataModel.getNotificationList());
                    if (data.has("totalRecords")) {
                        try {
                            notificationFragment.totalFeedback = Integer.parseInt(data.getString("totalRecords"));
                        } catch (JSONException e) {
                            Log.e(notificationFragment.logTag, "JSONException", e);
                        }
                    }
                    notificationFragment.noFeedbackText.setVisibility(View.GONE);
                    notificationFragment.updateFeedbackList();
                }
                // This screen dismisses its progress with isProgressCancelPastMedication rather
                // than isProgressCancel, on both the normal and the exception path.
                StaticData.isProgressCancelPastMedication();
            } catch (Exception e) {
                Log.d(notificationFragment.logTag, "error ", e);
                StaticData.isProgressCancelPastMedication();
            }
        } else if (kind == 5) {
            // Builds the doctor slot pages from a String reply. An empty reply leaves the screen
            // as it was and only hides the progress dialog.
            DoctorSlotActivity doctorSlotActivity = (DoctorSlotActivity) this.target;
            String responseText = (String) response;
            Objects.requireNonNull(doctorSlotActivity);
            if (!TextUtils.isEmpty(responseText)) {
                try {
                    JSONObject data = ResponseParser.getInstance().ParseDataObject(responseText);
                    if (data != null) {
                        // isExecutiveClinic is optional. When present it overwrites dataLoaded,
                        // and a true value switches the header icon and the no-doctor text colour.
                        // When absent, dataLoaded keeps its earlier value, which still drives
                        // those changes and is passed to every slot fragment.
                        if (data.has("isExecutiveClinic")) {
                            doctorSlotActivity.dataLoaded = data.getBoolean("isExecutiveClinic");
                        }
                        if (doctorSlotActivity.dataLoaded) {
                            doctorSlotActivity.headerIcon.setImageDrawable(doctorSlotActivity.getResources().getDrawable(R.drawable.fakeeh_logo));
                            doctorSlotActivity.noDoctorTextView.setTextColor(doctorSlotActivity.getResources().getColor(R.color.exclusive_black));
                        }
                        if (data.has("mobDoctorSlotsModel")) {
                            doctorSlotActivity.slotList = ResponseParser.getInstance().getDoctorSlotDetails(data.getJSONArray("mobDoctorSlotsModel"));
                        }
                    }
                } catch (Exception ignored) {
                }
                // Parse errors are swallowed above, so pages are built from whatever slotList
                // already holds. Each slot becomes one DoctorsSlotFragment carrying the same
                // booking parameters taken from the activity.
                ArrayList<Fragment> fragments = new ArrayList<>();
                if (!doctorSlotActivity.slotList.isEmpty()) {
                    for (int index = 0; index < doctorSlotActivity.slotList.size(); index++) {
                        fragments.add(DoctorsSlotFragment.newInstance((BookAppointmentDoctorSlotModel) doctorSlotActivity.slotList.get(index), doctorSlotActivity.doctorListParam, doctorSlotActivity.reschedule, doctorSlotActivity.dataLoaded, doctorSlotActivity.isReschedule, doctorSlotActivity.vcInfoId, doctorSlotActivity.oldLocationCode, doctorSlotActivity.isVc));
                    }
                }
                if (!fragments.isEmpty()) {
                    // A new adapter replaces any earlier one on each reply, so the pager shows
                    // only this reply's slots.
                    ViewPagerAdapter adapter = new ViewPagerAdapter(doctorSlotActivity.getSupportFragmentManager(), fragments);
                    doctorSlotActivity.viewPager.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // Tabs are wired to the pager only when there is a choice. For example, 3
                    // slots give 3 pages and a tab bar, while 1 slot gives one page with the tab
                    // bar hidden.
                    if (fragments.size() > 1) {
                        doctorSlotActivity.tabLayout.setupWithViewPager(doctorSlotActivity.viewPager);
                    } else {
                        doctorSlotActivity.tabLayout.setVisibility(View.GONE);
                    }
                    doctorSlotActivity.viewPager.setVisibility(View.VISIBLE);
                    doctorSlotActivity.noDoctorTextView.setVisibility(View.GONE);
                } else {
                    // No slots, including a parse that left slotList empty, show the
                    // doctor-not-available text in place of the pager.
                    doctorSlotActivity.viewPager.setVisibility(View.GONE);
                    doctorSlotActivity.noDoctorTextView.setVisibility(View.VISIBLE);
                    doctorSlotActivity.noDoctorTextView.setText(doctorSlotActivity.getResources().getString(R.string.doctor_not_available));
                }
            }
            StaticData.isProgressCancel();
        } else if (kind == 6) {
            // The progress is hidden before status is read, and only a true status calls goToHome.
            // A false status, or a reply without a boolean status, does nothing further apart from
            // logging the exception.
            FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
            JSONObject responseJson = (JSONObject) response;
            JSONObject data = ResponseParser.getInstance().ParseDataObject(responseJson.toString());
            StaticData.isProgressCancel();
            try {
                if (data.getBoolean("status")) {
                    feedbackActivity.goToHome();
                }
            } catch (Exception e) {
                Log.d(FeedbackActivity.logTag, "error ", e);
            }
        } else if (kind == 8) {
            // Handles the login reply. The progress is hidden first, and the reply ends in one of
            // three ways: a single-button dialog titled with the login string, the MRNO selection
            // sheet, or nothing visible.
            LoginActivity loginActivity = (LoginActivity) this.target;
            JSONObject responseJson = (JSONObject) response;
            StaticData.isProgressCancel();
            if (TextUtils.isEmpty(responseJson.toString())) {
                StaticData.showCustomSignleButton(loginActivity, loginActivity.getResources().getString(R.string.login), loginActivity.getResources().getString(R.string.something_went_wrong));
                StaticData.isProgressCancel();
                return;
            }
            JSONObject data = ResponseParser.getInstance().ParseDataObject(responseJson.toString());
            try {
                // On a false status, a non-empty statusMsg is shown in the dialog and an empty one
                // gives the generic text. A reply with no statusMsg key returns without any
                // message.
                if (!Boolean.parseBoolean(data.getString("status"))) {
                    if (data.has("statusMsg")) {
                        if (data.has("statusMsg") && !TextUtils.isEmpty(data.getString("statusMsg"))) {
                            StaticData.showCustomSignleButton(loginActivity, loginActivity.getResources().getString(R.string.login), data.getString("statusMsg"));
                            return;
                        }
                        StaticData.showCustomSignleButton(loginActivity, loginActivity.getResources().getString(R.string.login), loginActivity.getResources().getString(R.string.something_went_wrong));
                        return;
                    }
                    return;
                }
                // mobMRNOList is turned to text and parsed into dataList, and a missing key throws
                // JSONException, which is logged. A null list stops here with no sheet. Otherwise
                // NationalityIdSelectionFragment opens with the list and the current remember-me
                // checkbox state.
                loginActivity.dataList = ResponseParser.getInstance().patientNationalityIdList(data.get("mobMRNOList").toString());
                if (loginActivity.dataList == null) {
                    return;
                }
                try {
                    new NationalityIdSelectionFragment(0, loginActivity.dataList, loginActivity.rememberMeCheckBox.isChecked()).show(loginActivity.getSupportFragmentManager(), "NationalityIdSelectionFragment");
                } catch (Exception e) {
                    Log.d("LoginActivity", "error", e);
                }
            } catch (JSONException e) {
                Log.d("LoginActivity", "error", e);
                StaticData.isProgressCancel();
            }
        } else if (kind != 28) {
            // index belongs to the whole inner chain, but only the kind 19 branch uses it, as the
            // position in its array loop starting from 0.
            int index = 0;
            if (kind == 9) {
                // The body is parsed twice. responseJson keeps the raw envelope, used only for
                // errorMessage, while data is the part ParseDataObject extracts, used for status,
                // statusMsg and the report list.
                MedicalReportActivity medicalReportActivity = (MedicalReportActivity) this.target;
                String responseText = (String) response;
                StaticData.isProgressCancel();
                try {
                    if (!TextUtils.isEmpty(responseText)) {
                        JSONObject responseJson = new JSONObject(responseText);
                        JSONObject data = ResponseParser.getInstance().ParseDataObject(responseText);
                        if (!data.has("status") || !data.getBoolean("status")) {
                            // getString throws when statusMsg is missing, and the outer catch
                            // turns that into the generic toast. errorMessage is therefore
                            // consulted only when statusMsg exists but is empty.
                            if (!TextUtils.isEmpty(data.getString("statusMsg"))) {
                                Toast.makeText(medicalReportActivity, data.getString("statusMsg"), Toast.LENGTH_LONG).show();
                            } else if (!TextUtils.isEmpty(responseJson.getString("errorMessage"))) {
                                Toast.makeText(medicalReportActivity, responseJson.getString("errorMessage"), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(medicalReportActivity, medicalReportActivity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            List<MedicalReportRequestList> medicalReportRequestList = ResponseParser.getInstance().getMedicalReportRequests(data.toString()).getMedicalReportRequestList();
                            // items is replaced, not appended, so each reply shows the full
                            // request list. A null or empty list hides the list view and shows the
                            // no-report message instead.
                            medicalReportActivity.items = medicalReportRequestList;
                            if (medicalReportRequestList == null || medicalReportRequestList.isEmpty()) {
                                medicalReportActivity.medicalReportList.setVisibility(View.GONE);
                                medicalReportActivity.noReportMessage.setVisibility(View.VISIBLE);
                            } else {
                                medicalReportActivity.medicalReportList.setVisibility(View.VISIBLE);
                                medicalReportActivity.noReportMessage.setVisibility(View.GONE);
                                medicalReportActivity.medicalReportList.setAdapter(new MedicalReportsAdapter(medicalReportActivity, medicalReportActivity.items));
                            }
                        }
                    } else {
                        Toast.makeText(medicalReportActivity, medicalReportActivity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(medicalReportActivity, medicalReportActivity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                }
            } else if (kind == 10) {
                // The String is parsed before the emptiness check, so an empty reply fails in the
                // JSONObject constructor. It is logged, and the branch ends with only the progress
                // hidden. An invalid login likewise shows no message here.
                OTPActivity otpActivity = (OTPActivity) this.target;
                String responseText = (String) response;
                try {
                    JSONObject basicJsonObject = new JSONObject(responseText);
                    if (!TextUtils.isEmpty(responseText)) {
                        Utils.showApiResponse("/api/MOB_AuthenticateUser", responseText.toString());
                        LoginUserModel userLogin = ResponseParser.getInstance().getUserLogin(basicJsonObject);
                        // The login result is stored only when it is valid, so an invalid result
                        // leaves the saved user data in place.
                        if (userLogin.getIsvalid()) {
                            MyPreferences.getInstance().storeUserLoginData(userLogin);
                            // The three preference flags move together: keep-me-logged-in writes
                            // is_login, keep_me_login and is_patient all true, and otherwise all
                            // three are written false.
                            if (otpActivity.keepMeLoggedIn) {
                                MyPreferences.getInstance().setBooleanValue("is_login", true);
                                MyPreferences.getInstance().setBooleanValue("keep_me_login", true);
                                MyPreferences.getInstance().setBooleanValue("is_patient", true);
                            } else {
                                MyPreferences.getInstance().setBooleanValue("is_login", false);
                                MyPreferences.getInstance().setBooleanValue("keep_me_login", false);
                                MyPreferences.getInstance().setBooleanValue("is_patient", false);
                            }
                            // The keyboard is closed only when a view has focus, because its
                            // window token is needed. "input_method" is the name of the input
                            // method system service.
                            if (otpActivity.getCurrentFocus() != null) {
                                InputMethodManager inputMethodManager = (InputMethodManager) otpActivity.getSystemService("input_method");
                                inputMethodManager.hideSoftInputFromWindow(otpActivity.getCurrentFocus().getWindowToken(), 0);
                            }
                            // The analytics event is logged only when production is enabled and an
                            // analytics instance exists. The Facebook tracking call after
                            // startActivity has no such condition.
                            if (otpActivity.analytics != null && Config.IS_PRODUCTION_ENABLE) {
                                Bundle bundle = new Bundle();
                                otpActivity.analytics.logEvent("login_by_patient", bundle);
                                FBEventTrack.FacebookEventTrack(otpActivity, "login_by_patient", bundle);
                            }
                            Intent intent = new Intent(otpActivity, MainActivityBottomNavigation.class);
                            intent.putExtra("show_promotion", true);
                            // The main screen starts in a fresh task, and the existing back stack, including
                            // this OTP screen, is cleared.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            otpActivity.startActivity(intent);
                            FBEventTrack.FacebookEventTrack(otpActivity, "login_by_patient", new Bundle());
                        }
                    }
                } catch (JSONException e) {
                    Log.e(OTPActivity.LOG_TAG, "JSONException", e);
                }
                StaticData.isProgressCancel();
            } else if (kind == 11) {
                // The reply arrives as a raw NetworkResponse, and its bytes are decoded with the
                // platform default charset before parsing.
                OTPLinkSwitchPatientsActivity otpLinkSwitchPatientsActivity = (OTPLinkSwitchPatientsActivity) this.target;
                NetworkResponse networkResponse = (NetworkResponse) response;
                String responseText = new String(networkResponse.data);
                StaticData.isProgressCancel();
                if (!TextUtils.isEmpty(responseText)) {
                    try {
                        JSONObject data = ResponseParser.getInstance().ParseDataObject(responseText);
                        // A true status opens the success screen with statusMsg as its SuccessMsg
                        // extra. If statusMsg is missing, getString throws and the screen is not
                        // opened. A false status without statusMsg shows nothing.
                        if (Boolean.parseBoolean(data.getString("status"))) {
                            Intent intent = new Intent(otpLinkSwitchPatientsActivity, RegisterSuccessActivity.class);
                            intent.putExtra("SuccessMsg", data.getString("statusMsg"));
                            otpLinkSwitchPatientsActivity.startActivity(intent);
                        } else if (data.has("statusMsg")) {
                            if (data.has("statusMsg") && !TextUtils.isEmpty(data.getString("statusMsg"))) {
                                StaticData.showToast(otpLinkSwitchPatientsActivity, data.getString("statusMsg"));
                            } else {
                                StaticData.showToast(otpLinkSwitchPatientsActivity, otpLinkSwitchPatientsActivity.getResources().getString(R.string.something_went_wrong));
                            }
                        }
                    } catch (Exception e) {
                        Log.e(OTPLinkSwitchPatientsActivity.TAG, "UploadImageJSON EXCEPTION", e);
                    }
                }
            } else if (kind == 14) {
                // Resolves the report file path from the reply and starts downloading the PDF into
                // this viewer.
                PdfViewerActivityForReport pdfViewerActivityForReport = (PdfViewerActivityForReport) this.target;
                JSONObject responseJson = (JSONObject) response;
                if (!TextUtils.isEmpty(responseJson.toString())) {
                    JSONObject data = ResponseParser.getInstance().ParseDataObject(responseJson.toString());
                    try {
                        if (Boolean.parseBoolean(data.getString("status"))) {
                            if (data.has("filePath")) {
                                // The address joins a base URL and the returned filePath with a
                                // slash. The base is the one stored in preferences when production
                                // is enabled, otherwise Environment.TEST_BASE_URL. Example:
                                // filePath reports/x.pdf becomes base followed by /reports/x.pdf.
                                // A true status without filePath starts nothing.
                                String pdfUrl = Config.IS_PRODUCTION_ENABLE ? MyPreferences.getInstance().getBaseUrl() + "/" + data.getString("filePath") : Environment.TEST_BASE_URL + "/" + data.getString("filePath");
                                pdfViewerActivityForReport.progressBar.setVisibility(View.VISIBLE);
                                // PdfDownloadTask is an inner class of the activity, so it is
                                // created through the activity instance and started with execute
                                // and the URL, after the activity's own progress bar is made
                                // visible.
                                pdfViewerActivityForReport.new PdfDownloadTask().execute(pdfUrl);
                            }
                        } else if (data.has("statusMsg")) {
                            StaticData.showToast(pdfViewerActivityForReport, data.getString("statusMsg"));
                        } else {
                            StaticData.showToast(pdfViewerActivityForReport, pdfViewerActivityForReport.getResources().getString(R.string.something_went_wrong));
                        }
                        StaticData.isProgressCancel();
                    } catch (JSONException e) {
                        Log.d(PdfViewerActivityForReport.TAG, "error", e);
                    }
                    StaticData.isProgressCancel();
                } else {
                    StaticData.isProgressCancel();
                    StaticData.showToast(pdfViewerActivityForReport, pdfViewerActivityForReport.getResources().getString(R.string.something_went_wrong));
                }
                // The shared progress dialog is cancelled on every path that returns normally,
                // including the empty-body and JSONException paths, separately from the activity's
                // own progress bar.
                StaticData.isProgressCancel();
            } else if (kind == 19) {
                // Each element of the data array overwrites appointmentDetails and is bound at
                // once. With 3 elements the screen is bound 3 times and ends up showing the third.
                // An element that fails to parse is logged, the progress is cancelled, and the
                // loop moves on to the next one.
                VCCallUiActivity vcCallUiActivity = (VCCallUiActivity) this.target;
                JSONObject responseJson = (JSONObject) response;
                Objects.requireNonNull(vcCallUiActivity);
                JSONArray dataArray = ResponseParser.getInstance().ParseDataArray(responseJson.toString());
                if (dataArray.length() > 0) {
                    while (index < dataArray.length()) {
                        try {
                            vcCallUiActivity.appointmentDetails = ResponseParser.getInstance().getAllAppointmentList(dataArray.getJSONObject(index));
                            vcCallUiActivity.bindAppointmentDetails();
                        } catch (JSONException e) {
                            Log.d(vcCallUiActivity.logTag, "error ", e);
                            StaticData.isProgressCancelShowVCCallUi();
                        }
                        index++;
                    }
                }
                StaticData.isProgressCancelShowVCCallUi();
            } else if (kind == 20) {
                // setCheckReadNotification receives the reply's status, true or false. A reply
                // without a boolean status throws JSONException, which is logged, and the flag
                // keeps its earlier value.
                ViewAllApprovalsActivity approvalsActivity = (ViewAllApprovalsActivity) this.target;
                JSONObject responseJson = (JSONObject) response;
                JSONObject data = ResponseParser.getInstance().ParseDataObject(responseJson.toString());
                try {
                    if (data.getBoolean("status")) {
                        StaticData.setCheckReadNotification(true);
                    } else {
                        StaticData.setCheckReadNotification(false);
                    }
                } catch (JSONException e) {
                    Log.e(approvalsActivity.logTag, "JSONException", e);
                }
            } else if (kind == 23) {
                // Has the same effect as kind 20, written as one call: the flag is set straight
                // from status, and a JSONException leaves it untouched.
                ViewAllPromotionsActivity promotionsActivity = (ViewAllPromotionsActivity) this.target;
                JSONObject responseJson = (JSONObject) response;
                try {
                    StaticData.setCheckReadNotification(ResponseParser.getInstance().ParseDataObject(responseJson.toString()).getBoolean("status"));
                } catch (JSONException e) {
                    Log.e(promotionsActivity.logTag, "JSONException", e);
                }
            } else if (kind == 24) {
                // Pages of radiology items are appended to radiologyList, and totalCount is
                // replaced when totalRecords is present. refreshList runs after both a true and a
                // false status, and only a JSONException skips it.
                ViewAllRadiologyActivityNew radiologyActivity = (ViewAllRadiologyActivityNew) this.target;
                JSONObject responseJson = (JSONObject) response;
                if (!TextUtils.isEmpty(responseJson.toString())) {
                    Utils.showApiResponse("/api/Radiology/Mob_GetRadiologyDetail_V2", responseJson.toString());
                    JSONObject data = ResponseParser.getInstance().ParseDataObject(responseJson.toString());
                    try {
                        if (Boolean.parseBoolean(data.getString("status"))) {
                            List<RadiologyModel> radiologyList = ResponseParser.getInstance().getRadiologyList(data.get("radiologyList").toString());
                            radiologyActivity.radiologyList.addAll(radiologyList);
                            if (data.has("totalRecords")) {
                                radiologyActivity.totalCount = Integer.parseInt(data.getString("totalRecords"));
                            }
                        } else {
                            if (data.has("statusMsg")) {
                                StaticData.showToast(radiologyActivity, data.getString("statusMsg"));
                            } else {
                                StaticData.showToast(radiologyActivity, radiologyActivity.getResources().getString(R.string.something_went_wrong));
                            }
                            StaticData.isProgressCancel();
                        }
                        StaticData.isProgressCancel();
                        radiologyActivity.refreshList();
                    } catch (JSONException e) {
                        Log.d(radiologyActivity.TAG, "error", e);
                    }
                    StaticData.isProgressCancel();
                } else {
                    StaticData.isProgressCancel();
                    StaticData.showToast(radiologyActivity, radiologyActivity.getResources().getString(R.string.something_went_wrong));
                }
                StaticData.isProgressCancel();
            } else if (kind == 27) {
                // Every outcome of the doctor dashboard reply calls requestRestart on the
                // activity: an empty body, a true status, a false status or a JSONException. The
                // screen is asked to restart whether or not new data arrived.
                DoctorDashBoardActivity dashBoardActivity = (DoctorDashBoardActivity) this.target;
                JSONObject responseJson = (JSONObject) response;
                StaticData.isProgressCancel();
                if (TextUtils.isEmpty(responseJson.toString())) {
                    StaticData.isProgressCancel();
                    dashBoardActivity.requestRestart();
                    StaticData.showToast(dashBoardActivity, dashBoardActivity.getResources().getString(R.string.something_went_wrong));
                    return;
                }
                JSONObject data = ResponseParser.getInstance().ParseDataObject(responseJson.toString());
                try {
                    if (Boolean.parseBoolean(data.getString("status"))) {
                        Utils.showApiResponse("/api/DoctorHomeScreen/Mob_GetDoctorHomeScreenDetail", responseJson.toString());
                        // doctorHomeScreen is read as a string and parsed into a single model
                        // holding the six parts stored below.
                        DoctorHomeScreen doctorHomeScreenCardDetails = ResponseParser.getInstance().getDoctorHomeScreenCardDetails(data.getString("doctorHomeScreen"));
                        // The parts go through static setters of DoctorDashBoardActivity. Each is
                        // written only when the model and that part are non-null, so a part
                        // missing from this reply leaves whatever value was set before.
                        if (!(doctorHomeScreenCardDetails == null || doctorHomeScreenCardDetails.getUpcomingAppointmentList() == null)) {
                            DoctorDashBoardActivity.setUpcomingAppointmentList(doctorHomeScreenCardDetails.getUpcomingAppointmentList());
                        }
                        if (!(doctorHomeScreenCardDetails == null || doctorHomeScreenCardDetails.getVcUpcomingAppointmentList() == null)) {
                            DoctorDashBoardActivity.setVcUpcomingAppointmentList(doctorHomeScreenCardDetails.getVcUpcomingAppointmentList());
                        }
                        if (!(doctorHomeScreenCardDetails == null || doctorHomeScreenCardDetails.getCurrentInPatientList() == null)) {
                            DoctorDashBoardActivity.setCurrentInPatientList(doctorHomeScreenCardDetails.getCurrentInPatientList());
                        }
                        if (!(doctorHomeScreenCardDetails == null || doctorHomeScreenCardDetails.getCriticalOutPatientList() == null)) {
                            DoctorDashBoardActivity.setCriticalOutPatientList(doctorHomeScreenCardDetails.getCriticalOutPatientList());
                        }
                        if (!(doctorHomeScreenCardDetails == null || doctorHomeScreenCardDetails.getHighCarePatientList() == null)) {
                            DoctorDashBoardActivity.setHighCarePatientModelList(doctorHomeScreenCardDetails.getHighCarePatientList());
                        }
                        if (!(doctorHomeScreenCardDetails == null || doctorHomeScreenCardDetails.getDoctorProfile() == null)) {
                            DoctorDashBoardActivity.setDoctorProfileModel(doctorHomeScreenCardDetails.getDoctorProfile());
                        }
                        dashBoardActivity.requestRestart();
                    } else {
                        if (data.has("statusMsg")) {
                            StaticData.showToast(dashBoardActivity, data.getString("statusMsg"));
                        } else {
                            StaticData.showToast(dashBoardActivity, dashBoardActivity.getResources().getString(R.string.something_went_wrong));
                        }
                        dashBoardActivity.requestRestart();
                    }
                } catch (JSONException e) {
                    Log.d(dashBoardActivity.logTag, "error", e);
                    StaticData.isProgressCancel();
                    dashBoardActivity.requestRestart();
                }
            } else {
                // The remaining kind, 29, arrives here with its DocEmrRadiologyActivity target.
                handleRadiologyHistoryResponse(response);
            }
        } else {
            // Clinical notes are read from the reply's data object and parsed into a
            // ClinicalNoteListResponse. A non-empty page is appended to the activity's notes list.
            DocClinicalNotesActivity docClinicalNotesActivity = (DocClinicalNotesActivity) this.target;
            JSONObject responseJson = (JSONObject) response;
            try {
                if (responseJson != null) {
                    ClinicalNoteListResponse clinicalNoteListResponse = ResponseParser.getInstance().getClinicalNoteListResponse(responseJson.getJSONObject("data").toString());
                    if (clinicalNoteListResponse != null) {
                        if (clinicalNoteListResponse.isStatus()) {
                            if (!(clinicalNoteListResponse.getClinicalNotesData() == null || clinicalNoteListResponse.getClinicalNotesData().size() <= 0)) {
                                // lastVisiblePositon receives the server's total record count,
                                // and only when the page is non-empty. An empty page leaves both
                                // it and clinicalNotes unchanged.
                                docClinicalNotesActivity.lastVisiblePositon = clinicalNoteListResponse.getTotalRecords();
                                docClinicalNotesActivity.clinicalNotes.addAll(clinicalNoteListResponse.getClinicalNotesData());
                            }
                        } else if (clinicalNoteListResponse.getStatusMsg() == null || clinicalNoteListResponse.getStatusMsg().length() <= 0) {
                            StaticData.showToast(docClinicalNotesActivity, docClinicalNotesActivity.getResources().getString(R.string.something_went_wrong));
                        } else {
                            StaticData.showToast(docClinicalNotesActivity, clinicalNoteListResponse.getStatusMsg());
                        }
                    } else {
                        StaticData.showToast(docClinicalNotesActivity, docClinicalNotesActivity.getResources().getString(R.string.something_went_wrong));
                    }
                } else {
                    StaticData.showToast(docClinicalNotesActivity, docClinicalNotesActivity.getResources().getString(R.string.something_went_wrong));
                }
            } catch (Exception e) {
                StaticData.showToast(docClinicalNotesActivity, docClinicalNotesActivity.getResources().getString(R.string.something_went_wrong));
            }
            // These three steps run after every outcome, success or error, so isConnected is reset
            // to false and the notes view is redrawn from clinicalNotes each time.
            docClinicalNotesActivity.isConnected = false;
            docClinicalNotesActivity.refreshNotesView();
            StaticData.isProgressCancel();
        }
    }

    /**
     * Kind 0. onResponse reads the feedback reply as a JSONObject and fills this fragment's list.
     */
    public ResponseDispatcher(NotificationFragment target) {
        kind = 0;
        this.target = target;
    }

    /**
     * Kind 1. Its branch is in onErrorResponse, which reports through the fragment's host
     * activity.
     */
    public ResponseDispatcher(SettingsFragment target) {
        kind = 1;
        this.target = target;
    }

    /**
     * Kind 2. onErrorResponse stops this service when its request fails.
     */
    public ResponseDispatcher(EndCallService target) {
        kind = 2;
        this.target = target;
    }

    /**
     * Kind 3. onErrorResponse hides the progress and reports the Volley error on this screen.
     */
    public ResponseDispatcher(ConfirmAppointmentActivity target) {
        kind = 3;
        this.target = target;
    }

    /**
     * Kind 4. onErrorResponse shows the fixed appointment-not-canceled toast.
     */
    public ResponseDispatcher(ConfirmRadiologyAppointmentActivity target) {
        kind = 4;
        this.target = target;
    }

    /**
     * Kind 5. onResponse expects a String reply and builds one pager page per returned slot.
     */
    public ResponseDispatcher(DoctorSlotActivity target) {
        kind = 5;
        this.target = target;
    }

    /**
     * Kind 6. onResponse calls goToHome on a true status.
     */
    public ResponseDispatcher(FeedbackActivity target) {
        kind = 6;
        this.target = target;
    }

    /**
     * Kind 7. onErrorResponse applies the shared hide-and-report pattern.
     */
    public ResponseDispatcher(LabworkMainActivity target) {
        kind = 7;
        this.target = target;
    }

    /**
     * Kind 8. onResponse shows the login dialog or opens the MRNO selection sheet.
     */
    public ResponseDispatcher(LoginActivity target) {
        kind = 8;
        this.target = target;
    }

    /**
     * Kind 9. onResponse expects a String reply and replaces the medical report list.
     */
    public ResponseDispatcher(MedicalReportActivity target) {
        kind = 9;
        this.target = target;
    }

    /**
     * Kind 10. onResponse expects a String reply and completes the OTP login.
     */
    public ResponseDispatcher(OTPActivity target) {
        kind = 10;
        this.target = target;
    }

    /**
     * Kind 12. onErrorResponse shows the generic toast through the activity's context field.
     */
    public ResponseDispatcher(PatientProfileDetailsActivity target) {
        kind = 12;
        this.target = target;
    }

    /**
     * Kind 13. onErrorResponse hides the progress and reports the Volley error.
     */
    public ResponseDispatcher(PdfViewerActivity target) {
        kind = 13;
        this.target = target;
    }

    /**
     * Kind 14. onResponse resolves the PDF path and starts its download.
     */
    public ResponseDispatcher(PdfViewerActivityForReport target) {
        kind = 14;
        this.target = target;
    }

    /**
     * Kind 15. onErrorResponse hides the progress and reports the Volley error.
     */
    public ResponseDispatcher(RadiologyConfirmAppointmentActivity target) {
        kind = 15;
        this.target = target;
    }

    /**
     * Kind 16. onErrorResponse shows the generic toast.
     */
    public ResponseDispatcher(RegistrationActivity target) {
        kind = 16;
        this.target = target;
    }

    /**
     * Kind 17. onPositiveButtonClick casts target to this type and drives the logout.
     */
    public ResponseDispatcher(SettingsActivity target) {
        kind = 17;
        this.target = target;
    }

    /**
     * Kind 18. onErrorResponse shows the server's error_description when the body holds one.
     */
    public ResponseDispatcher(SwitchPatientPageActivity target) {
        kind = 18;
        this.target = target;
    }

    /**
     * Kind 19. onResponse binds each appointment from the reply's data array.
     */
    public ResponseDispatcher(VCCallUiActivity target) {
        kind = 19;
        this.target = target;
    }

    /**
     * Kind 20. onResponse sets the read-notification flag from status.
     */
    public ResponseDispatcher(ViewAllApprovalsActivity target) {
        kind = 20;
        this.target = target;
    }

    /**
     * Kind 21. onErrorResponse hides the progress and reports the Volley error.
     */
    public ResponseDispatcher(ViewAllFeedbackNotificationActivity target) {
        kind = 21;
        this.target = target;
    }

    /**
     * Kind 22. onErrorResponse toasts, then opens the address dialog.
     */
    public ResponseDispatcher(ViewAllMedicationActivity target) {
        kind = 22;
        this.target = target;
    }

    /**
     * Kind 23. onResponse sets the read-notification flag from status.
     */
    public ResponseDispatcher(ViewAllPromotionsActivity target) {
        kind = 23;
        this.target = target;
    }

    /**
     * Kind 24. onResponse appends a page of radiology items and refreshes the list.
     */
    public ResponseDispatcher(ViewAllRadiologyActivityNew target) {
        kind = 24;
        this.target = target;
    }

    /**
     * Kind 25. onErrorResponse still requests the timeline list for the activity's current page.
     */
    public ResponseDispatcher(ViewAllTimeLineActivity target) {
        kind = 25;
        this.target = target;
    }

    /**
     * Kind 26. It has no case label of its own and is served by the default branch of
     * onErrorResponse.
     */
    public ResponseDispatcher(ViewRadiologyHistoryActivity target) {
        kind = 26;
        this.target = target;
    }

    /**
     * Kind 27. onResponse fills the dashboard's static lists and calls requestRestart.
     */
    public ResponseDispatcher(DoctorDashBoardActivity target) {
        kind = 27;
        this.target = target;
    }

    /**
     * Kind 28. The final else of onResponse handles it.
     */
    public ResponseDispatcher(DocClinicalNotesActivity target) {
        kind = 28;
        this.target = target;
    }

    /**
     * Kind 29. onResponse hands it to handleRadiologyHistoryResponse.
     */
    public ResponseDispatcher(DocEmrRadiologyActivity target) {
        kind = 29;
        this.target = target;
    }
}
