/*
 * Tests both password flows against a fresh test backend on a tall screen. Forgot-password tests
 * sign in with MRN 100002, tap forgot password, pass the OTP and reach PasswordActivity. There, a
 * matching pair is stored and then signs in. A mismatched pair is refused at once, and a pair sent
 * after the backend's OTP proof is spent is refused by the backend. Change-password tests sign in
 * as 100001 with its password and open Settings. There they either change the password or are
 * refused for a wrong old one. Every refusal also checks that the stored password is unchanged.
 */
package com.torvofen.yarhealthcareapp.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.ui.OTPActivity;
import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.start.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubs.backend.Backend;

/** Forgot password (set through the OTP) and change password (from settings). */
@RunWith(StartRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class PasswordTest {
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = StartHarness.startBackend();
        StartHarness.pointRemoteConfigAt(backend.baseUrl());
        // Signing comes before any launch, because the OTP screen reads the package signature when
        // it opens.
        Screens.signPackage();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** "Existing member" with the MRN, then "Forgot password" on the password screen, then the OTP. */
    private Activity forgotPasswordScreen(String mrn) throws Exception {
        // signIn returns the intent that sign-in started, not an opened activity, so it is checked
        // and then opened here.
        Intent next = SignInTest.signIn(Screens.launch(), false, mrn, null);
        assertEquals("PatientLoginActivity", Screens.screenOf(next));
        Screens.tap(Screens.open(next), R.id.tv_forgot_password);
        Activity otp = Screens.open(Screens.awaitStart(60000));
        // The code is read from the backend only after it has been stored, otherwise otpFor could
        // return null.
        Screens.await(() -> ((OTPActivity) otp).otpSent && backend.otpFor(mrn) != null, 60000);
        Screens.type(otp, R.id.pinEntryEditText, backend.otpFor(mrn));
        Screens.tap(otp, R.id.btnOTPContinue);
        Intent password = Screens.awaitStart(60000);
        assertEquals("PasswordActivity", Screens.screenOf(password));
        return Screens.open(password);
    }

    @Test
    public void forgottenPasswordIsSetAfterTheOtpAndSignsIn() throws Exception {
        Activity password = forgotPasswordScreen("100002");
        Screens.type(password, R.id.editPassword, "Forgot123");
        Screens.type(password, R.id.editPasswordConfirm, "Forgot123");
        Screens.tap(password, R.id.btnPasswordSignIn);
        // Saving the password returns to the login screen instead of signing in, so the test signs
        // in there with the new password.
        Intent login = Screens.awaitStart(60000);
        assertEquals("PatientLoginActivity", Screens.screenOf(login));
        // The backend's patient record holds the password exactly as sent, so it is compared
        // directly.
        assertEquals("Forgot123", backend.find("patients", "mrno", "100002").get("password").getAsString());
        Activity patientLogin = Screens.open(login);
        Screens.type(patientLogin, R.id.editLoginPassword, "Forgot123");
        Screens.tap(patientLogin, R.id.btnSignIn);
        assertEquals("MainActivityBottomNavigation", Screens.screenOf(Screens.awaitStart(60000)));
    }

    @Test
    public void passwordsThatDoNotMatchAreRefused() throws Exception {
        Activity password = forgotPasswordScreen("100002");
        Screens.type(password, R.id.editPassword, "Forgot123");
        Screens.type(password, R.id.editPasswordConfirm, "Forgot124");
        Screens.tap(password, R.id.btnPasswordSignIn);
        // Asserted right after the tap with no await, so the mismatch toast must appear without a
        // backend reply.
        assertEquals(password.getString(R.string.error_change_password), Screens.toast());
        // The seeded password for 100002 is still stored, showing that nothing was sent.
        assertEquals("Patient#2", backend.find("patients", "mrno", "100002").get("password").getAsString());
    }

    @Test
    public void aNewPasswordTheBackendRefusesStaysOnThePasswordScreen() throws Exception {
        Activity password = forgotPasswordScreen("100002");
        backend.useVerified("100002"); // the OTP's proof is spent meanwhile: the backend refuses the reset
        Screens.type(password, R.id.editPassword, "Forgot123");
        Screens.type(password, R.id.editPasswordConfirm, "Forgot123");
        Screens.tap(password, R.id.btnPasswordSignIn);
        // The toast shows the backend's own refusal text.
        Screens.await(() -> "The OTP was not verified.".equals(Screens.toast()), 60000);
        // No activity within 500 ms means the user stays on the password screen after the refusal.
        assertNull(Screens.awaitStart(500));
        assertEquals("Patient#2", backend.find("patients", "mrno", "100002").get("password").getAsString());
    }

    private Activity changePasswordScreen() throws Exception {
        // Giving a password makes sign-in go straight to the home screen instead of the OTP.
        Intent home = SignInTest.signIn(Screens.launch(), false, "100001", "Patient#1");
        Activity main = Screens.open(home);
        Screens.tapText(main.getWindow().getDecorView(), "Settings");
        // find returns the TextView holding the text, and tapRow climbs its parents to the
        // rlSettingRaw row, which takes the click.
        Screens.tapRow(main.getWindow().getDecorView(), main.getString(R.string.change_password), R.id.rlSettingRaw);
        Intent change = Screens.awaitStart(60000);
        assertEquals("ChangePasswordActivity", Screens.screenOf(change));
        return Screens.open(change);
    }

    @Test
    public void passwordIsChangedFromSettings() throws Exception {
        Activity change = changePasswordScreen();
        Screens.type(change, R.id.editChangePasswordOldPassword, "Patient#1");
        Screens.type(change, R.id.editChangePasswordNewPassword, "Changed12");
        Screens.type(change, R.id.editChangePasswordConfirm, "Changed12");
        Screens.tap(change, R.id.btnChangePasswordSubmit);
        // A successful change finishes the activity, so isFinishing marks that the backend's
        // answer has been handled.
        Screens.await(change::isFinishing, 60000);
        assertEquals("Your password has been changed.", Screens.toast());
        assertEquals("Changed12", backend.find("patients", "mrno", "100001").get("password").getAsString());
    }

    @Test
    public void aWrongOldPasswordIsRefusedByTheBackend() throws Exception {
        Activity change = changePasswordScreen();
        Screens.type(change, R.id.editChangePasswordOldPassword, "Patient#9");
        Screens.type(change, R.id.editChangePasswordNewPassword, "Changed12");
        Screens.type(change, R.id.editChangePasswordConfirm, "Changed12");
        Screens.tap(change, R.id.btnChangePasswordSubmit);
        Screens.await(() -> "The old password is incorrect.".equals(Screens.toast()), 60000);
        // The assertion repeats the condition because await does not fail on time-out.
        assertEquals("The old password is incorrect.", Screens.toast());
        assertEquals("Patient#1", backend.find("patients", "mrno", "100001").get("password").getAsString());
    }
}
