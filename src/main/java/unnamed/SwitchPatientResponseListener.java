/*
 * Handles the server reply to a patient switch request. A non-empty reply is parsed. On a true
 * status, the stored parentMRN is updated and a success dialog is shown; otherwise the server's
 * statusMsg or a generic error is shown as a toast. After any non-empty reply, the switch list is
 * refreshed and the progress indicator is cancelled. An empty reply only cancels the progress
 * indicator.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.ui.SwitchPatientPageActivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import org.json.JSONObject;

public class SwitchPatientResponseListener implements Response.Listener {
    public final SwitchPatientPageActivity activity;

    public SwitchPatientResponseListener(SwitchPatientPageActivity switchPatientPageActivity) {
        this.activity = switchPatientPageActivity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonResponse = (JSONObject) response;
        StaticData.isProgressCancel();
        // The emptiness check looks at the JSON text. An empty reply skips the parsing, the
        // messages and the list refresh.
        if (!TextUtils.isEmpty(jsonResponse.toString())) {
            JSONObject parsedObject = ResponseParser.getInstance().ParseDataObject(jsonResponse.toString());
            try {
                // status is read as a string and then parsed. Only "true", in any letter case,
                // counts as success; "false", "1" or any other text falls to the failure branches.
                if (Boolean.parseBoolean(parsedObject.getString("status"))) {
                    // parentMRN is filled with the logged-in user's MRN only while it is empty, so
                    // a value that is already stored is kept on later switches.
                    if (MyPreferences.getInstance().getStringValue("parentMRN").equalsIgnoreCase("")) {
                        MyPreferences.getInstance().setStringValue("parentMRN", MyPreferences.getInstance().getUserloginData().getMrno());
                    }
                    // Switching to the logged-in user's own MRN clears parentMRN again. This runs
                    // after the fill above, so it wins when both apply.
                    if (this.activity.relationMrn.equalsIgnoreCase(MyPreferences.getInstance().getUserloginData().getMrno())) {
                        MyPreferences.getInstance().setStringValue("parentMRN", "");
                    }
                    // The dialog's title, message and button label all come from string resources.
                    String mess = this.activity.getResources().getString(R.string.str_patient_switch_success);
                    String title = this.activity.getResources().getString(R.string.item_txt_switch_patient);
                    String btnLabel = this.activity.getResources().getString(R.string.okay);
                    StaticData.showSingleButtonDialogWithCustomData(activity, title, mess, btnLabel, false,
                            new EventDispatcher(this));
                } else if (parsedObject.has("statusMsg")) {
                    StaticData.showToast(this.activity, parsedObject.getString("statusMsg"));
                } else {
                    StaticData.showToast(this.activity, this.activity.getResources().getString(R.string.something_went_wrong));
                }
                StaticData.isProgressCancel();
            } catch (Exception e) {
                // Any exception, including a missing status key, produces the generic error toast.
                StaticData.showToast(this.activity, this.activity.getResources().getString(R.string.something_went_wrong));
            }
            // The list refreshes after success, after a failure message and after the generic
            // error toast of an exception.
            SwitchPatientPageActivity.refreshAdapter(this.activity);
            StaticData.isProgressCancel();
        } else {
            StaticData.isProgressCancel();
        }
    }
}
