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
  public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
    Objects.requireNonNull(activity);
    // DatePicker months are zero-based, hence the +1. For example, month index 2 and day 5 give
    // "5-3-" followed by the year, which is read with the d-MM-yyyy pattern.
    activity.selectedDate
            = (i3 + "-" + (i2 + 1) + "-" + i);
    activity.fromDate
            = StaticData.getDateToPassServer(activity.selectedDate
            , "d-MM-yyyy", "yyyy-MM-dd");
    // The request window ends 30 days after fromDate.
    activity.toDate
            = StaticData.addDays(activity.calendar
            , activity.fromDate, 30);
    activity.formattedDate
            = StaticData.dateFormatChange(activity.selectedDate);
    activity.dateTextView.setText(StringBuilderHelper.newStringBuilder("")
            .append(StaticData.MultiLanDateFormatChangeToLocalTimeZone(activity.selectedDate, "d-MM-yyyy", "dd MMMM yyyy")).toString());
    ((HashMap) activity.detailsList.get(0)).put("datavalue", StaticData.MultiLanDateFormatChangeToLocalTimeZone(activity.selectedDate, "d-MM-yyyy", "dd MMMM yyyy"));
    activity.detailsAdapter.notifyDataSetChanged();
  }

  public BookAppointmentDateSetListener(BookAppointmentActivity_ appointmentActivity) {
    activity = appointmentActivity;
  }

}
