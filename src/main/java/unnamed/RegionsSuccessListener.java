/*
 * Turns the region-list reply into the booking activity's regions list. A non-empty body replaces
 * the whole list, and an empty one only shows a toast.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.ui.BookAppointmentActivity_;

/**
 * Region list for a new booking: fills the activity's regions, which the region sheet offers.
 */
public class RegionsSuccessListener implements Response.Listener<String> {
    public final BookAppointmentActivity_ activity;

    public RegionsSuccessListener(BookAppointmentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        if (!TextUtils.isEmpty(response)) {
            // Nothing is selected here. The sheet simply offers whatever list is stored last.
            activity.regions = ResponseParser.getInstance().getRegionList(ResponseParser.getInstance().ParseDataArray(response));
        } else {
            // On an empty or null body, regions keeps its earlier contents.
            BookAppointmentToasts.showStringToast(activity, R.string.location_not_found, activity);
        }
    }
}
