package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.doctorui.DoctorCardStackAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.fragments.MedicationConfirmationDialog;
import com.torvofen.yarhealthcareapp.fragments.NewInsurancePhotoFragment;
import com.torvofen.yarhealthcareapp.fragments.PromotionalVideoFragment;
import com.torvofen.yarhealthcareapp.model.insurance.InsuranceImageList;
import com.torvofen.yarhealthcareapp.ui.DoctorFilterActivity;
import com.torvofen.yarhealthcareapp.ui.FilterResultActivity;
import com.torvofen.yarhealthcareapp.ui.MedicalReportActivity;
import com.torvofen.yarhealthcareapp.ui.VideoCallingActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllMedicationActivity;
import com.torvofen.yarhealthcareapp.ui.WebviewCheckinActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.DoctorProfileActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.ViewEMRActivity;
import com.torvofen.yarhealthcareapp.ui.fragment.WalkingSlotDialogFragment;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.HashMap;
import java.util.Objects;

/**
 * Serves as one shared click listener for twelve screens and adapters. Each constructor stores its
 * owner and a kind number, and onClick switches on that kind to run the matching action. The
 * actions include opening a doctor profile, returning filter results, validating and sending a
 * medical report request, toggling call video and dismissing a dialog. The owner is held as Object
 * and cast back in each branch, so kind and owner type must always match.
 */
