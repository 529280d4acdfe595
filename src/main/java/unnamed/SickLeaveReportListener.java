/*
 * Receives the sick-leave report result for TimelineDetailsActivity. A successful reply sets
 * medicalReady from the data's status, updates the divider, and then either shows the sick-leave
 * section with a parsed list or hides it. A failed request shows a generic error toast and, for a
 * nonzero notification id, calls the mark-read API.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.ui.TimelineDetailsActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.torvofen.yarhealthcareapp.utils.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public final class SickLeaveReportListener implements Response.Listener<JSONObject>, Response.ErrorListener {

    public final TimelineDetailsActivity activity;

    public SickLeaveReportListener(TimelineDetailsActivity activity, int code) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StaticData.isProgressCancel();
        Toast.makeText(activity, activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
        // Mark-read runs only for a nonzero notificationId, with 2 passed to both of its
        // listeners.
        if (activity.notificationId != 0) {
            APICommunicator.getInstance().callMarkReadApi(activity, activity.notificationId,
                new MarkReadSuccessListener(activity, 2),
                new MarkReadErrorListener(activity, 2));
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            Utils.showApiResponse("/api/Timeline/Mob_GetSickLeaveReport",response.toString());
            JSONObject jsonObjectData = ResponseParser.getInstance().ParseDataObject(response.toString());
            // medicalReady is set before updateMedicalSickDivider runs. Any status other than
            // "true" (case-insensitive) counts as false.
            boolean ready = activity.medicalReady = Boolean.parseBoolean(jsonObjectData.getString("status"));
            activity.updateMedicalSickDivider();
            if (ready) {
                activity.llSickLeave.setVisibility(View.VISIBLE);

                // If sickLeaveReportList is missing, getString throws a JSONException that the
                // catch below logs, leaving the section visible with the old list.
                activity.sickleaveList = ResponseParser.getInstance().getSickLeaveRequest(jsonObjectData.getString("sickLeaveReportList"));
                // A null parse result becomes an empty list, so sickleaveList is never left
                // null here.
                if (activity.sickleaveList == null)
                    activity.sickleaveList = new ArrayList<>();
            } else {
                activity.llSickLeave.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A failure before the assignment, such as a missing status key, leaves medicalReady
            // and the section as they were.
            Log.d(activity.className, "error ", e);
        }
    }
}
