package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.ui.TimelineDetailsActivity;
import com.torvofen.yarhealthcareapp.ui.VCAppointmentDetailActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TimelineDetailsActivity kind 2 and the VCAppointmentDetailActivity kind take a mark-read reply;
 * TimelineDetailsActivity kinds 0 (medication details) and 1 (sick leave) are error listeners.
 */
public final class MarkReadSuccessListener implements Response.Listener, Response.ErrorListener {
    public final int kind;
    public final Object target;

    public MarkReadSuccessListener(TimelineDetailsActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public MarkReadSuccessListener(VCAppointmentDetailActivity target) {
        this.kind = 3;
        this.target = target;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TimelineDetailsActivity activity = (TimelineDetailsActivity) target;
        StaticData.isProgressCancel();
        StaticData.setErrorMessageFromVolley(activity, error);
    }

    @Override
    public void onResponse(Object response) {
        JSONObject data = ResponseParser.getInstance().ParseDataObject(response.toString());
        try {
            // The read flag follows the reported status.
            StaticData.setCheckReadNotification(data.getBoolean("status"));
        } catch (JSONException e) {
            Log.e(MarkReadSuccessListener.class.getName(), "JSONException", e);
        }
        // The VC screen closes once the read it asked for has been recorded.
        if (kind == 3 && ((VCAppointmentDetailActivity) target).markingRead) {
            ((VCAppointmentDetailActivity) target).finish();
        }
    }
}
