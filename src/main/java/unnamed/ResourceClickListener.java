package unnamed;

import android.view.View;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.ui.BookAppointmentActivity_;

/**
 * Tap on the resource field: asks for a location first, then requests the resources of the
 * chosen service; while selection is locked (radiology reschedule) it opens the date picker.
 */
public class ResourceClickListener implements View.OnClickListener {
    public final BookAppointmentActivity_ activity;

    public ResourceClickListener(BookAppointmentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.selectionEnabled) {
            activity.showDatePicker();
            return;
        }
        activity.resourceSelected = true;
        activity.resourceClicked = true;
        if (activity.locationText.getText().toString().equals("")) {
            AppointmentDialogs.showMessageFromResource(activity, R.string.please_select_location, activity, activity.getResources().getString(R.string.book_appointment));
        } else {
            activity.sendOrderedResourcesRequest();
        }
    }
}
