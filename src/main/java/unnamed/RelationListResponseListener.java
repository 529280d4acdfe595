/*
 * Handles the relation list response for LinkPatientPageActivity. It unwraps the JSON through
 * ResponseParser, then either replaces displayList on a true status or shows the server's or a
 * generic message as a toast. It then rebuilds the recycler view, and the progress indicator is
 * cancelled on every path.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.model.RelationListModel;
import com.torvofen.yarhealthcareapp.ui.LinkPatientPageActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.List;

import org.json.JSONObject;

public class RelationListResponseListener implements Response.Listener{

  public final LinkPatientPageActivity activity;

  public RelationListResponseListener(LinkPatientPageActivity linkPatientPageActivity) {

    activity = linkPatientPageActivity;
  }

  @Override
  public void onResponse(Object response) {
    JSONObject jObj = (JSONObject) response;
    StaticData.isProgressCancel();
    if (!TextUtils.isEmpty(jObj.toString())) {
      ResponseParser responseParser = ResponseParser.getInstance();
      jObj = responseParser.ParseDataObject(jObj.toString());
      try {
        // Boolean.parseBoolean yields true only for "true" in any case; a missing status key
        // throws and ends in the generic toast.
        boolean isStatus = Boolean.parseBoolean(jObj.getString("status"));

        if (isStatus) {
          // The list is cleared only on success, so a false status keeps the entries already
          // shown.
          activity.displayList.clear();

          // If parsing throws here, displayList has already been cleared and stays empty.
          List<RelationListModel> relationListModel = ResponseParser.getInstance().getRelationList(jObj.get("mobRelationListModel").toString());
          activity.displayList.addAll(relationListModel);
        } else if (jObj.has("statusMsg")) {
          StaticData.showToast(activity, jObj.getString("statusMsg"));
        } else {
          StaticData.showToast(activity, activity.getResources().getString(R.string.something_went_wrong));
        }
        StaticData.isProgressCancel();
      } catch (Exception e) {
        StaticData.showToast(activity, activity.getResources().getString(R.string.something_went_wrong));
      }
      // The recycler view is rebuilt for both true and false status, and after the generic error
      // toast of an exception.
      LinkPatientPageActivity.setupRecyclerView(activity, activity.patientSelected);
      StaticData.isProgressCancel();
    } else {
      StaticData.isProgressCancel();
    }
  }
}
