/*
 * Opens the clinical note filter sheet. It rebuilds the activity's extraList from filterList and
 * marks the entry matching selectedFilter, then shows a selection fragment built from the filter
 * name, the current filter and that list.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.torvofen.yarhealthcareapp.fragments.TestNoteFilterSelectionFragment;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.TemplateModel;
import com.torvofen.yarhealthcareapp.ui.FilterActivity;

public class FilterClinicalNoteClickListener implements View.OnClickListener {
    public final FilterActivity activity;

    public FilterClinicalNoteClickListener(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            // extraList is rebuilt from filterList on every click. The only selection carried over is
            // through selectedFilter.
            activity.extraList.clear();
            // With no filterList entries, the list is left empty and no sheet is shown.
            if (activity.filterList != null && activity.filterList.size() > 0) {
                for (int i = 0; i < activity.filterList.size(); i++) {
                    // A fresh model is built for each name, so no selection state survives from an
                    // earlier click.
                    TemplateModel model = new TemplateModel();
                    model.setTemplateName(activity.filterList.get(i));
                    // The match ignores case, so "Lab" matches a selectedFilter of "lab". If
                    // several names match, all of them are marked selected.
                    if (model.getTemplateName().equalsIgnoreCase(activity.selectedFilter)) {
                        model.setSelected(true);
                    } else {
                        model.setSelected(false);
                    }
                    activity.extraList.add(model);
                }
                // The fragment receives the same extraList object that the activity holds.
                TestNoteFilterSelectionFragment fragment = new TestNoteFilterSelectionFragment(activity.filterName, activity.selectedFilter,
                        activity.extraList);
                fragment.show(activity.getSupportFragmentManager(), "ClinicalNoteFilterSelectionFragment");
            }

        } catch (Exception exception) {
            // Any exception is only logged at debug level under the activity's logTag. The user
            // sees nothing, and the sheet may not appear.
            Log.d(activity.logTag, "error", exception);
        }
    }
}
