/*
 * Click handler for an appointment slot. It passes the slot's UTC end time to the section
 * listener's nextAvailableSlot.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.torvofen.yarhealthcareapp.adapter.doctortimeslot.AdapterSectionRecycler;
import com.torvofen.yarhealthcareapp.model.bookappointment.Child;

public final class SlotClickListener implements View.OnClickListener {
  public final Child child;
  public final AdapterSectionRecycler.ViewClickListener listener;

  @Override
  public final void onClick(View v) {
    Child child = this.child;
    AdapterSectionRecycler.ViewClickListener listener = this.listener;
    // A null or empty end time makes the click do nothing. getToTimeUTC is called twice, so both
    // calls must return the same value.
    if (!TextUtils.isEmpty(child.getToTimeUTC())) {
      listener.nextAvailableSlot(child.getToTimeUTC());
    }
  }

  public SlotClickListener(Child child, AdapterSectionRecycler.ViewClickListener listener) {
    this.child = child;
    this.listener = listener;
  }
}
