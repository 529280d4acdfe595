package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * Ordered radiology services could not be loaded: only the progress indicator is dismissed.
 */
public final class OrderedServicesErrorListener implements Response.ErrorListener {
    public static final OrderedServicesErrorListener INSTANCE = new OrderedServicesErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        StaticData.isProgressCancel();
    }
}
