package unnamed;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.utils.StaticData;

public abstract class ErrorListeners {
    /**
     * Closes the progress dialog; the error itself is dropped.
     */
    public static final Response.ErrorListener errorListener = volleyError -> StaticData.isProgressCancel();
}
