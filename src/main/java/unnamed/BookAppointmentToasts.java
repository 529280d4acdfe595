/*
 * Resolves a string resource through one activity's resources and shows the text as a toast on the
 * separate context argument.
 */
package unnamed;

import com.torvofen.yarhealthcareapp.ui.BookAppointmentActivity_;
import com.torvofen.yarhealthcareapp.utils.StaticData;

public abstract class BookAppointmentToasts {

    public static void showStringToast(BookAppointmentActivity_ activity, int res, BookAppointmentActivity_ context) {
        StaticData.showToast(context, activity.getResources().getString(res));
    }

}
