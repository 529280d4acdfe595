/*
 * Handles taps on the region label of the booking screen. Nothing happens while selection is
 * disabled, and guest users get a toast that the location cannot be edited. Otherwise the region
 * bottom sheet opens with the loaded regions, or a not-found toast appears when none are loaded.
 */
package unnamed;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.fragments.RegionBottomSheet;
import com.torvofen.yarhealthcareapp.ui.BookAppointmentActivity_;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * Tap on the region label: opens the region sheet, as the region card does.
 */
public class RegionClickListener implements View.OnClickListener {
    public final BookAppointmentActivity_ activity;

    public RegionClickListener(BookAppointmentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectionEnabled) {
            if (StaticData.isCheckGuestUser()) {
                BookAppointmentToasts.showStringToast(activity, R.string.location_cannot_edit_new_member, activity);
            } else {
                try {
                    if (activity.regions != null) {
                        // The same index 1 is stored on the activity and passed to the sheet.
                        activity.resourceIndex = 1;
                        new RegionBottomSheet(1, activity.regions, activity).show(activity.getSupportFragmentManager(), "RegionBottomSheet");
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
