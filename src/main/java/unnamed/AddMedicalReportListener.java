/*
 * Handles the string reply of a medical report request for MedicalReportActivity. The progress
 * dialog is closed first. The reply is then checked for emptiness, unwrapped by the shared
 * ResponseParser, and its status decides between an error toast and the success dialog. Any
 * exception inside the try ends in the generic toast.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.ui.MedicalReportActivity;
import com.torvofen.yarhealthcareapp.utils.DismissClickListener;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import org.json.JSONObject;

/**
 * Reply of the medical report request sent from MedicalReportActivity, handled as the home card's
 * ReportRequestHandler does: a failure shows statusMsg, errorMessage or the generic text; success
 * shows the confirmation and clears the form.
 */
public final class AddMedicalReportListener implements Response.Listener {
    public final MedicalReportActivity activity;

    public AddMedicalReportListener(MedicalReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        // The request must deliver a String. This cast comes before the try, so a reply of another
        // type is not turned into the generic toast.
        String response = (String) obj;
        // Progress is closed before any branch, so every path below leaves the dialog closed,
        // including the early returns and the catch.
        StaticData.isProgressCancel();
        try {
            // A null or empty reply stops here with the generic toast, before any JSON parsing is
            // tried.
            if (TextUtils.isEmpty(response)) {
                Toast.makeText(activity, activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                return;
            }
            // The whole reply is kept so its top-level errorMessage can serve as a fallback. A
            // reply that is not valid JSON throws here and lands in the catch.
            JSONObject responseJson = new JSONObject(response);
            JSONObject data = ResponseParser.getInstance().ParseDataObject(response);
            // A missing status key counts as failure, the same as false.
            if (!data.has("status") || !data.getBoolean("status")) {
                // Message priority, for example: statusMsg "" and errorMessage "Invalid MRN" give
                // a toast reading "Invalid MRN". If both are empty, the generic string is shown.
                String message = data.optString("statusMsg");
                if (TextUtils.isEmpty(message)) {
                    message = responseJson.optString("errorMessage");
                }
                if (TextUtils.isEmpty(message)) {
                    message = activity.getResources().getString(R.string.something_went_wrong);
                }
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                return;
            }
            // The dialog cannot be dismissed by back or an outside tap, so only OK closes it.
            new AlertDialog.Builder(activity)
                    .setMessage(activity.getResources().getString(R.string.report_requested_successfully))
                    .setCancelable(false)
                    .setPositiveButton("OK", new DismissClickListener())
                    .create().show();
            // The form is cleared only after a successful reply, so a failed request leaves the
            // user's input in place for another try.
            activity.clearForm();
        } catch (Exception e) {
            Toast.makeText(activity, activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }
}
