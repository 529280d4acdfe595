package unnamed;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.ui.TimelineDetailsActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kind 0 is the error listener of the CPOE request and kind 2 that of the mark-read request;
 * kind 1 takes the service report count and shows the service report row when it succeeds.
 */
public final class MarkReadErrorListener implements Response.Listener, Response.ErrorListener {
    public final int kind;
    public final TimelineDetailsActivity activity;

    public MarkReadErrorListener(TimelineDetailsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (kind == 2) {
            StaticData.setCheckReadNotification(false);
        } else {
            StaticData.isProgressCancel();
        }
        StaticData.setErrorMessageFromVolley(activity, error);
    }

    @Override
    public void onResponse(Object response) {
        JSONObject data = ResponseParser.getInstance().ParseDataObject(response.toString());
        try {
            activity.llServiceReport.setVisibility(Boolean.parseBoolean(data.getString("status")) ? View.VISIBLE : View.GONE);
        } catch (JSONException e) {
            Log.e(activity.className, "JSONException", e);
        }
    }
}
