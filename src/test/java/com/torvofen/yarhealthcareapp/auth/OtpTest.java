/*
 * Tests the OTP screen reached by signing in with MRN 100003 and no password. Setup starts a test
 * backend and signs the package so the screen can hash a signature. It then follows sign-in to
 * OTPActivity and waits until the activity has sent a code and the backend holds it. One test
 * types a code that cannot match and expects the mismatch toast with no new screen. It then runs
 * the clock past the count-down, resends, and goes on to PasswordActivity with the new code. The
 * other test broadcasts an SMS Retriever message and expects the pin view to hold the code.
 */
package com.torvofen.yarhealthcareapp.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.ui.OTPActivity;
import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.start.StartRunner;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Backend;

/** The OTP screen sends a code, refuses a wrong one, resends after the count-down and reads the SMS. */
@RunWith(StartRunner.class)
public class OtpTest {
    private Backend backend;
    private Activity otp;

    @Before
    public void openOtpScreen() throws Exception {
        backend = StartHarness.startBackend();
        StartHarness.pointRemoteConfigAt(backend.baseUrl());
        Screens.signPackage();
        Intent next = SignInTest.signIn(Screens.launch(), false, "100003", null);
        assertEquals("OTPActivity", Screens.screenOf(next));
        otp = Screens.open(next);
        // Both conditions are awaited so that otpFor never returns null in the tests that read it.
        Screens.await(() -> ((OTPActivity) otp).otpSent && backend.otpFor("100003") != null, 60000);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void wrongCodeIsRefusedAndAResentCodeWorks() throws Exception {
        // The number is shown masked, with only its last four digits readable.
        assertEquals("******0003", ((TextView) otp.findViewById(R.id.txtOTPNumber)).getText().toString());
        String first = backend.otpFor("100003");
        // A code sure to be wrong is chosen from the real one: 2222 if the real code is 1111,
        // otherwise 1111.
        Screens.type(otp, R.id.pinEntryEditText, first.equals("1111") ? "2222" : "1111");
        Screens.tap(otp, R.id.btnOTPContinue);
        // await returns false on time-out rather than failing, so the next assertEquals is what
        // reports a missing toast.
        Screens.await(() -> otp.getString(R.string.otp_does_not_match).equals(Screens.toast()), 60000);
        assertEquals(otp.getString(R.string.otp_does_not_match), Screens.toast());
        // No activity starting within 300 ms shows that the wrong code kept the user on this
        // screen.
        assertNull(Screens.awaitStart(300));

        // The count-down runs out, "Resend" shows, and a new code goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, otp.findViewById(R.id.txtNotReceiveOtp).getVisibility());
        Screens.tap(otp, R.id.txtNotReceiveOtp);
        Screens.await(() -> otp.getString(R.string.otp_resend_successfully).equals(Screens.toast()), 60000);
        // After a resend, the Resend text is hidden again until the next count-down ends.
        assertNotEquals(View.VISIBLE, otp.findViewById(R.id.txtNotReceiveOtp).getVisibility());
        // otpFor now returns the resent code, not the first one.
        Screens.type(otp, R.id.pinEntryEditText, backend.otpFor("100003"));
        Screens.tap(otp, R.id.btnOTPContinue);
        assertEquals("PasswordActivity", Screens.screenOf(Screens.awaitStart(60000)));
    }

    @Test
    public void theSmsFillsTheCode() throws Exception {
        String code = backend.otpFor("100003");
        // The code sits inside longer message text, so the screen has to pick it out of the
        // message before filling the pin view.
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your code: " + code + " is valid for 5 minutes. FA+9qCX9VSu");
        // The test app sends this broadcast itself, so it is given the Play services send
        // permission first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.google.android.gms.auth.api.phone.permission.SEND");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        // Idling lets the registered receiver run on the main looper before the pin view is read.
        Screens.idle();
        assertEquals(code, ((me.philio.pinentry.PinEntryView) otp.findViewById(R.id.pinEntryEditText)).getText().toString());
    }
}
