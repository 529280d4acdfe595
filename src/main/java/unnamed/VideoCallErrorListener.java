/*
 * Volley error handler for starting a video call: it dismisses the progress indicator, then shows
 * a long toast. The error's details are not shown.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.ui.VCDoctorAppointmentDetailActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

public class VideoCallErrorListener implements Response.ErrorListener {
    public final VCDoctorAppointmentDetailActivity activity;

    public VideoCallErrorListener(VCDoctorAppointmentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StaticData.isProgressCancel();
        Toast.makeText(activity, activity.getResources().getString(R.string.can_not_start_video_call), Toast.LENGTH_LONG).show();

    }
}
