package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.ui.VCDoctorAppointmentDetailActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * Completing a video consultation failed: the progress dialog closes and the server's error is
 * shown.
 */
public class CompleteConsultationErrorListener implements Response.ErrorListener {
    public final VCDoctorAppointmentDetailActivity activity;

    public CompleteConsultationErrorListener(VCDoctorAppointmentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StaticData.isProgressCancel();
        StaticData.setErrorMessageFromVolley(activity, error);
    }
}
