/*
 * Handles the success and error replies of the patient timeline detail request for
 * TimelineDetailsActivity. On success, Gson maps the timelineDetail object onto the activity. One
 * expandable section is then appended to timelineList for each non-empty part, using CPOE and
 * medication data the activity already holds, and the result is shown through a new adapter.
 * Failures show a toast with the most specific message available. After every success reply, a
 * pending notification is marked read and the invoice views are refreshed.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.TimelineDetail.TimelineDetailAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.model.TimelineDetail.ExpandableMainModel;
import com.torvofen.yarhealthcareapp.model.TimelineDetail.TimelineDetail;
import com.torvofen.yarhealthcareapp.ui.TimelineDetailsActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.torvofen.yarhealthcareapp.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

public final class TimelineDetailResponseListener implements Response.ErrorListener, Response.Listener {
    
    public final TimelineDetailsActivity activity;

    public TimelineDetailResponseListener(TimelineDetailsActivity activity, int i) {
        
        this.activity = activity;
    }

    
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        TimelineDetailsActivity timelineDetailsActivity = this.activity;
        Objects.requireNonNull(timelineDetailsActivity);
        // Volley errors are passed to the shared StaticData helper, which turns them into a
        // user-facing message.
        StaticData.setErrorMessageFromVolley(timelineDetailsActivity, volleyError);
    }

    
    @Override
    public void onResponse(Object response) {
        TimelineDetailsActivity timelineDetailsActivity = this.activity;
        String str = (String) response;
        Objects.requireNonNull(timelineDetailsActivity);
        try {
            // The progress indicator is cancelled first, so it closes even when parsing later
            // throws.
            StaticData.isProgressCancel();
            if (!TextUtils.isEmpty(str)) {
                Utils.showApiResponse("/api/Timeline/Mob_GetPatientTimelineDetail", str.toString());
                // Two parsed forms are kept. The raw responseObject is used only for the
                // errorMessage fallback, while parsedObject from ResponseParser supplies status,
                // timelineDetail and statusMsg.
                JSONObject responseObject = new JSONObject(str);
                JSONObject parsedObject = ResponseParser.getInstance().ParseDataObject(str);
                // When status is not true or timelineDetail is absent, the inner else branches
                // show the status message, the error message or the generic message.
                {
                    // Short-circuit order means getBoolean runs only after both keys are known to
                    // exist.
                    if (parsedObject.has("status") && parsedObject.has("timelineDetail") && parsedObject.getBoolean("status")) {
                        String timelineJson = parsedObject.getJSONObject("timelineDetail").toString();
                        Gson gson = new Gson();
                        // The mapped object is stored on the activity before the null check, so a
                        // null result also replaces any earlier detail.
                        TimelineDetail overviewDetail = gson.fromJson(timelineJson, TimelineDetail.class);
                        timelineDetailsActivity.timelineDetail = overviewDetail;
                        if (overviewDetail != null) {
                            // This same one-element list is given to every section model, so each
                            // section gets a single child entry.
                            ArrayList arrayList = new ArrayList();
                            arrayList.add("0");
                            // Sections are appended in a fixed order: chief complaint, diagnosis
                            // and plan, CPOE, vital signs, medication CPOE, visit summary. For
                            // example, if only vital signs and visit summary have data, two
                            // entries are added. timelineList is not cleared here, so the entries
                            // go after whatever it already holds.
                            if (timelineDetailsActivity.timelineDetail.getChiefComplaint() != null && timelineDetailsActivity.timelineDetail.getChiefComplaint().size() > 0) {
                                timelineDetailsActivity.timelineList.add(new ExpandableMainModel(timelineDetailsActivity.getResources().getString(R.string.chiefComplaint), arrayList));
                            }
                            if (timelineDetailsActivity.timelineDetail.getDiagnosisNPlan() != null && timelineDetailsActivity.timelineDetail.getDiagnosisNPlan().size() > 0) {
                                timelineDetailsActivity.timelineList.add(new ExpandableMainModel(timelineDetailsActivity.getResources().getString(R.string.diagnosisNPlan), arrayList));
                            }
                            // CPOE data comes from the activity's cpoeTimelineDetail, not from this
                            // response. If cpoeTimelineDetail is still null, the section is left out.
                            TimelineDetail timelineDetail = timelineDetailsActivity.cpoeTimelineDetail;
                            if (timelineDetail != null) {
                                // Whatever CPOE the response carried is replaced with the
                                // activity's copy before the size check.
                                timelineDetailsActivity.timelineDetail.setCpoe(timelineDetail.getCpoe());
                                if (timelineDetailsActivity.timelineDetail.getCpoe() != null && timelineDetailsActivity.timelineDetail.getCpoe().size() > 0) {
                                    timelineDetailsActivity.timelineList.add(new ExpandableMainModel(timelineDetailsActivity.getResources().getString(R.string.cpoe), arrayList));
                                }
                            }
                            if (timelineDetailsActivity.timelineDetail.getVitalSigns() != null && timelineDetailsActivity.timelineDetail.getVitalSigns().size() > 0) {
                                timelineDetailsActivity.timelineList.add(new ExpandableMainModel(timelineDetailsActivity.getResources().getString(R.string.vitalSigns), arrayList));
                            }
                            // Medication CPOE likewise comes from medicationTimelineDetail and is skipped
                            // while that is null.
                            TimelineDetail medicationTimelineDetail = timelineDetailsActivity.medicationTimelineDetail;
                            if (medicationTimelineDetail != null) {
                                // Medication CPOE from the response is likewise overwritten by the
                                // activity's copy.
                                timelineDetailsActivity.timelineDetail.setMedicationCPOE(medicationTimelineDetail.getMedicationCPOE());
                                if (timelineDetailsActivity.timelineDetail.getMedicationCPOE() != null && timelineDetailsActivity.timelineDetail.getMedicationCPOE().size() > 0) {
                                    timelineDetailsActivity.timelineList.add(new ExpandableMainModel(timelineDetailsActivity.getResources().getString(R.string.medicationCPOE), arrayList));
                                }
                            }
                            if (timelineDetailsActivity.timelineDetail.getVisitSummary() != null && timelineDetailsActivity.timelineDetail.getVisitSummary().size() > 0) {
                                timelineDetailsActivity.timelineList.add(new ExpandableMainModel(timelineDetailsActivity.getResources().getString(R.string.visitSummary), arrayList));
                            }
                            // A new adapter is built on every successful reply and is handed both
                            // the section list and the full detail object.
                            timelineDetailsActivity.adapter = new TimelineDetailAdapter(timelineDetailsActivity.timelineList, timelineDetailsActivity, timelineDetailsActivity.timelineDetail);
                            timelineDetailsActivity.rvTimeline.setAdapter(timelineDetailsActivity.adapter);
                            timelineDetailsActivity.adapter.notifyDataSetChanged();
                            // Show the invoice section only when an invoice URL is present
                            if (!TextUtils.isEmpty(timelineDetailsActivity.timelineDetail.getInvoiceUrl())) {
                                timelineDetailsActivity.btnInvoicesLink = timelineDetailsActivity.timelineDetail.getInvoiceUrl();
                                timelineDetailsActivity.llInvoices.setVisibility(View.VISIBLE);
                                // isDischargeInvoicesAvailable mirrors the invoice layout's visibility.
                                timelineDetailsActivity.isDischargeInvoicesAvailable = true;
                            } else {
                                timelineDetailsActivity.llInvoices.setVisibility(View.GONE);
                                timelineDetailsActivity.isDischargeInvoicesAvailable = false;
                            }

                            if (!TextUtils.isEmpty(timelineDetailsActivity.timelineDetail.getPdfUrl())) {
                                timelineDetailsActivity.timelineDetail.getPdfUrl();
                            }

                            timelineDetailsActivity.updateInvoiceViews();
                        } else {
                            // Gson returned null, for example for a JSON null, so the generic
                            // message is shown.
                            Toast.makeText(timelineDetailsActivity, timelineDetailsActivity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                            timelineDetailsActivity.updateInvoiceViews();
                        }
                        timelineDetailsActivity.updateInvoiceViews();
                    } else if (!TextUtils.isEmpty(parsedObject.getString("statusMsg"))) {
                        Toast.makeText(timelineDetailsActivity, parsedObject.getString("statusMsg"), Toast.LENGTH_LONG).show();
                    } else if (!TextUtils.isEmpty(responseObject.getString("errorMessage"))) {
                        Toast.makeText(timelineDetailsActivity, responseObject.getString("errorMessage"), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(timelineDetailsActivity, timelineDetailsActivity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                // An empty response string shows the generic message.
                Toast.makeText(timelineDetailsActivity, timelineDetailsActivity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // The exception is logged under the activity's className, and the user sees the
            // generic message.
            Log.e(timelineDetailsActivity.className, "error ", e);
            Toast.makeText(timelineDetailsActivity, timelineDetailsActivity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
        }
        // The mark-read call runs for any nonzero notificationId, whether or not the detail
        // loaded.
        if (timelineDetailsActivity.notificationId != 0) {
            APICommunicator.getInstance().callMarkReadApi(timelineDetailsActivity, timelineDetailsActivity.notificationId, new MarkReadSuccessListener(timelineDetailsActivity, 2), new MarkReadErrorListener(timelineDetailsActivity, 2));
        }
        // Runs on every path, including failures, so the invoice views always reflect isDischargeInvoicesAvailable.
        timelineDetailsActivity.updateInvoiceViews();
    }
}
