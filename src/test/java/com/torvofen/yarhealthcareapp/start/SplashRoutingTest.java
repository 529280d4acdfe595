package com.torvofen.yarhealthcareapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.backend.Backend;

/** The real SplashScreen against the backend stand-in: where each kind of start ends up. */
@RunWith(StartRunner.class)
public class SplashRoutingTest {
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        StartHarness.assumeStartCompiled();
        backend = StartHarness.startBackend();
        StartHarness.pointRemoteConfigAt(backend.baseUrl());
    }

    @After
    public void stopBackend() {
        if (backend != null) backend.stop();
    }

    @Test
    public void freshStartOpensLogin() throws Exception {
        assertEquals("LoginActivity", StartHarness.launchAndFollow(20000).getClass().getSimpleName());
    }

    @Test
    public void rememberedPatientOpensHome() throws Exception {
        StartHarness.rememberLogin(backend, "100001", "Patient#1", false);
        assertEquals("MainActivityBottomNavigation", StartHarness.launchAndFollow(20000).getClass().getSimpleName());
    }

    @Test
    public void rememberedDoctorOpensDashboard() throws Exception {
        StartHarness.rememberLogin(backend, "000123", "Doctor#1", true);
        assertEquals("DoctorDashBoardActivity", StartHarness.launchAndFollow(20000).getClass().getSimpleName());
    }

    @Test
    public void unreachableBackendKeepsSplash() throws Exception {
        StartHarness.pointRemoteConfigAt(StartHarness.deadAddress());
        Activity screen = StartHarness.launchAndFollow(5000);
        assertEquals("SplashScreen", screen.getClass().getSimpleName());
        assertFalse(screen.isFinishing());
    }
}
