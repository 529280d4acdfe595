/*
 * Reacts to month spinner selections in FilterActivity. It stores the picked month number in the
 * activity, or 0 for the placeholder entry, optionally warns when no year is chosen, and then
 * refreshes the clear control's visibility.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.TimelineYearModel;
import com.torvofen.yarhealthcareapp.ui.FilterActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

public class MonthSelectionListener implements AdapterView.OnItemSelectedListener {
    public final FilterActivity activity;
    public final TimelineYearModel model;
    public final boolean requireYear;

    public MonthSelectionListener(FilterActivity activity, TimelineYearModel arrYearModel, boolean requireYear) {
        this.activity = activity;
        this.model = arrYearModel;
        this.requireYear = requireYear;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        if (!this.activity.spinMonths.getSelectedItem().toString().equalsIgnoreCase(this.activity.getResources().getString(R.string.select_month))) {
            // The spinner's first entry is the placeholder, so position i maps to model month i -
            // 1; for example, position 3 reads getMonth().get(2).
            this.activity.selectedMonth = this.model.getMonth().get(i - 1).getMonthNumber();
        } else {
            this.activity.selectedMonth = 0;
            // The warning needs both requireYear and the year spinner showing its own placeholder;
            // selectedMonth is reset to 0 either way.
            if (requireYear && this.activity.spinYears.getSelectedItem().toString().equalsIgnoreCase(this.activity.getResources().getString(R.string.select_year))) {
                StaticData.showToast(this.activity, this.activity.getResources().getString(R.string.please_select_a_year_first));
            }
        }
        this.activity.updateClearVisibility();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
