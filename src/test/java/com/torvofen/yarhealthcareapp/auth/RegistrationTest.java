/*
 * Tests the new-member form on a tall screen against a fresh test backend with a signed package.
 * The main test fills the ID, names, gender and birth date. It then fills an address dialog whose
 * country, state and city lists load one after another, followed by the phone, emergency contact,
 * region and location. It then passes the OTP sent to the mobile number and checks the success
 * text and the stored record. Finally it expects sign-in with the new MRN to lead to the OTP. Two
 * tests submit incomplete forms and expect a toast, no new screen and no new patient record.
 */
package com.torvofen.yarhealthcareapp.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.ui.OTPActivity;
import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.start.StartRunner;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Backend;

/** "New member" registration to the new MRN, which then signs in. */
@RunWith(StartRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class RegistrationTest {
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = StartHarness.startBackend();
        StartHarness.pointRemoteConfigAt(backend.baseUrl());
        Screens.signPackage();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private Activity registrationScreen() throws Exception {
        Activity login = Screens.launch();
        Screens.tap(login, R.id.btn_guest);
        Intent next = Screens.awaitStart(60000);
        assertEquals("RegistrationActivity", Screens.screenOf(next));
        Activity form = Screens.open(next);
        // The form is returned only once the region spinner holds more than one row, so the later
        // selection of row 1 exists.
        Screens.await(() -> ((Spinner) form.findViewById(R.id.spinnerRegion)).getCount() > 1, 60000);
        return form;
    }

    /**
     * Chooses a row as a user does: the spinner tells its listener once, after its layout
     * (Robolectric's setSelection(int) would tell it a second time, and each time asks the backend).
     */
    private static void select(Activity a, Spinner spinner, int position) {
        // Passing false selects without animation; the 100 ms of looper time then lets the layout
        // pass and the single listener callback run.
        spinner.setSelection(position, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The form with a Saudi ID, the member's names and gender filled in. */
    private Activity namedMember() throws Exception {
        Activity form = registrationScreen();
        // Row 1 of the ID type list makes the form show SAUDI as nationality, which is awaited
        // before the ID number is typed.
        select(form, form.findViewById(R.id.spinnerSaudiOrIqamaID), 1);
        Screens.await(() -> "SAUDI".contentEquals(((TextView) form.findViewById(R.id.txtNationality)).getText()), 60000);
        Screens.type(form, R.id.edtNewMemberSaudiOrIqama, "1098765432");
        Screens.type(form, R.id.edtGuestFirstName, "Yusuf");
        Screens.type(form, R.id.edtNewMemberMiddleName, "Ali");
        Screens.type(form, R.id.edtNewMemRegiFamilyName, "Hamdan");
        ((RadioGroup) form.findViewById(R.id.radioGroupGender)).check(R.id.radioMale);
        return form;
    }

    @Test
    public void newMemberRegistersAndGetsAnMrn() throws Exception {
        int last = 0;
        for (com.google.gson.JsonElement p : backend.data.getAsJsonArray("patients")) last = Math.max(last, p.getAsJsonObject().get("mrno").getAsInt());
        // The expected MRN is one above the highest stored mrno: records 100001 to 100003 give
        // 100004.
        String mrn = String.valueOf(last + 1);
        Activity form = namedMember();
        Screens.tap(form, R.id.txtSelectDOB);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so (1995, 4, 20) is stored as 1995-05-20, as asserted
        // below.
        date.updateDate(1995, 4, 20);
        date.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();

        Screens.tap(form, R.id.tvNewMemberFullAddress);
        // The address dialog is the activity's first fragment, and its fields are found on the
        // dialog window's decor view because they are not in the activity's own layout.
        DialogFragment address = (DialogFragment) ((FragmentActivity) form).getSupportFragmentManager().getFragments().get(0);
        android.view.View dialog = address.getDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.edtNewMemberAddressLine1)).setText("12 King Fahd Road");
        select(form, dialog.findViewById(R.id.spinnerNewMemberCountry), 1);
        // Each choice makes the next list load from the backend, so its row count is awaited
        // before a row is selected.
        Screens.await(() -> ((Spinner) dialog.findViewById(R.id.spinnerNewMemberState)).getCount() > 1, 60000);
        select(form, dialog.findViewById(R.id.spinnerNewMemberState), 1);
        Screens.await(() -> ((Spinner) dialog.findViewById(R.id.spinnerNewMemberCity)).getCount() > 1, 60000);
        select(form, dialog.findViewById(R.id.spinnerNewMemberCity), 1);
        dialog.findViewById(R.id.mbtnNewMemberAddressDone).performClick();
        Screens.idle();

        Screens.type(form, R.id.edtGuestMobileNumber, "0559998887");
        Screens.type(form, R.id.edtNewMemberEmergencyFirstName, "Mona");
        Screens.type(form, R.id.edtNewMemberEmergencyPhone, "0559998886");
        select(form, form.findViewById(R.id.spinnerRegion), 1);
        Screens.await(() -> ((Spinner) form.findViewById(R.id.spinnerRegionLocation)).getCount() > 1, 60000);
        // Row 2 is chosen here; the stored record is later expected to have locationId 2.
        select(form, form.findViewById(R.id.spinnerRegionLocation), 2);
        Screens.tap(form, R.id.btnRegisterGuestUserSubmit);

        Intent otp = Screens.awaitStart(60000);
        assertEquals("OTPActivity", Screens.screenOf(otp));
        Activity otpScreen = Screens.open(otp);
        // The code is looked up by the typed mobile number, since a new member has no MRN yet.
        Screens.await(() -> ((OTPActivity) otpScreen).otpSent && backend.otpFor("0559998887") != null, 60000);
        Screens.type(otpScreen, R.id.pinEntryEditText, backend.otpFor("0559998887"));
        Screens.tap(otpScreen, R.id.btnOTPContinue);
        Intent success = Screens.awaitStart(60000);
        assertEquals("RegisterSuccessActivity", Screens.screenOf(success));
        Activity done = Screens.open(success);
        // The success text must name the MRN computed before the form was filled.
        assertEquals("Registration successful. Your MRN is " + mrn + ".", ((TextView) done.findViewById(R.id.tvRegisterSuccessLabel)).getText().toString());

        JsonObject stored = backend.find("patients", "mrno", mrn);
        assertEquals("1098765432", stored.get("nationalId").getAsString());
        assertEquals("1995-05-20", stored.get("dateOfBirth").getAsString());
        assertEquals("Male", stored.get("gender").getAsString());
        assertEquals("2", stored.get("locationId").getAsString());
        // "Close" opens the login screen; the new MRN goes on to the OTP (it has no password yet).
        Screens.tap(done, R.id.btnRegisterSuccessfulClose);
        Activity login = Screens.open(Screens.awaitStart(60000));
        Screens.type(login, R.id.editLoginUserName, mrn);
        Screens.tap(login, R.id.btnSignIn);
        assertEquals("OTPActivity", Screens.screenOf(Screens.awaitStart(60000)));
    }

    @Test
    public void anEmptyIdIsRefused() throws Exception {
        Activity form = registrationScreen();
        // The count is taken before the tap so that any record the submit added would show as a
        // difference.
        int patients = backend.data.getAsJsonArray("patients").size();
        Screens.tap(form, R.id.btnRegisterGuestUserSubmit);
        Screens.idle();
        // With nothing filled in, the ID type is the field reported first.
        assertEquals(form.getString(R.string.please_select_id_type), Screens.toast());
        assertNull(Screens.awaitStart(300));
        assertEquals(patients, backend.data.getAsJsonArray("patients").size());
    }

    @Test
    public void aFormWithoutABirthDateIsRefused() throws Exception {
        Activity form = namedMember();
        int patients = backend.data.getAsJsonArray("patients").size();
        Screens.tap(form, R.id.btnRegisterGuestUserSubmit);
        // With the ID, names and gender set, the birth date is the next field reported, and no
        // reply is awaited.
        assertEquals(form.getString(R.string.select_birthdate), Screens.toast());
        assertNull(Screens.awaitStart(300));
        assertEquals(patients, backend.data.getAsJsonArray("patients").size());
    }
}
