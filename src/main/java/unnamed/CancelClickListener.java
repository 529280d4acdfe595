package unnamed;

import android.content.DialogInterface;

import com.torvofen.yarhealthcareapp.ui.PatientProfileDetailsActivity;

/**
 * Shared, stateless dialog button handler; every click only cancels the dialog.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String s = PatientProfileDetailsActivity.IS_FOR_PATIENT_PROFILE;
        dialogInterface.cancel();
    }
}
