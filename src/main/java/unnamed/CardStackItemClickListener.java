/*
 * Opens a MedicationInformationFragment bottom sheet for the clicked card. It takes the item at
 * the clicked index from HomeFragment's static past medication list and shows it through the
 * adapter's activity. Both modes do the same work and differ only in the fragment tag and in
 * whether failures are caught.
 */
package unnamed;

import android.util.Log;

import com.torvofen.yarhealthcareapp.adapter.MyCardStackAdapter;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;
import com.torvofen.yarhealthcareapp.fragments.MedicationInformationFragment;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;

import java.util.Objects;

public final class CardStackItemClickListener implements OnItemClickListner {

    public final MyCardStackAdapter adapter;
    public final int mode;

    public CardStackItemClickListener(
            MyCardStackAdapter adapter,
            int mode
    ) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void OnItemClick(int i) {
        // Mode 0 shows the sheet with an empty tag and lets any exception, such as an index
        // outside the list, propagate; every other mode uses the tag
        // "MedicationInformationFragment" and logs exceptions under the adapter's className.
        switch (this.mode) {
            case 0: {
                MyCardStackAdapter adapter = this.adapter;
                Objects.requireNonNull(adapter);
                // Nothing happens when the static list is null.
                if (HomeFragment.getPastMedicationModelArrayList() != null) {
                    MedicationInformationFragment paymentBottomSheet = new MedicationInformationFragment(HomeFragment.getPastMedicationModelArrayList().get(i));
                    paymentBottomSheet.show(adapter.activity.getSupportFragmentManager().beginTransaction(), "");
                }
                break;
            }
            default: {
                MyCardStackAdapter adapter = this.adapter;
                Objects.requireNonNull(adapter);
                if (HomeFragment.getPastMedicationModelArrayList() != null) {
                    try {
                        MedicationInformationFragment paymentBottomSheet = new MedicationInformationFragment(HomeFragment.getPastMedicationModelArrayList().get(i));
                        paymentBottomSheet.show(adapter.activity.getSupportFragmentManager().beginTransaction(), "MedicationInformationFragment");
                    } catch (Exception e) {
                        Log.d(adapter.className, "error", e);
                    }
                }
                break;
            }
        }
    }
}
