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
import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.start.StartRunner;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Backend;

/** Job B4: the OTP screen sends a code, refuses a wrong one, resends after the count-down and reads the SMS. */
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
        Screens.await(() -> backend.otpFor("100003") != null, 20000);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theSmsFillsTheCode() throws Exception {
        String code = backend.otpFor("100003");
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your code: " + code + " is valid for 5 minutes. FA+9qCX9VSu");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.google.android.gms.auth.api.phone.permission.SEND");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        Screens.idle();
        assertEquals(code, ((me.philio.pinentry.PinEntryView) otp.findViewById(R.id.pinEntryEditText)).getText().toString());
    }
}
