/*
 * Fans callbacks from seven listener interfaces (Volley success and error, IME content commit,
 * easing, notification delete, alert dialog and parse-done) out to whichever screen, adapter,
 * service, view or string an instance was built for. Each of the thirty constructors fixes a kind
 * from 0 to 29 and stores the matching object in target. Every callback later casts target back to
 * the type it expects, so a callback only works on an instance whose kind matches. onResponse and
 * onErrorResponse switch on kind; the remaining callbacks each assume one fixed target type. Most
 * response branches run the Volley payload through ResponseParser, test a status flag, write the
 * results into public fields of the target, call its refresh methods, and call
 * StaticData.isProgressCancel.
 */
package unnamed;

import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.HealthEducationForMeAdepter;
import com.torvofen.yarhealthcareapp.adapter.MedicalReportsAdapter;
import com.torvofen.yarhealthcareapp.adapter.MyAppointmentAdapter;
import com.torvofen.yarhealthcareapp.adapter.MyCardStackAdapter;
import com.torvofen.yarhealthcareapp.adapter.ViewPagerAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.Config;
import com.torvofen.yarhealthcareapp.apicommunicator.Environment;
import com.torvofen.yarhealthcareapp.apicommunicator.RadiologyBookingManager;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.fragments.NewMemberAddressFragment;
import com.torvofen.yarhealthcareapp.fragments.NotificationFragment;
import com.torvofen.yarhealthcareapp.fragments.ShowMedicalReportsFragment;
import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner;
import com.torvofen.yarhealthcareapp.interfaces.DeleteNotificationListener;
import com.torvofen.yarhealthcareapp.interfaces.SuccessResponseListner;
import com.torvofen.yarhealthcareapp.model.bookappointment.BookAppointmentDoctorSlotRadiologyModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.HighCarePatientModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.doc_emr_radiology.DocEmrRadiologyModel;
import com.torvofen.yarhealthcareapp.model.medicalReports.MedicalReportRequestList;
import com.torvofen.yarhealthcareapp.services.EndCallService;
import com.torvofen.yarhealthcareapp.ui.BookAppointmentActivity_;
import com.torvofen.yarhealthcareapp.ui.ConfirmAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.ConfirmRadiologyAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.DoctorSlotActivityRadiology;
import com.torvofen.yarhealthcareapp.ui.MedicalReportActivity;
import com.torvofen.yarhealthcareapp.ui.OTPActivity;
import com.torvofen.yarhealthcareapp.ui.PatientExperienceActivity;
import com.torvofen.yarhealthcareapp.ui.PaymentDetailsActivity;
import com.torvofen.yarhealthcareapp.ui.PdfViewerActivityForReport;
import com.torvofen.yarhealthcareapp.ui.RadiologyConfirmAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.RegisterSuccessActivity;
import com.torvofen.yarhealthcareapp.ui.RegistrationActivity;
import com.torvofen.yarhealthcareapp.ui.SettingsActivity;
import com.torvofen.yarhealthcareapp.ui.VCDoctorAppointmentDetailActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllPromotionsActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllRadiologyActivityNew;
import com.torvofen.yarhealthcareapp.ui.ViewAllTimeLineActivity;
import com.torvofen.yarhealthcareapp.ui.ViewRadiologyHistoryActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.DoctorDashBoardActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.DocEmrRadiologyActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.EMRVitalsHistoryActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.ViewAllHighCarePatientsActivity;
import com.torvofen.yarhealthcareapp.ui.fragment.DoctorsSlotFragmentRadiology;
import com.torvofen.yarhealthcareapp.utils.FBEventTrack;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.torvofen.yarhealthcareapp.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Shared callback; "kind" selects which screen "target" is and how it is handled.
public final class ResponseCallback2
        implements Interpolator, InputConnectionCompat.OnCommitContentListener, Response.Listener, Response.ErrorListener,
        DeleteNotificationListener, AlertDialogListner, SuccessResponseListner {
    /**
     * Set once by the constructor. onResponse and onErrorResponse switch on it. For example, an
     * instance built for a DocEmrRadiologyActivity has kind 27 and takes the case-27 branch.
     */
    public final int kind;
    /**
     * The object this instance serves. Its runtime type must agree with kind, because every
     * callback casts it without checking first.
     */
    public final Object target;

    /**
     * Handles kind 28. The response is turned into a string and re-parsed by
     * ResponseParser.ParseDataObject. status is read as text and passed to Boolean.parseBoolean,
     * so only "true" in any letter case counts as success. Parsed test entries are appended to
     * histories rather than replacing them, so successive responses accumulate there, while
     * vitalHistory keeps only the latest model.
     */
    private void handleVitalsHistory(Object obj) {
        JSONObject jsonObject = (JSONObject) obj;
        EMRVitalsHistoryActivity historyActivity = (EMRVitalsHistoryActivity) target;
        // An empty payload string skips parsing and only shows the generic error toast.
        if (!TextUtils.isEmpty(jsonObject.toString())) {
            JSONObject jsonObjectEMRVitals = ResponseParser.getInstance().ParseDataObject(jsonObject.toString());
            try {
                if (Boolean.parseBoolean(jsonObjectEMRVitals.getString("status"))) {
                    JSONObject jsonObjectVitalsHistory = jsonObjectEMRVitals.getJSONObject("vitalHistory");
                    historyActivity.vitalHistory = ResponseParser.getInstance().getVitalsHistory(jsonObjectVitalsHistory);
                    historyActivity.histories.addAll(historyActivity.vitalHistory.getVitals().getTestHistory());
                } else {
                    // On a failed status the server's statusMsg is preferred for the toast; the
                    // localized generic message is used only when that key is absent.
                    if (jsonObjectEMRVitals.has("statusMsg")) {
                        StaticData.showToast(historyActivity, jsonObjectEMRVitals.getString("statusMsg"));
                    } else {
                        StaticData.showToast(historyActivity, historyActivity.getResources().getString(R.string.something_went_wrong));
                    }
                }
                // populateHistory runs after both success and failure, so the screen redraws from
                // whatever histories now holds. A JSONException skips it and is only logged.
                historyActivity.populateHistory();
                StaticData.isProgressCancel();
            } catch (JSONException e) {
                Log.d(EMRVitalsHistoryActivity.logTag, "error", e);
            }
            StaticData.isProgressCancel();
        } else {
            StaticData.isProgressCancel();
            StaticData.showToast(historyActivity, historyActivity.getResources().getString(R.string.something_went_wrong));
        }
        StaticData.isProgressCancel();
    }

    /**
     * Reached from the default branch of onResponse, so it serves kind 29 and any kind that
     * onResponse does not list. target must be a ViewAllHighCarePatientsActivity or the cast
     * throws. Parsed patients are appended to highCarePatientList, so each page adds to the
     * earlier ones.
     */
    private void handleHighCarePatients(Object obj) {
        JSONObject jsonObject = (JSONObject) obj;
        ViewAllHighCarePatientsActivity patientsActivity = (ViewAllHighCarePatientsActivity) target;
        if (!TextUtils.isEmpty(jsonObject.toString())) {
            JSONObject decodedJsonObject = ResponseParser.getInstance().ParseDataObject(jsonObject.toString());
            try {
                if (Boolean.parseBoolean(decodedJsonObject.getString("status"))) {
                    // highCarePatients is fetched with get and turned back into text, so the list
                    // parser receives the raw array source rather than a JSONArray.
                    List<HighCarePatientModel> patientList = ResponseParser.getInstance().getHighCarePatientList(decodedJsonObject.get("highCarePatients").toString());
                    patientsActivity.highCarePatientList.addAll(patientList);
                    // totalRecords arrives as a string and is parsed to an int only when present;
                    // for example "45" gives totalcount 45. A non-numeric value throws
                    // NumberFormatException, which the JSONException handler below does not
                    // intercept.
                    if (decodedJsonObject.has("totalRecords")) {
                        patientsActivity.totalcount = Integer.parseInt(decodedJsonObject.getString("totalRecords"));
                    }
                } else {
                    if (decodedJsonObject.has("statusMsg")) {
                        StaticData.showToast(patientsActivity, decodedJsonObject.getString("statusMsg"));
                    } else {
                        StaticData.showToast(patientsActivity, patientsActivity.getResources().getString(R.string.something_went_wrong));
                    }
                }
                // Progress is cancelled before showList runs. showList also runs after a failed
                // status, in which case the list is unchanged.
                StaticData.isProgressCancel();
                patientsActivity.showList();
            } catch (JSONException e) {
                Log.d(patientsActivity.tag, "error", e);
            }
            StaticData.isProgressCancel();
        } else {
            StaticData.isProgressCancel();
            StaticData.showToast(patientsActivity, patientsActivity.getResources().getString(R.string.something_went_wrong));
        }
        StaticData.isProgressCancel();
    }

    /**
     * Only the kind-0 constructor stores a String, so this callback works only on such an
     * instance. target is handed to Easing.getInterpolator, which turns the string into an easing
     * curve. That curve is evaluated at f and its double result is narrowed to float.
     */
    @Override
    public float getInterpolation(float f) {
        return (float) Easing.getInterpolator((String) target).get(f);
    }

    /**
     * Serves kind 1, whose target is a View. The content committed by the input method is wrapped
     * as a ContentInfoCompat and offered to the view's receive-content chain. On API 25 and up,
     * when the read flag is set, permission is requested first and the platform InputContentInfo
     * is attached to the extras.
     */
    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int n, Bundle bundle) {
        View view = (View) target;
        // Flag 1 asks for read permission on the committed content URI
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (n & 1) != 0) {
            try {
                // If the permission request throws, the commit is refused with false before any
                // content reaches the view.
                inputContentInfoCompat.requestPermission();
            }
            catch (Exception exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exception);
                return false;
            }
            // unwrap yields the platform InputContentInfo object, which can only be used at the
            // API level checked above.
            InputContentInfo obj = (InputContentInfo) inputContentInfoCompat.unwrap();
            // A non-null incoming bundle is copied rather than modified, so the input method's own
            // extras stay untouched; a null bundle becomes a fresh one.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            // The extras key is the one the androidx receive-content path reads, so a receiver can
            // retrieve the InputContentInfo from the payload.
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", obj);
        }
        // The clip holds a single item, the content URI, described by the description (MIME types)
        // supplied with the commit.
        ClipData clipData = new ClipData(inputContentInfoCompat.getDescription(), new ClipData.Item(inputContentInfoCompat.getContentUri()));
        // Source 2 is ContentInfoCompat.SOURCE_INPUT_METHOD. The link URI and the extras, possibly
        // augmented above, travel with the payload.
        ContentInfoCompat contentInfo = new ContentInfoCompat.Builder(clipData, 2).setLinkUri(inputContentInfoCompat.getLinkUri()).setExtras(bundle).build();
        // performReceiveContent returns whatever no receiver consumed, so true means the view's
        // receivers took everything and false means part of it was left unhandled.
        return ViewCompat.performReceiveContent(view, contentInfo) == null;
    }

    /**
     * Serves kind 5. A successful delete resets paging to page 0, empties the list and reloads the
     * first page, so the list comes back from the server instead of one row being removed locally.
     * A false status only sets the read-notification flag to false. getBoolean accepts a JSON
     * boolean or the strings "true"/"false"; anything else throws and is logged.
     */
    @Override
    public void onDeleteSuccess(JSONObject jSONObject, int n) {
        NotificationFragment rad = (NotificationFragment) target;
        try {
            if (jSONObject.getBoolean("status")) {
                // feedbackPage is reset before loadFeedback reads it, and the list is cleared
                // first, so the reloaded page is not appended to stale rows.
                rad.feedbackPage = 0;
                rad.feedbackList.clear();
                rad.loadFeedback(rad.feedbackPage);
            } else {
                StaticData.setCheckReadNotification(false);
            }
        }
        catch (JSONException jse) {
            Log.e(rad.logTag, "JSONException", jse);
        }
    }

    /**
     * Kinds 4, 7, 9, 16, 18, 19, 20 and 25 have their own branches. Every other kind falls to the
     * default, which expects a ViewRadiologyHistoryActivity (kind 26); any other target type makes
     * that cast throw. Most branches cancel progress and then show a message derived from the
     * Volley error.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        switch (this.kind) {
            case 25: {
                ViewAllTimeLineActivity timeLine = (ViewAllTimeLineActivity) target;
                StaticData.isProgressCancel();
                // setErrorMessageFromVolley receives the whole VolleyError, so the text shown
                // depends on that error rather than on a fixed string.
                StaticData.setErrorMessageFromVolley(timeLine, volleyError);
                break;
            }
            case 20: {
                SettingsActivity settingAct = (SettingsActivity) target;
                StaticData.isProgressCancel();
                // The settings screen routes the error through showErrorMSGOrLogout, not through
                // setErrorMessageFromVolley as most other branches do.
                StaticData.showErrorMSGOrLogout(settingAct, volleyError);
                break;
            }
            case 19: {
                RegistrationActivity regActivity = (RegistrationActivity) target;
                StaticData.isProgressCancel();
                // Registration ignores the error's details and always shows the generic message.
                StaticData.showToast(regActivity, regActivity.getResources().getString(R.string.something_went_wrong));
                break;
            }
            case 18: {
                RadiologyConfirmAppointmentActivity confirmRadActivity = (RadiologyConfirmAppointmentActivity) target;
                // This branch sets the read-notification flag to false and does not call
                // isProgressCancel before showing the Volley message.
                StaticData.setCheckReadNotification(false);
                StaticData.setErrorMessageFromVolley(confirmRadActivity, volleyError);
                break;
            }
            case 16: {
                PaymentDetailsActivity paymentDetailsActivity = (PaymentDetailsActivity) target;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(paymentDetailsActivity, volleyError);
                break;
            }
            case 9: {
                ConfirmAppointmentActivity confirmAppointmentActivity = (ConfirmAppointmentActivity) target;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(confirmAppointmentActivity, volleyError);
                break;
            }
            case 7: {
                EndCallService endCallService = (EndCallService) target;
                // The end-call service stops itself on any request error. No UI is touched,
                // because the target is a Service.
                endCallService.stopSelf();
                break;
            }
            case 4: {
                NewMemberAddressFragment newMemberAddressFragment = (NewMemberAddressFragment) target;
                StaticData.isProgressCancel();
                // The host activity is the toast context and the fragment supplies the resources.
                // Both calls need the fragment to be attached: getActivity returns null and
                // getResources throws once the fragment is detached.
                StaticData.showToast(newMemberAddressFragment.getActivity(), newMemberAddressFragment.getResources().getString(R.string.something_went_wrong));
                break;
            }
            default: {
                ViewRadiologyHistoryActivity radHistoryAct = (ViewRadiologyHistoryActivity) target;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(radHistoryAct, volleyError);
                break;
            }
        }
    }

    /**
     * Target must be a LinkPatientInsertResponseListener from the kind-12 constructor. The dialog is
     * dismissed before settings open.
     */
    @Override
    public void onPositiveButtonClick(DialogInterface dialogInterface) {
        LinkPatientInsertResponseListener listener = (LinkPatientInsertResponseListener) target;
        dialogInterface.dismiss();
        // listener.activity is both the Intent's context and the caller of startActivity, so
        // settings open on top of that activity.
        Intent i = new Intent(listener.activity, SettingsActivity.class);
        listener.activity.startActivity(i);
    }

    /**
     * Volley delivers a String or a JSONObject depending on the request, and each branch casts to
     * what its kind's request returns. Kinds 2, 11, 13, 14 and 21 expect a String; every other
     * branch expects a JSONObject. A payload of the wrong type throws ClassCastException before
     * any handling.
     */
    @Override
    public void onResponse(Object response) {
        switch (this.kind) {
            case 28:
                handleVitalsHistory(response);
                break;
            case 27: {
                JSONObject json_object = (JSONObject) response;
                DocEmrRadiologyActivity radiologyActivity = (DocEmrRadiologyActivity) target;
                if (!TextUtils.isEmpty(json_object.toString())) {
                    // As in the other detail screens, the JSONObject is stringified and re-parsed,
                    // and the result is what status and the data keys are read from.
                    JSONObject res = ResponseParser.getInstance().ParseDataObject(json_object.toString());
                    try {
                        if (Boolean.parseBoolean(res.getString("status"))) {
                            // patientRadiologyDetails may be JSON null, so isNull is checked
                            // before getJSONObject. When it is null, emrDetails, items and
                            // totalCount keep their previous values.
                            JSONObject radiologyDetails = res.getJSONObject("radiologyDetails").isNull("patientRadiologyDetails") ?
                                    null :
                                    res.getJSONObject("radiologyDetails").getJSONObject("patientRadiologyDetails");
                            if (radiologyDetails != null) {
                                DocEmrRadiologyModel radList = ResponseParser.getInstance().getDocEmrRadiologyList(radiologyDetails);
                                radiologyActivity.emrDetails = radList;
                                // Radiology entries are appended to items, so successive pages
                                // accumulate.
                                radiologyActivity.items.addAll(radList.getRadiology());
                                if (res.has("totalRecords")) {
                                    radiologyActivity.totalCount = Integer.parseInt(res.getString("totalRecords"));
                                }
                            }
                        } else if (res.has("statusMsg")) {
                            StaticData.showToast(radiologyActivity, res.getString("statusMsg"));
                        } else {
                            StaticData.showToast(radiologyActivity, radiologyActivity.getResources().getString(R.string.something_went_wrong));
                        }
                        // updateList and setDetails run after both success and failure statuses.
                        // setDetails therefore sees the emrDetails left from an earlier response
                        // whenever no new details arrived.
                        StaticData.isProgressCancel();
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
                StaticData.isProgressCancel();
                break;
            }
            case 24: {
                JSONObject radiologyJson = (JSONObject) response;
                ViewAllRadiologyActivityNew newActivity = (ViewAllRadiologyActivityNew) target;
                // Only status is read from this response. It is copied into StaticData's
                // read-notification flag as true or false, and the activity is used only for its
                // log tag.
                JSONObject res = ResponseParser.getInstance().ParseDataObject(radiologyJson.toString());
                try {
                    if (!res.getBoolean("status")) {
                        StaticData.setCheckReadNotification(false);
                    } else {
                        StaticData.setCheckReadNotification(true);
                    }
                } catch (JSONException e) {
                    Log.e(newActivity.TAG, "JSONException", e);
                }
                break;
            }
            case 23: {
                JSONObject promotions = (JSONObject) response;
                ViewAllPromotionsActivity promotionsActivity = (ViewAllPromotionsActivity) target;
                if (!TextUtils.isEmpty(promotions.toString())) {
                    // Progress is cancelled as soon as a non-empty payload arrives, before
                    // parsing; a parse error cancels it again in the handler.
                    StaticData.isProgressCancel();
                    JSONObject promotion = ResponseParser.getInstance().ParseDataObject(promotions.toString());
                    try {
                        boolean checkPromotionResponse = promotion.getBoolean("status");
                        // On success a new adapter and a new layout manager replace any previous
                        // ones, so each response rebuilds the list rather than appending to it. A
                        // false status leaves the screen as it was.
                        if (checkPromotionResponse) {
                            JSONArray array = promotion.getJSONArray("activeDiagnosisList");
                            List educationMaterialArray = ResponseParser.getInstance().getHealthEducationMaterialList(array);
                            promotionsActivity.pendingPromotionItems = educationMaterialArray;
                            promotionsActivity.healthEducationAdapter = new HealthEducationForMeAdepter(promotionsActivity, educationMaterialArray, true);
                            promotionsActivity.promotionsLayoutManager = new LinearLayoutManager(promotionsActivity);
                            promotionsActivity.promotionsList.setLayoutManager(promotionsActivity.promotionsLayoutManager);
                            promotionsActivity.promotionsList.setAdapter(promotionsActivity.healthEducationAdapter);
                            // The adapter is installed even for an empty list. Emptiness then
                            // hides the RecyclerView and shows the no-health-education text in its
                            // place.
                            if (promotionsActivity.pendingPromotionItems.isEmpty()) {
                                promotionsActivity.promotionsList.setVisibility(View.GONE);
                                promotionsActivity.noPromotionsText.setVisibility(View.VISIBLE);
                                promotionsActivity.noPromotionsText.setText(promotionsActivity.getResources().getString(R.string.no_health_education_found));
                            } else {
                                promotionsActivity.promotionsList.setVisibility(View.VISIBLE);
                                promotionsActivity.noPromotionsText.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        Log.e(promotionsActivity.logTag, "JSONException", e);
                        StaticData.isProgressCancel();
                    }
                } else {
                    StaticData.isProgressCancel();
                }
                break;
            }
            case 21: {
                // This cancellation response is a raw string. Failure is decided in order: an
                // empty body, then a null parse result, a missing status, or a false status. Each
                // failure path returns before analytics and navigation run.
                String appointmentCancelResponse = (String) response;
                VCDoctorAppointmentDetailActivity detailActivity = (VCDoctorAppointmentDetailActivity) target;
                JSONObject cancelObject;
                try {
                    // Progress is cancelled before any outcome, success or failure, is shown.
                    StaticData.isProgressCancel();
                    if (TextUtils.isEmpty(appointmentCancelResponse)) {
                        Toast.makeText(detailActivity, detailActivity.getResources().getString(R.string.appointment_is_not_canceled), Toast.LENGTH_LONG).show();
                        return;
                    }
                    cancelObject = ResponseParser.getInstance().ParseDataObject(appointmentCancelResponse);
                    if (cancelObject == null || !cancelObject.has("status") || !cancelObject.getBoolean("status")) {
                        // The failure toast text is chosen in order: statusMsg, then errorMessage,
                        // then the generic not-canceled string. A message is used only when its
                        // key exists and is non-empty.
                        if (cancelObject != null && cancelObject.has("statusMsg") && cancelObject.getString("statusMsg").length() > 0) {
                            Toast.makeText(detailActivity, cancelObject.getString("statusMsg"), Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (cancelObject != null && cancelObject.has("errorMessage") && cancelObject.getString("errorMessage").length() > 0) {
                            Toast.makeText(detailActivity, cancelObject.getString("errorMessage"), Toast.LENGTH_LONG).show();
                            return;
                        }
                        Toast.makeText(detailActivity, detailActivity.getResources().getString(R.string.appointment_is_not_canceled), Toast.LENGTH_LONG).show();
                        return;
                    }
                } catch (JSONException e) {
                    Toast.makeText(detailActivity, detailActivity.getResources().getString(R.string.appointment_is_not_canceled), Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    // The event is logged only when an analytics instance exists and production
                    // mode is enabled. The same event name and an empty bundle go to
                    // detailActivity.analytics and to FBEventTrack. Any exception there is logged,
                    // and the cancellation still proceeds to the toast and navigation.
                    if (detailActivity.analytics != null && Config.IS_PRODUCTION_ENABLE) {
                        Bundle bundle = new Bundle();
                        detailActivity.analytics.logEvent("doctor_cancel_appointment", bundle);
                        FBEventTrack.FacebookEventTrack(detailActivity, "doctor_cancel_appointment", bundle);
                    }
                } catch (Exception e) {
                    Log.e("FirebaseAnalytics", e.toString());
                } try {
                    // On success, a non-empty statusMsg is again preferred over the generic
                    // canceled text.
                    if (cancelObject.has("statusMsg") && cancelObject.getString("statusMsg").length() > 0) {
                        Toast.makeText(detailActivity, cancelObject.getString("statusMsg"), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(detailActivity, detailActivity.getResources().getString(R.string.appointment_is_canceled), Toast.LENGTH_LONG).show();
                    }
                    // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing
                    // DoctorDashBoardActivity in the task, this detail screen among them, instead
                    // of stacking another dashboard on top.
                    Intent intent = new Intent(detailActivity, DoctorDashBoardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    detailActivity.startActivity(intent);
                } catch (JSONException e) {
                    Toast.makeText(detailActivity, detailActivity.getResources().getString(R.string.appointment_is_not_canceled), Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 17: {
                JSONObject jsonObject = (JSONObject) response;
                PdfViewerActivityForReport pdfViewerActivityForReport = (PdfViewerActivityForReport) target;
                // Success needs status text "true". If filePath is missing nothing visible
                // happens. A failed status toasts statusMsg or the generic message.
                if (!TextUtils.isEmpty(jsonObject.toString())) {
                    JSONObject viewReport = ResponseParser.getInstance().ParseDataObject(jsonObject.toString());
                    try {
                        if (Boolean.parseBoolean(viewReport.getString("status"))) {
                            if (viewReport.has("filePath")) {
                                // The PDF address is the production base URL from MyPreferences,
                                // or the test base URL when production is disabled, joined to
                                // filePath with a slash. For example, base B and path "r/a.pdf"
                                // give "B/r/a.pdf".
                                String uri = Config.IS_PRODUCTION_ENABLE ?
                                        MyPreferences.getInstance().getBaseUrl() + "/" + viewReport.getString("filePath") :
                                        Environment.TEST_BASE_URL + "/" + viewReport.getString("filePath");
                                // The progress bar is made visible before the download starts.
                                // PdfDownloadTask is an inner class, so it needs the activity
                                // instance to be created.
                                pdfViewerActivityForReport.progressBar.setVisibility(View.VISIBLE);
                                // pdfUrl holds the same address that the download task receives.
                                pdfViewerActivityForReport.pdfUrl = uri;
                                pdfViewerActivityForReport.pdfView.setVisibility(View.VISIBLE);
                                pdfViewerActivityForReport.new PdfDownloadTask().execute(uri);
                            }
                        } else {
                            if (viewReport.has("statusMsg")) {
                                StaticData.showToast(pdfViewerActivityForReport, viewReport.getString("statusMsg"));
                            } else {
                                StaticData.showToast(pdfViewerActivityForReport, pdfViewerActivityForReport.getResources().getString(R.string.something_went_wrong));
                            }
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
                StaticData.isProgressCancel();
                break;
            }
            case 15: {
                JSONObject jsonObject = (JSONObject) response;
                PatientExperienceActivity experienceActivity = (PatientExperienceActivity) target;
                if (!TextUtils.isEmpty(jsonObject.toString())) {
                    // ApiResponseHelper chooses a parser from the response and the
                    // location-by-region endpoint path, and ParseDataArray extracts the data array
                    // that becomes locationList.
                    JSONArray getLocationArray = ApiResponseHelper.getResponseParser(jsonObject, "/api/Location/Mob_GetLocationByRegion").ParseDataArray(jsonObject.toString());
                    experienceActivity.locationList = ResponseParser.getInstance().getRegionLocationList(getLocationArray);
                    // Exactly one location is selected automatically, together with its report
                    // URL. With any other count the name is cleared and link keeps its old
                    // value.
                    if (experienceActivity.locationList.size() == 1) {
                        experienceActivity.locationName = experienceActivity.locationList.get(0).getLocationName();
                        experienceActivity.locationValueTextView.setText(experienceActivity.locationName);
                        experienceActivity.link = experienceActivity.locationList.get(0).getReportURL();
                    } else {
                        experienceActivity.locationName = "";
                    }
                } else {
                    // An empty payload only shows the location-not-found toast; locationList,
                    // locationName and link keep their old values.
                    StaticData.showToast(experienceActivity, experienceActivity.getResources().getString(R.string.location_not_found));
                }
                break;
            }
            case 14: {
                String otpResponse = (String) response;
                OTPActivity otpActivity = (OTPActivity) target;
                // Progress is cancelled before the empty check, so it is dismissed even when the
                // body is empty.
                StaticData.isProgressCancel();
                if (!TextUtils.isEmpty(otpResponse.toString())) {
                    try {
                        JSONObject res = ResponseParser.getInstance().ParseDataObject(otpResponse);
                        // Success needs status text "true", and then mrno, refreshTokenNo and
                        // statusMsg must all be present. A missing key throws inside the try and
                        // is only logged, so no navigation happens.
                        if (Boolean.parseBoolean(res.getString("status"))) {
                            Intent intent = new Intent(otpActivity, RegisterSuccessActivity.class);
                            // These values reach RegisterSuccessActivity as the extras mrno,
                            // refreshTokenNo and SuccessMsg.
                            intent.putExtra("mrno", res.getString("mrno"));
                            intent.putExtra("refreshTokenNo", res.getString("refreshTokenNo"));
                            intent.putExtra("SuccessMsg", res.getString("statusMsg"));
                            otpActivity.startActivity(intent);
                        } else {
                            // A failed status with no statusMsg key shows nothing at all. A
                            // present but empty statusMsg shows the generic message.
                            if (res.has("statusMsg")) {
                                if (res.has("statusMsg") && !TextUtils.isEmpty(res.getString("statusMsg"))) {
                                    StaticData.showToast(otpActivity, res.getString("statusMsg"));
                                } else {
                                    StaticData.showToast(otpActivity, otpActivity.getResources().getString(R.string.something_went_wrong));
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e(OTPActivity.LOG_TAG, "UploadImageJSON EXCEPTION", e);
                    }
                }
                break;
            }
            case 13: {
                String medicalReportResponse = (String) response;
                MedicalReportActivity medicalReportActivity = (MedicalReportActivity) target;
                try {
                    // Progress is cancelled before any branch, so every outcome, including the
                    // exception path, dismisses it.
                    StaticData.isProgressCancel();
                    if (!TextUtils.isEmpty(medicalReportResponse)) {
                        // The body is parsed twice: resp is the plain JSON, used only for
                        // errorMessage, and res is the ParseDataObject result, used for status and
                        // statusMsg.
                        JSONObject resp = new JSONObject(medicalReportResponse);
                        JSONObject res = ResponseParser.getInstance().ParseDataObject(medicalReportResponse);
                        if (res.has("status") && res.getBoolean("status")) {
                            // A true status shows a non-cancelable dialog whose OK button is
                            // handled by a CancelableDialogListener built with the activity and
                            // this builder.
                            AlertDialog.Builder builder = new AlertDialog.Builder(medicalReportActivity);
                            builder.setMessage(medicalReportActivity.getResources().getString(R.string.report_requested_successfully)).setCancelable(false).setPositiveButton("OK", new CancelableDialogListener(medicalReportActivity, builder));
                            AlertDialog alert = builder.create();
                            alert.show();
                            // clearForm runs right after the dialog is shown, without waiting for
                            // OK to be pressed.
                            medicalReportActivity.clearForm();
                        } else if (!TextUtils.isEmpty(res.getString("statusMsg"))) {
                            Toast.makeText(medicalReportActivity, res.getString("statusMsg"), Toast.LENGTH_LONG).show();
                        } else if (!TextUtils.isEmpty(resp.getString("errorMessage"))) {
                            Toast.makeText(medicalReportActivity, resp.getString("errorMessage"), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(medicalReportActivity, medicalReportActivity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(medicalReportActivity, medicalReportActivity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    ToastHelper.showStringToast(medicalReportActivity, R.string.something_went_wrong, medicalReportActivity, 1);
                }
                break;
            }
            case 11: {
                String slotDetails = (String) response;
                DoctorSlotActivityRadiology doctorSlotActivityRadiology = (DoctorSlotActivityRadiology) target;
                if (!TextUtils.isEmpty(slotDetails)) {
                    JSONObject res;
                    // The raw body is passed to Utils.showApiResponse under the slot endpoint path
                    // before it is parsed.
                    Utils.showApiResponse("/api/Slot/Mob_GetRadiologySlotDetails", slotDetails.toString());
                    try {
                        res = ResponseParser.getInstance().ParseDataObject(slotDetails);
                        if (res != null) {
                            // isExecutiveClinic, when present, is stored in dataLoaded. When it is
                            // absent, dataLoaded keeps its earlier value, and that value still
                            // decides the icon and text colour below and is passed to every slot
                            // fragment.
                            if (res.has("isExecutiveClinic")) {
                                doctorSlotActivityRadiology.dataLoaded = res.getBoolean("isExecutiveClinic");
                            }
                            if (doctorSlotActivityRadiology.dataLoaded) {
                                doctorSlotActivityRadiology.headerIcon.setImageDrawable(doctorSlotActivityRadiology.getResources().getDrawable(R.drawable.fakeeh_logo));
                                doctorSlotActivityRadiology.noDoctorTextView.setTextColor(doctorSlotActivityRadiology.getResources().getColor(R.color.exclusive_black));
                            }
                            if (res.has("mobRadiologySlotsModel")) {
                                JSONArray data = res.getJSONArray("mobRadiologySlotsModel");
                                doctorSlotActivityRadiology.slotList = ResponseParser.getInstance().getDoctorSlotRadiologyDetails(data);
                                // Each slot entry overwrites locationCode and reservedText on the
                                // activity, and the matching values in RadiologyBookingManager.
                                // After the loop both hold the last entry's values; for example,
                                // entries with hospitalId 3 and then 7 leave 7.
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject slotObject = data.getJSONObject(i);
                                    String locationCodeString = slotObject.getString("locationCode");
                                    String hospitalId = slotObject.getString("hospitalId");
                                    doctorSlotActivityRadiology.locationCode = locationCodeString;
                                    doctorSlotActivityRadiology.reservedText = hospitalId;
                                    RadiologyBookingManager.getInstance().setSlotLocationCode(locationCodeString);
                                    RadiologyBookingManager.getInstance().setSlotHospitalId(hospitalId);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Parse failures fall through to the slot list state below
                    }
                    // slotList is read even when parsing threw, so it must already be non-null. In
                    // that case it keeps whatever it held before this response.
                    ArrayList<Fragment> fragments = new ArrayList<>();
                    if (!doctorSlotActivityRadiology.slotList.isEmpty()) {
                        fragments = new ArrayList<Fragment>();
                        for (int i = 0; i < doctorSlotActivityRadiology.slotList.size(); i++) {
                            // One page fragment is built per slot model. Each receives the same
                            // activity-wide booking parameters plus dataLoaded and reservedText as
                            // set above. The cast assumes that slotList holds
                            // BookAppointmentDoctorSlotRadiologyModel entries.
                            Fragment childFragment = DoctorsSlotFragmentRadiology.newInstance(
                                    (BookAppointmentDoctorSlotRadiologyModel) doctorSlotActivityRadiology.slotList.get(i),
                                    doctorSlotActivityRadiology.doctorListParam,
                                    doctorSlotActivityRadiology.reschedule,
                                    doctorSlotActivityRadiology.dataLoaded,
                                    doctorSlotActivityRadiology.isReschedule,
                                    doctorSlotActivityRadiology.vcInfoId,
                                    doctorSlotActivityRadiology.oldLocationCode,
                                    doctorSlotActivityRadiology.isVc, doctorSlotActivityRadiology.invMastServiceId,
                                    doctorSlotActivityRadiology.noOfSlots, doctorSlotActivityRadiology.insStatus,
                                    doctorSlotActivityRadiology.eduServiceId, doctorSlotActivityRadiology.emrPatInvOrderId,
                                    doctorSlotActivityRadiology.patientServiceName, doctorSlotActivityRadiology.reservedText,
                                    doctorSlotActivityRadiology.providerId, doctorSlotActivityRadiology.approvedInsurance, doctorSlotActivityRadiology.insuranceDate);
                            fragments.add(childFragment);
                        }
                    }

                    if (!fragments.isEmpty()) {
                        final ViewPagerAdapter doctorSlotAdapter = new ViewPagerAdapter(doctorSlotActivityRadiology.getSupportFragmentManager(),
                                fragments);
                        doctorSlotActivityRadiology.viewPager.setAdapter(doctorSlotAdapter);
                        // The tab strip is attached only when there are two or more pages; a
                        // single page hides it.
                        if (fragments.size() > 1) {
                            doctorSlotActivityRadiology.tabLayout.setupWithViewPager(doctorSlotActivityRadiology.viewPager);
                        } else {
                            doctorSlotActivityRadiology.tabLayout.setVisibility(View.GONE);
                        }
                        doctorSlotActivityRadiology.viewPager.setVisibility(View.VISIBLE);
                        doctorSlotActivityRadiology.noDoctorTextView.setVisibility(View.GONE);
                    } else {
                        // With no slot pages, the pager is hidden and the no-resource text is
                        // shown in its place.
                        doctorSlotActivityRadiology.viewPager.setVisibility(View.GONE);
                        doctorSlotActivityRadiology.noDoctorTextView.setVisibility(View.VISIBLE);
                        doctorSlotActivityRadiology.noDoctorTextView.setText(doctorSlotActivityRadiology.getResources().getString(R.string.no_resourse_available));
                    }

                }
                // Progress is cancelled for empty and non-empty payloads alike.
                StaticData.isProgressCancel();
                break;
            }
            case 10: {
                JSONObject jsonObject = (JSONObject) response;
                ConfirmRadiologyAppointmentActivity confirmRadiologyAppointmentActivity = (ConfirmRadiologyAppointmentActivity) target;
                // status is mirrored into the read-notification flag. If the activity's reminder
                // is showing, onBackPressed then runs. A missing or non-boolean status throws
                // before that step and is only logged.
                JSONObject cancelAppointmentCallback = ResponseParser.getInstance().ParseDataObject(jsonObject.toString());
                try {
                    if (!cancelAppointmentCallback.getBoolean("status")) {
                        StaticData.setCheckReadNotification(false);
                    } else {
                        StaticData.setCheckReadNotification(true);
                    }
                    if (confirmRadiologyAppointmentActivity.isReminderShown) {
                        confirmRadiologyAppointmentActivity.onBackPressed();
                    }
                } catch (JSONException e) {
                    Log.e(confirmRadiologyAppointmentActivity.logTag, "JSONException", e);
                }
                break;
            }
            case 8: {
                JSONObject jsonObject = (JSONObject) response;
                BookAppointmentActivity_ book = (BookAppointmentActivity_) target;
                if (!TextUtils.isEmpty(jsonObject.toString())) {
                    // The locations are parsed the same way as for kind 15. An empty list leaves
                    // the whole screen unchanged, and an empty payload shows the
                    // location-not-found toast.
                    JSONArray getLocationArray = ApiResponseHelper.getResponseParser(jsonObject, "/api/Location/Mob_GetLocationByRegion").ParseDataArray(jsonObject.toString());
                    book.locations = ResponseParser.getInstance().getRegionLocationList(getLocationArray);
                    if (book.locations.size() > 0) {
                        // The label and adapter-row updates below run only when the first location
                        // has a name. The hospital id, location code, specialists request and
                        // adapter refresh after this block run for any non-empty list.
                        if (book.locations.get(0).getLocationName() != null) {
                            // When neither the BookingReschduleConfirm nor the ReschduleConfirm
                            // preference equals 1, the label prefers a previously selected name,
                            // then the only location's name, and is otherwise blank. When either
                            // equals 1, the selected name is shown as is. Both paths start
                            // locationCode from appointmentLocationCode.
                            if (MyPreferences.getInstance().getIntValue("BookingReschduleConfirm") != 1 && MyPreferences.getInstance().getIntValue("ReschduleConfirm") != 1) {
                                if (book.selectedLocationName != null) {
                                    book.locationText.setText(book.selectedLocationName);
                                } else if (book.locations.size() == 1) {
                                    book.locationText.setText(book.locations.get(0).getLocationName());
                                    book.locationName = book.locations.get(0).getLocationName();
                                } else if (book.locations.size() > 0) {
                                    book.locationText.setText("");
                                }
                                book.locationCode = book.appointmentLocationCode;
                            } else {
                                book.locationText.setText(book.selectedLocationName);
                                book.locationCode = book.appointmentLocationCode;
                            }
                            // When rescheduling with a change record, the datavalue of adapter
                            // item 2 is set. With several locations it takes
                            // appointmentLocationName, or, if that name is empty, the row, the
                            // label and locationCode are all blanked. With exactly one location it
                            // takes that location's name.
                            if (book.appointmentChange != null && book.rescheduling) {
                                if (book.locations.size() > 1) {
                                    if (book.appointmentLocationName.equals("")) {
                                        ((HashMap) book.adapterItems.get(2)).put("datavalue", "");
                                        book.locationText.setText("");
                                        book.locationCode = "";
                                    } else {
                                        ((HashMap) book.adapterItems.get(2)).put("datavalue", book.appointmentLocationName);
                                        book.locationText.setText(book.appointmentLocationName);
                                    }
                                } else if (book.locations.size() == 1) {
                                    ((HashMap) book.adapterItems.get(2)).put("datavalue", book.locations.get(0).getLocationName());
                                } else {
                                    ((HashMap) book.adapterItems.get(2)).put("datavalue", book.appointmentLocationName);
                                    book.locationCode = "";
                                }
                            } else {
                                // Outside rescheduling, a single location is auto-selected and
                                // onGetConsultationType("0") is called straight away. Several
                                // locations blank the label and item 2, so a choice is still
                                // required.
                                if (book.locations.size() == 1) {
                                    book.locationName = book.locations.get(0).getLocationName();
                                    ((HashMap) book.adapterItems.get(2)).put("datavalue", book.locations.get(0).getLocationName());
                                    book.onGetConsultationType("0");
                                } else {
                                    book.locationText.setText("");
                                    ((HashMap) book.adapterItems.get(2)).put("datavalue", "");
                                }
                            }
                        }
                        // hospitalId comes from the first location for a new booking, and from the
                        // change record when rescheduling. For example, rescheduling with
                        // locations A and B keeps the original appointment's hospital.
                        if (book.appointmentChange == null || !book.rescheduling) {
                            book.hospitalId = book.locations.get(0).getHospitalId();
                        } else {
                            book.hospitalId = book.appointmentChange.getHospitalId();
                        }
                        // Unless rescheduling with several locations, locationCode ends as the
                        // first location's code. The specialists request below uses that code.
                        if (book.appointmentChange == null || !book.rescheduling || book.locations.size() == 1) {
                            book.locationCode = book.locations.get(0).getLocationCode();
                        }
                        HashMap params = new HashMap<>();
                        params.put(book.locationKey, book.locationCode);
                        params.put("HospitalId", book.hospitalId);
                        // Progress is cancelled before the specialists request is possibly posted;
                        // the request is posted with true as its first argument.
                        StaticData.isProgressCancel();
                        // Specialists are fetched only when newBookingFlag is 1. The request
                        // carries the location code under locationKey and the hospital id
                        // under HospitalId.
                        if (book.newBookingFlag == 1) {
                            book.hospitalId = book.hospitalId;
                            book.postRequestWithMap(true, "/api/Slot/Mob_GetAllSpecialists", params);
                        }
                        // clearSelectionsFrom(2) is called after item 2 has been written. The
                        // adapter is then notified so the list redraws with the current items.
                        book.clearSelectionsFrom(2);
                        book.adapter.notifyDataSetChanged();
                    }
                } else {
                    BookAppointmentToasts.showStringToast(book, R.string.location_not_found, book);
                }
                break;
            }
            case 6: {
                JSONObject jsonObject = (JSONObject) response;
                ShowMedicalReportsFragment showMedicalReportsFragment = (ShowMedicalReportsFragment) target;
                try {
                    JSONObject res = ResponseParser.getInstance().ParseDataObject(jsonObject.toString());
                    // The report opens only when status text is "true" and filePath is non-empty.
                    // filePath is passed to openPdf as it arrives, without a base URL. A missing
                    // key or a parse error is only logged.
                    if (Boolean.parseBoolean(res.getString("status")) && !res.getString("filePath").equals("")) {
                        String uri = res.optString("filePath");
                        showMedicalReportsFragment.openPdf(uri);
                    }

                } catch (Exception e) {
                    Log.d("error", "error ", e);
                }
                break;
            }
            case 3:
                ((Response.Listener<JSONObject>) target).onResponse((JSONObject) response);
                break;
            case 2: {
                // Mirrors kind 13: resp is the plain JSON, used for errorMessage, and res is the
                // parsed form, used for status and statusMsg. Success replaces pendingItems with
                // the parsed request list and installs a fresh MedicalReportsAdapter over it. Any
                // exception, including a missing statusMsg or errorMessage key, ends in the
                // generic toast on the adapter's activity.
                String cardResponse = (String) response;
                MyCardStackAdapter myCardStackAdapter = (MyCardStackAdapter) target;
                try {
                    StaticData.isProgressCancel();
                    if (!TextUtils.isEmpty(cardResponse)) {
                        JSONObject resp = new JSONObject(cardResponse);
                        JSONObject res = ResponseParser.getInstance().ParseDataObject(cardResponse);
                        if (res.has("status") && res.getBoolean("status")) {
                            List<MedicalReportRequestList> requestList = ResponseParser.getInstance().getMedicalReportRequests(res.toString()).getMedicalReportRequestList();
                            myCardStackAdapter.pendingItems = requestList;
                            if (myCardStackAdapter.pendingItems != null && !myCardStackAdapter.pendingItems.isEmpty()) {
                                // A null or empty request list shows the no-reports view.
                                myCardStackAdapter.medicalReportRecycler.setVisibility(View.VISIBLE);
                                myCardStackAdapter.noMedicalReportText.setVisibility(View.GONE);

                                MedicalReportsAdapter myMedicalReportRequestsAdapter = new MedicalReportsAdapter(myCardStackAdapter.activity, myCardStackAdapter.pendingItems);
                                myCardStackAdapter.medicalReportRecycler.setAdapter(myMedicalReportRequestsAdapter);
                            } else {
                                myCardStackAdapter.medicalReportRecycler.setVisibility(View.GONE);
                                myCardStackAdapter.noMedicalReportText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (!TextUtils.isEmpty(res.getString("statusMsg"))) {
                                Toast.makeText(myCardStackAdapter.activity, res.getString("statusMsg"), Toast.LENGTH_LONG).show();
                            } else if (!TextUtils.isEmpty(resp.getString("errorMessage"))) {
                                Toast.makeText(myCardStackAdapter.activity, resp.getString("errorMessage"), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(myCardStackAdapter.activity, myCardStackAdapter.activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        Toast.makeText(myCardStackAdapter.activity, myCardStackAdapter.activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(myCardStackAdapter.activity, myCardStackAdapter.activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                }
                break;
            }
            default:
                // Kind 29 has no case label and is handled here, together with any other kind not
                // listed above.
                handleHighCarePatients(response);
                break;

        }
    }

    @Override
    public void onResponseParse() {
        // Serves kind 22. A new MyAppointmentAdapter is built over the static
        // viewAllAppointmentModelList, which belongs to the class rather than to one activity, so
        // it must already hold the parsed appointments when this is called. The activity fills
        // three of the adapter's parameters.
        ViewAllAppointmentActivity appointments = (ViewAllAppointmentActivity) target;
        appointments.adapter = new MyAppointmentAdapter(appointments, ViewAllAppointmentActivity.viewAllAppointmentModelList, appointments, appointments, true);
        // setHasFixedSize tells the RecyclerView that its own size does not depend on the
        // adapter's contents, so item changes need no full relayout.
        appointments.appointmentsRecyclerView.setHasFixedSize(true);
        appointments.appointmentsRecyclerView.setLayoutManager(new LinearLayoutManager(appointments));
        appointments.appointmentsRecyclerView.setAdapter(appointments.adapter);
        // updateEmptyView runs after the adapter is installed, so it sees the current list.
        appointments.updateEmptyView();
        StaticData.isProgressCancel();
    }

    /**
     * Kind 1: the View that receives input-method content through onCommitContent.
     */
    public ResponseCallback2(View view) {
        kind = 1;
        target = view;
    }

    /**
     * Kind 12: the listener whose activity opens SettingsActivity when onPositiveButtonClick
     * fires.
     */
    public ResponseCallback2(LinkPatientInsertResponseListener linkPatien2Resp) {
        kind = 12;
        target = linkPatien2Resp;
    }

    /**
     * Kind 3: a Volley listener to which JSONObject responses are forwarded unchanged.
     */
    public ResponseCallback2(Response.Listener listener) {
        kind = 3;
        target = listener;
    }


    /**
     * Kind 2: the card stack adapter whose medical report request list is filled from a String
     * response.
     */
    public ResponseCallback2(MyCardStackAdapter cardStackAdapter) {
        kind = 2;
        target = cardStackAdapter;
    }

    /**
     * Kind 4: handled only by the error branch, which shows the generic message.
     */
    public ResponseCallback2(NewMemberAddressFragment member2addressFrg) {
        kind = 4;
        target = member2addressFrg;
    }

    /**
     * Kind 5: the notification list reloaded from page 0 by onDeleteSuccess.
     */
    public ResponseCallback2(NotificationFragment notificationFrg) {
        kind = 5;
        target = notificationFrg;
    }

    /**
     * Kind 6: receives the report file path through openPdf.
     */
    public ResponseCallback2(ShowMedicalReportsFragment medicalReportsFrg) {
        kind = 6;
        target = medicalReportsFrg;
    }

    /**
     * Kind 7: the service that stops itself when a request fails.
     */
    public ResponseCallback2(EndCallService endCallService) {
        kind = 7;
        target = endCallService;
    }

    /**
     * Kind 8: the booking screen whose location list, label, codes and specialists request are
     * driven by the location response.
     */
    public ResponseCallback2(BookAppointmentActivity_ book) {
        kind = 8;
        target = book;
    }

    /**
     * Kind 9: handled only by onErrorResponse.
     */
    public ResponseCallback2(ConfirmAppointmentActivity confirmActivity) {
        kind = 9;
        target = confirmActivity;
    }

    /**
     * Kind 10: status mirrored into the read-notification flag, with a back step while the
     * reminder is shown.
     */
    public ResponseCallback2(ConfirmRadiologyAppointmentActivity radiologyActivity) {
        kind = 10;
        target = radiologyActivity;
    }

    /**
     * Kind 11: the radiology slot screen, built into one pager page per slot.
     */
    public ResponseCallback2(DoctorSlotActivityRadiology doctorSlotRadiologyActivity) {
        kind = 11;
        target = doctorSlotRadiologyActivity;
    }

    /**
     * Kind 13: the report-request form, cleared after a successful request.
     */
    public ResponseCallback2(MedicalReportActivity medicalReportActivity) {
        kind = 13;
        target = medicalReportActivity;
    }

    /**
     * Kind 14: opens RegisterSuccessActivity on a verified response.
     */
    public ResponseCallback2(OTPActivity otpActivity) {
        kind = 14;
        target = otpActivity;
    }

    /**
     * Kind 15: location list with auto-selection when exactly one location is returned.
     */
    public ResponseCallback2(PatientExperienceActivity experienceActivity) {
        kind = 15;
        target = experienceActivity;
    }

    /**
     * Kind 16: handled only by onErrorResponse.
     */
    public ResponseCallback2(PaymentDetailsActivity detailsActivity) {
        kind = 16;
        target = detailsActivity;
    }

    /**
     * Kind 17: starts the PDF download for a returned file path.
     */
    public ResponseCallback2(PdfViewerActivityForReport pdfViewerActivityForReport) {
        kind = 17;
        target = pdfViewerActivityForReport;
    }

    /**
     * Kind 18: handled only by onErrorResponse, which clears the read-notification flag.
     */
    public ResponseCallback2(RadiologyConfirmAppointmentActivity radiologyConfirmAppointmentActivity) {
        kind = 18;
        target = radiologyConfirmAppointmentActivity;
    }

    /**
     * Kind 19: handled only by onErrorResponse, which always shows the generic message.
     */
    public ResponseCallback2(RegistrationActivity registrationActivity) {
        kind = 19;
        target = registrationActivity;
    }

    /**
     * Kind 20: handled only by onErrorResponse through showErrorMSGOrLogout.
     */
    public ResponseCallback2(SettingsActivity settingsActivity) {
        kind = 20;
        target = settingsActivity;
    }

    /**
     * Kind 21: appointment cancellation, which returns to the doctor dashboard on success.
     */
    public ResponseCallback2(VCDoctorAppointmentDetailActivity vcDoctorAppointmentDetailActivity) {
        kind = 21;
        target = vcDoctorAppointmentDetailActivity;
    }

    /**
     * Kind 22: the appointment list, rebuilt by onResponseParse.
     */
    public ResponseCallback2(ViewAllAppointmentActivity viewAllAppointmentActivity) {
        kind = 22;
        target = viewAllAppointmentActivity;
    }

    /**
     * Kind 23: health-education list, rebuilt on each successful response.
     */
    public ResponseCallback2(ViewAllPromotionsActivity viewAllPromotionsActivity) {
        kind = 23;
        target = viewAllPromotionsActivity;
    }

    /**
     * Kind 24: only the status flag is used, copied into the read-notification flag.
     */
    public ResponseCallback2(ViewAllRadiologyActivityNew viewAllRadiologyActivityNew) {
        kind = 24;
        target = viewAllRadiologyActivityNew;
    }

    /**
     * Kind 25: handled only by onErrorResponse.
     */
    public ResponseCallback2(ViewAllTimeLineActivity viewAllTimeLineActivity) {
        kind = 25;
        target = viewAllTimeLineActivity;
    }

    /**
     * Kind 26: handled by the default branch of onErrorResponse.
     */
    public ResponseCallback2(ViewRadiologyHistoryActivity viewRadHistoryActivity) {
        kind = 26;
        target = viewRadHistoryActivity;
    }

    /**
     * Kind 27: radiology details, appended page by page.
     */
    public ResponseCallback2(DocEmrRadiologyActivity rad2activity) {
        kind = 27;
        target = rad2activity;
    }

    /**
     * Kind 28: vitals history, routed to handleVitalsHistory.
     */
    public ResponseCallback2(EMRVitalsHistoryActivity emrVitalsHistoryActivity) {
        kind = 28;
        target = emrVitalsHistoryActivity;
    }

    /**
     * Kind 29: reaches handleHighCarePatients through the default branch of onResponse.
     */
    public ResponseCallback2(ViewAllHighCarePatientsActivity viewAllHighCarePatientsActivity) {
        kind = 29;
        target = viewAllHighCarePatientsActivity;
    }

    /**
     * Kind 0: the easing string evaluated by getInterpolation.
     */
    public ResponseCallback2(String string) {
        kind = 0;
        target = string;
    }
}
