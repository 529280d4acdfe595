package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.ui.RegistrationActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * Region list of the registration form could not be loaded: shown as "location not found".
 */
public class RegistrationRegionErrorListener implements Response.ErrorListener {
    public final RegistrationActivity activity;

    public RegistrationRegionErrorListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StaticData.showToast(activity, activity.getResources().getString(R.string.location_not_found));
    }
}
