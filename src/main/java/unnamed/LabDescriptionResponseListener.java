package unnamed;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.ui.PdfViewerActivity;

/**
 * Success listener of the critical out-patient lab descriptions request. The reply has the same
 * shape as the other lab descriptions replies, so EventDispatcher's PdfViewerActivity branch
 * shows it.
 */
public final class LabDescriptionResponseListener implements Response.Listener {
    public final PdfViewerActivity activity;

    public LabDescriptionResponseListener(PdfViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        new EventDispatcher(activity).onResponse(response);
    }
}
