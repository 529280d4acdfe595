/*
 * Handles the review reply in a fixed order: the empty check, then the data object, the status
 * message, the success-id scan and finally closing the progress indicator. The activity's
 * laboratoryTestArrayList and adapter are shared state. When the reply arrives, position must
 * still point at the row that was sent.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.inpatientlaboratory.LaboratoryTest;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.LabReportListActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to a review or unreview request for the lab report row at position, as in
 * LabReviewResponseListener for the history screen: when the first sent result id is among
 * successResultIds, the row's review flag is toggled and the list redrawn.
 */
public final class ReviewResponseListener implements Response.Listener {
    public final LabReportListActivity activity;
    public final JSONArray resultIds;
    public final int position;

    public ReviewResponseListener(LabReportListActivity activity, JSONArray resultIds, int position) {
        this.activity = activity;
        this.resultIds = resultIds;
        this.position = position;
    }

    @Override
    public void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        if (TextUtils.isEmpty(response.toString())) {
            StaticData.isProgressCancel();
            StaticData.showToast(activity, activity.getResources().getString(R.string.something_went_wrong));
            return;
        }
        JSONObject data = ResponseParser.getInstance().ParseDataObject(response.toString());
        try {
            // If successResultIds or statusMsg is missing, a JSONException is thrown. That skips
            // the toggle, but the progress cancel below still runs.
            JSONArray successIds = data.getJSONArray("successResultIds");
            if (!TextUtils.isEmpty(data.getString("statusMsg"))) {
                StaticData.showToast(activity, data.getString("statusMsg"));
            }
            for (int i = 0; i < successIds.length(); i++) {
                // Only the first sent id is compared. JSONArray.get returns boxed objects, so
                // equals needs the same type: an Integer 5 does not match a Long 5 or the string
                // "5".
                if (successIds.get(i).equals(resultIds.get(0))) {
                    LaboratoryTest test = activity.laboratoryTestArrayList.get(position);
                    // A null flag counts as false, so it becomes true.
                    test.setIsReview(!Boolean.TRUE.equals(test.getIsReview()));
                    if (activity.adapter != null) {
                        activity.adapter.notifyDataSetChanged();
                    }
                    // Stopping at the first match flips the flag once, even if the id repeats in
                    // successResultIds.
                    break;
                }
            }
        } catch (JSONException e) {
            Log.e(activity.tag, "JSONException", e);
        }
        StaticData.isProgressCancel();
    }
}