public final class ViewClickHandler implements View.OnClickListener {
/**
 * Case 0 opens the doctor profile screen from the adapter's activity without passing any extras.
 */
public final Object target;public final int kind;@Override public final void onClick(View view){switch(kind){case 0:{DoctorCardStackAdapter self=(DoctorCardStackAdapter)target;
    Objects.requireNonNull(self);
    Intent intent = new Intent(self.activity, DoctorProfileActivity.class);
    self.activity.startActivity(intent);
    
    return;}case 1:{MedicationConfirmationDialog self=(MedicationConfirmationDialog)target;
// The positive callback receives null rather than a value, and the dialog is dismissed only after
// the listener returns.
self.listener.onPositiveButtonClick(null);
        self.dismiss();
    
    return;}case 2:{NewInsurancePhotoFragment self=(NewInsurancePhotoFragment)target;
int i=NewInsurancePhotoFragment.defaultValue;
        // The fragment closes first. The camera retake is requested only when an insurance image
        // is present; otherwise the click just dismisses.
        self.dismiss();
        InsuranceImageList insuranceImage = self.insuranceImage;
        if (insuranceImage != null) {
            self.cameraListener.openCameraRetakeInsurance(insuranceImage);
        }
    
    return;}case 3:{PromotionalVideoFragment self=(PromotionalVideoFragment)target;
// For a video promotion, the read mark is sent only when no image URL exists, and the dismiss
// listener always fires. For a non-video promotion only the read mark is sent, and the dismiss
// listener is not called.
if (self.isVideo){
            if(TextUtils.isEmpty(self.promotionalModel.getImageUrl())) {
                self.markPromotionRead();
            }
            self.dismissListener.onDialogDismiss();
        }else{
            self.markPromotionRead();
        }
    
    return;}case 4:{DoctorFilterActivity self=(DoctorFilterActivity)target;
// The filters are cleared before the result is built, so the caller always receives an empty
// filter list, a blank year and month 0.
self.selectedFilters.clear();
       Intent intent = new Intent();
        intent.putExtra("newYear","");
        intent.putExtra("newMonth",0);
        intent.putStringArrayListExtra("selectedFilter",self.selectedFilters);
        self.setResult(Activity.RESULT_OK,intent);
        self.finish();
    
    return;}case 5:{FilterResultActivity self=(FilterResultActivity)target;
Objects.requireNonNull(self);

      Intent intent=new Intent();
        // Returns the current year, month number, month name and filter selection to the caller,
        // then closes the screen.
        intent.putExtra("newYear",self.selectedYear);
        intent.putExtra("newMonth",self.selectedMonth);
        intent.putExtra("newMonthName",self.selectedMonthName);
        intent.putExtra("selectedFilter",self.selectedFilter);

        self.setResult(Activity.RESULT_OK,intent);
        self.finish();
    
    return;}case 6:{MedicalReportActivity self=(MedicalReportActivity)target;
Objects.requireNonNull(self);
        // Without a connection no validation runs and only the no-internet toast is shown.
        if (Connectivity.isConnected(self)) {
            // The checks below run in order, and only the first failing one shows a toast;
            // isAllValid becomes true only when every check passes.
            boolean isAllValid = false;
            if (self.timelineModel == null) {
                Toast.makeText(self, self.getResources().getString(R.string.select_visit_details), Toast.LENGTH_LONG).show();
            } else if (!self.switchReport1.isChecked() && !self.switchReport2.isChecked() && !self.switchReport3.isChecked() &&
                    !self.switchReport4.isChecked() && !self.switchReport5.isChecked() && !self.switchReport6.isChecked() && !self.switchReport7.isChecked()) {
                Toast.makeText(self, self.getResources().getString(R.string.select_type_report), Toast.LENGTH_LONG).show();
            } else if (self.emailField.getText().toString().isEmpty() && self.whatsAppField.getText().toString().isEmpty()) {
                // At least one contact is required: an email, a WhatsApp number, or both.
                Toast.makeText(self, self.getResources().getString(R.string.enter_email_mobile), Toast.LENGTH_LONG).show();
            } else if (!self.emailField.getText().toString().isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(self.emailField.getText().toString()).matches()) {
                // A filled email field must match the platform email pattern; an empty one is
                // skipped here.
                Toast.makeText(self, self.getResources().getString(R.string.enter_valied_email), Toast.LENGTH_LONG).show();
            } else if (!self.whatsAppField.getText().toString().isEmpty() && (self.whatsAppField.getText().toString().length() < 8 || self.whatsAppField.getText().toString().length() > 15)) {
                // A filled number must be 8 to 15 characters long, inclusive. For example,
                // "1234567" has 7 characters and is rejected, while "12345678" has 8 and passes.
                Toast.makeText(self, self.getResources().getString(R.string.phone_number) + " " +
                                self.getResources().getString(R.string.must_be_atleast) + " " + 8 + " " + self.getResources().getString(R.string.characters_long),
                        Toast.LENGTH_LONG).show();
            } else {
                isAllValid = true;
            }
            if (isAllValid) {
                StaticData.isProgressShow(self, self.getResources().getString(R.string.pleasewait));

                HashMap<String, String> map = new HashMap<>();
                // timelineModel is non-null here, because a null model fails the first check.
                map.put("MRNO", self.timelineModel.getMrno());
                map.put("PatFinEncounterId", self.timelineModel.getPatFinEncounterId().toString());
                map.put("VisitNo", String.valueOf(self.timelineModel.getVisitNo()));

                // Blank contact fields are sent as empty strings rather than left out, so the
                // Mobile and email keys are always present.
                if (!self.whatsAppField.getText().toString().isEmpty()) {
                    map.put("Mobile", self.whatsAppField.getText().toString());
                } else {
                    map.put("Mobile", "");
                }
                if (!self.emailField.getText().toString().isEmpty()) {
                    map.put("email", self.emailField.getText().toString());
                } else {
                    map.put("email", "");
                }

                // Each switch is sent as the text true or false, and the seven switches map to
                // fixed request keys.
                map.put("MedicalReportEng", self.switchReport1.isChecked() + "");
                map.put("MedicalReportArb", self.switchReport2.isChecked() + "");
                map.put("DischargeSummary", self.switchReport3.isChecked() + "");
                map.put("SickLeave", self.switchReport4.isChecked() + "");
                map.put("LabReport", self.switchReport5.isChecked() + "");
                map.put("RedioImgReport", self.switchReport6.isChecked() + "");
                map.put("RedioCDReport", self.switchReport7.isChecked() + "");
                // Success and error outcomes go to the two listener objects, each built with this
                // activity.
                APICommunicator.getInstance().addMedicalReport(self, map, new AddMedicalReportListener(self), new AddMedicalReportErrorListener(self));
            }
        } else {
            Toast.makeText(self, self.getResources().getString(R.string.internetnotavailable), Toast.LENGTH_LONG).show();
        }
    
    return;}case 7:{VideoCallingActivity self=(VideoCallingActivity)target;
// The helper's return value decides the state. True shows the video-on icon and the camera switch
// controls; false shows the off icon and hides them with GONE, so they take no layout space.
if (self.twilioHelper.toggleVideoAvailability()) {
            self.videoOn = true;
            self.videoToggle.setImageDrawable(self.getResources().getDrawable(R.drawable.video_on, null));
            self.switchCameraButton.setVisibility(View.VISIBLE);
            self.switchCameraContainer.setVisibility(View.VISIBLE);
        } else {
            self.videoOn = false;
            self.videoToggle.setImageDrawable(self.getResources().getDrawable(R.drawable.video_off, null));
            self.switchCameraButton.setVisibility(View.GONE);
            self.switchCameraContainer.setVisibility(View.GONE);
        }
    
    return;}case 8:{ViewAllMedicationActivity self=(ViewAllMedicationActivity)target;
        // The labels are built in this order, so the item index the delivery listener receives is
        // 0 for home delivery, 1 for hospital pickup and 2 for cancel.
        final CharSequence[] options = {self.getResources().getString(R.string.home_delivery),self.getResources().getString(R.string.receive_hospital),self.getResources().getString(R.string.cancel)};
        // Create dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(self);
        // Set dialog attributes.
        builder.setItems(options, new DeliveryChoiceListener( self,  options));
        // Create "options" dialog and show it to the user.
        builder.show();
    
    return;}case 9:{ComponentActivity self=(WebviewCheckinActivity)target;
      // The click acts like the system back button for the check-in web screen.
      self.onBackPressed();
    
    return;}case 10:{ViewEMRActivity self=(ViewEMRActivity)target;
// Calls the tap handler with the localized medication string as the item name.
self.onTapEMRItem(self.getResources().getString(R.string.medication));
    
    return;}default:{DialogFragment self=(WalkingSlotDialogFragment)target;
        // Only the WalkingSlotDialogFragment constructor sets a kind above 10, and that kind just
        // closes the dialog.
        self.dismiss();
    
    // Constructors assign kinds in declaration order, from 0 for the doctor adapter to 11 for
    // WalkingSlotDialogFragment. Adding a screen needs a new kind here and a matching case in
    // onClick.
    return;}}}public ViewClickHandler(final DoctorCardStackAdapter target){this.target=target;this.kind=0;}public ViewClickHandler(final MedicationConfirmationDialog target){this.target=target;this.kind=1;}public ViewClickHandler(final NewInsurancePhotoFragment target){this.target=target;this.kind=2;}public ViewClickHandler(final PromotionalVideoFragment target){this.target=target;this.kind=3;}public ViewClickHandler(final DoctorFilterActivity target){this.target=target;this.kind=4;}public ViewClickHandler(final FilterResultActivity target){this.target=target;this.kind=5;}public ViewClickHandler(final MedicalReportActivity target){this.target=target;this.kind=6;}public ViewClickHandler(final VideoCallingActivity target){this.target=target;this.kind=7;}public ViewClickHandler(final ViewAllMedicationActivity target){this.target=target;this.kind=8;}public ViewClickHandler(final WebviewCheckinActivity target){this.target=target;this.kind=9;}public ViewClickHandler(final ViewEMRActivity target){this.target=target;this.kind=10;}public ViewClickHandler(final WalkingSlotDialogFragment target){this.target=target;this.kind=11;}}
