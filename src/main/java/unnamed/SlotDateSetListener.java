package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.torvofen.yarhealthcareapp.ui.fragment.DoctorsSlotFragment;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * Date picked on the doctor slot page: shows it, and loads a new 30-day window when it lies
 * outside the loaded one, else shows that day's slots.
 */
public final class SlotDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final DoctorsSlotFragment fragment;

    public SlotDateSetListener(DoctorsSlotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        String picked = day + "-" + (month + 1) + "-" + year;
        fragment.setSelectedDate(StaticData.dateFormatChange(picked));
        if (fragment.isDateOutOfRange()) {
            fragment.queryFromDate = StaticData.getDateToPassServer(picked, "d-MM-yyyy", "yyyy-MM-dd");
            fragment.queryToDate = StaticData.addDays(fragment.calendar, fragment.queryFromDate, 30);
            fragment.loadSlots();
        } else {
            fragment.showSlotsForDate(fragment.selectedDate);
        }
    }
}
