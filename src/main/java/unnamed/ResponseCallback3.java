/*
 * Routes Volley success and error callbacks, a list-item click and a cancellation signal to one of
 * thirty screens, adapters, services or listeners. Each constructor stores its argument as target
 * and fixes a numeric type from 0 to 29, and every callback switches on that type and casts target
 * to the class that type was built for. Checked case by case, each type has exactly one branch: 0
 * in onCancel, 26 in OnItemClick, 28 in the onErrorResponse default, 29 in the onResponse default,
 * and every other type in one case of one Volley switch. Most success branches parse through
 * ResponseParser.ParseDataObject, branch on a "status" value, update fields on the target, show
 * toasts or dialogs and dismiss the shared progress indicator through StaticData.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.os.CancellationSignal;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.MyAppointmentAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.Config;
import com.torvofen.yarhealthcareapp.apicommunicator.Environment;
import com.torvofen.yarhealthcareapp.apicommunicator.RadiologyBookingManager;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.fragments.EmrRadiologyPopupFragment;
import com.torvofen.yarhealthcareapp.fragments.ProfileFragment;
import com.torvofen.yarhealthcareapp.fragments.SearchSpecialityPhysicianFragmentNew;
import com.torvofen.yarhealthcareapp.fragments.SelectTimelineFragment;
import com.torvofen.yarhealthcareapp.fragments.ShowMedicalReportsFragment;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.model.PromotionalVideoModel;
import com.torvofen.yarhealthcareapp.model.RadiologyModel;
import com.torvofen.yarhealthcareapp.model.bookappointment.BookAppointmentDoctorSlotModel;
import com.torvofen.yarhealthcareapp.model.bookappointment.SpecialistPhysicianModelNew;
import com.torvofen.yarhealthcareapp.model.guestuser.AddressAreaData;
import com.torvofen.yarhealthcareapp.model.notifications.FeedbackDataModel;
import com.torvofen.yarhealthcareapp.model.usermodule.CheckMRNModel;
import com.torvofen.yarhealthcareapp.model.usermodule.LoginUserModel;
import com.torvofen.yarhealthcareapp.services.RejectNoPickupCallService;
import com.torvofen.yarhealthcareapp.ui.BookAppointmentActivity_;
import com.torvofen.yarhealthcareapp.ui.ConfirmAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.LoginActivity;
import com.torvofen.yarhealthcareapp.ui.MainActivityBottomNavigation;
import com.torvofen.yarhealthcareapp.ui.OTPActivity;
import com.torvofen.yarhealthcareapp.ui.OTPLinkSwitchPatientsActivity;
import com.torvofen.yarhealthcareapp.ui.PatientLoginActivity;
import com.torvofen.yarhealthcareapp.ui.PaymentDetailsActivity;
import com.torvofen.yarhealthcareapp.ui.PdfViewerActivity;
import com.torvofen.yarhealthcareapp.ui.RegistrationActivity;
import com.torvofen.yarhealthcareapp.ui.ServiceReportActivity;
import com.torvofen.yarhealthcareapp.ui.SplashScreen;
import com.torvofen.yarhealthcareapp.ui.VCAppointmentDetailActivity;
import com.torvofen.yarhealthcareapp.ui.VCDoctorAppointmentDetailActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllApprovalsActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllFeedbackNotificationActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllMedicationActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllPromotionsActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllRadiologyActivityNew;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.DocCurrentMedicationHistoryActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.DocEmrRadiologyActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.InPatientDetailsActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.ViewAllIPActivity;
import com.torvofen.yarhealthcareapp.ui.fragment.DoctorsSlotFragment;
import com.torvofen.yarhealthcareapp.utils.FBEventTrack;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.torvofen.yarhealthcareapp.utils.Utils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* Shared callback; the type chosen by the constructor selects which target and handler are used. */
public final class ResponseCallback3 implements CancellationSignal.OnCancelListener, Response.ErrorListener, Response.Listener, OnItemClickListner {
    /**
     * Set only by the constructors, each of which uses a distinct value from 0 to 29. It is final,
     * so one instance keeps the same branch for its whole life and a new instance is needed for
     * another screen.
     */
    public final int type;
    /**
     * Declared as Object because the constructors take unrelated classes. Each branch casts it
     * back, so it only works when the callback matching this type is the one invoked.
     */
    public final Object target;

    /**
     * Handles type 21. Results are appended to feedbackItems rather than replacing them, so
     * successive responses accumulate into one list, and totalFeedback records the server-side
     * total alongside it.
     */
    private void onFeedbackResponse(Object obj) {
        ViewAllFeedbackNotificationActivity viewAllFeedbackNotificationActivity = (ViewAllFeedbackNotificationActivity) this.target;
        // Any exception from here on, including a NumberFormatException from totalRecords, reaches
        // the outer catch, which logs it and still dismisses the progress indicator. In that case
        // updateFeedbackView is skipped even if items were already appended.
        try {
            JSONObject ParseDataObject = ResponseParser.getInstance().ParseDataObject(((JSONObject) obj).toString());
            FeedbackDataModel feedbackDataModel = ResponseParser.getInstance().getFeedbackDataModel(ParseDataObject);
            // A true status with an empty notification list takes this branch too. The empty-state
            // text is always assigned, but it is only shown, and the list only hidden, when
            // showingNotifications is false.
            if (!feedbackDataModel.getStatus() || feedbackDataModel.getNotificationList().isEmpty()) {
                viewAllFeedbackNotificationActivity.noFeedbackText.setText(viewAllFeedbackNotificationActivity.getResources().getString(R.string.no_pending_feedback_found));
                if (!viewAllFeedbackNotificationActivity.showingNotifications) {
                    viewAllFeedbackNotificationActivity.noFeedbackText.setVisibility(View.VISIBLE);
                    viewAllFeedbackNotificationActivity.feedbackList.setVisibility(View.GONE);
                    // The server message is toasted only when non-empty, so a false status with no
                    // message leaves just the empty-state text.
                    if (!TextUtils.isEmpty(feedbackDataModel.getStatusMsg())) {
                        StaticData.showToast(viewAllFeedbackNotificationActivity, feedbackDataModel.getStatusMsg());
                    }
                }
            } else {
                viewAllFeedbackNotificationActivity.feedbackItems.addAll(feedbackDataModel.getNotificationList());
                // totalRecords arrives as a string and is parsed, so "42" sets totalFeedback to
                // 42. When the key is absent, the previous total is kept.
                if (ParseDataObject.has("totalRecords")) {
                    try {
                        viewAllFeedbackNotificationActivity.totalFeedback = Integer.parseInt(ParseDataObject.getString("totalRecords"));
                    } catch (JSONException e) {
                        Log.e(viewAllFeedbackNotificationActivity.logTag, "JSONException", e);
                    }
                }
                viewAllFeedbackNotificationActivity.noFeedbackText.setVisibility(View.GONE);
                viewAllFeedbackNotificationActivity.updateFeedbackView();
            }
            // Runs after both branches, so the indicator closes whether or not feedback was found.
            StaticData.isProgressCancelPastMedication();
        } catch (Exception e) {
            Log.d(viewAllFeedbackNotificationActivity.logTag, "error ", e);
            StaticData.isProgressCancelPastMedication();
        }
    }

