package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.ViewAllIPActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * Error listener of the in-patient list request: closes the progress dialog and shows the Volley
 * error.
 */
public final class InPatientListErrorListener implements Response.ErrorListener {
    public final ViewAllIPActivity activity;

    public InPatientListErrorListener(ViewAllIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StaticData.isProgressCancel();
        StaticData.setErrorMessageFromVolley(activity, error);
    }
}
