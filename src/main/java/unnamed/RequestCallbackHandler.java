/*
 * One object that serves as a Volley error listener, a Volley response listener and a Firebase
 * task continuation for several screens. The constructor chosen fixes kind and the type of target.
 * Error callbacks dispatch on kind to close the progress indicator and report the failure.
 * Responses are handled as surgical-procedure data for the procedure screen, and the continuation
 * hands a finished task's result to the remote-config object.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.SurgicalProcedure.PatientSurgicalDetailsModel;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.CriticalOPLabWorkListActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.DocEmrLabReportsHistoryActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.DocSurgicalProcedureActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.LabReportListActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.ViewEMRActivity;
import com.torvofen.yarhealthcareapp.ui.fragment.DoctorsSlotFragmentRadiology;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestCallbackHandler implements Response.ErrorListener, Response.Listener, SuccessContinuation {
    /**
     * Values 0 to 5 match the screen constructors in declaration order; 6 is the remote config.
     */
    public final int kind;
    public final Object target;

    public RequestCallbackHandler(final CriticalOPLabWorkListActivity target) {
        this.kind = 0;
        this.target = target;
    }

    public RequestCallbackHandler(final DocEmrLabReportsHistoryActivity target) {
        this.kind = 1;
        this.target = target;
    }

    public RequestCallbackHandler(final DocSurgicalProcedureActivity target) {
        this.kind = 2;
        this.target = target;
    }

    public RequestCallbackHandler(final LabReportListActivity target) {
        this.kind = 3;
        this.target = target;
    }

    public RequestCallbackHandler(final ViewEMRActivity target) {
        this.kind = 4;
        this.target = target;
    }

    public RequestCallbackHandler(final DoctorsSlotFragmentRadiology target) {
        this.kind = 5;
        this.target = target;
    }

    public RequestCallbackHandler(final FirebaseRemoteConfig target) {
        this.kind = 6;
        this.target = target;
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        switch (this.kind) {
            // Reached by every kind without its own case. It closes the progress indicator and
            // shows a generic error toast through the fragment's activity, without using the
            // error's details.
            default: {
                final Fragment fragment = (DoctorsSlotFragmentRadiology)this.target;
                StaticData.isProgressCancel();
                StaticData.showToast(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.something_went_wrong));
                return;
            }
            // The activity kinds build the message from the Volley error itself.
            case 4: {
                final ViewEMRActivity viewEMRActivity = (ViewEMRActivity)this.target;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(viewEMRActivity, volleyError);
                return;
            }
            case 3: {
                final LabReportListActivity labReportListActivity = (LabReportListActivity)this.target;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(labReportListActivity, volleyError);
                return;
            }
            case 1: {
                final DocEmrLabReportsHistoryActivity historyActivity = (DocEmrLabReportsHistoryActivity)this.target;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(historyActivity, volleyError);
                return;
            }
            case 0: {
                final CriticalOPLabWorkListActivity workListActivity = (CriticalOPLabWorkListActivity)this.target;
                StaticData.isProgressCancel();
                StaticData.setErrorMessageFromVolley(workListActivity, volleyError);
            }
        }
    }

    @Override
    public void onResponse(final Object obj) {
        // A "true" status appends the parsed procedures, updates totalCount when totalRecords is
        // present, and redisplays the whole list. Any other status shows statusMsg, or a generic
        // message if there is none. Example: status "true" with 10 surgeries and totalRecords "25"
        // adds 10 entries and sets totalCount to 25.
        final DocSurgicalProcedureActivity activity = (DocSurgicalProcedureActivity)this.target;
        final JSONObject response = (JSONObject)obj;
        if (!TextUtils.isEmpty(response.toString())) {
            final JSONObject data = ResponseParser.getInstance().ParseDataObject(response.toString());
            try {
                // Boolean.parseBoolean is true only for the text "true", ignoring case, so any
                // other text counts as failure. A missing status key throws and ends in the catch.
                if (Boolean.parseBoolean(data.getString("status"))) {
                    final PatientSurgicalDetailsModel patientSurgicalDetailsModel = ResponseParser.getInstance()
                            .getPatientSurgicalDetailsModel(data.getString("patientSurgicalDetails"));
                    if (patientSurgicalDetailsModel != null) {
                        // Appends rather than replaces, so successive responses accumulate in
                        // procedures.
                        activity.procedures.addAll(patientSurgicalDetailsModel.getSurgeryList());
                        if (data.has("totalRecords")) {
                            activity.totalCount = Integer.parseInt(data.getString("totalRecords"));
                        }
                    }
                    // Runs even when the parsed model is null, showing the list as it already
                    // stands.
                    activity.showProcedures(activity.procedures);
                } else if (data.has("statusMsg")) {
                    StaticData.showToast(activity, data.getString("statusMsg"));
                } else {
                    StaticData.showToast(activity, activity.getResources().getString(R.string.something_went_wrong));
                }
                StaticData.isProgressCancel();
            } catch (JSONException e) {
                // A JSON error is only logged under the activity's tag and nothing is redisplayed;
                // the progress indicator is still closed afterwards.
                Log.d(activity.logTag, "error", e);
            }
            StaticData.isProgressCancel();
        } else {
            // When the response text is empty, the progress indicator is closed and the generic
            // error toast is shown.
            StaticData.isProgressCancel();
            StaticData.showToast(activity, activity.getResources().getString(R.string.something_went_wrong));
        }
        StaticData.isProgressCancel();
    }

    @Override
    public Task then(final Object obj) {
        final FirebaseRemoteConfig firebaseRemoteConfig = (FirebaseRemoteConfig)this.target;
        final Void result = (Void)obj;
        return FirebaseRemoteConfig.f(firebaseRemoteConfig, result);
    }
}