    /**
     * Handles type 23. Promotions are appended to promotionItems, and updatePromotionsView runs
     * after both the success and the failure message inside the try.
     */
    private void onPromotionsResponse(Object obj) {
        ViewAllPromotionsActivity viewAllPromotionsActivity = (ViewAllPromotionsActivity) this.target;
        if (!TextUtils.isEmpty(((JSONObject) obj).toString())) {
            JSONObject ParseDataObject = ResponseParser.getInstance().ParseDataObject(((JSONObject) obj).toString());
            try {
                // Boolean.parseBoolean is true only for the text "true" in any letter case, so a
                // missing-but-present or other value counts as failure. getString throws when
                // "status" is absent, which skips straight to the catch.
                if (Boolean.parseBoolean(ParseDataObject.getString("status"))) {
                    // A missing "promotionDetails" array throws JSONException, so nothing is
                    // appended and updatePromotionsView is not called. The progress indicator is
                    // still dismissed below the catch.
                    List<PromotionalVideoModel> promotionList = ResponseParser.getInstance().getPromotionList(ParseDataObject.getJSONArray("promotionDetails"));
                    viewAllPromotionsActivity.promotionItems.addAll(promotionList);
                    if (ParseDataObject.has("totalRecords")) {
                        viewAllPromotionsActivity.totalPromotions = Integer.parseInt(ParseDataObject.getString("totalRecords"));
                    }
                } else if (ParseDataObject.has("statusMsg")) {
                    StaticData.showToast(viewAllPromotionsActivity, ParseDataObject.getString("statusMsg"));
                } else {
                    StaticData.showToast(viewAllPromotionsActivity, viewAllPromotionsActivity.getResources().getString(R.string.something_went_wrong));
                }
                StaticData.isProgressCancel();
                viewAllPromotionsActivity.updatePromotionsView();
            } catch (JSONException e) {
                Log.d(viewAllPromotionsActivity.logTag, "error", e);
            }
            StaticData.isProgressCancel();
        } else {
            StaticData.isProgressCancel();
            StaticData.showToast(viewAllPromotionsActivity, viewAllPromotionsActivity.getResources().getString(R.string.something_went_wrong));
        }
        StaticData.isProgressCancel();
    }

    /**
     * Handles type 24 with the same shape as the promotions handler. The radiology history value
     * is passed to the parser as text via toString, and refreshList redraws after appending.
     */
    private void onRadiologyResponse(Object obj) {
        ViewAllRadiologyActivityNew viewAllRadiologyActivityNew = (ViewAllRadiologyActivityNew) this.target;
        if (!TextUtils.isEmpty(((JSONObject) obj).toString())) {
            JSONObject ParseDataObject = ResponseParser.getInstance().ParseDataObject(((JSONObject) obj).toString());
            try {
                if (Boolean.parseBoolean(ParseDataObject.getString("status"))) {
                    List<RadiologyModel> radiologyList = ResponseParser.getInstance().getRadiologyList(ParseDataObject.get("radiologyHistoryList").toString());
                    viewAllRadiologyActivityNew.radiologyList.addAll(radiologyList);
                    if (ParseDataObject.has("totalRecords")) {
                        // As with feedback, "12" here sets totalCount to 12. The count is only
                        // replaced when the key exists.
                        viewAllRadiologyActivityNew.totalCount = Integer.parseInt(ParseDataObject.getString("totalRecords"));
                    }
                } else if (ParseDataObject.has("statusMsg")) {
                    StaticData.showToast(viewAllRadiologyActivityNew, ParseDataObject.getString("statusMsg"));
                } else {
                    StaticData.showToast(viewAllRadiologyActivityNew, viewAllRadiologyActivityNew.getResources().getString(R.string.something_went_wrong));
                }
                StaticData.isProgressCancel();
                viewAllRadiologyActivityNew.refreshList();
            } catch (JSONException e) {
                Log.d(viewAllRadiologyActivityNew.TAG, "error", e);
            }
            StaticData.isProgressCancel();
        } else {
            StaticData.isProgressCancel();
            StaticData.showToast(viewAllRadiologyActivityNew, viewAllRadiologyActivityNew.getResources().getString(R.string.something_went_wrong));
        }
        StaticData.isProgressCancel();
    }

