/*
 * Routes network results for several doctor-facing screens through one class: the constructor
 * picks a kind and a target screen, and onResponse casts the target and the response according to
 * that kind. Kinds 0 to 2 parse a JSON envelope and check its status flag, then either fill the
 * screen's list or detail view or toast the server's message. The slot branch parses an array and
 * opens a walk-in slot dialog. onComplete serves the Runnable kind, refreshing the shared
 * maintenance flag from remote config before running the Runnable.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.doctorui.DoctorEMRVitalsAdepter;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.model.bookappointment.WalkInSlotScheduleDetailsModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CriticalOutPatientModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.vitals_model.VitalDetails;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.DoctorEMRVitalsActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.ViewAllCriticalOutPatientsActivity;
import com.torvofen.yarhealthcareapp.ui.fragment.DocSurgicalProcedureDetailFragment;
import com.torvofen.yarhealthcareapp.ui.fragment.DoctorsSlotFragment;
import com.torvofen.yarhealthcareapp.ui.fragment.WalkingSlotDialogFragment;
import com.torvofen.yarhealthcareapp.utils.FakeehRemoteConfig;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.torvofen.yarhealthcareapp.utils.Utils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseHandler implements Response.Listener, OnCompleteListener {
    /**
     * Selects the branch in onResponse; it is fixed by the same constructor that sets target, so
     * the cast in each branch matches the object stored.
     */
    public final int kind;
    /**
     * Activity, fragment or Runnable depending on kind; each branch casts it back to that type
     * first.
     */
    public final Object target;

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        // The target is cast to Runnable, so this path expects the kind 4 constructor.
        Runnable runnable = (Runnable) this.target;
        boolean isMaintenanceOnGoing = FakeehRemoteConfig.isMaintenanceOnGoing;
        // The fetch outcome is logged either way; getResult is only read on success, where it is
        // expected to be a Boolean.
        if (task.isSuccessful()) {
            Log.d("FakeehRemoteConfig", "Config params updated: " + ((Boolean) task.getResult()).booleanValue());
        } else {
            Log.d("FakeehRemoteConfig", "Config params updated: Fetch failed");
        }
        // Even after a failed fetch the flag is reread from remote config, so it takes whatever
        // value the config currently holds; it is set before run() so the Runnable sees the
        // updated value.
        if (runnable != null) {
            FakeehRemoteConfig.isMaintenanceOnGoing = FakeehRemoteConfig.remoteConfig.getBoolean("is_actively_under_maintenance");
            runnable.run();
        }
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object obj) {
        // Kinds 0 to 2 expect a JSONObject response. Every other kind, including 4, lands in
        // the slot branch and expects a String with a DoctorsSlotFragment target.
        switch (this.kind) {
            // Vitals screen: on a true status the parsed vitals are appended to the activity's
            // existing list, so repeated responses accumulate entries.
            case 0:
                DoctorEMRVitalsActivity vitalsActivity = (DoctorEMRVitalsActivity) this.target;
                JSONObject vitalsResponse = (JSONObject) obj;
                Objects.requireNonNull(vitalsActivity);
                if (!TextUtils.isEmpty(vitalsResponse.toString())) {
                    // The parser is handed the response re-serialised as a string and returns the
                    // object whose status, statusMsg and vitalDetails fields are read below.
                    JSONObject vitalsData = ResponseParser.getInstance().ParseDataObject(vitalsResponse.toString());
                    try {
                        // Status arrives as a string: Boolean.parseBoolean returns true only for
                        // "true" in any letter case, so "1" or "yes" takes the failure path. A
                        // missing status key throws JSONException instead.
                        if (Boolean.parseBoolean(vitalsData.getString("status"))) {
                            VitalDetails vitalsDetails = ResponseParser.getInstance().getVitalsDetails(vitalsData.getJSONObject("vitalDetails"));
                            if (!(vitalsDetails == null || vitalsDetails.getVitals() == null)) {
                                vitalsActivity.vitals.addAll(vitalsDetails.getVitals());
                            }
                        } else if (vitalsData.has("statusMsg")) {
                            StaticData.showToast(vitalsActivity, vitalsData.getString("statusMsg"));
                        } else {
                            StaticData.showToast(vitalsActivity, vitalsActivity.getResources().getString(R.string.something_went_wrong));
                        }
                        StaticData.isProgressCancel();
                    } catch (JSONException e) {
                        Log.d(vitalsActivity.logTag, "error", e);
                    }
                    vitalsActivity.vitalsList.setHasFixedSize(true);
                    vitalsActivity.vitalsList.setLayoutManager(new LinearLayoutManager(vitalsActivity));
                    // The adapter is attached only when vitals exist; otherwise the empty-state
                    // text is filled and shown. For example, zero vitals after a failed status
                    // shows the no-vitals message as well as the toast.
                    if (!vitalsActivity.vitals.isEmpty()) {
                        vitalsActivity.vitalsList.setAdapter(new DoctorEMRVitalsAdepter(vitalsActivity, vitalsActivity.vitals, vitalsActivity));
                        vitalsActivity.noVitalsText.setVisibility(View.GONE);
                    } else {
                        vitalsActivity.noVitalsText.setText(vitalsActivity.getResources().getString(R.string.no_vital_found));
                        vitalsActivity.noVitalsText.setVisibility(View.VISIBLE);
                    }
                    StaticData.isProgressCancel();
                } else {
                    StaticData.isProgressCancel();
                    StaticData.showToast(vitalsActivity, vitalsActivity.getResources().getString(R.string.something_went_wrong));
                }
                // Reached by every path of this branch, including the catch, so the progress
                // indicator is dismissed even after a JSON error.
                StaticData.isProgressCancel();
                return;
            // Critical out-patients screen: parsed patients are appended, and the optional
            // totalRecords string, e.g. "42", becomes totalcount 42 via Integer.parseInt.
            case 1:
                ViewAllCriticalOutPatientsActivity patientsActivity = (ViewAllCriticalOutPatientsActivity) this.target;
                JSONObject patientsResponse = (JSONObject) obj;
                Objects.requireNonNull(patientsActivity);
                if (!TextUtils.isEmpty(patientsResponse.toString())) {
                    JSONObject patientsData = ResponseParser.getInstance().ParseDataObject(patientsResponse.toString());
                    try {
                        if (Boolean.parseBoolean(patientsData.getString("status"))) {
                            // criticalPatientsDetails is read with get and turned to a string, so
                            // the parser receives its JSON text whether it holds an array or an
                            // object.
                            List<CriticalOutPatientModel> criticalOutPatientList = ResponseParser.getInstance().getCriticalOutPatientList(patientsData.get("criticalPatientsDetails").toString());
                            patientsActivity.criticalOutPatientsList.addAll(criticalOutPatientList);
                            if (patientsData.has("totalRecords")) {
                                patientsActivity.totalcount = Integer.parseInt(patientsData.getString("totalRecords"));
                            }
                        } else if (patientsData.has("statusMsg")) {
                            StaticData.showToast(patientsActivity, patientsData.getString("statusMsg"));
                        } else {
                            StaticData.showToast(patientsActivity, patientsActivity.getResources().getString(R.string.something_went_wrong));
                        }
                        StaticData.isProgressCancel();
                        // showList runs after both a true and a false status, but a JSONException
                        // skips it and leaves the list as it was.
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
                return;
            // Surgical procedure detail: the parsed details go straight to the fragment, and
            // toasts use the fragment's host activity as context.
            case 2:
                DocSurgicalProcedureDetailFragment procedureFragment = (DocSurgicalProcedureDetailFragment) this.target;
                JSONObject procedureResponse = (JSONObject) obj;
                Objects.requireNonNull(procedureFragment);
                if (!TextUtils.isEmpty(procedureResponse.toString())) {
                    JSONObject procedureData = ResponseParser.getInstance().ParseDataObject(procedureResponse.toString());
                    try {
                        if (Boolean.parseBoolean(procedureData.getString("status"))) {
                            procedureFragment.showProcedureDetails(ResponseParser.getInstance().getSurgicalProcedureDetails(procedureData.getJSONObject("surgicalProcedureDetails").toString()));
                        } else if (procedureData.has("statusMsg")) {
                            StaticData.showToast(procedureFragment.getActivity(), procedureData.getString("statusMsg"));
                        } else {
                            StaticData.showToast(procedureFragment.getActivity(), procedureFragment.getResources().getString(R.string.something_went_wrong));
                        }
                        StaticData.isProgressCancel();
                    } catch (JSONException e) {
                        Log.d(procedureFragment.TAG, "error", e);
                    }
                } else {
                    StaticData.isProgressCancel();
                    StaticData.showToast(procedureFragment.getActivity(), procedureFragment.getResources().getString(R.string.something_went_wrong));
                }
                StaticData.isProgressCancel();
                return;
            // An empty or null body skips all parsing; only the progress dismissal at the end
            // runs.
            default:
                DoctorsSlotFragment slotFragment = (DoctorsSlotFragment) this.target;
                String slotResponse = (String) obj;
                Objects.requireNonNull(slotFragment);
                if (!TextUtils.isEmpty(slotResponse)) {
                    Utils.showApiResponse("/api/Slot/Mob_WalkInScheduleDetails", slotResponse);
                    JSONArray slotArray = ResponseParser.getInstance().ParseDataArray(slotResponse);
                    try {
                        // Only the first element of the array is used. With an empty array
                        // slotJson stays an empty string and is never parsed, because the next
                        // check takes the no-slot toast path.
                        String slotJson = slotArray.length() > 0 ? slotArray.getJSONObject(0).toString() : "";
                        if (slotArray.length() > 0) {
                            // The inner catch logs failures from model parsing or dialog creation
                            // at debug level; the outer catch covers errors from reading the array
                            // itself.
                            try {
                                WalkInSlotScheduleDetailsModel walkInSlotScheduleDetails = ResponseParser.getInstance().getWalkInSlotScheduleDetails(slotJson);
                                new WalkingSlotDialogFragment(slotFragment.getActivity(), walkInSlotScheduleDetails, slotFragment.exclusive).show(slotFragment.getChildFragmentManager(), "WalkInSlotScheduleDetailsModel");
                            } catch (Exception e) {
                                Log.d(slotFragment.logTag, "error", e);
                            }
                        } else {
                            StaticData.showToast(slotFragment.getActivity(), slotFragment.getActivity().getResources().getString(R.string.no_walking_slot_available));
                        }
                    } catch (Exception e) {
                        Log.e(slotFragment.logTag, "JSONException", e);
                    }
                }
                StaticData.isProgressCancel();
                return;
        }
    }

    /**
     * Each constructor pairs a kind with its target type: vitals 0, critical patients 1, surgical
     * procedure 2, doctor slots 3.
     */
    public ResponseHandler(DoctorEMRVitalsActivity doctorEMRVitalsActivity) {
        this.kind = 0;
        this.target = doctorEMRVitalsActivity;
    }

    public ResponseHandler(ViewAllCriticalOutPatientsActivity viewAllCriticalOutPatientsActivity) {
        this.kind = 1;
        this.target = viewAllCriticalOutPatientsActivity;
    }

    public ResponseHandler(DocSurgicalProcedureDetailFragment docSurgicalProcedureDetailFragment) {
        this.kind = 2;
        this.target = docSurgicalProcedureDetailFragment;
    }

    public ResponseHandler(DoctorsSlotFragment doctorsSlotFragment) {
        this.kind = 3;
        this.target = doctorsSlotFragment;
    }

    /**
     * Kind 4 is used through onComplete, not as a Volley listener.
     */
    public ResponseHandler(Runnable runnable) {
        this.kind = 4;
        this.target = runnable;
    }
}
