/*
 * Handles the server's reply to a cancel request from the video appointment detail screen; every
 * path closes the progress dialog first and then shows exactly one toast.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.ui.MainActivityBottomNavigation;
import com.torvofen.yarhealthcareapp.ui.VCAppointmentDetailActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllAppointmentActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cancel of a video appointment: on status true the message is shown and the app returns home;
 * otherwise statusMsg, errorMessage or "appointment is not canceled" is shown.
 */
public class CancelAppointmentSuccessListener implements Response.Listener<String> {
    public final VCAppointmentDetailActivity activity;

    public CancelAppointmentSuccessListener(VCAppointmentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Closed before parsing, so the dialog goes away even when the body cannot be parsed.
        StaticData.isProgressCancel();
        // Default message, kept when the body is empty or unparsable, or carries neither message
        // field.
        String message = activity.getResources().getString(R.string.appointment_is_not_canceled);
        try {
            // An empty body skips parsing and leaves data null, which every branch below checks
            // before reading it.
            JSONObject data = TextUtils.isEmpty(response) ? null : ResponseParser.getInstance().ParseDataObject(response);
            // A missing status key falls to the failure branches instead of throwing.
            if (data != null && data.has("status") && data.getBoolean("status")) {
                // Static flag on the appointment list screen, shared across instances.
                ViewAllAppointmentActivity.isAppointmentCanceled = true;
                // An empty statusMsg falls back to the local appointment_is_canceled text.
                message = data.has("statusMsg") && data.getString("statusMsg").length() > 0 ? data.getString("statusMsg") : activity.getResources().getString(R.string.appointment_is_canceled);
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                Intent intent = new Intent(activity, MainActivityBottomNavigation.class);
                // CLEAR_TOP reuses the home screen if it is already in the stack and closes the
                // screens above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                // Returns so the failure toast at the end is not shown as well.
                return;
            } else if (data != null && data.has("statusMsg") && data.getString("statusMsg").length() > 0) {
                message = data.getString("statusMsg");
            } else if (data != null && data.has("errorMessage") && data.getString("errorMessage").length() > 0) {
                message = data.getString("errorMessage");
            }
        } catch (JSONException e) {
            // falls through to "appointment is not canceled"
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
