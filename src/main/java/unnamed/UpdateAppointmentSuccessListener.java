/*
 * Handles the server's answer to an appointment update. It dismisses the progress indicator,
 * parses the body into a data object and chooses which toast to show. When the object's status is
 * true, it asks the activity to fetch the appointment again by its allocation id. A JSONException
 * is only logged, so no toast and no reload follow.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.ui.VCAppointmentDetailActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The patient confirmed a video appointment: the server's message is shown and, on success, the
 * appointment is loaded again so the screen shows its new status.
 */
public class UpdateAppointmentSuccessListener implements Response.Listener<String> {
    public final VCAppointmentDetailActivity activity;

    public UpdateAppointmentSuccessListener(VCAppointmentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        StaticData.isProgressCancel();
        try {
            // An empty body skips parsing and is treated like a null result from the parser, which
            // leads to the generic error toast.
            JSONObject data = TextUtils.isEmpty(response) ? null : ResponseParser.getInstance().ParseDataObject(response);
            // A non-empty statusMsg wins even when status is false:
            // {"status":false,"statusMsg":"Slot taken"} shows "Slot taken" and does not reload.
            if (data != null && data.has("statusMsg") && data.getString("statusMsg").length() > 0) {
                StaticData.showToast(activity, data.getString("statusMsg"));
            } else if (data == null || !data.optBoolean("status")) {
                StaticData.showToast(activity, activity.getResources().getString(R.string.something_went_wrong));
            }
            // optBoolean gives false for a missing key, so the reload needs an explicit true
            // status.
            if (data != null && data.optBoolean("status")) {
                activity.fetchAppointment(activity.appointmentModel.getApptAllocationId(), 0);
            }
        } catch (JSONException e) {
            Log.d(VCAppointmentDetailActivity.TAG, "error", e);
        }
    }
}
