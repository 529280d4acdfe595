package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.ui.BookAppointmentActivity_;

/**
 * Region request of a reschedule failed: shown as "location not found", like the new-booking case.
 */
public class RescheduleRegionErrorListener implements Response.ErrorListener {
    public final BookAppointmentActivity_ activity;

    public RescheduleRegionErrorListener(BookAppointmentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BookAppointmentToasts.showStringToast(activity, R.string.location_not_found, activity);
    }
}
