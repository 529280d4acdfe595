/*
 * Drives the launcher's login screen end to end under Robolectric, against a backend started fresh
 * for each test, and checks where each kind of sign-in lands and what each refusal shows. The
 * static signIn helper is the shared path: it fills the first login form, follows the patient
 * password screen when one opens, and returns the Intent of the screen that comes next, or null
 * when none starts. SignOutTest reuses it. Each test then reads the outcome from the started
 * screen, the latest dialog or toast, or the data the backend kept.
 */
package com.torvofen.yarhealthcareapp.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.ui.OTPActivity;
import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.start.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Backend;

/** MRN sign-in by password and by OTP, and doctor sign-in, from the launcher. */
@RunWith(StartRunner.class)
public class SignInTest {
    private Backend backend;

    /**
     * Each test gets its own backend, and the app's remote config is given that backend's base
     * URL, so every sign-in call in the test goes to it.
     */
    @Before
    public void startBackend() throws Exception {
        backend = StartHarness.startBackend();
        StartHarness.pointRemoteConfigAt(backend.baseUrl());
        Screens.signPackage();
    }

    @After
    public void stopBackend() {
        // Stopped after every test, pass or fail, so the next test starts from the backend's
        // seeded data again.
        backend.stop();
    }

    /** From a fresh start, as a user signs in; returns the screen after "Sign in" / "Existing member". */
    static Intent signIn(Activity login, boolean doctor, String user, String password) throws Exception {
        // Selection 1 of the user-type spinner switches the form to the doctor case, where the
        // password is typed on this same screen.
        if (doctor) {
            ((Spinner) login.findViewById(R.id.editUserTypeSelection)).setSelection(1);
            // Lets the spinner's selection be handled before the fields are filled, so the typing
            // lands on the form the selection set up.
            Screens.idle();
        }
        Screens.type(login, R.id.editLoginUserName, user);
        // A patient types no password here: their password, if any, goes on the
        // PatientLoginActivity screen that follows.
        if (doctor) Screens.type(login, R.id.editLoginPassword, password);
        Screens.tap(login, R.id.btnSignIn);
        Intent next = Screens.awaitStart(60000);
        // Returns the first started screen as it is for a doctor, for a null password (the OTP
        // path), when nothing started, or when the next screen is not the patient password screen.
        // For example, patient "100001" with "Patient#1" passes on to the second form, while
        // "100003" with null returns the OTPActivity intent at once.
        if (doctor || password == null || next == null || !Screens.screenOf(next).equals("PatientLoginActivity")) return next;
        Activity patientLogin = Screens.open(next);
        Screens.type(patientLogin, R.id.editLoginPassword, password);
        Screens.tap(patientLogin, R.id.btnSignIn);
        // A wrong password starts no screen, so this wait ends in null and the caller sees that as
        // a refusal.
        return Screens.awaitStart(60000);
    }

    @Test
    public void doctorSignsInToDashboard() throws Exception {
        Activity login = Screens.launch();
        // Employee id "123" with its password, taken through the doctor branch of signIn.
        Intent next = signIn(login, true, "123", "Doctor#1");
        assertEquals("DoctorDashBoardActivity", Screens.screenOf(next));
        // The typed "123" is shown back as "00000123", padded on the left with zeros to eight
        // digits.
        assertEquals("00000123", ((TextView) login.findViewById(R.id.editLoginUserName)).getText().toString());
    }

