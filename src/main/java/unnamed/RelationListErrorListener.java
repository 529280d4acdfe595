package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * The linked-patient list could not be loaded: only the progress indicator is dismissed.
 */
public final class RelationListErrorListener implements Response.ErrorListener {
    public static final RelationListErrorListener INSTANCE = new RelationListErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        StaticData.isProgressCancel();
    }
}
