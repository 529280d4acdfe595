package unnamed;

import android.content.DialogInterface;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;

/**
 * Refill delivery choice. Home delivery (type 1) goes through the address confirmation, hospital
 * pickup (type 2) straight to the refill confirmation; cancel only closes the list.
 */
public final class RefillOptionClickListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;
    public final CharSequence[] items;

    public RefillOptionClickListener(HomeFragment fragment, CharSequence[] items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String item = items[i].toString();
        if (item.equals(fragment.getResources().getString(R.string.home_delivery))) {
            fragment.showAddressConfirmationDialog();
        } else if (item.equals(fragment.getResources().getString(R.string.receive_hospital))) {
            fragment.medicationDeliveryType = 2;
            fragment.showRefillConfirmationDialog();
        } else {
            dialogInterface.dismiss();
        }
    }
}
