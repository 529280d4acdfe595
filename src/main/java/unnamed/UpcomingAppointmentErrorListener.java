package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.ui.VCCallUiActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * The appointment of an incoming call could not be loaded: the connecting dialog closes and the
 * error is shown, also over the lock screen.
 */
public final class UpcomingAppointmentErrorListener implements Response.ErrorListener {
    public final VCCallUiActivity activity;

    public UpcomingAppointmentErrorListener(VCCallUiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        StaticData.isProgressCancelShowVCCallUi();
        StaticData.setErrorMessageFromVolley(activity, error);
        activity.tvErrorToast.setText(activity.getResources().getString(R.string.something_went_wrong));
        activity.showErrorMessage();
    }
}
