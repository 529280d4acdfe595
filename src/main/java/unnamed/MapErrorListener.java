package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * Closes the progress dialog; the error itself is dropped.
 */
public final class MapErrorListener implements Response.ErrorListener {
    public static final MapErrorListener INSTANCE = new MapErrorListener();

    @Override
    public void onErrorResponse(VolleyError error) {
        StaticData.isProgressCancel();
    }
}
