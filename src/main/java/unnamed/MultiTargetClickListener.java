/*
 * One click handler shared by ten screens and helpers. Each constructor records the target and a
 * kind number, and onClick casts the target back by kind and performs that target's action.
 * Actions include starting activities with extras or for a result, returning a filter result and
 * finishing, dismissing dialogs, checking permissions before opening a media picker, and switching
 * the video-call camera.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.doctorui.DoctorCardStackAdapter;
import com.torvofen.yarhealthcareapp.fragments.MedicationConfirmationAddressDialog;
import com.torvofen.yarhealthcareapp.fragments.NewInsurancePhotoFragment;
import com.torvofen.yarhealthcareapp.fragments.SelectTimelineFragment;
import com.torvofen.yarhealthcareapp.ui.DoctorFilterActivity;
import com.torvofen.yarhealthcareapp.ui.FilterResultActivity;
import com.torvofen.yarhealthcareapp.ui.MedicalReportActivity;
import com.torvofen.yarhealthcareapp.ui.TimelineDetailsActivity;
import com.torvofen.yarhealthcareapp.ui.VideoCallingActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllMedicationActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.ViewAllCriticalOutPatientsActivity;
import com.torvofen.yarhealthcareapp.utils.TwilioUtils.CameraCapturerCompat;
import com.torvofen.yarhealthcareapp.utils.TwilioUtils.TwilioHelper;

import java.util.ArrayList;
import java.util.Objects;

import pub.devrel.easypermissions.EasyPermissions;

public final class MultiTargetClickListener implements View.OnClickListener {
    /**
     * Fixed by the constructor that was used. Kinds 0 to 8 have explicit cases, and 9
     * (TwilioHelper) falls to default, so each kind must stay paired with its target type or the
     * cast in onClick throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public MultiTargetClickListener(DoctorCardStackAdapter target) {
        this.kind = 0;
        this.target = target;
    }

    public MultiTargetClickListener(MedicationConfirmationAddressDialog target) {
        this.kind = 1;
        this.target = target;
    }

    public MultiTargetClickListener(NewInsurancePhotoFragment target) {
        this.kind = 2;
        this.target = target;
    }

    public MultiTargetClickListener(DoctorFilterActivity target) {
        this.kind = 3;
        this.target = target;
    }

    public MultiTargetClickListener(FilterResultActivity target) {
        this.kind = 4;
        this.target = target;
    }

    public MultiTargetClickListener(MedicalReportActivity target) {
        this.kind = 5;
        this.target = target;
    }

    public MultiTargetClickListener(TimelineDetailsActivity target) {
        this.kind = 6;
        this.target = target;
    }

    public MultiTargetClickListener(VideoCallingActivity target) {
        this.kind = 7;
        this.target = target;
    }

    public MultiTargetClickListener(ViewAllMedicationActivity target) {
        this.kind = 8;
        this.target = target;
    }

    public MultiTargetClickListener(TwilioHelper target) {
        this.kind = 9;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DoctorCardStackAdapter doctorCardStackAdapter = (DoctorCardStackAdapter) this.target;
                Objects.requireNonNull(doctorCardStackAdapter);
                Intent intent = new Intent(doctorCardStackAdapter.activity, ViewAllCriticalOutPatientsActivity.class);
                // Request code 4 identifies this launch when the activity later receives
                // onActivityResult.
                doctorCardStackAdapter.activity.startActivityForResult(intent, 4);
                return;
            case 1:
                MedicationConfirmationAddressDialog medicationConfirmationAddressDialog = (MedicationConfirmationAddressDialog) this.target;
                // The listener's positive callback receives null rather than a value, and runs
                // before the dialog is dismissed.
                medicationConfirmationAddressDialog.editListener.onPositiveButtonClick(null);
                medicationConfirmationAddressDialog.dismiss();
                return;
            case 2:
                NewInsurancePhotoFragment newInsurancePhotoFragment = (NewInsurancePhotoFragment) this.target;
                int i = NewInsurancePhotoFragment.defaultValue;
                newInsurancePhotoFragment.dismiss();
                return;
            case 3:
                DoctorFilterActivity doctorFilterActivity = (DoctorFilterActivity) this.target;
                Objects.requireNonNull(doctorFilterActivity);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("newYear", doctorFilterActivity.selectedYearValue);
                resultIntent.putExtra("newMonth", doctorFilterActivity.defaultMonth);
                resultIntent.putStringArrayListExtra("selectedFilter", doctorFilterActivity.selectedFilters);
                // The extras are set before finish() so the calling activity receives
                // the selected year, month and filters.
                doctorFilterActivity.setResult(Activity.RESULT_OK, resultIntent);
                doctorFilterActivity.finish();
                return;
            case 4:
                FilterResultActivity filterResultActivity = (FilterResultActivity) this.target;
                // Closes the screen without setting a result.
                filterResultActivity.finish();
                return;
            case 5:
                MedicalReportActivity medicalReportActivity = (MedicalReportActivity) this.target;
                Objects.requireNonNull(medicalReportActivity);
                SelectTimelineFragment selectTimelineFragment = new SelectTimelineFragment(medicalReportActivity, medicalReportActivity.timelineModel);
                // Any exception from showing the timeline picker is swallowed, so a failed show
                // leaves the screen unchanged.
                try {
                    // Later lookups of this fragment by tag must use the string given here.
                    selectTimelineFragment.show(medicalReportActivity.getSupportFragmentManager().beginTransaction(), "SearchSpecialityPhysicianFragment");
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 6:
                TimelineDetailsActivity timelineDetailsActivity = (TimelineDetailsActivity) this.target;
                Objects.requireNonNull(timelineDetailsActivity);
                Intent reportIntent = new Intent(timelineDetailsActivity, MedicalReportActivity.class);
                // Passes the current timeline under the PatientTimeLineModel key; the report
                // screen is started without waiting for a result.
                reportIntent.putExtra("PatientTimeLineModel", timelineDetailsActivity.patientTimeline);
                timelineDetailsActivity.startActivity(reportIntent);
                return;
            case 7:
                VideoCallingActivity videoCallingActivity = (VideoCallingActivity) this.target;
                Objects.requireNonNull(videoCallingActivity);
                // All three permissions must be granted already for the picker to open on this
                // click; if any is missing, the user is asked instead and the picker stays closed.
                String[] strArr = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                if (EasyPermissions.hasPermissions(videoCallingActivity, strArr)) {
                    videoCallingActivity.showMediaPicker();
                    return;
                }
                // Request code 101 and the rationale string go to EasyPermissions, so the
                // activity's permission callback can match this request.
                EasyPermissions.requestPermissions(videoCallingActivity, videoCallingActivity.getString(R.string.camera_file_permission), 101, strArr);
                return;
            case 8:
                ViewAllMedicationActivity viewAllMedicationActivity = (ViewAllMedicationActivity) this.target;
                // The flag is cleared and the tabs refreshed before any list is shown, so the tab
                // state matches the content.
                viewAllMedicationActivity.isCurrentMedication = false;
                viewAllMedicationActivity.updateTabSelection();

                ArrayList list = viewAllMedicationActivity.pastMedications;
                // A null or empty past list hides both lists and the current-medication message,
                // leaving only noPastMedicationText visible.
                if (list != null && list.size() > 0) {
                    viewAllMedicationActivity.showMedications(viewAllMedicationActivity.pastMedications, false);
                } else {
                    viewAllMedicationActivity.pastRecyclerView.setVisibility(View.GONE);
                    viewAllMedicationActivity.noPastMedicationText.setVisibility(View.VISIBLE);
                    viewAllMedicationActivity.ongoingRecyclerView.setVisibility(View.GONE);
                    viewAllMedicationActivity.noCurrentMedicationText.setVisibility(View.GONE);
                }
                return;
            default:
                TwilioHelper twilioHelper = (TwilioHelper) this.target;
                CameraCapturerCompat cameraCapturerCompat = twilioHelper.cameraCapturer;
                // A null capturer makes the click a no-op.
                if (cameraCapturerCompat != null) {
                    cameraCapturerCompat.getCameraSource();
                    twilioHelper.cameraCapturer.switchCamera();
                    return;
                }
                return;
        }
    }
}
