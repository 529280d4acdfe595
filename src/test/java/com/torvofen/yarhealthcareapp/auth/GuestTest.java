/*
 * Checks guest entry under Robolectric against a fresh test backend that remote config points to.
 * The test taps the guest-login text and expects BookAppointmentActivity_ with the isforguestuser
 * extra set. It also expects exactly one guest stored by the backend and stored login data whose
 * user id is G1. Once the booking screen has been opened, the app's static guest check must return
 * true. The backend is stopped after each test.
 */
package com.torvofen.yarhealthcareapp.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.start.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.backend.Backend;

/** "Continue as guest" opens booking in guest mode with a guest session. */
@RunWith(StartRunner.class)
public class GuestTest {
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = StartHarness.startBackend();
        StartHarness.pointRemoteConfigAt(backend.baseUrl());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void guestContinuesToBookingInGuestMode() throws Exception {
        Activity login = Screens.launch();
        Screens.tap(login, R.id.tvGuestLogin);
        // awaitStart idles the main looper and polls for a started activity for up to sixty
        // seconds, returning null if none starts.
        Intent booking = Screens.awaitStart(60000);
        assertEquals("BookAppointmentActivity_", Screens.screenOf(booking));
        assertTrue(booking.getBooleanExtra("isforguestuser", false));
        assertEquals(1, backend.data.getAsJsonArray("guests").size());
        // The login data is read by reflection through MyPreferences, since app classes are
        // reached by name.
        assertEquals("G1", Screens.prefs("getUserloginData").getClass().getMethod("getUserid").invoke(Screens.prefs("getUserloginData")));
        Screens.open(booking);
        // invoke gets a null target because isCheckGuestUser is static; it is read only after the
        // booking screen has gone through setup.
        assertEquals(true, Class.forName(StartHarness.APP + "utils.StaticData").getMethod("isCheckGuestUser").invoke(null));
    }
}
