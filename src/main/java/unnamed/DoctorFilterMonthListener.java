/*
 * Spinner listener on DoctorFilterActivity. It stores the chosen month number in defaultMonth, or
 * 0 for the placeholder entry, and then refreshes the clear control through updateClearVisibility.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.TimelineYearModel;
import com.torvofen.yarhealthcareapp.ui.DoctorFilterActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

public class DoctorFilterMonthListener implements AdapterView.OnItemSelectedListener {

    public final DoctorFilterActivity activity;
    public final TimelineYearModel yearModel;
    /**
     * When true, picking the month placeholder while the year spinner still shows its placeholder
     * triggers a toast asking for a year.
     */
    public final boolean checkYear;

    public DoctorFilterMonthListener(DoctorFilterActivity activity, TimelineYearModel timelineYearModel, boolean checkYear) {
        this.activity = activity;
        this.yearModel = timelineYearModel;
        this.checkYear = checkYear;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The entry is matched against the select_month string without regard to case. Example:
        // position 3 maps to index 2 of yearModel's month list.
        if (!activity.monthSpinner.getSelectedItem().toString()
                .equalsIgnoreCase(activity.getResources().getString(R.string.select_month))) {
            // The first spinner entry is the "select month" placeholder
            activity.defaultMonth = yearModel.getMonth().get(i - 1).getMonthNumber();
        } else {
            // The placeholder means no month filter, so the value is 0.
            activity.defaultMonth = 0;
            if (checkYear) {
                if (activity.yearSpinner.getSelectedItem().toString()
                        .equalsIgnoreCase(activity.getResources().getString(R.string.select_year))) {
                    StaticData.showToast(activity, activity.getResources().getString(R.string.please_select_a_year_first));
                }
            }
        }
        // Runs after both branches, so the clear control always reflects the new defaultMonth.
        activity.updateClearVisibility();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
