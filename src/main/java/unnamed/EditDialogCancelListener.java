package unnamed;

import android.content.DialogInterface;

import com.torvofen.yarhealthcareapp.fragments.HomeFragment;

/**
 * Cancel button of the address or mobile number editor: closes it and returns to the address
 * confirmation of the refill flow.
 */
public final class EditDialogCancelListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;

    public EditDialogCancelListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        fragment.showAddressConfirmationDialog();
    }
}
