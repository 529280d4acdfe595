package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.ui.PdfViewerActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * PdfViewerActivity glue. Kind 0 is passed as the success listener of the lab descriptions
 * request, kind 1 as the error listener of loadPatientRecords.
 */
public final class ActivityResponseListener implements Response.Listener, Response.ErrorListener {
    public final PdfViewerActivity activity;
    public final int kind;

    public ActivityResponseListener(PdfViewerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * The reply carries the report's filePath; EventDispatcher's PdfViewerActivity branch loads
     * it into the web view or shows the status message.
     */
    @Override
    public void onResponse(Object response) {
        new EventDispatcher(activity).onResponse(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StaticData.isProgressCancel();
        StaticData.setErrorMessageFromVolley(activity, error);
    }
}
