/*
 * Handles the Volley reply for an in-patient details request. On a true status it parses
 * currentPatientsDetails into the activity's patient field and binds it to the screen; otherwise
 * it shows the server's statusMsg or a generic error toast. The progress indicator is cancelled on
 * every path, including an empty reply and a JSON error.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.InPatientDetailsActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import org.json.JSONException;
import org.json.JSONObject;

public class InPatientDetailsResponseListener implements Response.Listener<JSONObject> {

    public final InPatientDetailsActivity activity;

    public InPatientDetailsResponseListener(InPatientDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (!TextUtils.isEmpty(response.toString())) {
            JSONObject jsonObject = ResponseParser.getInstance().ParseDataObject(response.toString());
            try {
                // parseBoolean treats only "true", in any letter case, as success, so a status of
                // "1" shows the failure toast.
                boolean status = Boolean.parseBoolean(jsonObject.getString("status"));
                if (status) {
                    activity.patient = ResponseParser.getInstance().currentPatientsDetailsModel(jsonObject.getString("currentPatientsDetails"));
                    InPatientDetailsActivity.bindPatientDetails(activity);
                } else {
                    if (jsonObject.has("statusMsg")) {
                        StaticData.showToast(activity, jsonObject.getString("statusMsg"));
                    } else {
                        StaticData.showToast(activity, activity.getResources().getString(R.string.something_went_wrong));
                    }
                }
                StaticData.isProgressCancel();
            } catch (JSONException e) {
                // A JSONException, such as a missing status key, is logged under the activity's
                // logTag with no toast shown.
                Log.d(activity.logTag, "error", e);
            }
            StaticData.isProgressCancel();
        } else {
            StaticData.isProgressCancel();
            StaticData.showToast(activity, activity.getResources().getString(R.string.something_went_wrong));
        }
        StaticData.isProgressCancel();
    }
}
