/*
 * Shared stateless error handler for guest registration: the Volley error is discarded, so the
 * user sees no message and only the progress dialog closes.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * Guest registration failed: only the progress indicator is dismissed.
 */
public final class GuestRegistrationErrorListener implements Response.ErrorListener {
    public static final GuestRegistrationErrorListener INSTANCE = new GuestRegistrationErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        StaticData.isProgressCancel();
    }
}
