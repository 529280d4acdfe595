package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.ui.MedicalReportActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * Error listener of the medical report request: closes the progress dialog and shows the generic
 * message, as the home card's error listener does.
 */
public final class AddMedicalReportErrorListener implements Response.ErrorListener {
    public final MedicalReportActivity activity;

    public AddMedicalReportErrorListener(MedicalReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StaticData.isProgressCancel();
        Toast.makeText(activity, activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
    }
}
