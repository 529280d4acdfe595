/*
 * Runs settings-tab flows end to end against a Backend restarted for each test: the privacy policy
 * and store links, a doctor's reduced settings list, changing the language from settings or from
 * the login spinner, and reporting an issue for a location. Each test either signs in through
 * Hands.start or launches to the login screen directly. It opens screens by tapping rows, turns
 * the next started intent into an activity with Hands.open, and waits for server answers with
 * Hands.await. The assertions read views, intents, stored preferences and pages fetched over HTTP
 * from the same server. reportScreenOfSara prepares the report screen the last two tests share.
 */
package com.torvofen.yarhealthcareapp.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.start.StartRunner;
import com.torvofen.yarhealthcareapp.ui.LoginActivity;
import com.torvofen.yarhealthcareapp.ui.MainActivityBottomNavigation;
import com.torvofen.yarhealthcareapp.ui.PatientExperienceActivity;
import com.torvofen.yarhealthcareapp.ui.SettingsActivity;
import com.torvofen.yarhealthcareapp.ui.WebviewActivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubs.backend.Backend;

/** From the settings tab: its rows, the language and reporting an issue. */
// A tall screen, so the settings list shows all its rows without scrolling.
@RunWith(StartRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class SettingsJobsTest {
    /**
     * Only the server is started in setup; each test signs in itself, because the login-spinner
     * test has to begin signed out.
     */
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = StartHarness.startBackend();
    }

    @After
    public void stopBackend() {
        // Screens are destroyed before the server stops, so none is left listening when the next
        // test runs.
        Hands.closeAll();
        backend.stop();
    }

    @Test
    public void privacyPolicyOpensTheHospitalsPage() throws Exception {
        Activity home = Hands.start(backend, "100002", "Patient#2", false);
        Hands.settingsRow(home, home.getString(R.string.privacy_policy));
        // settingsRow switches home to its Settings tab and taps the row; the intent that row
        // started is read from the application.
        Intent next = Hands.started();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        WebviewActivity page = Hands.open(next);
        // The shadow records the last URL passed to the WebView, so the check needs no real page
        // rendering.
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(backend.baseUrl() + "/privacypolicy.html", url);
        // fetch loads the page over HTTP from the backend, and it must contain the privacyPolicy
        // text from the backend data.
        assertTrue(fetch(url).contains(backend.data.get("privacyPolicy").getAsString()));
    }

    @Test
    public void rateTheAppOpensTheStorePage() throws Exception {
        Activity home = Hands.start(backend, "100002", "Patient#2", false);
        Hands.settingsRow(home, home.getString(R.string.rate_the_app));
        // The intent is taken from home's shadow rather than from Hands.started, which accepts
        // only intents with a component, and this ACTION_VIEW intent with a URL has none.
        Intent store = Hands.await("the store page", () -> shadowOf(home).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), store.getDataString());
    }

    /** A doctor's settings (from the dashboard's menu) have no patient rows. */
    @Test
    public void aDoctorsSettingsHaveNoPatientRows() throws Exception {
        Activity dashboard = Hands.start(backend, "000123", "Doctor#1", true);
        assertEquals("DoctorDashBoardActivity", dashboard.getClass().getSimpleName());
        // clickMenuItem fires the options-menu item as if it were tapped, which starts the
        // settings screen.
        shadowOf(dashboard).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = Hands.open(Hands.started());
        View list = settings.findViewById(R.id.rvSettings);
        // Log out is waited for first: once it shows, the list is filled, so the null results
        // below mean the rows are absent, not still loading.
        Hands.await("the rows", () -> Hands.find(list, settings.getString(R.string.log_out)));
        assertEquals(null, Hands.find(list, settings.getString(R.string.item_txt_switch_patient)));
        assertEquals(null, Hands.find(list, settings.getString(R.string.change_password)));
        Hands.row(list, settings.getString(R.string.privacy_policy));
        // In the doctor's settings the privacy row passes its address as the PRIVACY_POLICY_URL
        // extra, read here without opening the web view.
        assertEquals(backend.baseUrl() + "/privacypolicy.html", Hands.started().getStringExtra("PRIVACY_POLICY_URL"));
    }

    /** Arabic from settings restarts home right to left, and the stand-in answers in Arabic. */
    @Test
    public void arabicRestartsTheAppRightToLeft() throws Exception {
        Activity home = Hands.start(backend, "100002", "Patient#2", false);
        Hands.settingsRow(home, home.getString(R.string.change_language));
        Hands.tapInDialog(home.getString(R.string.arabic));
        // The choice is stored as "ar" under Applied_language before the restart intent is read.
        assertEquals("ar", MyPreferences.getInstance().getStringValue("Applied_language"));
        Intent restart = Hands.started();
        assertEquals(MainActivityBottomNavigation.class.getName(), restart.getComponent().getClassName());
        Activity arabic = Hands.open(restart);
        // The reopened home has an Arabic locale and a right-to-left decor view.
        assertEquals("ar", arabic.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());
        // Requests carry the language: the report screen's regions come in Arabic.
        Hands.settingsRow(arabic, arabic.getString(R.string.report_an_issue));
        PatientExperienceActivity report = Hands.open(Hands.started());
        // The expected text is the arabicName of region 2 in the backend data; the wait ends once
        // the report screen shows it as the region name.
        String western = backend.find("regions", "regionId", "2").get("arabicName").getAsString();
        Hands.await("the patient's region in Arabic", () -> western.equals(Hands.text(report, R.id.txtRegionName)));
    }

    @Test
    public void theLanguageInUseOnlyClosesTheDialog() throws Exception {
        Activity home = Hands.start(backend, "100002", "Patient#2", false);
        Hands.settingsRow(home, home.getString(R.string.change_language));
        Hands.tapInDialog(home.getString(R.string.english));
        // If getLatestDialog returns null, the NullPointerException counts in Hands.await as not
        // yet, so the wait simply continues.
        Hands.await("the dialog to close", () -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // Choosing the language already in use starts nothing, and the stored language stays "en".
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        assertEquals("en", MyPreferences.getInstance().getStringValue("Applied_language"));
    }

    /** Arabic from the login screen's spinner: the app speaks Arabic, and English again once chosen in Settings. */
    @Test
    public void theLoginSpinnerRestartsLoginInArabic() throws Exception {
        StartHarness.pointRemoteConfigAt(backend.baseUrl());
        List<Activity> screens = StartHarness.launchAndFollow(60000);
        // No login is remembered, so the launch chain ends on the login screen, taken as the last
        // activity.
        LoginActivity login = (LoginActivity) screens.get(screens.size() - 1);
        Spinner languages = login.findViewById(R.id.spinnerLanguageSelection);
        // Position 1 is the Arabic choice, as the stored "ar" below confirms; false means no
        // animation.
        languages.setSelection(1, false);
        Intent restart = Hands.started();
        assertEquals(LoginActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("ar", MyPreferences.getInstance().getStringValue("Applied_language"));
        Activity arabic = Hands.open(restart);
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());
        // The label and the dialog text are compared with fixed Arabic strings, so the screen must
        // be drawing from its Arabic resources.
        assertEquals("عضو حالي", Hands.text(arabic, R.id.btnSignIn));
        arabic.findViewById(R.id.btnSignIn).performClick();
        assertTrue(Hands.dialogShows("يرجى إدخال رقمك الطبي."));
        // Signed in (remembered), the user picks English in Settings: home speaks English again.
        Activity home = Hands.start(backend, "100002", "Patient#2", false);
        Hands.settingsRow(home, home.getString(R.string.change_language));
        Hands.tapInDialog(home.getString(R.string.english));
        Activity english = Hands.open(Hands.started());
        // Literal English texts are used here instead of resource lookups, which would match in
        // either language.
        Hands.settingsRow(english, "Log out");
        assertTrue(Hands.dialogShows("Do you want to log out?"));
    }

    /** The patient's region, a location of it, then the location's form with the patient's details. */
    @Test
    public void reportAnIssueOpensTheLocationsForm() throws Exception {
        PatientExperienceActivity report = reportScreenOfSara();
        // The app asks for the region's locations twice (RegionResponseListener), and a late second
        // answer clears a location picked in between: the patient picks it again.
        for (int i = 0; i < 3 && !"City Hospital".equals(report.locationName); i++) {
            report.findViewById(R.id.txtLocationValue).performClick();
            Hands.tapInDialog("City Hospital");
        }
        report.findViewById(R.id.llReportFeedback).performClick();
        // With a location chosen, the feedback tap starts the web view and passes the built form
        // address as an extra.
        Intent form = Hands.started();
        assertEquals(WebviewActivity.class.getName(), form.getComponent().getClassName());
        String url = form.getStringExtra("REPORT_AN_ISSUE_URL");
        // Only the start and the end of the URL are fixed: region 2, language, source and the
        // patient's name with its space sent as %20, then the MRN, mobile and location id 2; what
        // lies between is not checked.
        assertTrue(url, url.startsWith(backend.baseUrl() + "/ReportIssue/2?lang=en&source=1&name=Sara%20Haddad&"));
        assertTrue(url, url.endsWith("&mrn=100001&mobile=0501000001&locId=2"));
        // Any spaces left in the URL are encoded before fetching, and the form page must mention
        // the chosen location.
        assertTrue(fetch(url.replace(" ", "%20")).contains("City Hospital"));
    }

    @Test
    public void reportingWithoutALocationAsksForOne() throws Exception {
        PatientExperienceActivity report = reportScreenOfSara();
        report.findViewById(R.id.llReportFeedback).performClick();
        // With no location picked, the tap shows the please-select-location dialog and starts no
        // activity.
        assertTrue(Hands.dialogShows(report.getString(R.string.please_select_location)));
        assertEquals(null, shadowOf(report).getNextStartedActivity());
    }

    // Sara's region (Central) has two locations, so none is chosen for her.
    private PatientExperienceActivity reportScreenOfSara() throws Exception {
        // Patient 100001 signs in; the helper returns only after the region reads Central and both
        // of its locations have loaded, so callers begin from a settled screen.
        Activity home = Hands.start(backend, "100001", "Patient#1", false);
        Hands.settingsRow(home, home.getString(R.string.report_an_issue));
        PatientExperienceActivity report = Hands.open(Hands.started());
        Hands.await("the patient's region", () -> "Central".equals(Hands.text(report, R.id.txtRegionName)));
        Hands.await("its locations", () -> report.locationList.size() == 2);
        return report;
    }

    private static String fetch(String url) throws Exception {
        // Reads the whole response as UTF-8; try-with-resources closes the stream even if reading
        // fails.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
