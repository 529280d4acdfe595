package unnamed;

import android.content.DialogInterface;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.ui.ViewAllMedicationActivity;

/**
 * Refill delivery choice of the medications screen. Home delivery (type 1) goes through the
 * address confirmation, hospital pickup (type 2) straight to the refill confirmation; cancel only
 * closes the list.
 */
public final class DeliveryChoiceListener implements DialogInterface.OnClickListener {
    public final ViewAllMedicationActivity activity;
    public final CharSequence[] options;

    public DeliveryChoiceListener(ViewAllMedicationActivity activity, CharSequence[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String option = options[i].toString();
        if (option.equals(activity.getResources().getString(R.string.home_delivery))) {
            activity.showAddressDialog();
        } else if (option.equals(activity.getResources().getString(R.string.receive_hospital))) {
            activity.deliveryType = 2;
            activity.showConfirmationDialog();
        } else {
            dialogInterface.dismiss();
        }
    }
}
