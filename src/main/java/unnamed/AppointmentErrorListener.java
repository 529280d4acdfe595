/*
 * Volley error callback for a request started from an Activity: on any failure it dismisses the
 * shared progress indicator and shows a long toast with the generic error string, without reading
 * the error's details.
 */
package unnamed;

import android.widget.Toast;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.utils.StaticData;

public class AppointmentErrorListener implements Response.ErrorListener {
    public final Activity activity;

    public AppointmentErrorListener(Activity activity) {
        this.activity = activity;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        StaticData.isProgressCancel();
        Activity activity = this.activity;
        Toast.makeText(activity, activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
    }
}
