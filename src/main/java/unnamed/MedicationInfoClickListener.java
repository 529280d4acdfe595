/*
 * Opens a MedicationInformationFragment for a tapped medication card through the adapter's
 * activity. The item is taken from HomeFragment's current medication list at the clicked index.
 */
package unnamed;

import com.torvofen.yarhealthcareapp.adapter.MyCardStackAdapter;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;
import com.torvofen.yarhealthcareapp.fragments.MedicationInformationFragment;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;

import java.util.Objects;

public final class MedicationInfoClickListener implements OnItemClickListner {
  public final int mPriority;
  public final MyCardStackAdapter adapter;

  @Override
  public final void OnItemClick(int i) {
    // Case 0 and every other mPriority value run the same steps.
    switch (mPriority) {
      case 0:
        MyCardStackAdapter myCardStackAdapter = this.adapter;
        Objects.requireNonNull(myCardStackAdapter);
        // Nothing is shown when the static list is null; otherwise i must be a valid index into
        // it, or get throws.
        if (HomeFragment.getCurrentMedicationModelArrayList() != null) {
          // Showing with a transaction commits it, and the empty tag gives the dialog no distinct
          // tag to look it up by.
          new MedicationInformationFragment(HomeFragment.getCurrentMedicationModelArrayList().get(i)).show(
                  myCardStackAdapter.activity.getSupportFragmentManager()
                          .beginTransaction(), "");
        }
        return;
      default:
        MyCardStackAdapter myCardStackAdapter2 = this.adapter;
        Objects.requireNonNull(myCardStackAdapter2);
        if (HomeFragment.getCurrentMedicationModelArrayList() != null) {
          new MedicationInformationFragment(HomeFragment.getCurrentMedicationModelArrayList().get(i)).show(
                  myCardStackAdapter2.activity.getSupportFragmentManager()
                          .beginTransaction(), "");
        }
        return;
    }
  }

  public MedicationInfoClickListener(MyCardStackAdapter myCardStackAdapter, int i) {
    mPriority    = i;
    adapter = myCardStackAdapter;
  }
}