    /**
     * Handles type 29, the only helper whose response arrives as a String rather than a
     * JSONObject.
     */
    private void onDoctorSlotsResponse(Object obj) {
        DoctorsSlotFragment doctorsSlotFragment = (DoctorsSlotFragment) this.target;
        // An empty string skips parsing entirely, but the progress indicator below is still
        // dismissed.
        if (!TextUtils.isEmpty((String) obj)) {
            try {
                JSONObject ParseDataObject = ResponseParser.getInstance().ParseDataObject((String) obj);
                // Responses without "mobDoctorSlotsModel" change nothing and do not redraw.
                if (ParseDataObject != null && ParseDataObject.has("mobDoctorSlotsModel")) {
                    JSONArray jSONArray = ParseDataObject.getJSONArray("mobDoctorSlotsModel");
                    List<BookAppointmentDoctorSlotModel> doctorSlotDetails = ResponseParser.getInstance().getDoctorSlotDetails(jSONArray);
                    // Only the first parsed slot model is kept. An empty list leaves the previous
                    // doctorSlotModel in place, yet the slots for selectedDate are still redrawn
                    // from it.
                    if (!doctorSlotDetails.isEmpty()) {
                        doctorsSlotFragment.doctorSlotModel = new BookAppointmentDoctorSlotModel();
                        doctorsSlotFragment.doctorSlotModel = doctorSlotDetails.get(0);
                    }
                    // Redraws for the fragment's current selectedDate, so the response is applied
                    // to whatever date is selected when it arrives.
                    doctorsSlotFragment.showSlotsForDate(doctorsSlotFragment.selectedDate);
                }
            } catch (Exception unused) {
            }
        }
        StaticData.isProgressCancel();
    }

    /**
     * Only meaningful for type 26, where target is a DocEmrRadiologyActivity. i must be a valid
     * index into items.
     */
    @Override // com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner
    public void OnItemClick(int i) {
        DocEmrRadiologyActivity docEmrRadiologyActivity = (DocEmrRadiologyActivity) this.target;
        // The popup gets the clicked item together with the test name from historyDetails, so
        // historyDetails and its radiology test history must already be loaded. It is shown
        // through a fresh transaction with an empty tag.
        new EmrRadiologyPopupFragment(docEmrRadiologyActivity.items.get(i), docEmrRadiologyActivity.historyDetails.getRadiologyTestHistory().getTestName()).show(docEmrRadiologyActivity.getSupportFragmentManager().beginTransaction(), "");
    }

