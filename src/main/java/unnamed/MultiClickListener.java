/*
 * Routes one click handler to one of fourteen screens, dialogs or adapters. Each constructor
 * stores its target with a fixed type code, and onClick switches on that code, casts the target
 * back to its class and runs that screen's action. The actions are: opening a list screen for a
 * result, dismissing a dialog, switching between two tabs and their empty-state views, returning
 * filter choices, showing a filter picker, ending a video call after logging analytics events, and
 * opening the vitals entry of an EMR screen. The code and target are both final, so each cast in
 * onClick matches the class given to the constructor.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.MyCardStackAdapter;
import com.torvofen.yarhealthcareapp.adapter.doctorui.DoctorCardStackAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.Config;
import com.torvofen.yarhealthcareapp.fragments.DocLabReportsRemarkPopupFragment;
import com.torvofen.yarhealthcareapp.fragments.MedicationConfirmationAddressDialog;
import com.torvofen.yarhealthcareapp.fragments.MedicationInformationFragment;
import com.torvofen.yarhealthcareapp.fragments.NotificationFragment;
import com.torvofen.yarhealthcareapp.fragments.TestNoteFilterSelectionFragment;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.TemplateModel;
import com.torvofen.yarhealthcareapp.ui.FilterActivity;
import com.torvofen.yarhealthcareapp.ui.FilterResultActivity;
import com.torvofen.yarhealthcareapp.ui.MedicalReportActivity;
import com.torvofen.yarhealthcareapp.ui.VideoCallingActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllFeedbackNotificationActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllMedicationActivity;
import com.torvofen.yarhealthcareapp.ui.ViewRadiologyHistoryActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.DocCurrentMedicationActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.ViewAllIPActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.ViewEMRActivity;
import com.torvofen.yarhealthcareapp.utils.FBEventTrack;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Branch selector for onClick, set only by the constructors to a value from 0 to 13; each
     * value is paired with exactly one target class.
     */
    public final int type;
    /**
     * Target the chosen branch acts on; its runtime class always matches type, which is what makes
     * the unchecked casts in onClick succeed.
     */
    public final Object o;

    /**
     * Each constructor records a distinct code. A new target needs both a new code and a new case,
     * because any unmatched code falls into the default branch and is cast to ViewEMRActivity.
     */
    public MultiClickListener(MyCardStackAdapter o) {
        super();
        this.type = 0;
        this.o = o;
    }

    public MultiClickListener(DoctorCardStackAdapter o) {
        super();
        this.type = 1;
        this.o = o;
    }

    public MultiClickListener(DocLabReportsRemarkPopupFragment o) {
        super();
        this.type = 2;
        this.o = o;
    }

    public MultiClickListener(MedicationConfirmationAddressDialog o) {
        super();
        this.type = 3;
        this.o = o;
    }

    public MultiClickListener(MedicationInformationFragment o) {
        super();
        this.type = 4;
        this.o = o;
    }

    public MultiClickListener(NotificationFragment o) {
        super();
        this.type = 5;
        this.o = o;
    }

    public MultiClickListener(FilterActivity o) {
        super();
        this.type = 6;
        this.o = o;
    }

    public MultiClickListener(FilterResultActivity o) {
        super();
        this.type = 7;
        this.o = o;
    }

    public MultiClickListener(MedicalReportActivity o) {
        super();
        this.type = 8;
        this.o = o;
    }

    public MultiClickListener(VideoCallingActivity o) {
        super();
        this.type = 9;
        this.o = o;
    }

    public MultiClickListener(ViewAllFeedbackNotificationActivity o) {
        super();
        this.type = 10;
        this.o = o;
    }

    public MultiClickListener(ViewRadiologyHistoryActivity o) {
        super();
        this.type = 11;
        this.o = o;
    }

    public MultiClickListener(DocCurrentMedicationActivity o) {
        super();
        this.type = 12;
        this.o = o;
    }

    public MultiClickListener(ViewEMRActivity o) {
        super();
        this.type = 13;
        this.o = o;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object o = this.o;
        switch (type) {
            case 0: {
                MyCardStackAdapter adapter = (MyCardStackAdapter) o;
                Objects.requireNonNull(adapter);
                // Opens the full medication list and passes the adapter's isInitialized flag as
                // isForCurrentMedication. The result returns to the adapter's activity under
                // request code 7.
                Intent in = new Intent(adapter.activity, ViewAllMedicationActivity.class);
                in.putExtra("isForCurrentMedication", adapter.isInitialized);
                adapter.activity.startActivityForResult(in, 7);
                return;
            }
            case 1: {
                DoctorCardStackAdapter adapter = (DoctorCardStackAdapter) o;
                Objects.requireNonNull(adapter);
                // Same pattern for the IP list, under request code 3 and with no extras.
                Intent in = new Intent(adapter.activity, ViewAllIPActivity.class);
                adapter.activity.startActivityForResult(in, 3);
                return;
            }
            // Cases 2 to 4 only close the dialog or fragment that owns the clicked view.
            case 2: {
                ((DocLabReportsRemarkPopupFragment) o).dismiss();
                return;
            }
            case 3: {
                ((MedicationConfirmationAddressDialog) o).dismiss();
                return;
            }
            case 4: {
                ((MedicationInformationFragment) o).dismiss();
                return;
            }
            case 5: {
                NotificationFragment fragment = (NotificationFragment) o;
                // Passing true styles the notifications tab as the selected one before
                // isNotificationsMode records the mode and the views are swapped.
                fragment.styleTabs(true, fragment.notificationsTab, fragment.feedbackTab, fragment.notificationsTabBackground, fragment.feedbackTabBackground);
                fragment.isNotificationsMode = true;
                // With notifications present, only the notifications list is shown. Otherwise the
                // no-data text gets the not-found message and is the only visible view. The
                // feedback list and feedback text are hidden in both branches.
                if (!fragment.notificationsList.isEmpty()) {
                    fragment.notificationsRecycler.setVisibility(View.VISIBLE);
                    fragment.noDataText.setVisibility(View.GONE);
                    fragment.feedbackRecycler.setVisibility(View.GONE);
                    fragment.noFeedbackText.setVisibility(View.GONE);
                    return;
                }
                fragment.noDataText.setText(fragment.getResources().getString(R.string.notification_not_found));
                fragment.noDataText.setVisibility(View.VISIBLE);
                fragment.notificationsRecycler.setVisibility(View.GONE);
                fragment.feedbackRecycler.setVisibility(View.GONE);
                fragment.noFeedbackText.setVisibility(View.GONE);
                return;
            }
            case 6: {
                FilterActivity activity = (FilterActivity) o;
                Objects.requireNonNull(activity);
                // A bare result intent carries year, month and filter back to whichever activity
                // started this one for a result; finish then delivers it.
                Intent intent = new Intent();
                intent.putExtra("newYear", activity.currentYear);
                intent.putExtra("newMonth", activity.selectedMonth);
                intent.putExtra("selectedFilter", activity.selectedFilter);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }
            case 7: {
                FilterResultActivity activity = (FilterResultActivity) o;
                Objects.requireNonNull(activity);
                try {
                    // extraList is rebuilt from scratch on every click, so repeated taps do not
                    // append duplicate entries.
                    activity.extraList.clear();
                    if (activity.filterList != null && activity.filterList.size() > 0) {
                        for (int i = 0; i < activity.filterList.size(); i++) {
                            TemplateModel templateModel = new TemplateModel();
                            templateModel.setTemplateName(activity.filterList.get(i));
                            // The match ignores case. For example, filters [Blood, Urine] with
                            // selectedFilter "blood" give Blood selected and Urine unselected.
                            if (templateModel.getTemplateName().equalsIgnoreCase(activity.selectedFilter)) {
                                templateModel.setSelected(true);
                            } else {
                                templateModel.setSelected(false);
                            }
                            activity.extraList.add(templateModel);
                        }
                        // The picker opens only when filterList has at least one entry; a null or
                        // empty list returns without showing anything.
                        new TestNoteFilterSelectionFragment(activity.filterName, activity.selectedFilter, activity.extraList).show(activity.getSupportFragmentManager(), "TestNoteFilterSelectionFragment");
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // Any exception while rebuilding the list is logged under the activity's tag,
                    // and the click is otherwise ignored.
                    Log.d(activity.logTag, "error", e);
                    return;
                }
            }
            case 8: {
                MedicalReportActivity activity = (MedicalReportActivity) o;
                // The flag is set before updateTabSelection is called, so the refresh runs with
                // the new tab already marked.
                activity.isNewTabSelected = true;
                activity.updateTabSelection();
                return;
            }
            case 9: {
                VideoCallingActivity activity = (VideoCallingActivity) o;
                Objects.requireNonNull(activity);
                try {
                    // Events are sent only when an analytics object exists and the production flag
                    // is on. The event name depends on isPatient, and the same name and empty
                    // bundle also go to the FBEventTrack helper.
                    if (activity.analytics != null && Config.IS_PRODUCTION_ENABLE) {
                        if (activity.isPatient) {
                            Bundle params = new Bundle();
                            activity.analytics.logEvent("end_vc_patient", params);

                            FBEventTrack.FacebookEventTrack(activity, "end_vc_patient", params);
                        } else {
                            Bundle params = new Bundle();
                            activity.analytics.logEvent("end_vc_doctor", params);

                            FBEventTrack.FacebookEventTrack(activity, "end_vc_doctor", params);
                        }
                    }
                } catch (Exception e) {
                    // A failure while logging events is only logged and does not stop the call
                    // from ending.
                    Log.e("FirebaseAnalytics", e.toString());
                }
                // finishWithResult runs before finish, and both run whether or not event logging
                // succeeded.
                activity.finishWithResult();
                activity.finish();
                return;
            }
            case 10: {
                ViewAllFeedbackNotificationActivity activity = (ViewAllFeedbackNotificationActivity) o;
                // Mirrors the notification-tab case: false styles the feedback tab as selected,
                // and showingNotifications is cleared.
                activity.setTabSelected(false, activity.notificationsTab, activity.feedbackTab, activity.notificationsTabBackground, activity.feedbackTabBackground);
                activity.showingNotifications = false;
                // Non-empty feedback shows only the feedback list. Empty feedback shows the
                // no-pending-feedback text and hides every list and the other empty text.
                if (!activity.feedbackItems.isEmpty()) {
                    activity.feedbackList.setVisibility(View.VISIBLE);
                    activity.noFeedbackText.setVisibility(View.GONE);
                    activity.notificationsList.setVisibility(View.GONE);
                    activity.noDataText.setVisibility(View.GONE);
                    return;
                }
                activity.noFeedbackText.setText(activity.getResources().getString(R.string.no_pending_feedback_found));
                activity.noFeedbackText.setVisibility(View.VISIBLE);
                activity.feedbackList.setVisibility(View.GONE);
                activity.notificationsList.setVisibility(View.GONE);
                activity.noDataText.setVisibility(View.GONE);
                return;
            }
            case 11: {
                ViewRadiologyHistoryActivity activity = (ViewRadiologyHistoryActivity) o;
                activity.finish();
                activity.onBackPressed();
                return;
            }
            case 12: {
                DocCurrentMedicationActivity activity = (DocCurrentMedicationActivity) o;
                // Switches to past medications: the flag is cleared and the tabs are reinitialized
                // before the views are chosen from the past list.
                activity.showingCurrent = false;
                activity.initTabs();
                // A null or empty past list shows only its not-found text. The current-medication
                // list and its text are hidden in both branches.
                if (activity.pastMedications == null || activity.pastMedications.size() <= 0) {
                    activity.rvPastMedications.setVisibility(View.GONE);
                    activity.tvNoPastMedicationFound.setVisibility(View.VISIBLE);
                    activity.rvCurrentMedications.setVisibility(View.GONE);
                    activity.tvNoCurrentMedicationFound.setVisibility(View.GONE);
                    return;
                }
                // The past list is bound before its view is made visible.
                activity.displayMedicationList(activity.pastMedications, false);
                activity.rvPastMedications.setVisibility(View.VISIBLE);
                activity.tvNoPastMedicationFound.setVisibility(View.GONE);
                activity.rvCurrentMedications.setVisibility(View.GONE);
                activity.tvNoCurrentMedicationFound.setVisibility(View.GONE);
                return;
            }
            // Handles code 13, the EMR screen, and would also catch any code without its own case.
            // It opens the EMR item named by the vitals string resource.
            default:
                ViewEMRActivity activity = (ViewEMRActivity) o;
                activity.onTapEMRItem(activity.getResources().getString(R.string.vitals));
                return;
        }
    }
}
