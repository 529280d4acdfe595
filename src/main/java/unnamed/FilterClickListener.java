package unnamed;

import android.view.View;

import com.torvofen.yarhealthcareapp.fragments.MultiSelectionFilterFragment;
import com.torvofen.yarhealthcareapp.ui.DoctorFilterActivity;

/**
 * The filter row of DoctorFilterActivity opens the multi-selection sheet with the current
 * choices checked; the result comes back through the activity's onDialogItemSelect.
 */
public final class FilterClickListener implements View.OnClickListener {
    public final DoctorFilterActivity activity;

    public FilterClickListener(DoctorFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new MultiSelectionFilterFragment(activity.filterName, activity.filters, activity.selectedFilters)
                .show(activity.getSupportFragmentManager(), "MultiSelectionFilterFragment");
    }
}
