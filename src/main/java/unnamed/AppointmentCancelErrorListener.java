/*
 * Volley error listener for a cancel-appointment request on VCDoctorAppointmentDetailActivity.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.ui.VCDoctorAppointmentDetailActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

public class AppointmentCancelErrorListener implements Response.ErrorListener {

    public final VCDoctorAppointmentDetailActivity activity;

    public AppointmentCancelErrorListener(VCDoctorAppointmentDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Any VolleyError gets the same handling, and its details are not read. It calls
     * StaticData.isProgressCancel() first, then shows a long toast built from the activity's
     * appointment_is_not_canceled string.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        StaticData.isProgressCancel();
        Toast.makeText(activity, activity.getResources().getString(R.string.appointment_is_not_canceled),
                Toast.LENGTH_LONG).show();

    }
}
