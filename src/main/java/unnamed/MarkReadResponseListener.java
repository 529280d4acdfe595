package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.ui.ViewAllMedicationActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * The listener kind wraps the caller's mark-read listener and passes the reply through; the
 * ViewAllMedicationActivity kind is that screen's mark-read error listener.
 */
public final class MarkReadResponseListener implements Response.Listener, Response.ErrorListener {
    public final int kind;
    public final Object target;

    public MarkReadResponseListener(Response.Listener target) {
        this.kind = 0;
        this.target = target;
    }

    public MarkReadResponseListener(ViewAllMedicationActivity target) {
        this.kind = 1;
        this.target = target;
    }

    @Override
    public void onResponse(Object response) {
        ((Response.Listener) target).onResponse(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StaticData.setCheckReadNotification(false);
        StaticData.setErrorMessageFromVolley((ViewAllMedicationActivity) target, error);
    }
}
