package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * Radiology resources could not be loaded: only the progress indicator is dismissed.
 */
public final class RequestErrorHolder implements Response.ErrorListener {
    public static final RequestErrorHolder INSTANCE = new RequestErrorHolder();

    @Override
    public final void onErrorResponse(VolleyError error) {
        StaticData.isProgressCancel();
    }
}
