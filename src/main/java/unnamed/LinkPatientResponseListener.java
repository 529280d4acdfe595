/*
 * Handles the server reply listing patients that can be linked, for LinkPatientPageActivity. On
 * success it resets the selection state, appends the parsed patients and rebuilds the list view.
 * On failure it shows the empty text and a message, falling back to a generic text when there is
 * no statusMsg.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.model.PatientLinkListModel;
import com.torvofen.yarhealthcareapp.ui.LinkPatientPageActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.List;

import org.json.JSONObject;

public class LinkPatientResponseListener implements Response.Listener {
    public final LinkPatientPageActivity activity;

    public LinkPatientResponseListener(LinkPatientPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        JSONObject response = (JSONObject) object;
        // An empty body only dismisses the progress indicator, with no message.
        if (!TextUtils.isEmpty(response.toString())) {
            JSONObject result = ResponseParser.getInstance().ParseDataObject(response.toString());
            try {
                // parseBoolean is true only for "true" in any case; anything else takes the
                // failure branch.
                if (Boolean.parseBoolean(result.getString("status"))) {
                    // Submit is disabled and greyed and patientSelected cleared, because the
                    // refreshed list starts with no patient chosen.
                    activity.submitButton.setEnabled(false);
                    activity.submitButton.setTextColor(activity.getResources().getColor(R.color.color_gray));
                    activity.emptyText.setVisibility(View.GONE);
                    activity.patientSelected = false;
                    List<PatientLinkListModel> patientList = ResponseParser.getInstance().getPatientLinkList(result.get("mobPatientLinkList").toString());
                    // Entries are appended, so rows already in patientList stay unless cleared
                    // elsewhere.
                    activity.patientList.addAll(patientList);
                } else {
                    activity.emptyText.setVisibility(View.VISIBLE);
                    if (result.has("statusMsg")) {
                        StaticData.showToast(activity, result.getString("statusMsg"));
                    } else {
                        StaticData.showToast(activity, activity.getResources().getString(R.string.something_went_wrong));
                    }
                }
                StaticData.isProgressCancel();
                // The recycler view is rebuilt after both branches, using the patientSelected
                // value just set.
                LinkPatientPageActivity.setupRecyclerView(activity, activity.patientSelected);
            } catch (Exception e) {
                StaticData.showToast(activity, activity.getResources().getString(R.string.something_went_wrong));
            }
            // Any exception, including parse failures, shows a generic message. The progress dialog is still
            // dismissed here.
            StaticData.isProgressCancel();
        } else {
            StaticData.isProgressCancel();

        }
        // This runs on every path, so the dismissal happens even when the earlier calls already
        // did it.
        StaticData.isProgressCancel();
    }
}
