package unnamed;

import com.android.volley.Response;

public abstract class ErrorListeners {
    /**
     * Closes the progress dialog; the error itself is dropped.
     */
    public static final Response.ErrorListener errorListener = MapErrorListener.INSTANCE;
}
