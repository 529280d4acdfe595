package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.ui.PatientExperienceActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * Region list of the report-an-issue screen could not be loaded: shown as "location not found".
 */
public class RegionErrorListener implements Response.ErrorListener {
    public final PatientExperienceActivity activity;

    public RegionErrorListener(PatientExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StaticData.isProgressCancel();
        StaticData.showToast(activity, activity.getResources().getString(R.string.location_not_found));
    }
}
