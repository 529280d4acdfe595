package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * MRN list of a national ID could not be loaded: only the progress indicator is dismissed.
 */
public final class MrnListErrorListener implements Response.ErrorListener {
    public static final MrnListErrorListener INSTANCE = new MrnListErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        StaticData.isProgressCancel();
    }
}
