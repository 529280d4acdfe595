package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.ui.VCAppointmentDetailActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * "Join now" request failed: the progress dialog closes and "can not start video call" is shown.
 */
public class StartCallErrorListener implements Response.ErrorListener {
    public final VCAppointmentDetailActivity activity;

    public StartCallErrorListener(VCAppointmentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StaticData.isProgressCancel();
        Toast.makeText(activity, activity.getResources().getString(R.string.can_not_start_video_call), Toast.LENGTH_LONG).show();
    }
}