    @Test
    public void doctorWithoutEmployeeIdIsAskedForIt() throws Exception {
        Activity login = Screens.launch();
        ((Spinner) login.findViewById(R.id.editUserTypeSelection)).setSelection(1);
        Screens.idle();
        Screens.tap(login, R.id.btnSignIn);
        // An empty employee id is refused by a toast before anything is sent.
        assertEquals(login.getString(R.string.entereempid), Screens.toast());
        // A short wait is enough to show that no screen was started.
        assertNull(Screens.awaitStart(500));

        // An employee id is digits only: one with a letter is cleared and refused.
        Screens.type(login, R.id.editLoginUserName, "12a");
        Screens.type(login, R.id.editLoginPassword, "Doctor#1");
        Screens.tap(login, R.id.btnSignIn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A letter in the id is refused with an alert dialog, whose message is read from its
        // custom_alert_messages view.
        assertEquals(login.getString(R.string.enter_valid_empid), ((TextView) dialog.findViewById(R.id.custom_alert_messages)).getText().toString());
        assertEquals("", ((TextView) login.findViewById(R.id.editLoginUserName)).getText().toString());
        assertNull(Screens.awaitStart(500));
    }

    @Test
    public void patientSignsInWithPasswordAndIsRemembered() throws Exception {
        Activity login = Screens.launch();
        // Patient "100001" goes login, then password screen, then home.
        assertEquals("MainActivityBottomNavigation", Screens.screenOf(signIn(login, false, "100001", "Patient#1")));
        // "Remember me" starts checked on the password screen: the next start goes straight home.
        assertEquals("MainActivityBottomNavigation", Screens.launch().getClass().getSimpleName());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheBackendsMessage() throws Exception {
        Activity login = Screens.launch();
        // A wrong password leaves no started screen after the second form, so signIn returns null.
        assertNull(signIn(login, false, "100002", "Wrong#2"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The alert shows the message text the backend sent back, word for word.
        assertEquals("The user name or password is incorrect.", ((TextView) dialog.findViewById(R.id.custom_alert_messages)).getText().toString());
    }

    @Test
    public void newDevicePatientSetsAPasswordAfterTheOtp() throws Exception {
        Activity login = Screens.launch();
        // A null password makes signIn stop at the first started screen, which for this patient is
        // the OTP screen.
        Intent otp = signIn(login, false, "100003", null);
        assertEquals("OTPActivity", Screens.screenOf(otp));
        Activity otpScreen = Screens.open(otp);
        // Typing before both hold would enter an empty code: the screen must have sent its OTP
        // request and the backend must have recorded an OTP for this MRN.
        Screens.await(() -> ((OTPActivity) otpScreen).otpSent && backend.otpFor("100003") != null, 60000);
        Screens.type(otpScreen, R.id.pinEntryEditText, backend.otpFor("100003"));
        Screens.tap(otpScreen, R.id.btnOTPContinue);
        Intent password = Screens.awaitStart(60000);
        assertEquals("PasswordActivity", Screens.screenOf(password));
        Activity passwordScreen = Screens.open(password);
        Screens.type(passwordScreen, R.id.editPassword, "Newpass12");
        Screens.type(passwordScreen, R.id.editPasswordConfirm, "Newpass12");
        Screens.tap(passwordScreen, R.id.btnPasswordSignIn);
        assertEquals("MainActivityBottomNavigation", Screens.screenOf(Screens.awaitStart(60000)));
        // The new password is checked in the backend's patients data, not just through the screen
        // flow.
        assertEquals("Newpass12", backend.find("patients", "mrno", "100003").get("password").getAsString());
    }

    @Test
    public void patientSignsInByNationalIdAfterPickingTheMrn() throws Exception {
        Activity login = Screens.launch();
        ((Spinner) login.findViewById(R.id.editMrnoNationalityIDSelection)).setSelection(1);
        // Lets the id-type selection be handled before the number is typed.
        Screens.idle();
        Screens.type(login, R.id.editLoginUserName, "1012345678");
        Screens.tap(login, R.id.btnSignIn);
        // The picker is a dialog fragment added by tag once the backend answers, so the test waits
        // for it before reading it.
        Screens.await(() -> ((FragmentActivity) login).getSupportFragmentManager().findFragmentByTag("NationalityIdSelectionFragment") != null, 60000);
        DialogFragment picker = (DialogFragment) ((FragmentActivity) login).getSupportFragmentManager().findFragmentByTag("NationalityIdSelectionFragment");
        // The row is matched by the patient's name inside the picker's dialog window and tapped
        // through its llDetailCell view.
        Screens.tapRow(picker.getDialog().getWindow().getDecorView(), "Sara Haddad", R.id.llDetailCell);
        Intent otp = Screens.awaitStart(60000);
        assertEquals("OTPActivity", Screens.screenOf(otp));
        Activity otpScreen = Screens.open(otp);
        // The OTP is awaited for "100001", the MRN behind the row picked by name, not for the
        // national id that was typed.
        Screens.await(() -> ((OTPActivity) otpScreen).otpSent && backend.otpFor("100001") != null, 60000);
        Screens.type(otpScreen, R.id.pinEntryEditText, backend.otpFor("100001"));
        Screens.tap(otpScreen, R.id.btnOTPContinue);
        assertEquals("MainActivityBottomNavigation", Screens.screenOf(Screens.awaitStart(60000)));
        // The stored login data is reached by reflection through its getMrno getter, and it must
        // hold the MRN picked in the sheet.
        assertEquals("100001", Screens.prefs("getUserloginData").getClass().getMethod("getMrno").invoke(Screens.prefs("getUserloginData")));
    }

    @Test
    public void anIqamaMustStartWith2() throws Exception {
        Activity login = Screens.launch();
        ((Spinner) login.findViewById(R.id.editMrnoNationalityIDSelection)).setSelection(2);
        Screens.idle();
        Screens.type(login, R.id.editLoginUserName, "1012345678");
        Screens.tap(login, R.id.btnSignIn);
        // Under selection 2, a number starting with 1 is refused at once with the iqama_id_length
        // toast.
        assertEquals(login.getString(R.string.iqama_id_length), Screens.toast());
    }
}
