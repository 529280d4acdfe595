/*
 * Date picker callback for WalletActivity. It fills either the from-date or the to-date view and
 * fields, depending on isFromDate.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.ui.WalletActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class WalletDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final WalletActivity activity;
    public final boolean isFromDate;

    public WalletDateSetListener(WalletActivity activity, boolean isFromDate) {
        this.activity = activity;
        this.isFromDate = isFromDate;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // English locale keeps the month abbreviations independent of the device language.
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        // Only year, month and day are set, so the time of day stays at the current time. Month is
        // zero-based, as the picker supplies it.
        calendar.set(year, month, day);
        if (isFromDate) {
            // A new start date resets the selected end date
            activity.toDateView.setText(activity.getResources().getString(R.string.to_date));
            activity.toDate = null;
            Date date = activity.fromDate = calendar.getTime();
            activity.fromDateView.setText(format.format(date));
            // Converts the displayed text using the display pattern and the yyyy-MM-dd pattern for
            // the request.
            activity.fromDateText = StaticData.getDateToPassServer(activity.fromDateView.getText().toString(),
                    "dd MMM yyyy", "yyyy-MM-dd");
        } else {
            Date date = activity.toDate = calendar.getTime();
            activity.toDateView.setText(format.format(date));
            activity.toDateText = StaticData.getDateToPassServer(activity.toDateView.getText().toString(),
                    "dd MMM yyyy", "yyyy-MM-dd");
            // Only picking the end date reloads the history, since a new start date clears the end
            // date.
            activity.loadWalletHistory();
        }
    }
}
