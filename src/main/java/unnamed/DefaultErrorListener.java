package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * Stateless error listener of the insurance image upload. The message is shown on the activity
 * the home screen last attached to.
 */
public final class DefaultErrorListener implements Response.ErrorListener {
    public static final DefaultErrorListener INSTANCE = new DefaultErrorListener();

    @Override
    public void onErrorResponse(VolleyError error) {
        StaticData.isProgressCancel();
        StaticData.setErrorMessageFromVolley(HomeFragment.currentActivity, error);
    }
}
