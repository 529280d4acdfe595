/*
 * Holds the screen and number captured when the dialog is built; a click dismisses the dialog
 * first, then starts the dialer through that screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.torvofen.yarhealthcareapp.ui.BookAppointmentActivity_;

/**
 * "Call" in the contact dialog: opens the dialer with the speciality's contact number.
 */
public final class CallButtonListener implements DialogInterface.OnClickListener {
    public final BookAppointmentActivity_ activity;
    public final String number;

    public CallButtonListener(BookAppointmentActivity_ activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // ACTION_DIAL only pre-fills the dialer, so no call permission is needed and the user
        // still places the call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
