package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * Stateless error listener of WebviewActivity's education-material-by-service request: the page
 * stays as it is, so the failure is only logged after any progress dialog is closed.
 */
public final class EducationServiceErrorListener implements Response.ErrorListener {
    public static final EducationServiceErrorListener INSTANCE = new EducationServiceErrorListener();

    @Override
    public void onErrorResponse(VolleyError error) {
        StaticData.isProgressCancel();
        Log.d("WebviewActivity", "error", error);
    }
}
