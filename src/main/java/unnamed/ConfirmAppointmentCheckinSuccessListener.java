/*
 * Runs when the check-in success dialog on the confirm appointment screen is confirmed: the
 * encounter section is revealed and the check-in button hidden so it cannot be pressed again, then
 * the dialog closes.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner;
import com.torvofen.yarhealthcareapp.ui.ConfirmAppointmentActivity;

public class ConfirmAppointmentCheckinSuccessListener implements AlertDialogListner {
    public final ConfirmAppointmentActivity activity;

    public ConfirmAppointmentCheckinSuccessListener(ConfirmAppointmentActivity confirmAppointmentActivity){
        this.activity = confirmAppointmentActivity;
    }


    @Override
    public void onPositiveButtonClick(DialogInterface dialogInterface) {
        activity.encounterLayout.setVisibility(View.VISIBLE);
        activity.checkInButton.setVisibility(View.GONE);
        dialogInterface.dismiss();

    }
}
