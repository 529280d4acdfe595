/*
 * Handles the Volley reply to a report request for the PDF viewer. An error calls
 * StaticData.isProgressCancel and shows the error message from Volley. A non-empty reply is
 * parsed. A true status with a filePath builds a download URL and starts the activity's
 * PdfDownloadTask with the progress bar shown. A false status toasts statusMsg, or the generic
 * message when none is sent.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.Config;
import com.torvofen.yarhealthcareapp.apicommunicator.Environment;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.ui.PdfViewerActivityForReport;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import org.json.JSONException;
import org.json.JSONObject;

public final class PdfReportResponseListener implements Response.ErrorListener, Response.Listener {
    public final PdfViewerActivityForReport activity;

    /**
     * The type argument isn't stored and doesn't change behaviour.
     */
    public PdfReportResponseListener(PdfViewerActivityForReport activity, int type) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        PdfViewerActivityForReport activity = this.activity;
        StaticData.isProgressCancel();
        StaticData.setErrorMessageFromVolley(activity, error);
    }

    @Override
    public final void onResponse(Object response) {
        PdfViewerActivityForReport activity = this.activity;
        JSONObject jsonResponse = (JSONObject) response;
        if (!TextUtils.isEmpty(jsonResponse.toString())) {
            JSONObject data = ResponseParser.getInstance().ParseDataObject(jsonResponse.toString());
            try {
                // status is read as a string and parsed, so only a case-insensitive "true" counts
                // as success. A missing status throws JSONException, which is logged, and no toast
                // is shown.
                if (Boolean.parseBoolean(data.getString("status"))) {
                    // A true status without filePath shows and downloads nothing; only the
                    // progress cancel runs.
                    if (data.has("filePath")) {
                        String url;
                        if (Config.IS_PRODUCTION_ENABLE) {
                            // Base URL and filePath are joined with one slash: filePath
                            // "reports/a.pdf" becomes base + "/reports/a.pdf". The production flag
                            // picks the stored base URL over the test base URL.
                            url = MyPreferences.getInstance().getBaseUrl() + "/" + data.getString("filePath");
                        } else {
                            url = Environment.TEST_BASE_URL + "/" + data.getString("filePath");
                        }

                        activity.progressBar.setVisibility(View.VISIBLE);
                        activity.new PdfDownloadTask().execute(url);
                    }
                } else {
                    String message;
                    if (data.has("statusMsg")) {
                        message = data.getString("statusMsg");
                    } else {
                        message = activity.getResources().getString(R.string.something_went_wrong);
                    }

                    StaticData.showToast(activity, message);
                }

                StaticData.isProgressCancel();
            } catch (JSONException e) {
                Log.d(PdfViewerActivityForReport.TAG, "error", e);
            }
            StaticData.isProgressCancel();
        } else {
            StaticData.isProgressCancel();
            String message = activity.getResources().getString(R.string.something_went_wrong);
            StaticData.showToast(activity, message);
        }

        StaticData.isProgressCancel();
    }
}
