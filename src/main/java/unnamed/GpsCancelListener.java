package unnamed;

import android.content.DialogInterface;

import com.torvofen.yarhealthcareapp.ui.ConfirmAppointmentActivity;

/**
 * "No" in the GPS-disabled dialog of the appointment screen: closes it.
 */
public class GpsCancelListener implements DialogInterface.OnClickListener {
    public final ConfirmAppointmentActivity activity;

    public GpsCancelListener(ConfirmAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
