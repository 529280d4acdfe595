/*
 * Click handler for the appointment screen's location button that opens a location picker bottom
 * sheet when selection is allowed. Guest users get a toast instead, and a null location list gives
 * a "not found" toast.
 */
package unnamed;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.fragments.LocationRegionBottomSheetFragment;
import com.torvofen.yarhealthcareapp.ui.BookAppointmentActivity_;
import com.torvofen.yarhealthcareapp.utils.StaticData;

public class LocationButtonClickListener implements View.OnClickListener{
    public final BookAppointmentActivity_ activity;

    public LocationButtonClickListener(BookAppointmentActivity_ bookAppointmentActivity) {
        activity = bookAppointmentActivity;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored entirely while selectionEnabled is false.
        if (activity.selectionEnabled) {
            // Set even for guest users, since it comes before the guest check.
            activity.isLocationClicked = true;
            if (StaticData.isCheckGuestUser()) {
                BookAppointmentToasts.showStringToast(activity,R.string.location_cannot_edit_new_member,activity);
            } else {
                try {
                    if (activity.locations != null) {
                        // resourceIndex and locationCode are set before the sheet is shown, and
                        // the sheet receives the activity itself.
                        activity.resourceIndex = 2;
                        activity.locationCode = "0";
                        (new LocationRegionBottomSheetFragment(1, activity.locations, activity)).show(activity.getSupportFragmentManager(), "LocationBottomSheetFragment");
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.location_not_found), Toast.LENGTH_LONG).show();
                    }
                } catch (Resources.NotFoundException e) {
                    Log.d(activity.TAG, "error", e);
                }

            }
        }


    }
}
