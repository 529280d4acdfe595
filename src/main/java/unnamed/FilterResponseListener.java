package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.ui.ViewRadiologyHistoryActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import org.json.JSONObject;

/**
 * ViewRadiologyHistoryActivity glue. Kind 0 is the success listener of Mob_RadiologyFilter: the
 * year/month and test name filters are kept and the first page of radiology is loaded whatever
 * the reply, as ViewAllRadiologyActivityNew does. Kind 1 is the error listener of the mark-read
 * request.
 */
public final class FilterResponseListener implements Response.Listener, Response.ErrorListener {
    public final ViewRadiologyHistoryActivity activity;
    public final int kind;

    public FilterResponseListener(ViewRadiologyHistoryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        if (!TextUtils.isEmpty(response.toString())) {
            JSONObject data = ResponseParser.getInstance().ParseDataObject(response.toString());
            try {
                if (Boolean.parseBoolean(data.getString("status"))) {
                    activity.yearsModel = ResponseParser.getInstance().getYearMonthFilter(data.get("year").toString());
                    activity.filters = ResponseParser.getInstance().getFilterList(data.get("testName").toString());
                }
            } catch (Exception e) {
                Log.d(activity.TAG, "error", e);
            }
        }
        StaticData.isProgressCancel();
        activity.loadRadiologyList(activity.currentPage);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StaticData.setCheckReadNotification(false);
        StaticData.setErrorMessageFromVolley(activity, error);
    }
}
