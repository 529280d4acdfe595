/*
 * Closes the dialog of a MedicineCheckDialogFragment when the view is tapped.
 */
package unnamed;

import android.view.View;

import com.torvofen.yarhealthcareapp.fragments.MedicineCheckDialogFragment;

public class DismissDialogClickListener implements View.OnClickListener {
  public final MedicineCheckDialogFragment fragment;

  public DismissDialogClickListener(MedicineCheckDialogFragment medicineCheckDialogFragment) {
    fragment = medicineCheckDialogFragment;
  }
  @Override
  public void onClick(View view) {

    // Acts on the Dialog object returned by getDialog rather than on the fragment.
    fragment.getDialog().dismiss();
  }
}
