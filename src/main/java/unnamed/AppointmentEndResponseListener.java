/*
 * Handles the server reply after a doctor ends a consultation. It parses the JSON string and, on
 * success, shows a message and returns to the doctor dashboard. On any other outcome it shows the
 * best available error text.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.ui.VCDoctorAppointmentDetailActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.DoctorDashBoardActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentEndResponseListener implements Response.Listener {

    public final VCDoctorAppointmentDetailActivity activity;

    public AppointmentEndResponseListener(VCDoctorAppointmentDetailActivity doctorAppointmentDetailActivity) {
        this.activity = doctorAppointmentDetailActivity;
    }

    @Override
    public void onResponse(Object response) {
        // Volley hands over an Object, and the cast assumes a String body. Any other type throws
        // ClassCastException, which the JSONException handler does not catch.
        String json = (String) response;
        try {
          StaticData.isProgressCancel();
            JSONObject jObject;
            if (!TextUtils.isEmpty(json)) {
                jObject = ResponseParser.getInstance().ParseDataObject(json);
                // A null parse result, a missing "status" or a false "status" all take the failure
                // branch.
                if (jObject != null && jObject.has("status") && jObject.getBoolean("status")) {
                    // A non-empty server "statusMsg" is preferred over the built-in
                    // consultation_end text.
                    if (jObject.has("statusMsg") && jObject.getString("statusMsg").length() > 0) {
                        Toast.makeText(activity, jObject.getString("statusMsg"), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.consultation_end), Toast.LENGTH_LONG).show();
                    }
                    Intent intent = new Intent(activity, DoctorDashBoardActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP makes an existing dashboard instance in the task
                    // come forward with the activities above it removed, instead of stacking a new
                    // copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                } else {
                    // Failure text is chosen in order: "statusMsg", then "errorMessage", then the
                    // generic something_went_wrong string. Empty strings are skipped like missing
                    // keys.
                    if (jObject != null && jObject.has("statusMsg") && jObject.getString("statusMsg").length() > 0) {
                        Toast.makeText(activity, jObject.getString("statusMsg"), Toast.LENGTH_LONG).show();
                    } else {
                        if (jObject != null && jObject.has("errorMessage") && jObject.getString("errorMessage").length() > 0) {
                            Toast.makeText(activity, jObject.getString("errorMessage"), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(activity, activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                        }


                    }
                }

            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
            }


        } catch (JSONException e) {
            // Also reached when "status" exists but cannot be read as a boolean, since getBoolean
            // throws then.
            Toast.makeText(activity, activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
        }

    }
}
