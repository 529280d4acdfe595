/*
 * Dialog button handler that only dismisses the dialog; the activity passed to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import com.torvofen.yarhealthcareapp.ui.VCDoctorAppointmentDetailActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(VCDoctorAppointmentDetailActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
