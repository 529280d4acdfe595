/*
 * Handles the server response to toggling the review state of one lab report entry on the doctor's
 * lab history screen. The response is parsed and any status message is shown. If the first
 * submitted result id appears in successResultIds, the entry at position has its review flag
 * flipped, gets a reviewer name when it has none, the remarks popup is dismissed and the list is
 * refreshed. The progress dialog is cancelled whether or not the id matched and when JSON parsing
 * fails.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.DocEmrLabReportsHistoryActivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LabReviewResponseListener implements Response.Listener {
    public final DocEmrLabReportsHistoryActivity activity;
    public final int position;
    public final JSONArray resultIds;

    public LabReviewResponseListener(DocEmrLabReportsHistoryActivity activity, JSONArray resultIds, int position) {
        this.activity = activity;
        this.resultIds = resultIds;
        this.position = position;
    }

    @Override
    public void onResponse(Object obj) {
        JSONArray jSONArray;
        JSONObject response = (JSONObject) obj;

        // An empty response text skips parsing and shows a generic error toast instead.
        if (!TextUtils.isEmpty(response.toString())) {
            JSONObject jSONObject =
                    ResponseParser.getInstance().ParseDataObject(response.toString());
            try {
                jSONArray = jSONObject.getJSONArray("successResultIds");

                // getString throws JSONException when statusMsg is absent, which jumps to the
                // catch and skips the id check.
                if (!TextUtils.isEmpty(jSONObject.getString("statusMsg")))
                    StaticData.showToast(this.activity, jSONObject.getString("statusMsg"));
                int i;
                for (i = 0; i < jSONArray.length(); i++) {
                    // Only the first id in resultIds is compared. For example, with resultIds [42]
                    // and successResultIds [17, 42], the match is found at index 1, the entry is
                    // updated and the loop breaks.
                    if (jSONArray.get(i).equals(this.resultIds.get(0))) {
                        if (this.activity.historyDetailsList.get(this.position).getIsReview()) {
                            this.activity.historyDetailsList.get(this.position).setIsReview(false);
                        } else {
                            this.activity.historyDetailsList.get(this.position).setIsReview(true);
                        }
                        // A reviewer name is set only when none exists: the user's Arabic name
                        // when the applied language is ar, otherwise the dr string followed by the
                        // first and last name.
                        if (TextUtils.isEmpty(this.activity.historyDetailsList.get(this.position).getReviewedBy())) {
                            String doctorName = this.activity.getResources().getString(R.string.dr) + MyPreferences.getInstance().getUserloginData().getFirstName() + " " + MyPreferences.getInstance().getUserloginData().getLastName();
                            String arabicName = MyPreferences.getInstance().getUserloginData().getArabicName();

                            if (MyPreferences.getInstance().getStringValue("Applied_language").equalsIgnoreCase("ar")) {
                                this.activity.historyDetailsList.get(this.position).setReviewedBy(arabicName);
                            } else {
                                this.activity.historyDetailsList.get(this.position).setReviewedBy(doctorName);
                            }
                        }
                        this.activity.docLabReportsRemarkPopupFragment.dismiss();
                        this.activity.doctorEmrLabReportHistoryAdapter.notifyDataSetChanged();
                        // A static flag records that a review change took place.
                        DocEmrLabReportsHistoryActivity.setCheckReviewUnreview(true);
                        break;
                    }
                }
            } catch (JSONException jSONException) {
                Log.e(this.activity.logTag, "JSONException", (Throwable) jSONException);
            }

            StaticData.isProgressCancel();
        } else {
            StaticData.isProgressCancel();
            StaticData.showToast(this.activity, this.activity.getResources().getString(R.string.something_went_wrong));
        }
        StaticData.isProgressCancel();
    }
}
