/*
 * Receives the date chosen in the picker, moves the screen's calendar to it and reloads the
 * appointments for that date with the screen's current virtual filter.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.torvofen.yarhealthcareapp.ui.doctorui.ViewAllDoctorAppointmentActivity;

import java.util.Calendar;

/**
 * Date picked on the doctor's appointment list: loads that day, and shows the previous-day arrow
 * unless the day is today.
 */
public final class DatePickerCallback implements DatePickerDialog.OnDateSetListener {
    public final ViewAllDoctorAppointmentActivity activity;

    public DatePickerCallback(ViewAllDoctorAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        activity.calendar.set(year, month, day);
        activity.callGetAllAppointmentAPI(activity.isVirtual, activity.getFormattedServerDate());
        Calendar today = Calendar.getInstance();
        // The picker's month is zero-based like Calendar.MONTH, so the fields compare directly;
        // for example 5 March gives month 2 on both sides.
        boolean isToday = year == today.get(Calendar.YEAR) && month == today.get(Calendar.MONTH) && day == today.get(Calendar.DAY_OF_MONTH);
        // INVISIBLE rather than GONE keeps the arrow's space, so the header does not shift.
        activity.previousDateButton.setVisibility(isToday ? View.INVISIBLE : View.VISIBLE);
    }
}
