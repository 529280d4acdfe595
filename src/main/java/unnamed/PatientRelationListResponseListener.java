/*
 * Handles the list of a patient's existing relation links. On a true status it replaces the
 * activity's pendingList with the parsed links and records any father or mother link on the
 * activity. Any failure while reading is only logged.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.model.SwitchtLinkListModel;
import com.torvofen.yarhealthcareapp.ui.LinkPatientPageActivity;

import org.json.JSONObject;

import java.util.List;

/**
 * The patient's existing links: kept in pendingList, and a linked father or mother is noted so
 * the screen refuses a second one.
 */
public class PatientRelationListResponseListener implements Response.Listener<JSONObject> {
    public final LinkPatientPageActivity activity;

    public PatientRelationListResponseListener(LinkPatientPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // An empty body leaves the list and both relation fields as they were.
        if (TextUtils.isEmpty(response.toString())) {
            return;
        }
        JSONObject data = ResponseParser.getInstance().ParseDataObject(response.toString());
        try {
            // The status arrives as a string, so only "true" in any case counts as success;
            // anything else skips the update.
            if (Boolean.parseBoolean(data.getString("status"))) {
                List<SwitchtLinkListModel> relations = ResponseParser.getInstance().getSwitchPatientLinkList(data.get("mobPatientRelationList").toString());
                // Clearing before adding keeps the list equal to this response instead of growing
                // on repeated calls.
                activity.pendingList.clear();
                activity.pendingList.addAll(relations);
                for (SwitchtLinkListModel relation : relations) {
                    if ("Father".equalsIgnoreCase(relation.getRelatioN_NAME())) {
                        // Matching ignores case, but the stored value keeps the server's spelling;
                        // a later matching entry overwrites an earlier one.
                        activity.fatherRelation = relation.getRelatioN_NAME();
                    } else if ("Mother".equalsIgnoreCase(relation.getRelatioN_NAME())) {
                        activity.motherRelation = relation.getRelatioN_NAME();
                    }
                }
            }
        } catch (Exception e) {
            Log.d(activity.logTag, "error", e);
        }
    }
}
