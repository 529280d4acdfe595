/*
 * Handles the region list returned during a reschedule. It parses the JSON data array into the
 * activity's regions, then finds the region whose id equals regionId and shows its name in
 * regionLabel and in the second adapter item. Updates happen only while appointmentChange is
 * non-null, and for regions that do not match they depend on two stored preference flags.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.ui.BookAppointmentActivity_;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;

public class RescheduleRegionListResponseListener implements Response.Listener<String> {
    public final BookAppointmentActivity_ activity ;
    public final String regionId;

    public RescheduleRegionListResponseListener(BookAppointmentActivity_ activity, String regionId) {
        this.activity = activity;
        this.regionId = regionId;
    }

    @Override
    public void onResponse(String response) {

        if (!TextUtils.isEmpty(response)) {
            JSONArray jsonArray = ResponseParser.getInstance().ParseDataArray(response);
            this.activity.regions = ResponseParser.getInstance().getRegionList(jsonArray);
            // Holds the index of the last match seen so far, and stays 0 until a match is found.
            int regionNo = 0;

            // regionId must parse as an int; otherwise NumberFormatException is thrown after
            // regions has already been replaced.
            int region = Integer.parseInt(regionId);
            Objects.requireNonNull(this.activity);
            // The loop covers every region even after a match, so later entries that do not match
            // can rewrite the label and the item with the matched name.
            for (int i = 0; i < this.activity.regions.size(); i++) {
                if (this.activity.appointmentChange != null) {
                    if (region == this.activity.regions.get(i).getRegionId()) {
                        regionNo = i;
                        this.activity.regionRequested = region;
                        this.activity.regionLabel.setText("" + this.activity.regions.get(i).getRegionName());
                        ((HashMap) this.activity.adapterItems.get(1)).put("datavalue", this.activity.regions.get(i).getRegionName());
                    } else {
                        // An entry seen before any match writes the first region's name. For
                        // example, with ids [5, 7] and regionId 7, index 0 writes region 5's name
                        // and index 1 overwrites it with region 7's.
                        if (MyPreferences.getInstance().getIntValue("BookingReschduleConfirm") == 1) {
                            ((HashMap) this.activity.adapterItems.get(1)).put("datavalue", this.activity.regions.get(regionNo).getRegionName());
                        }

                        if (MyPreferences.getInstance().getIntValue("ReschduleConfirm") == 1) {
                            this.activity.regionLabel.setText(this.activity.regions.get(regionNo).getRegionName());
                        }
                    }
                }
            }

        } else {
            // An empty or null response only shows a toast, and regions keeps its previous
            // contents.
            BookAppointmentToasts.showStringToast(activity, R.string.location_not_found, this.activity);
        }

    }
}
