package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * Switching patient (log-out switch) failed: only the progress indicator is dismissed.
 */
public final class LogoutSwitchErrorListener implements Response.ErrorListener {
    public static final LogoutSwitchErrorListener INSTANCE = new LogoutSwitchErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        StaticData.isProgressCancel();
    }
}
