package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.fragments.ProfileFragment;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * Error listener of the profile details request: closes the progress dialog the request opened
 * and shows the Volley error.
 */
public final class ProfileDetailsErrorCallback implements Response.ErrorListener {
    public final ProfileFragment fragment;

    public ProfileDetailsErrorCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StaticData.isProgressCancel();
        StaticData.setErrorMessageFromVolley(fragment.context, error);
    }
}
