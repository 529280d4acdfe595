package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * Error listener for the HomeFragment laboratory, promotion and insurance approval requests.
 */
public final class ApiErrorListener implements Response.ErrorListener {
    public final HomeFragment fragment;

    /**
     * The int argument is not stored: the three requests fail the same way.
     */
    public ApiErrorListener(HomeFragment fragment, int i) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StaticData.isProgressCancel();
        StaticData.setErrorMessageFromVolley(fragment.getActivity(), error);
    }
}
