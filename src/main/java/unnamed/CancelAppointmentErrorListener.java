/*
 * Handles a failed appointment-cancel request made through Volley. It calls
 * StaticData.isProgressCancel and then shows a long toast saying the appointment was not
 * cancelled, using the held activity as the toast context.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.ui.VCAppointmentDetailActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

public class CancelAppointmentErrorListener implements Response.ErrorListener {

     public final VCAppointmentDetailActivity activity;

    public CancelAppointmentErrorListener(VCAppointmentDetailActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StaticData.isProgressCancel();
        Toast.makeText(activity, activity.getResources().getString(R.string.appointment_is_not_canceled), Toast.LENGTH_LONG).show();
    }

}
