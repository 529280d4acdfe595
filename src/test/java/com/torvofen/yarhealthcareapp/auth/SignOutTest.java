/*
 * Checks both ways a signed-in patient's session ends: the Settings "Log out" row and a logout
 * call the backend answers with 403. Each test signs patient "100002" in through
 * SignInTest.signIn, opens the home screen, and confirms the logout question. It then expects
 * SplashScreen to start and the keep_me_login preference to be false. The first test also checks
 * that the next launch opens the login screen and that the old access token now gets a 403 from
 * the backend.
 */
package com.torvofen.yarhealthcareapp.auth;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.start.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubs.backend.Backend;

/** Settings "Log out" and a 403 answer both end at the login screen with the login cleared. */
// A tall screen, so the settings list shows its last row (Log out) without scrolling.
@RunWith(StartRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class SignOutTest {
    private Backend backend;

    /**
     * A fresh backend per test, with the app's remote config given its base URL.
     */
    @Before
    public void startBackend() throws Exception {
        backend = StartHarness.startBackend();
        StartHarness.pointRemoteConfigAt(backend.baseUrl());
    }

    @After
    public void stopBackend() {
        // Stops this test's backend so the next test starts from seeded data.
        backend.stop();
    }

    /**
     * Signs in through the same path as SignInTest and asserts the home screen before opening it,
     * so a failed sign-in fails here and not later in the test.
     */
    private Activity signedInHome() throws Exception {
        Intent home = SignInTest.signIn(Screens.launch(), false, "100002", "Patient#2");
        assertEquals("MainActivityBottomNavigation", Screens.screenOf(home));
        return Screens.open(home);
    }

    @Test
    public void logOutFromSettingsEndsTheSessionAndOpensLogin() throws Exception {
        Activity home = signedInHome();
        // The token is kept before logging out, so the backend can later be asked whether it still
        // accepts it.
        String token = Screens.accessToken();
        Screens.tapText(home.getWindow().getDecorView(), "Settings");
        // The Log out row is found by its text within the settings rows; the tall screen set in
        // @Config keeps it on screen.
        Screens.tapRow(home.getWindow().getDecorView(), home.getString(R.string.log_out), R.id.rlSettingRaw);
        Screens.confirm(home.getString(R.string.logout_msg));
        Intent splash = Screens.awaitStart(60000);
        assertEquals("SplashScreen", Screens.screenOf(splash));
        // With the login cleared, a new launch stops at the login screen instead of going home.
        assertEquals("LoginActivity", Screens.launch().getClass().getSimpleName());
        // The backend now answers 403 for the old token, so the logout ended the session there as
        // well.
        assertEquals(403, Screens.statusWith(backend, token));
        assertEquals(false, Screens.prefs("getBooleanValue", "keep_me_login"));
    }

    @Test
    public void a403AnswerLogsOut() throws Exception {
        Activity home = signedInHome();
        Screens.tapText(home.getWindow().getDecorView(), "Settings");
        Screens.tapRow(home.getWindow().getDecorView(), home.getString(R.string.log_out), R.id.rlSettingRaw);
        // The session runs out while the question is shown: the logout call itself gets the 403.
        backend.expire(Screens.accessToken());
        // Confirming now sends the logout with an expired token; the 403 answer must still end at
        // the splash screen.
        Screens.confirm(home.getString(R.string.logout_msg));
        assertEquals("SplashScreen", Screens.screenOf(Screens.awaitStart(60000)));
        // A 403 clears the remembered login just as a normal logout does.
        assertEquals(false, Screens.prefs("getBooleanValue", "keep_me_login"));
    }
}
