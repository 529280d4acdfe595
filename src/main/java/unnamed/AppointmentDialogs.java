/*
 * Looks up a string resource through one activity and shows it in a single-button custom dialog on
 * another, passing key through unchanged.
 */
package unnamed;

import com.torvofen.yarhealthcareapp.ui.BookAppointmentActivity_;
import com.torvofen.yarhealthcareapp.utils.StaticData;

public abstract class AppointmentDialogs {
    public static void showMessageFromResource(BookAppointmentActivity_ resourcesActivity, final int resourceId, BookAppointmentActivity_ activity, String key) {
        StaticData.showCustomSignleButton(activity, key, resourcesActivity.getResources().getString(resourceId));
    }
}
