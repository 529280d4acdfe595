/*
 * A dialog button listener that does nothing when clicked and stores no state.
 */
package unnamed;

import android.content.DialogInterface;

import com.torvofen.yarhealthcareapp.ui.VCAppointmentDetailActivity;

public class VCAppointmentDismissListener implements DialogInterface.OnClickListener {
    public VCAppointmentDismissListener(VCAppointmentDetailActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
