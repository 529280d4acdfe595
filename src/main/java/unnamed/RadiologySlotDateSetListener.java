/*
 * Applies a date picked in a DatePickerDialog to DoctorsSlotFragmentRadiology. It keeps the date
 * as text in remarks and derives server-format request dates and a display date. It then either
 * requests slots again or shows slots for that date.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.torvofen.yarhealthcareapp.ui.fragment.DoctorsSlotFragmentRadiology;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.Objects;

public final class RadiologySlotDateSetListener implements DatePickerDialog.OnDateSetListener {
  public final DoctorsSlotFragmentRadiology fragment;

  @Override
  public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
    Objects.requireNonNull(fragment);
    // The zero-based picker month is shifted up by one.
    fragment.remarks
            = (dayOfMonth + "-" + (month + 1) + "-" + year);
    fragment.requestFromDate
            = StaticData.getDateToPassServer(fragment.remarks, "d-MM-yyyy", "yyyy-MM-dd");
    fragment.requestToDate
            = StaticData.addDays(fragment.calendar, fragment.requestFromDate, 30);
    fragment.selectedDate
            = StaticData.dateFormatChange(fragment.remarks);
    fragment.slotDateView.setText(StaticData.MultiLanDateFormatChangeToLocalTimeZone(fragment.remarks, "d-MM-yyyy", "dd MMMM yyyy"));
    // When isSelectedDateOutOfRange is true, the slots are requested again; otherwise
    // showSlotsForDate is called with the selectedDate set above, and no request is made.
    if (fragment.isSelectedDateOutOfRange()) {
      fragment.fetchSlotDetails();
    } else {
      fragment.showSlotsForDate(fragment.selectedDate);
      return;
    }

  }

  public RadiologySlotDateSetListener(DoctorsSlotFragmentRadiology fragmentRadiology) {
    fragment = fragmentRadiology;
  }

}
