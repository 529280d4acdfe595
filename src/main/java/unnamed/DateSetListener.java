package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.torvofen.yarhealthcareapp.ui.RegistrationActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * Birth date picked on the registration form: kept as yyyy-MM-dd for the request and shown as
 * dd MMMM yyyy.
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final RegistrationActivity activity;

    public DateSetListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        String picked = day + "-" + (month + 1) + "-" + year;
        activity.birthDate = StaticData.getDateToPassServer(picked, "d-MM-yyyy", "yyyy-MM-dd");
        activity.txtSelectDOB.setText(StaticData.MultiLanDateFormatChangeToLocalTimeZone(picked, "d-MM-yyyy", "dd MMMM yyyy"));
    }
}
