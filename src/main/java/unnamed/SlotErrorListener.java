package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * Slot request of the doctor slot page failed: only the progress indicator is dismissed.
 */
public final class SlotErrorListener implements Response.ErrorListener {
    public static final SlotErrorListener INSTANCE = new SlotErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        StaticData.isProgressCancel();
    }
}
