/*
 * Each constructor binds one screen, adapter or fragment together with a kind from 0 to 9; onClick
 * switches on that kind and casts target back to the same type, so the two always agree. Kinds 0,
 * 1 and 4 call the screen's back press, 2, 5 and 6 switch to a tab, 3 opens a month picker, 7
 * opens the clinical notes entry, 8 passes a QR bitmap to a helper and 9 closes a dialog.
 */
package unnamed;

import android.view.View;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.doctorui.DoctorAppointmentAdapter;
import com.torvofen.yarhealthcareapp.fragments.RatingFragment;
import com.torvofen.yarhealthcareapp.fragments.TestMonthSelectionFragment;
import com.torvofen.yarhealthcareapp.ui.FilterActivity;
import com.torvofen.yarhealthcareapp.ui.FilterResultActivity;
import com.torvofen.yarhealthcareapp.ui.MedicalReportActivity;
import com.torvofen.yarhealthcareapp.ui.VideoCallingActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllFeedbackNotificationActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllMedicationActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.DocCurrentMedicationActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.ViewEMRActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

/**
 * One click listener for several screens; the constructor fixes kind, and onClick casts target
 * by it. The tab cases mirror the other tab's case in MultiClickListener/MultiTargetClickListener.
 */
public final class CurrentTabClickListener implements View.OnClickListener {
    /**
     * Fixed by the constructor; selects both the cast and the branch in onClick.
     */
    public final int kind;
    /**
     * Declared as Object so one field holds all ten target types; only the cast matching kind is
     * valid.
     */
    public final Object target;

    public CurrentTabClickListener(FilterActivity target) {
        this.kind = 0;
        this.target = target;
    }

    public CurrentTabClickListener(VideoCallingActivity target) {
        this.kind = 1;
        this.target = target;
    }

    public CurrentTabClickListener(ViewAllFeedbackNotificationActivity target) {
        this.kind = 2;
        this.target = target;
    }

    public CurrentTabClickListener(FilterResultActivity target) {
        this.kind = 3;
        this.target = target;
    }

    public CurrentTabClickListener(MedicalReportActivity target) {
        this.kind = 4;
        this.target = target;
    }

    public CurrentTabClickListener(ViewAllMedicationActivity target) {
        this.kind = 5;
        this.target = target;
    }

    public CurrentTabClickListener(DocCurrentMedicationActivity target) {
        this.kind = 6;
        this.target = target;
    }

    public CurrentTabClickListener(ViewEMRActivity target) {
        this.kind = 7;
        this.target = target;
    }

    public CurrentTabClickListener(DoctorAppointmentAdapter target) {
        this.kind = 8;
        this.target = target;
    }

    /**
     * Kind 9 is not listed in the switch, so it is served by the default branch.
     */
    public CurrentTabClickListener(RatingFragment target) {
        this.kind = 9;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Any kind the switch does not list reaches default and is cast to RatingFragment; the
        // constructors only produce 9 there.
        switch (kind) {
            // Back buttons.
            case 0:
                ((FilterActivity) target).onBackPressed();
                return;
            case 1:
                // Closes the chat panel; the call screen itself stays.
                ((VideoCallingActivity) target).onBackPressed();
                return;
            case 4:
                ((MedicalReportActivity) target).onBackPressed();
                return;
            // Mirror of the feedback tab: the notification list shows when it has items,
            // otherwise the not-found text; both feedback views are hidden.
            case 2: {
                ViewAllFeedbackNotificationActivity activity = (ViewAllFeedbackNotificationActivity) target;
                // Restyles both tabs, with the notification tab and its background passed first.
                activity.setTabSelected(true, activity.notificationsTab, activity.feedbackTab, activity.notificationsTabBackground, activity.feedbackTabBackground);
                // Recorded on the screen so later code can tell which tab is showing.
                activity.showingNotifications = true;
                if (!activity.notificationItems.isEmpty()) {
                    activity.notificationsList.setVisibility(View.VISIBLE);
                    activity.noDataText.setVisibility(View.GONE);
                } else {
                    // The text is set on each click because the same view serves as this tab's
                    // empty notice.
                    activity.noDataText.setText(activity.getResources().getString(R.string.notification_not_found));
                    activity.noDataText.setVisibility(View.VISIBLE);
                    activity.notificationsList.setVisibility(View.GONE);
                }
                activity.feedbackList.setVisibility(View.GONE);
                activity.noFeedbackText.setVisibility(View.GONE);
                return;
            }
            // The month picker for the year chosen in the year picker.
            case 3: {
                FilterResultActivity activity = (FilterResultActivity) target;
                // A new picker fragment is built on each click, fed the screen's current filter
                // and month list, and registered under this tag.
                new TestMonthSelectionFragment(activity.getString(R.string.select_month), activity.selectedFilter, activity.monthItems).show(activity.getSupportFragmentManager(), "TestMonthFilterSelectionFragment");
                return;
            }
            case 5: {
                ViewAllMedicationActivity activity = (ViewAllMedicationActivity) target;
                // Flag first, then tab styling, then the list, which receives the current
                // medications.
                activity.isCurrentMedication = true;
                activity.updateTabSelection();
                activity.showMedications(activity.currentMedications, true);
                return;
            }
            case 6: {
                DocCurrentMedicationActivity activity = (DocCurrentMedicationActivity) target;
                // Same order as the patient-side medication tab: flag, tabs, then the current
                // list.
                activity.showingCurrent = true;
                activity.initTabs();
                activity.displayMedicationList(activity.currentMedications, true);
                return;
            }
            case 7: {
                ViewEMRActivity activity = (ViewEMRActivity) target;
                // Reuses the EMR item tap handler with the clinical notes title, so this tab
                // behaves as if that item had been tapped.
                activity.onTapEMRItem(activity.getResources().getString(R.string.clinical_notes));
                return;
            }
            case 8: {
                DoctorAppointmentAdapter adapter = (DoctorAppointmentAdapter) target;
                // Uses the adapter's activity as context and the QR bitmap it holds.
                StaticData.setBarCodeEnlarge(adapter.activity, adapter.qrBitmap);
                return;
            }
            default:
                // "Not now" on the rating dialog.
                ((RatingFragment) target).dismiss();
        }
    }
}
