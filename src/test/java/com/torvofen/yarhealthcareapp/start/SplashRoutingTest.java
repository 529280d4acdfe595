/*
 * Checks where the splash screen routes on each kind of start: with no remembered login, with a
 * remembered patient or doctor, and with a backend that cannot be reached. Each test runs against
 * a freshly started backend, which the Remote Config setting points to. The test then reads the
 * class name of the second activity that StartHarness.launchAndFollow collected.
 */
package com.torvofen.yarhealthcareapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Backend;

/** The real SplashScreen against the backend stand-in: where each kind of start ends up. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        RuntimeEnvironment.getApplication(); // Robolectric creates the manifest's Application lazily
        // Started before each test, so every test gets a backend seeded fresh.
        backend = StartHarness.startBackend();
        StartHarness.pointRemoteConfigAt(backend.baseUrl());
    }

    @After
    public void stopBackend() {
        // Null when startBackend threw before the field was set, so the cleanup does not throw
        // over the real failure.
        if (backend != null) backend.stop();
    }

    @Test
    public void freshStartOpensLogin() throws Exception {
        assertEquals("LoginActivity", openedAfterSplash());
    }

    @Test
    public void rememberedPatientOpensHome() throws Exception {
        StartHarness.rememberLogin(backend, "100001", "Patient#1", false);
        assertEquals("MainActivityBottomNavigation", openedAfterSplash());
    }

    @Test
    public void rememberedDoctorOpensDashboard() throws Exception {
        StartHarness.rememberLogin(backend, "000123", "Doctor#1", true);
        assertEquals("DoctorDashBoardActivity", openedAfterSplash());
    }

    @Test
    public void unreachableBackendKeepsSplash() throws Exception {
        // The system property is process wide, so this overrides the address set in @Before before
        // the splash is launched.
        StartHarness.pointRemoteConfigAt(StartHarness.deadAddress());
        // The splash never leaves here, so launchAndFollow's quiet rule never applies and the loop
        // runs the full 5 s.
        List<Activity> screens = StartHarness.launchAndFollow(5000);
        assertEquals(1, screens.size());
        // The splash is still the live screen, not one being closed.
        assertFalse(screens.get(0).isFinishing());
    }

    // The screen the splash routed to.
    private static String openedAfterSplash() throws Exception {
        // Index 0 is always the splash; only the first hop is checked.
        List<Activity> screens = StartHarness.launchAndFollow(60000);
        assertTrue("the splash opened nothing", screens.size() > 1);
        assertTrue(screens.get(0).isFinishing());
        return screens.get(1).getClass().getSimpleName();
    }
}
