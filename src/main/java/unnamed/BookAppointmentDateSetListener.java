/*
 * Applies a date picked in a DatePickerDialog to the booking activity. It keeps the date as text,
 * derives server-format from and to dates, and refreshes both the date label and the first adapter
 * row.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.torvofen.yarhealthcareapp.ui.BookAppointmentActivity_;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.HashMap;
import java.util.Objects;

public final class BookAppointmentDateSetListener implements DatePickerDialog.OnDateSetListener {
  public final BookAppointmentActivity_ activity;

  @Override
  public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
    Objects.requireNonNull(activity);
    // DatePicker months are zero-based, so month index 0 becomes 1. Day and month are not
    // zero-padded, and the later calls parse this text with the pattern d-MM-yyyy.
    activity.selectedValue
            = (dayOfMonth + "-" + (month + 1) + "-" + year);
    activity.fromDate
            = StaticData.getDateToPassServer(activity.selectedValue
            , "d-MM-yyyy", "yyyy-MM-dd");
    // toDate is computed from fromDate with an offset of 30 through StaticData.addDays and the
    // activity's calendar.
    activity.toDate
            = StaticData.addDays(activity.calendar
            , activity.fromDate, 30);
    activity.dateText
            = StaticData.dateFormatChange(activity.selectedValue);
    activity.dateRadiologyText.setText(StringBuilderHelper.newStringBuilder("")
            .append(StaticData.MultiLanDateFormatChangeToLocalTimeZone(activity.selectedValue, "d-MM-yyyy", "dd MMMM yyyy")).toString());
    ((HashMap) activity.adapterItems.get(0)).put("datavalue", StaticData.MultiLanDateFormatChangeToLocalTimeZone(activity.selectedValue, "d-MM-yyyy", "dd MMMM yyyy"));
    // Row 0 of adapterItems was changed in place under the key datavalue, so this refresh is what
    // makes the list show the new date.
    activity.adapter.notifyDataSetChanged();
  }

  public BookAppointmentDateSetListener(BookAppointmentActivity_ appointmentActivity) {
    activity = appointmentActivity;
  }

}