    /**
     * Only meaningful for type 0: only the first cancel proceeds and later calls return at once.
     */
    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public void onCancel() {
        // The target is androidx's package-private LocationManagerCompat.CancellableLocationListener,
        // whose public cancel() runs this teardown once (triggered flag, removeUpdates, timeout).
        try {
            // getMethod finds only public methods, including inherited ones, and it looks them up
            // on the runtime class rather than the LocationListener type the constructor accepted.
            Method cancel = this.target.getClass().getMethod("cancel");
            // Reflection refuses to invoke even a public method declared in a class that is not
            // public from another package unless access checking is turned off.
            cancel.setAccessible(true);
            cancel.invoke(this.target);
        } catch (ReflectiveOperationException e) {
            // onCancel cannot throw checked exceptions, so lookup failures and exceptions thrown
            // inside cancel() itself, which arrive as InvocationTargetException, are rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Most branches dismiss the progress indicator and hand the VolleyError to
     * StaticData.setErrorMessageFromVolley for the user-facing message. Types 2 and 3 show the
     * generic string instead, and types 2, 19 and 22 leave the indicator alone.
     */
    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        switch (this.type) {
            case 1:
                MyAppointmentAdapter myAppointmentAdapter = (MyAppointmentAdapter) this.target;
                StaticData.isProgressCancel();
                // The adapter has no context of its own, so its stored context field is used for
                // the message.
                StaticData.setErrorMessageFromVolley(myAppointmentAdapter.context, volleyError);
                return;
            case 2:
                // Type 2 is built from any Activity without a dedicated constructor, so it can
                // only show the generic message.
                Activity activity = (Activity) this.target;
                StaticData.showToast(activity, activity.getResources().getString(R.string.something_went_wrong));
                return;
            case 3:
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                StaticData.isProgressCancel();
                StaticData.showToast(profileFragment.context, profileFragment.getResources().getString(R.string.something_went_wrong));
                return;
            case 4:
                SelectTimelineFragment selectTimelineFragment = (SelectTimelineFragment) this.target;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(selectTimelineFragment.getActivity(), volleyError);
                return;
            case 8:
                ConfirmAppointmentActivity confirmAppointmentActivity = (ConfirmAppointmentActivity) this.target;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(confirmAppointmentActivity, volleyError);
                return;
            case 10:
                OTPActivity oTPActivity = (OTPActivity) this.target;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(oTPActivity, volleyError);
                // Every failed request raises the activity's retryCount. The dialog appears only
                // on the failure that makes it exactly 7, for example 6 to 7, and not on the 8th
                // or later failures.
                int retryCount = oTPActivity.retryCount + 1;
                oTPActivity.retryCount = retryCount;
                if (retryCount == 7) {
                    // The message is the count placed between two string resources, with the
                    // dialog marked as not cancelable through the false flag.
                    StaticData.showSingleButtonDialogWithCustomData(oTPActivity, "", oTPActivity.getResources().getString(R.string.countErrorMessage) + oTPActivity.retryCount + oTPActivity.getResources().getString(R.string.countErrorMess), oTPActivity.getResources().getString(R.string.okay), false, new MultiScreenCallback(oTPActivity));
                }
                // The expiry timer may not have been started, hence the null check. After a
                // failure, the countdown is hidden and the resend control shown in its place.
                CountDownTimer countDownTimer = oTPActivity.expiryTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                oTPActivity.countDownText.setVisibility(View.GONE);
                oTPActivity.resendOtpText.setVisibility(View.VISIBLE);
                return;
            case 11:
                OTPLinkSwitchPatientsActivity oTPLinkSwitchPatientsActivity = (OTPLinkSwitchPatientsActivity) this.target;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(oTPLinkSwitchPatientsActivity, volleyError);
                // Same teardown as type 10 but without retry counting, using this activity's
                // countDownTimer field.
                CountDownTimer countDownTimer2 = oTPLinkSwitchPatientsActivity.countDownTimer;
                if (countDownTimer2 != null) {
                    countDownTimer2.cancel();
                }
                oTPLinkSwitchPatientsActivity.countDownText.setVisibility(View.GONE);
                oTPLinkSwitchPatientsActivity.resendOtpText.setVisibility(View.VISIBLE);
                return;
            case 16:
                ServiceReportActivity serviceReportActivity = (ServiceReportActivity) this.target;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(serviceReportActivity, volleyError);
                return;
            case 19:
                VCDoctorAppointmentDetailActivity vCDoctorAppointmentDetailActivity = (VCDoctorAppointmentDetailActivity) this.target;
                // Types 19 and 22 clear the read-notification flag rather than dismissing the
                // progress indicator.
                StaticData.setCheckReadNotification(false);
                StaticData.setErrorMessageFromVolley(vCDoctorAppointmentDetailActivity, volleyError);
                return;
            case 22:
                ViewAllMedicationActivity viewAllMedicationActivity = (ViewAllMedicationActivity) this.target;
                StaticData.setCheckReadNotification(false);
                StaticData.setErrorMessageFromVolley(viewAllMedicationActivity, volleyError);
                return;
            case 25:
                DocCurrentMedicationHistoryActivity docCurrentMedicationHistoryActivity = (DocCurrentMedicationHistoryActivity) this.target;
                // isLoading is cleared first, so the activity's own loading state is reset even
                // before the error message is shown.
                docCurrentMedicationHistoryActivity.isLoading = false;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(docCurrentMedicationHistoryActivity, volleyError);
                return;
            case 27:
                InPatientDetailsActivity inPatientDetailsActivity = (InPatientDetailsActivity) this.target;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(inPatientDetailsActivity, volleyError);
                return;
            default:
                // The default branch is the one type 28 reaches, which is why it casts to
                // ViewAllIPActivity.
                ViewAllIPActivity viewAllIPActivity = (ViewAllIPActivity) this.target;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(viewAllIPActivity, volleyError);
                return;
        }
    }

    /**
     * The response type depends on the case: types 9, 12, 17 and 29 receive a String, type 6
     * ignores it, and the rest cast it to JSONObject.
     */
    @Override // com.android.volley.Response.Listener
    public void onResponse(Object obj) {
        switch (this.type) {
            case 5: {
                ShowMedicalReportsFragment showMedicalReportsFragment = (ShowMedicalReportsFragment) this.target;
                JSONObject jsonObject = (JSONObject) obj;
                try {
                    // The raw response is logged under the endpoint path before parsing.
                    Utils.showApiResponse("/api/Timeline/Mob_GetBriefMedicalReport", jsonObject.toString());
                    JSONObject ParseDataObject = ResponseParser.getInstance().ParseDataObject(jsonObject.toString());
                    // optBoolean yields false and optString yields "" when the key is missing, so
                    // a response without status is treated as failure and toasts an empty message.
                    boolean status = ParseDataObject.optBoolean("status");
                    String statusMsg = ParseDataObject.optString("statusMsg");
                    if (status) {
                        // getString throws when "filePath" is absent, which the catch logs. An
                        // empty path opens nothing and shows no message.
                        if (!ParseDataObject.getString("filePath").equals("")) {
                            showMedicalReportsFragment.openPdf(ParseDataObject.optString("filePath"));
                        }
                    } else {
                        StaticData.showToast(showMedicalReportsFragment.getActivity(), statusMsg);
                    }
                } catch (Exception e) {
                    Log.d("error", "error ", e);
                }
                return;
            }
            case 6: {
                RejectNoPickupCallService rejectNoPickupCallService = (RejectNoPickupCallService) this.target;
                // Any successful response stops the service, regardless of its content.
                rejectNoPickupCallService.stopSelf();
                return;
            }
            case 7: {
                BookAppointmentActivity_ bookAppointmentActivity = (BookAppointmentActivity_) this.target;
                JSONObject jsonObject = (JSONObject) obj;
                if (!TextUtils.isEmpty(jsonObject.toString())) {
                    // Unlike the other cases, the parser is obtained through ApiResponseHelper
                    // with the response and endpoint path.
                    JSONObject ParseDataObject = ApiResponseHelper.getResponseParser(jsonObject, "/api/Radiology/Get_OrderedServicesByMrno").ParseDataObject(jsonObject.toString());
                    List<SpecialistPhysicianModelNew> radiologyListService;
                    try {
                        // A false status without a "statusMsg" key returns silently. With the key
                        // present, the message handling below runs before returning.
                        if (!Boolean.parseBoolean(ParseDataObject.getString("status"))) {
                            if (ParseDataObject.has("statusMsg")) {
                                // For radiology bookings, a failure also marks noRadiology and
                                // shows the no-radiology dialog, in addition to the message
                                // handling that follows.
                                if (bookAppointmentActivity.radiologyAppointment) {
                                    bookAppointmentActivity.noRadiology = true;
                                    StaticData.showCustomSignleButton(bookAppointmentActivity, bookAppointmentActivity.getResources().getString(R.string.book_appointment), bookAppointmentActivity.getResources().getString(R.string.txt_error_noradiology));
                                }
                                // A non-empty message is stored in errorMessage for later display
                                // and toasted only when textsFilled is set. An empty message falls
                                // through to the generic toast.
                                if (ParseDataObject.has("statusMsg") && !TextUtils.isEmpty(ParseDataObject.getString("statusMsg"))) {
                                    if (ParseDataObject.getString("statusMsg") != null) {
                                        bookAppointmentActivity.errorMessage = ParseDataObject.getString("statusMsg");
                                    }
                                    if (bookAppointmentActivity.textsFilled) {
                                        StaticData.showToast(bookAppointmentActivity, ParseDataObject.getString("statusMsg"));
                                    }
                                    return;
                                }
                                StaticData.showToast(bookAppointmentActivity, bookAppointmentActivity.getResources().getString(R.string.something_went_wrong));
                            }
                            return;
                        }
                        // org.json's get throws for a missing key, which lands in the catch below.
                        // A value that is exactly the empty string returns with the list
                        // untouched.
                        if (ParseDataObject.get("radiologyList") == null || ParseDataObject.get("radiologyList").equals("")) {
                            return;
                        }
                        // Cleared before filling, so each response replaces the previous services
                        // rather than adding to them.
                        bookAppointmentActivity.newSpecialists.clear();
                        if (bookAppointmentActivity.radiologyServiceClicked) {
                            // This stores the four-character text "null", not a null reference,
                            // and it is later handed to the fragment.
                            bookAppointmentActivity.errorMessage = "null";
                        }
                        radiologyListService = ResponseParser.getInstance().getRadiologyListService(ParseDataObject.get("radiologyList").toString());
                        bookAppointmentActivity.newSpecialists.addAll(radiologyListService);
                        // In list mode only the entry at getDummyIndex is marked, and
                        // only if selectedFlag. Every other entry is explicitly unmarked.
                        // The method returns here, skipping the preselection block below.
                        if (bookAppointmentActivity.radiologyServiceSelected) {
                            for (int i = 0; i < bookAppointmentActivity.newSpecialists.size(); i++) {
                                if (i == bookAppointmentActivity.getDummyIndex && bookAppointmentActivity.selectedFlag) {
                                    bookAppointmentActivity.newSpecialists.get(i).setSelected(true);
                                } else {
                                    bookAppointmentActivity.newSpecialists.get(i).setSelected(false);
                                }
                            }
                            // The fragment receives the shared newSpecialists list together with
                            // the current errorMessage.
                            bookAppointmentActivity.showFragment(new SearchSpecialityPhysicianFragmentNew(0, bookAppointmentActivity.newSpecialists, bookAppointmentActivity.errorMessage));
                            return;
                        }
                    } catch (JSONException e) {
                        // A parsing failure ends the case here, so the second block below never
                        // runs with an unassigned list.
                        e.printStackTrace();
                        return;
                    }
                    // Reached only when radiologyServiceSelected is false, by which point
                    // radiologyListService has been assigned.
                    try {
                        // When not rescheduling, the service text is cleared. When rescheduling,
                        // the list is scanned to restore the previously chosen service.
                        if (!bookAppointmentActivity.rescheduling) {
                            bookAppointmentActivity.radiologyServiceText.setText("");
                        } else {
                            for (int i = 0; i < bookAppointmentActivity.newSpecialists.size(); i++) {
                                SpecialistPhysicianModelNew service = bookAppointmentActivity.newSpecialists.get(i);
                                if (bookAppointmentActivity.radiologyAppointment) {
                                    // The order ID is pushed for every service in the loop, so
                                    // RadiologyBookingManager ends up holding the last service's
                                    // ID.
                                    RadiologyBookingManager.getInstance().setEmrPatDtlsInvOrderID(service.getEmrPatDtlsInvOrderID());
                                }
                                // The match is a case-insensitive text comparison against the ID's
                                // string form. For example, serviceIdText "12" with services whose
                                // IDs are 7 and 12 copies slots, insurance status, ID and order ID
                                // from the second; if several match, the last one wins.
                                if (bookAppointmentActivity.serviceIdText.equalsIgnoreCase(service.getInvMastServiceID().toString())) {
                                    bookAppointmentActivity.no_of_slots = service.getNoOfSlots();
                                    bookAppointmentActivity.insuranceStatus = service.getApprovedInsuranceStatus();
                                    bookAppointmentActivity.eduServiceId = service.getInvMastServiceID();
                                    bookAppointmentActivity.orderId = service.getEmrPatDtlsInvOrderID();
                                }
                            }
                        }
                        // An empty service list throws here. The exception is swallowed and
                        // sendOrderedResourcesRequest is not called.
                        bookAppointmentActivity.resourceCategoryId = radiologyListService.get(0).getApptResourceCategoryID();
                        // The first service's category and ID are always used here, whatever the
                        // rescheduling loop matched.
                        bookAppointmentActivity.serviceId = radiologyListService.get(0).getInvMastServiceID();
                        if (!bookAppointmentActivity.radiologyAppointment) {
                            // The service ID is persisted under "App_invMastServiceID" only for
                            // non-radiology bookings.
                            MyPreferences.getInstance().setIntValue("App_invMastServiceID", radiologyListService.get(0).getInvMastServiceID());
                        }
                        // Called last, after resourceCategoryId and serviceId are assigned. Any
                        // exception above skips it silently.
                        bookAppointmentActivity.sendOrderedResourcesRequest();
                    } catch (Exception unused) {
                    }
                }
                return;
            }
            case 9: {
                LoginActivity loginActivity = (LoginActivity) this.target;
                // This case receives the raw response text and dismisses progress before parsing,
                // so a parse failure only logs.
                String response = (String) obj;
                StaticData.isProgressCancel();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Utils.showApiResponse("/api/MOB_AuthenticateUserExists", response);
                    CheckMRNModel mrnModel = ResponseParser.getInstance().getMRNModel(jsonObject);
                    // The four branches test usernameIsExist and mrnoIsExist. (false, true) with a
                    // mobile number goes to OTP, (false, true) without one shows a dialog, (true,
                    // false) goes to patient login, and (false, false) shows the invalid-user
                    // dialog. (true, true) matches none, and nothing happens.
                    if (!mrnModel.getData().getUsernameIsExist() && mrnModel.getData().getMrnoIsExist() && !TextUtils.isEmpty(mrnModel.getData().getMobileNumber())) {
                        Intent intent = new Intent(loginActivity, OTPActivity.class);
                        intent.putExtra("mobilenumber", mrnModel.getData().getMobileNumber());
                        // The MRN extra is the text the user typed, not a value from the response.
                        intent.putExtra("mrnno", loginActivity.usernameField.getText().toString());
                        intent.putExtra("SwitchPatientOTP", "Login");
                        loginActivity.startActivity(intent);
                    } else if (!mrnModel.getData().getUsernameIsExist() && mrnModel.getData().getMrnoIsExist() && TextUtils.isEmpty(mrnModel.getData().getMobileNumber())) {
                        StaticData.showCustomSignleButton(loginActivity, loginActivity.getResources().getString(R.string.login), loginActivity.getResources().getString(R.string.mobile_not_register));
                    } else if (mrnModel.getData().getUsernameIsExist() && !mrnModel.getData().getMrnoIsExist()) {
                        // The MRN extra here uses the key "mrn", whereas the OTP screen above
                        // receives it under "mrnno".
                        Intent intent = new Intent(loginActivity, PatientLoginActivity.class);
                        intent.putExtra("mrn", loginActivity.usernameField.getText().toString());
                        intent.putExtra("mobilenumber", mrnModel.getData().getMobileNumber());
                        loginActivity.startActivity(intent);
                    } else if (!mrnModel.getData().getUsernameIsExist() && !mrnModel.getData().getMrnoIsExist()) {
                        StaticData.showCustomSignleButton(loginActivity, loginActivity.getResources().getString(R.string.login), loginActivity.getResources().getString(R.string.userisnotvalid));
                    }
                } catch (JSONException e) {
                    Log.e("LoginActivity", "JSONException", e);
                }
                return;
            }
            case 12: {
                PatientLoginActivity patientLoginActivity = (PatientLoginActivity) this.target;
                String response = (String) obj;
                try {
                    // The JSONObject is built before the emptiness check, so an empty response
                    // throws in the constructor and is only logged. Progress is still dismissed
                    // after the catch.
                    JSONObject jsonObject = new JSONObject(response);
                    if (!TextUtils.isEmpty(response)) {
                        Utils.showApiResponse("/api/MOB_AuthenticateUser", response);
                        LoginUserModel userLogin = ResponseParser.getInstance().getUserLogin(jsonObject);
                        // The login data is stored only for a valid login, so an invalid one
                        // leaves the saved user data in place. An invalid login shows nothing here.
                        if (userLogin.getIsvalid()) {
                            MyPreferences.getInstance().storeUserLoginData(userLogin);
                            // Both branches set is_login and is_patient to true; only
                            // keep_me_login follows the checkbox.
                            if (patientLoginActivity.rememberMeBox.isChecked()) {
                                MyPreferences.getInstance().setBooleanValue("is_login", true);
                                MyPreferences.getInstance().setBooleanValue("keep_me_login", true);
                                MyPreferences.getInstance().setBooleanValue("is_patient", true);
                            } else {
                                MyPreferences.getInstance().setBooleanValue("is_login", true);
                                MyPreferences.getInstance().setBooleanValue("keep_me_login", false);
                                MyPreferences.getInstance().setBooleanValue("is_patient", true);
                            }
                            // The keyboard is hidden only when a view has focus, since that view
                            // supplies the window token.
                            if (patientLoginActivity.getCurrentFocus() != null) {
                                ((InputMethodManager) patientLoginActivity.getSystemService("input_method")).hideSoftInputFromWindow(patientLoginActivity.getCurrentFocus().getWindowToken(), 0);
                            }
                            // The event is sent only in production builds with an analytics
                            // instance. The same empty bundle and event name go to both trackers.
                            if (patientLoginActivity.analytics != null && Config.IS_PRODUCTION_ENABLE) {
                                Bundle bundle = new Bundle();
                                patientLoginActivity.analytics.logEvent("login_by_patient", bundle);
                                FBEventTrack.FacebookEventTrack(patientLoginActivity, "login_by_patient", bundle);
                            }
                            Intent intent = new Intent(patientLoginActivity, MainActivityBottomNavigation.class);
                            // The back stack is cleared so back does not return to the login
                            // screens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            patientLoginActivity.startActivity(intent);
                        }
                    }
                } catch (JSONException e) {
                    Log.e(patientLoginActivity.logTag, "JSONException", e);
                }
                StaticData.isProgressCancel();
                return;
            }
            case 13: {
                PaymentDetailsActivity paymentDetailsActivity = (PaymentDetailsActivity) this.target;
                JSONObject jsonObject = (JSONObject) obj;
                if (!TextUtils.isEmpty(jsonObject.toString())) {
                    // The response is logged as text by concatenating it with an empty string.
                    Utils.showApiResponse("/api/Payment/Mob_GetPatientRadiologyPayment", "" + jsonObject);
                    JSONObject ParseDataObject = ResponseParser.getInstance().ParseDataObject(jsonObject.toString());
                    try {
                        // A true status stores the parsed payment detail on the activity before
                        // deciding how to show it.
                        if (Boolean.parseBoolean(ParseDataObject.getString("status"))) {
                            paymentDetailsActivity.paymentDetail = ResponseParser.getInstance().getPaymentDetail(ParseDataObject);
                            // A rejected insurance takes precedence over the approval check. Both
                            // this and an approved insurance call showPaymentDetails(true).
                            if (RadiologyBookingManager.getInstance().isRejectedInsurance()) {
                                paymentDetailsActivity.showPaymentDetails(true);
                            } else if (!paymentDetailsActivity.walletSelected && paymentDetailsActivity.appointment.isHasInsurance() && paymentDetailsActivity.appointment.getApprovedInsuranceId() != null && paymentDetailsActivity.appointment.getApprovelInsuranceStatus() != null && paymentDetailsActivity.appointment.getApprovelInsuranceStatus().equalsIgnoreCase(paymentDetailsActivity.getString(R.string.insurance_approved))) {
                                paymentDetailsActivity.showPaymentDetails(true);
                            } else {
                                // Any other case shows details with false and preselects payment
                                // method 1 with the flag true.
                                paymentDetailsActivity.showPaymentDetails(false);
                                paymentDetailsActivity.selectPaymentMethod(1, true);
                            }
                            StaticData.isProgressCancel();
                        } else if (ParseDataObject.has("statusMsg")) {
                            if (ParseDataObject.has("statusMsg") && !TextUtils.isEmpty(ParseDataObject.getString("statusMsg"))) {
                                StaticData.showToast(paymentDetailsActivity, ParseDataObject.getString("statusMsg"));
                            } else {
                                StaticData.showToast(paymentDetailsActivity, paymentDetailsActivity.getResources().getString(R.string.something_went_wrong));
                            }
                        }
                    } catch (JSONException e) {
                        Log.d(paymentDetailsActivity.logTag, "error", e);
                    }
                }
                StaticData.isProgressCancel();
                return;
            }
            case 14: {
                PdfViewerActivity pdfViewerActivity = (PdfViewerActivity) this.target;
                JSONObject jsonObject = (JSONObject) obj;
                if (!TextUtils.isEmpty(jsonObject.toString())) {
                    JSONObject ParseDataObject = ResponseParser.getInstance().ParseDataObject(jsonObject.toString());
                    try {
                        if (Boolean.parseBoolean(ParseDataObject.getString("status"))) {
                            // A true status without "filePath" loads nothing and shows no message.
                            if (ParseDataObject.has("filePath")) {
                                // The file path is appended after a slash to the stored base URL
                                // in production or the test base URL otherwise. For example, base
                                // "B" and path "r/a.pdf" give "B/r/a.pdf".
                                String fileUrl = Config.IS_PRODUCTION_ENABLE
                                        ? MyPreferences.getInstance().getBaseUrl() + "/" + ParseDataObject.getString("filePath")
                                        : Environment.TEST_BASE_URL + "/" + ParseDataObject.getString("filePath");
                                pdfViewerActivity.progressBar.setVisibility(View.VISIBLE);
                                // Uri.encode escapes every reserved character, including "/" and
                                // ":", so the whole file URL travels as one query parameter of the
                                // viewer page. The progress bar is shown before loading starts.
                                pdfViewerActivity.webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(fileUrl));
                            }
                        } else if (ParseDataObject.has("statusMsg")) {
                            StaticData.showToast(pdfViewerActivity, ParseDataObject.getString("statusMsg"));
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
            case 15: {
                RegistrationActivity registrationActivity = (RegistrationActivity) this.target;
                JSONObject jsonObject = (JSONObject) obj;
                // Only a null response triggers the error message. A false status changes nothing
                // and shows nothing.
                if (jsonObject != null) {
                    JSONObject ParseDataObject = ResponseParser.getInstance().ParseDataObject(jsonObject.toString());
                    try {
                        if (ParseDataObject.getBoolean("status")) {
                            // Each successful response replaces addressList with a fresh list
                            // holding only the country entries from the parsed address data.
                            registrationActivity.addressList = new ArrayList<>();
                            AddressAreaData addressAreaData = ResponseParser.getInstance().GetCountryAndSubArea(ParseDataObject);
                            registrationActivity.addressList.addAll(addressAreaData.getMobCountryListModel());
                        }
                    } catch (JSONException e) {
                        Log.e(registrationActivity.logTag, "JSONException", e);
                    }
                } else {
                    ErrorMessageHelper.showMessage(registrationActivity, R.string.something_went_wrong, registrationActivity);
                }
                StaticData.isProgressCancel();
                return;
            }
            case 17: {
                SplashScreen splashScreen = (SplashScreen) this.target;
                String response = (String) obj;
                // Progress is dismissed before parsing, so every later path already has it closed.
                StaticData.isProgressCancel();
                if (!TextUtils.isEmpty(response)) {
                    Utils.showApiResponse("/api/Mob_IntConTeminal", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // optString returns "null" when the data value is JSON null, which skips
                        // setup and never calls continueLaunch. A missing key yields "", which
                        // fails in the constructor below and is only printed.
                        if (!jsonObject.optString("data").equalsIgnoreCase("null")) {
                            JSONObject data = new JSONObject(jsonObject.optString("data"));
                            // All three values must be present, because any missing key throws
                            // before continueLaunch is reached.
                            MyPreferences.getInstance().saveEncryptionPassword(data.getString("drowssaPnoitcyrpne"));
                            MyPreferences.getInstance().store_hlptpwAwwrjJ(data.getString("hlptpwAwwrjJ"));
                            MyPreferences.getInstance().store_sAdr(data.getString("sAdr"));
                            // The default base URL is written only when none is stored, so an
                            // already saved base URL is kept.
                            if (TextUtils.isEmpty(MyPreferences.getInstance().getBaseUrl())) {
                                MyPreferences.getInstance().setBaseUrl(splashScreen.defaultBaseUrl);
                            }
                            splashScreen.continueLaunch();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This flag is set after every non-empty response, even when parsing failed or
                    // the data was null.
                    Environment.ToggleSSLForConfigApi = true;
                } else {
                    StaticData.isProgressCancel();
                    StaticData.showToast(splashScreen, splashScreen.getResources().getString(R.string.something_went_wrong));
                }
                return;
            }
            case 18: {
                VCAppointmentDetailActivity vCAppointmentDetailActivity = (VCAppointmentDetailActivity) this.target;
                JSONObject jsonObject = (JSONObject) obj;
                JSONObject ParseDataObject = ResponseParser.getInstance().ParseDataObject(jsonObject.toString());
                try {
                    // The read-notification flag mirrors the response status.
                    if (ParseDataObject.getBoolean("status")) {
                        StaticData.setCheckReadNotification(true);
                    } else {
                        StaticData.setCheckReadNotification(false);
                    }
                    // The activity finishes when markingRead is set, whatever the status. A
                    // missing status throws first and prevents both.
                    if (vCAppointmentDetailActivity.markingRead) {
                        vCAppointmentDetailActivity.finish();
                    }
                } catch (JSONException e) {
                    Log.d(VCAppointmentDetailActivity.TAG, "error", e);
                }
                return;
            }
            case 20: {
                ViewAllApprovalsActivity viewAllApprovalsActivity = (ViewAllApprovalsActivity) this.target;
                JSONObject jsonObject = (JSONObject) obj;
                if (!TextUtils.isEmpty(jsonObject.toString())) {
                    JSONObject ParseDataObject = ResponseParser.getInstance().ParseDataObject(jsonObject.toString());
                    try {
                        // On a true status, both filter lists are replaced from the "year" and
                        // "serviceName" values, converted to text. A false status leaves them
                        // unchanged.
                        if (Boolean.parseBoolean(ParseDataObject.getString("status"))) {
                            viewAllApprovalsActivity.yearsList = ResponseParser.getInstance().getYearMonthFilter(ParseDataObject.get("year").toString());
                            viewAllApprovalsActivity.filterList = ResponseParser.getInstance().getFilterList(ParseDataObject.get("serviceName").toString());
                        }
                        StaticData.isProgressCancel();
                    } catch (Exception e) {
                        Log.d(viewAllApprovalsActivity.logTag, "error", e);
                    }
                    StaticData.isProgressCancel();
                } else {
                    StaticData.isProgressCancel();
                }
                StaticData.isProgressCancel();
                return;
            }
            // Types 21, 23 and 24 delegate to the helpers above, which cast the response to
            // JSONObject.
            case 21:
                onFeedbackResponse(obj);
                return;
            case 23:
                onPromotionsResponse(obj);
                return;
            case 24:
                onRadiologyResponse(obj);
                return;
            // Only type 29, the DoctorsSlotFragment constructor, reaches this branch, and its
            // response is a String.
            default:
                onDoctorSlotsResponse(obj);
                return;
        }
    }

    /**
     * The ShowMedicalReportsFragment constructor uses type 5, which is handled only by onResponse.
     */
    public ResponseCallback3(ShowMedicalReportsFragment showMedicalReportsFragment) {
        this.type = 5;
        this.target = showMedicalReportsFragment;
    }

    public ResponseCallback3(RejectNoPickupCallService rejectNoPickupCallService) {
        this.type = 6;
        this.target = rejectNoPickupCallService;
    }

    public ResponseCallback3(BookAppointmentActivity_ bookAppointmentActivity_) {
        this.type = 7;
        this.target = bookAppointmentActivity_;
    }

    public ResponseCallback3(LoginActivity loginActivity) {
        this.type = 9;
        this.target = loginActivity;
    }

    public ResponseCallback3(MyAppointmentAdapter myAppointmentAdapter) {
        this.type = 1;
        this.target = myAppointmentAdapter;
    }

    public ResponseCallback3(SplashScreen splashScreen) {
        this.type = 17;
        this.target = splashScreen;
    }

    public ResponseCallback3(SelectTimelineFragment selectTimelineFragment) {
        this.type = 4;
        this.target = selectTimelineFragment;
    }

    /**
     * Type 28 has no explicit case; the onErrorResponse default handles it.
     */
    public ResponseCallback3(ViewAllIPActivity viewAllIPActivity) {
        this.type = 28;
        this.target = viewAllIPActivity;
    }

    public ResponseCallback3(VCDoctorAppointmentDetailActivity vCDoctorAppointmentDetailActivity) {
        this.type = 19;
        this.target = vCDoctorAppointmentDetailActivity;
    }

    public ResponseCallback3(PatientLoginActivity patientLoginActivity) {
        this.type = 12;
        this.target = patientLoginActivity;
    }

    public ResponseCallback3(ConfirmAppointmentActivity confirmAppointmentActivity) {
        this.type = 8;
        this.target = confirmAppointmentActivity;
    }

    /**
     * Java chooses the most specific applicable constructor, so an activity class that has its own
     * constructor here gets that type instead of 2. Type 2 has a case only in onErrorResponse.
     */
    public ResponseCallback3(Activity activity) {
        this.type = 2;
        this.target = activity;
    }

    public ResponseCallback3(RegistrationActivity registrationActivity) {
        this.type = 15;
        this.target = registrationActivity;
    }

    public ResponseCallback3(ProfileFragment profileFragment) {
        this.type = 3;
        this.target = profileFragment;
    }

    public ResponseCallback3(OTPActivity oTPActivity) {
        this.type = 10;
        this.target = oTPActivity;
    }

    public ResponseCallback3(OTPLinkSwitchPatientsActivity oTPLinkSwitchPatientsActivity) {
        this.type = 11;
        this.target = oTPLinkSwitchPatientsActivity;
    }

    public ResponseCallback3(DocCurrentMedicationHistoryActivity docCurrentMedicationHistoryActivity) {
        this.type = 25;
        this.target = docCurrentMedicationHistoryActivity;
    }

    public ResponseCallback3(ViewAllPromotionsActivity viewAllPromotionsActivity) {
        this.type = 23;
        this.target = viewAllPromotionsActivity;
    }

    public ResponseCallback3(ServiceReportActivity serviceReportActivity) {
        this.type = 16;
        this.target = serviceReportActivity;
    }

    /**
     * Type 0 is used only by onCancel, which calls cancel() by reflection on the listener's
     * runtime class.
     */
    public ResponseCallback3(android.location.LocationListener listener) {
        this.type = 0;
        this.target = listener;
    }

    /**
     * Type 26 is used only by OnItemClick, which reads items and historyDetails from this
     * activity.
     */
    public ResponseCallback3(DocEmrRadiologyActivity docEmrRadiologyActivity) {
        this.type = 26;
        this.target = docEmrRadiologyActivity;
    }

    public ResponseCallback3(ViewAllFeedbackNotificationActivity viewAllFeedbackNotificationActivity) {
        this.type = 21;
        this.target = viewAllFeedbackNotificationActivity;
    }

    public ResponseCallback3(VCAppointmentDetailActivity vCAppointmentDetailActivity) {
        this.type = 18;
        this.target = vCAppointmentDetailActivity;
    }

    public ResponseCallback3(PdfViewerActivity pdfViewerActivity) {
        this.type = 14;
        this.target = pdfViewerActivity;
    }

    /**
     * Type 29 reaches the onResponse default branch, which hands the String response to
     * onDoctorSlotsResponse.
     */
    public ResponseCallback3(DoctorsSlotFragment doctorsSlotFragment) {
        this.type = 29;
        this.target = doctorsSlotFragment;
    }

    public ResponseCallback3(ViewAllApprovalsActivity viewAllApprovalsActivity) {
        this.type = 20;
        this.target = viewAllApprovalsActivity;
    }

    public ResponseCallback3(ViewAllRadiologyActivityNew viewAllRadiologyActivityNew) {
        this.type = 24;
        this.target = viewAllRadiologyActivityNew;
    }

    public ResponseCallback3(PaymentDetailsActivity paymentDetailsActivity) {
        this.type = 13;
        this.target = paymentDetailsActivity;
    }

    public ResponseCallback3(ViewAllMedicationActivity viewAllMedicationActivity) {
        this.type = 22;
        this.target = viewAllMedicationActivity;
    }

    public ResponseCallback3(InPatientDetailsActivity inPatientDetailsActivity) {
        this.type = 27;
        this.target = inPatientDetailsActivity;
    }
}
