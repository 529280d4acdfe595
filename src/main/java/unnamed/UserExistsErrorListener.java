package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * The user-exists check failed: only the progress indicator is dismissed.
 */
public final class UserExistsErrorListener implements Response.ErrorListener {
    public static final UserExistsErrorListener INSTANCE = new UserExistsErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        StaticData.isProgressCancel();
    }
}
