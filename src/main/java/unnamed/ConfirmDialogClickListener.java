/*
 * Handles the confirm button of an edit dialog for a patient's address or mobile number on one of
 * four screens. Each constructor fixes kind and the host, and onClick switches on kind, casts
 * target back to that host and checks the typed text. A filled address goes straight to the host's
 * callUpdatePatientProfileAPI. A number equal to the current one closes the dialog. Empty text, or
 * a number outside 8 to 15 characters, shows a toast and reopens the dialog through
 * showEditDialog. Any other number is sent to OTPActivity for verification.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;
import com.torvofen.yarhealthcareapp.fragments.ProfileFragment;
import com.torvofen.yarhealthcareapp.ui.OTPActivity;
import com.torvofen.yarhealthcareapp.ui.PatientProfileDetailsActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllMedicationActivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.Objects;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which screen this listener handles: 0 home, 1 profile, 2 profile details, 3 medication list.
    public final int kind;
    /**
     * Host screen, kept as Object; the constructor used sets it together with kind, so the cast in
     * onClick always matches.
     */
    public final Object target;
    /**
     * Input field of the dialog; its text is read when the button is pressed, not when the
     * listener is built.
     */
    public final EditText editText;
    /**
     * True when the dialog edits the address and false when it edits the mobile number; it picks
     * the validation path and the toast shown on empty input.
     */
    public final boolean isAddress;
    /**
     * Label and text are kept only so that a failed check can reopen the same dialog through the
     * host's showEditDialog.
     */
    public final String dialogLabel;
    public final String dialogText;

    /**
     * The four constructors store the same values and differ only in the host type and the kind
     * they record, here 0.
     */
    public ConfirmDialogClickListener(HomeFragment homeFragment, EditText editText, boolean isAddress, String dialogLabel, String dialogText) {
        this.kind = 0;
        this.target = homeFragment;
        this.editText = editText;
        this.isAddress = isAddress;
        this.dialogLabel = dialogLabel;
        this.dialogText = dialogText;
    }

    public ConfirmDialogClickListener(ProfileFragment profileFragment, EditText editText, boolean isAddress, String dialogLabel, String dialogText) {
        this.kind = 1;
        this.target = profileFragment;
        this.editText = editText;
        this.isAddress = isAddress;
        this.dialogLabel = dialogLabel;
        this.dialogText = dialogText;
    }

    public ConfirmDialogClickListener(PatientProfileDetailsActivity patientProfileDetailsActivity, EditText editText, boolean isAddress, String dialogLabel, String dialogText) {
        this.kind = 2;
        this.target = patientProfileDetailsActivity;
        this.editText = editText;
        this.isAddress = isAddress;
        this.dialogLabel = dialogLabel;
        this.dialogText = dialogText;
    }

    public ConfirmDialogClickListener(ViewAllMedicationActivity viewAllMedicationActivity, EditText editText, boolean isAddress, String dialogLabel, String dialogText) {
        this.kind = 3;
        this.target = viewAllMedicationActivity;
        this.editText = editText;
        this.isAddress = isAddress;
        this.dialogLabel = dialogLabel;
        this.dialogText = dialogText;
    }

    /**
     * Each branch copies the fields into locals and acts only on its own host; requireNonNull
     * makes a missing host fail with NullPointerException before any check runs.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // kind only ever holds 0 to 3, since the constructors alone set it.
        switch (this.kind) {
            case 0: {
                HomeFragment homeFragment = (HomeFragment) this.target;
                EditText editText = this.editText;
                boolean isAddress = this.isAddress;
                String label = this.dialogLabel;
                String text = this.dialogText;
                Objects.requireNonNull(homeFragment);
                // TextUtils.isEmpty is true only for null or zero-length text, so input made of
                // spaces alone counts as filled.
                if (!TextUtils.isEmpty(editText.getText())) {
                    if (isAddress) {
                        // The new address is saved with the number the host already holds, so the
                        // phone number is left as it was.
                        homeFragment.callUpdatePatientProfileAPI(editText.getText().toString(), homeFragment.phoneNumber);
                        dialogInterface.cancel();
                        return;
                    } else if (homeFragment.phoneNumber.equalsIgnoreCase(editText.getText().toString())) {
                        dialogInterface.cancel();
                        homeFragment.showAddressConfirmationDialog();
                        return;
                    } else if (editText.getText().length() < 8 || editText.getText().length() > 15) {
                        StaticData.showToast(homeFragment.getActivity(), homeFragment.getActivity().getString(R.string.mobile_number_validation));
                        homeFragment.showEditDialog(label, isAddress, text);
                        return;
                    } else {
                        // The extras carry the MRN from the saved login, the candidate number and
                        // the host's address; request code 100 routes the outcome back to the
                        // fragment's onActivityResult.
                        Intent intent = new Intent(homeFragment.getActivity(), OTPActivity.class);
                        intent.putExtra("isFromMedicationRefillDialog", true);
                        intent.putExtra("mrnno", MyPreferences.getInstance().getUserloginData().getMrno());
                        intent.putExtra("mobilenumber", editText.getText().toString());
                        intent.putExtra("patientaddress", homeFragment.homeAddress);
                        homeFragment.startActivityForResult(intent, 100);
                        return;
                    }
                } else {
                    // Empty input shows a toast naming the missing field, then the same dialog is
                    // opened again for another try.
                    if (isAddress) {
                        StaticData.showToast(homeFragment.getActivity(), homeFragment.getActivity().getString(R.string.please_enter_address));
                    } else {
                        StaticData.showToast(homeFragment.getActivity(), homeFragment.getActivity().getString(R.string.please_enter_mobile_number));
                    }
                    homeFragment.showEditDialog(label, isAddress, text);
                    return;
                }
            }
            case 1: {
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                EditText editText = this.editText;
                boolean isAddress = this.isAddress;
                String label = this.dialogLabel;
                String text = this.dialogText;
                Objects.requireNonNull(profileFragment);
                if (!TextUtils.isEmpty(editText.getText())) {
                    if (isAddress) {
                        // Dots are removed from the address in this branch only, so "a.b.c" is
                        // sent as "abc".
                        profileFragment.callUpdatePatientProfileAPI(editText.getText().toString().replaceAll("\\.", ""), profileFragment.patientProfile.getMobileNumber());
                    } else if (profileFragment.mobileNumberText.getText().toString().equalsIgnoreCase(editText.getText().toString())) {
                        dialogInterface.cancel();
                    } else if (editText.getText().length() < 8 || editText.getText().length() > 15) {
                        StaticData.showToast(profileFragment.context, profileFragment.context.getString(R.string.mobile_number_validation));
                        dialogInterface.cancel();
                        profileFragment.showEditDialog(label, isAddress, text);
                    } else {
                        // This flow flags OTPActivity as a patient-profile edit and starts it
                        // without asking for a result.
                        Intent intent = new Intent(profileFragment.context, OTPActivity.class);
                        intent.putExtra("isforpatientprofile", true);
                        intent.putExtra("mrnno", profileFragment.patientProfile.getMrno());
                        intent.putExtra("mobilenumber", editText.getText().toString());
                        intent.putExtra("patientaddress", profileFragment.addressText.getText().toString());
                        profileFragment.startActivity(intent);
                    }
                    // Every non-empty path above falls through to this cancel, so the dialog
                    // closes after the update call or after OTP starts.
                    dialogInterface.cancel();
                    return;
                } else if (isAddress) {
                    StaticData.showToast(profileFragment.context, profileFragment.context.getString(R.string.please_enter_address));
                    dialogInterface.cancel();
                    profileFragment.showEditDialog(label, isAddress, text);
                    return;
                } else {
                    StaticData.showToast(profileFragment.context, profileFragment.context.getString(R.string.please_enter_mobile_number));
                    dialogInterface.cancel();
                    profileFragment.showEditDialog(label, isAddress, text);
                    return;
                }
            }
            // Same flow as the profile branch but without dot removal; the number and address go
            // to OTPActivity under the keys mNo and pAdd instead of mobilenumber and
            // patientaddress.
            case 2: {
                PatientProfileDetailsActivity patientProfileDetailsActivity = (PatientProfileDetailsActivity) this.target;
                EditText editText = this.editText;
                boolean isAddress = this.isAddress;
                String label = this.dialogLabel;
                String text = this.dialogText;
                Objects.requireNonNull(patientProfileDetailsActivity);
                if (!TextUtils.isEmpty(editText.getText())) {
                    if (isAddress) {
                        patientProfileDetailsActivity.callUpdatePatientProfileAPI(editText.getText().toString(), patientProfileDetailsActivity.patientProfile.getMobileNumber());
                    } else if (patientProfileDetailsActivity.tvMobileNo.getText().toString().equalsIgnoreCase(editText.getText().toString())) {
                        dialogInterface.cancel();
                    } else if (editText.getText().length() < 8 || editText.getText().length() > 15) {
                        StaticData.showToast(patientProfileDetailsActivity.context, patientProfileDetailsActivity.context.getString(R.string.mobile_number_validation));
                        dialogInterface.cancel();
                        patientProfileDetailsActivity.showEditDialog(label, isAddress, text);
                    } else {
                        Intent intent = new Intent(patientProfileDetailsActivity.context, OTPActivity.class);
                        intent.putExtra("isforpatientprofile", true);
                        intent.putExtra("mrnno", patientProfileDetailsActivity.patientProfile.getMrno());
                        intent.putExtra("mNo", editText.getText().toString());
                        intent.putExtra("pAdd", patientProfileDetailsActivity.tvAddress.getText().toString());
                        patientProfileDetailsActivity.startActivity(intent);
                    }
                    dialogInterface.cancel();
                    return;
                } else if (isAddress) {
                    StaticData.showToast(patientProfileDetailsActivity.context, patientProfileDetailsActivity.context.getString(R.string.please_enter_address));
                    dialogInterface.cancel();
                    patientProfileDetailsActivity.showEditDialog(label, isAddress, text);
                    return;
                } else {
                    StaticData.showToast(patientProfileDetailsActivity.context, patientProfileDetailsActivity.context.getString(R.string.please_enter_mobile_number));
                    dialogInterface.cancel();
                    patientProfileDetailsActivity.showEditDialog(label, isAddress, text);
                    return;
                }
            }
            // Kind 3, the only other value the constructors set, mirrors the home branch; it uses
            // the activity itself as context and calls showAddressDialog when the number is
            // unchanged.
            default: {
                ViewAllMedicationActivity viewAllMedicationActivity = (ViewAllMedicationActivity) this.target;
                EditText editText = this.editText;
                boolean isAddress = this.isAddress;
                String label = this.dialogLabel;
                String text = this.dialogText;
                Objects.requireNonNull(viewAllMedicationActivity);
                if (!TextUtils.isEmpty(editText.getText())) {
                    if (isAddress) {
                        viewAllMedicationActivity.callUpdatePatientProfileAPI(editText.getText().toString(), viewAllMedicationActivity.phoneNumber);
                        // The address path cancels the dialog right after starting the update
                        // call.
                        dialogInterface.cancel();
                        return;
                    } else if (viewAllMedicationActivity.phoneNumber.equalsIgnoreCase(editText.getText().toString())) {
                        dialogInterface.cancel();
                        viewAllMedicationActivity.showAddressDialog();
                        return;
                    } else if (editText.getText().length() < 8 || editText.getText().length() > 15) {
                        StaticData.showToast(viewAllMedicationActivity, viewAllMedicationActivity.getString(R.string.mobile_number_validation));
                        // No cancel is called on this path; control leaves the switch after
                        // showEditDialog.
                        viewAllMedicationActivity.showEditDialog(label, isAddress, text);
                    } else {
                        Intent intent = new Intent(viewAllMedicationActivity, OTPActivity.class);
                        intent.putExtra("isFromMedicationRefillDialog", true);
                        intent.putExtra("mrnno", MyPreferences.getInstance().getUserloginData().getMrno());
                        intent.putExtra("mobilenumber", editText.getText().toString());
                        intent.putExtra("patientaddress", viewAllMedicationActivity.homeAddress);
                        // Uses the same request code 100 as the home branch, so the activity's
                        // onActivityResult receives the verification result.
                        viewAllMedicationActivity.startActivityForResult(intent, 100);
                        return;
                    }
                } else {
                    if (isAddress) {
                        StaticData.showToast(viewAllMedicationActivity, viewAllMedicationActivity.getString(R.string.please_enter_address));
                    } else {
                        StaticData.showToast(viewAllMedicationActivity, viewAllMedicationActivity.getString(R.string.please_enter_mobile_number));
                    }
                    viewAllMedicationActivity.showEditDialog(label, isAddress, text);
                    return;
                }
            }
        }
    }
}
