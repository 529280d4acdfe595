/*
 * One click listener class serves seven screens. Each constructor stores its argument as target
 * together with a kind code from 0 to 6, and onClick switches on kind to cast target back and act
 * on it. Kind 0 logs, kinds 1 to 3 dismiss popup fragments, kind 4 opens the test year filter,
 * kind 5 shows the video call chat, and the default case, kind 6, opens the surgical procedure EMR
 * item.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.doctortimeslot.ChildViewHolder;
import com.torvofen.yarhealthcareapp.fragments.MedicationInformationFragment;
import com.torvofen.yarhealthcareapp.fragments.RadiologyPopupFragment;
import com.torvofen.yarhealthcareapp.fragments.TestYearSelectionFragment;
import com.torvofen.yarhealthcareapp.fragments.VitalHistoryPopupFragment;
import com.torvofen.yarhealthcareapp.ui.FilterResultActivity;
import com.torvofen.yarhealthcareapp.ui.VideoCallingActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.ViewEMRActivity;

public final class TaggedClickListener implements View.OnClickListener {

    /**
     * Set only by the constructors, always alongside a target of the matching type, so the casts
     * in onClick match.
     */
    public final int kind; // selects which target type is handled
    public final Object target; // the object the listener acts on


    @Override
    public final void onClick(View v) {
        int itemViewType = kind;
        switch (itemViewType) {
            case 0:
                /***
                 * To do items only log the tap
                 */
                Log.d(((ChildViewHolder)target).TAG, "TODO ITEM");
                break;
            case 1:
                ((MedicationInformationFragment) target).dismiss();
                break;
            case 2:
                ((RadiologyPopupFragment) target).dismiss();
                break;
            case 3:
                ((VitalHistoryPopupFragment) target).dismiss();
                break;
            case 4:
                /***
                 * Open year filter for tests and also set year which was selected
                 */
                FilterResultActivity obj = ((FilterResultActivity) target);
                // An empty selectedYear leaves every flag unchanged. Otherwise exactly the entries
                // equal to it are marked selected: with years A and B and B chosen, A becomes
                // false and B true.
                if (!obj.selectedYear.equals("")) {
                    for (int yearIndex = 0; yearIndex < obj.yearsModel.size(); yearIndex++) {
                        obj.yearsModel.get(yearIndex).setSelected(obj.yearsModel.get(yearIndex).getYear().equals(obj.selectedYear));
                    }
                }
                // The fragment is built after the flags are updated, so it gets the current
                // selection and the current filter.
                TestYearSelectionFragment testYearSelectionFragment = new TestYearSelectionFragment(obj.getString(R.string.select_year), obj.selectedFilter, obj.yearsModel);
                testYearSelectionFragment.show(obj.getSupportFragmentManager(), "TestYearFilterSelectionFragment");
                break;
            case 5:
                ((VideoCallingActivity) target).chatLayout.setVisibility(View.VISIBLE);
                ((VideoCallingActivity) target).chatToggle.setImageResource(R.drawable.chat_enable);
                break;
            // Given the constructors, only kind 6 reaches this case; the item title is read from a
            // string resource.
            default:
                ((ViewEMRActivity) target).onTapEMRItem( ((ViewEMRActivity) target).getResources().getString(R.string.surgical_procedure));
        }
    }

    /***
     * Constructor for different context instances
     * @param obj instance of context of viewholder, fragment, Activity etc.
     */
    public TaggedClickListener(ChildViewHolder obj) {
        kind = 0;
        target = obj;
    }

    public TaggedClickListener(MedicationInformationFragment obj) {
        kind = 1;
        target = obj;
    }

    public TaggedClickListener(RadiologyPopupFragment obj) {
        kind = 2;
        target = obj;
    }

    public TaggedClickListener(VitalHistoryPopupFragment obj) {
        kind = 3;
        target = obj;
    }

    public TaggedClickListener(FilterResultActivity obj) {
        kind = 4;
        target = obj;
    }

    public TaggedClickListener(VideoCallingActivity obj) {
        kind = 5;
        target = obj;
    }

    public TaggedClickListener(ViewEMRActivity obj) {
        kind = 6;
        target = obj;
    }
}
