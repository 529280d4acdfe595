package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * The patient link list could not be loaded: only the progress indicator is dismissed.
 */
public final class UnableErrorDialogCallback implements Response.ErrorListener {
    public static final UnableErrorDialogCallback INSTANCE = new UnableErrorDialogCallback();

    @Override
    public final void onErrorResponse(VolleyError error) {
        StaticData.isProgressCancel();
    }
}
