/*
 * Walks the doctor's side of the app, starting from a remembered doctor login at
 * DoctorDashBoardActivity. It goes through the three patient cards, their lists, detail screens,
 * EMR sections and a lab report, and asserts counts and texts drawn from the Backend's data.
 * Navigation is done by hand: a click records an intent, next() builds that activity with
 * Robolectric, and settle() runs the main looper long enough for the network answers to arrive.
 * Some tests edit backend.data before acting, which changes what later calls return. Lists are
 * found as the first visible RecyclerView and laid out at a fixed size so that their view holders
 * exist.
 */
package com.torvofen.yarhealthcareapp.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.start.StartRunner;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

/**
 * The doctor's dashboard and patient lists from the start: a remembered doctor
 * reaches DoctorDashBoardActivity, whose cards open the lists and their details against the
 * backend stand-in.
 */
@RunWith(StartRunner.class)
public class DoctorListsTest {
    /**
     * Started anew before each test and stopped after it; tests change its data to alter later
     * answers.
     */
    private Backend backend;
    /**
     * The screen the start ended on, checked to be the doctor dashboard; card() looks up views in
     * it.
     */
    private Activity dashboard;

    @Before
    public void startAtDashboard() throws Exception {
        backend = StartHarness.startBackend();
        StartHarness.pointRemoteConfigAt(backend.baseUrl());
        // With the last flag true the start is expected to end at the doctor dashboard, which the
        // assertion below checks.
        StartHarness.rememberLogin(backend, "000123", "Doctor#1", true);
        List<Activity> screens = StartHarness.launchAndFollow(60000);
        dashboard = screens.get(screens.size() - 1);
        assertEquals("DoctorDashBoardActivity", dashboard.getClass().getSimpleName());
        // Lets the dashboard's card requests answer before any test reads the adapters.
        settle();
    }

    @After
    public void stopBackend() {
        if (backend != null) backend.stop();
    }

    @Test
    public void dashboardCardsShowTheDoctorsPatientsAndProfileWithQr() throws Exception {
        RecyclerView inPatients = dashboard.findViewById(R.id.rvInPatientCard);
        assertEquals(2, inPatients.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) dashboard.findViewById(R.id.rvHighCarePatientCard)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) dashboard.findViewById(R.id.rvCriticalOutPatientCard)).getAdapter().getItemCount());
        // Climbs from the QR image to its enclosing CardView, so the profile texts are read within
        // that card only.
        View profile = card(R.id.imagqrcode);
        assertEquals("Dr. Khalid Rahman", text(profile, R.id.tvName));
        assertEquals("000123", text(profile, R.id.tvEID));
        assertNotNull(((ImageView) profile.findViewById(R.id.imagqrcode)).getDrawable());
        profile.findViewById(R.id.imagqrcode).performClick(); // the QR, enlarged
        // Tapping the QR opens a dialog with an enlarged drawable; it is dismissed so it does not
        // stay the latest dialog for later steps.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.imageViewBardCodeEnlarge)).getDrawable());
        ShadowDialog.getLatestDialog().dismiss();

        profile.findViewById(R.id.btnViewMore).performClick();
        assertEquals("DoctorProfileActivity", next().getClass().getSimpleName());
    }

    @Test
    public void inPatientCardOpensTheListAndThePatientsDetails() throws Exception {
        card(R.id.rvInPatientCard).findViewById(R.id.btnViewMore).performClick();
        Activity list = next();
        assertEquals("ViewAllIPActivity", list.getClass().getSimpleName());
        // firstRecycler returns the first visible RecyclerView in depth-first order, here the
        // admissions list.
        RecyclerView rows = firstRecycler(list.getWindow().getDecorView());
        assertEquals(2, rows.getAdapter().getItemCount());
        Activity details = openRow(rows, 0); // the latest admission: Sara Haddad
        assertEquals("InPatientDetailsActivity", details.getClass().getSimpleName());
        assertTrue(visibleText(details.getWindow().getDecorView()).contains("Community-acquired pneumonia"));
        assertTrue(visibleText(details.getWindow().getDecorView()).contains("Ward 2 South"));
    }

    @Test
    public void emrOverviewShowsTheLatestOfEachSectionOfTheAdmission() throws Exception {
        card(R.id.rvInPatientCard).findViewById(R.id.btnViewMore).performClick();
        Activity details = openRow(firstRecycler(next().getWindow().getDecorView()), 0); // Sara Haddad
        details.findViewById(R.id.btnIPDetailsViewEmr).performClick();
        Activity emr = next();
        assertEquals("ViewEMRActivity", emr.getClass().getSimpleName());
        // Each EMR overview value is the latest entry of its section for this admission.
        assertEquals("38.6", text(emr.getWindow().getDecorView(), R.id.tvVitalTempValue));
        assertEquals("92", text(emr.getWindow().getDecorView(), R.id.tvVitalO2Value));
        assertEquals("1", text(emr.getWindow().getDecorView(), R.id.tvCNCounterSignValue)); // one note awaits countersign
        assertEquals("1", text(emr.getWindow().getDecorView(), R.id.tvSPDoneValue));
        assertEquals("1", text(emr.getWindow().getDecorView(), R.id.tvSPScheduleValue));
        assertEquals(View.VISIBLE, emr.findViewById(R.id.cardLab).getVisibility());
    }

    @Test
    public void vitalsShowTheLatestReadingsAndEachOnesHistory() throws Exception {
        card(R.id.rvHighCarePatientCard).findViewById(R.id.btnViewMore).performClick();
        Activity details = openRow(firstRecycler(next().getWindow().getDecorView()), 0); // Omar Nasser
        details.findViewById(R.id.btnIPDetailsViewEmr).performClick();
        next().findViewById(R.id.cardVitals).performClick();
        Activity vitals = next();
        assertEquals("DoctorEMRVitalsActivity", vitals.getClass().getSimpleName());
        RecyclerView rows = firstRecycler(vitals.getWindow().getDecorView());
        assertEquals(5, rows.getAdapter().getItemCount());
        assertTrue(visibleText(rows).contains("114/72")); // the later of the two charted sets

        Activity history = openRow(rows, 0); // Temperature
        assertEquals("EMRVitalsHistoryActivity", history.getClass().getSimpleName());
        RecyclerView readings = firstRecycler(history.getWindow().getDecorView());
        // The history has two temperature readings, shown along with the range text.
        assertEquals(2, readings.getAdapter().getItemCount());
        String shown = visibleText(history.getWindow().getDecorView());
        assertTrue(shown.contains("37.2") && shown.contains("37.9") && shown.contains("36.1 - 37.5"));
    }

    @Test
    public void applyingTheVitalsFilterReloadsTheListWithoutRepeatingRows() throws Exception {
        card(R.id.rvInPatientCard).findViewById(R.id.btnViewMore).performClick();
        Activity details = openRow(firstRecycler(next().getWindow().getDecorView()), 0);
        details.findViewById(R.id.btnIPDetailsViewEmr).performClick();
        next().findViewById(R.id.cardVitals).performClick();
        Activity vitals = next();
        vitals.findViewById(R.id.tvFilter).performClick();
        // peek leaves the intent queued so next() still starts the filter, and the same intent is
        // kept to hand the result back to vitals.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity filter = next();
        assertEquals("DoctorFilterActivity", filter.getClass().getSimpleName());
        // The choice dialog, open while the system rebuilds the screen, is built again.
        filter.findViewById(R.id.llFilterSelection).performClick();
        settle();
        // recreated rebuilds the filter activity, and the open dialog fragment must come back by
        // its tag on the new instance.
        FragmentActivity rebuilt = (FragmentActivity) StartHarness.recreated(filter);
        settle();
        assertTrue(((DialogFragment) rebuilt.getSupportFragmentManager().findFragmentByTag("MultiSelectionFilterFragment")).getDialog().isShowing());
        // Apply is pressed on the original filter instance, whose result is then passed to vitals
        // by hand along with the intent that started it.
        filter.findViewById(R.id.btnApply).performClick();
        assertTrue(filter.isFinishing());
        shadowOf(vitals).receiveResult(asked, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        settle();
        // Still five rows after the reload, so the reloaded rows replaced the old ones instead of
        // being appended.
        assertEquals(5, firstRecycler(vitals.getWindow().getDecorView()).getAdapter().getItemCount());
    }

    @Test
    public void clinicalNotesListTheAdmissionsNotesPerAuthorTab() throws Exception {
        card(R.id.rvHighCarePatientCard).findViewById(R.id.btnViewMore).performClick();
        Activity details = openRow(firstRecycler(next().getWindow().getDecorView()), 0); // Omar Nasser
        details.findViewById(R.id.btnIPDetailsViewEmr).performClick();
        next().findViewById(R.id.cardClinicalNotes).performClick();
        Activity notes = next();
        assertEquals("DocClinicalNotesActivity", notes.getClass().getSimpleName());
        RecyclerView rows = firstRecycler(notes.getWindow().getDecorView());
        // The first tab lists the doctors' notes; tapping the nurse tab swaps the list to a single
        // nursing note.
        assertEquals(2, rows.getAdapter().getItemCount()); // the doctors' notes
        assertTrue(visibleText(rows).contains("Progress Note"));

        notes.findViewById(R.id.tvNurseTab).performClick();
        settle();
        assertEquals(1, firstRecycler(notes.getWindow().getDecorView()).getAdapter().getItemCount());
        assertTrue(visibleText(notes.getWindow().getDecorView()).contains("Nursing Assessment"));
    }

    @Test
    public void highCareCardOpensOnlyTheHighCarePatientsDetails() throws Exception {
        card(R.id.rvHighCarePatientCard).findViewById(R.id.btnViewMore).performClick();
        Activity list = next();
        assertEquals("ViewAllHighCarePatientsActivity", list.getClass().getSimpleName());
        RecyclerView rows = firstRecycler(list.getWindow().getDecorView());
        assertEquals(1, rows.getAdapter().getItemCount());
        Activity details = openRow(rows, 0);
        assertTrue(visibleText(details.getWindow().getDecorView()).contains("Diabetic ketoacidosis"));
    }

    @Test
    public void criticalOutPatientLabWorkReachesTheReportViewer() throws Exception {
        card(R.id.rvCriticalOutPatientCard).findViewById(R.id.btnViewMore).performClick();
        Activity list = next();
        assertEquals("ViewAllCriticalOutPatientsActivity", list.getClass().getSimpleName());
        Activity labs = openRow(firstRecycler(list.getWindow().getDecorView()), 0);
        assertEquals("CriticalOPLabWorkListActivity", labs.getClass().getSimpleName());
        RecyclerView labRows = firstRecycler(labs.getWindow().getDecorView());
        assertEquals(2, labRows.getAdapter().getItemCount());
        assertTrue(visibleText(labRows).contains("6.8"));

        Activity history = openRow(labRows, 0); // Serum Potassium: its two results
        assertEquals("CriticalOPLabWorkDetailActivity", history.getClass().getSimpleName());
        RecyclerView historyRows = firstRecycler(history.getWindow().getDecorView());
        assertEquals(2, historyRows.getAdapter().getItemCount());
        // Lays the list out so a view holder exists for position 0 before its info icon is
        // clicked.
        layout(historyRows);
        historyRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivLabWorkInfo).performClick();
        Activity viewer = next();
        assertEquals("PdfViewerActivity", viewer.getClass().getSimpleName());
        // The Google-Docs viewer page is outside; its URL carries the stand-in's report link.
        String loaded = shadowOf((WebView) viewer.findViewById(R.id.webview)).getLastLoadedUrl();
        // The viewer loads the Google Docs gview URL, with the report's Backend URL encoded as its
        // url parameter.
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(backend.baseUrl() + "/Reports/Lab/88021.pdf"), loaded);
    }

    @Test
    public void returningFromAListReloadsTheCardsFromTheStandIn() throws Exception {
        card(R.id.rvInPatientCard).findViewById(R.id.btnViewMore).performClick();
        // Takes the intent without building the list, so the dashboard can then receive a result
        // for it.
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        for (com.google.gson.JsonElement a : backend.data.getAsJsonArray("admissions")) {
            // Giving patient 100002's admission a discharge time takes it off the in-patient card
            // at the next load.
            if (a.getAsJsonObject().get("mrno").getAsString().equals("100002")) a.getAsJsonObject().addProperty("discharge", "2026-12-14T10:00:00");
        }
        // The result callback is what reloads the cards; a cancelled result is enough to trigger
        // it.
        shadowOf(dashboard).receiveResult(list, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals(1, ((RecyclerView) dashboard.findViewById(R.id.rvInPatientCard)).getAdapter().getItemCount());
        // The in-patient card drops from two to one and the high-care card shows its empty text,
        // so the discharged admission was the high-care one.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.tvNoHighCarePatients).getVisibility());
    }

    @Test
    public void aListWithNothingInItShowsTheStandInsMessage() throws Exception {
        for (com.google.gson.JsonElement r : backend.data.getAsJsonArray("labResults")) {
            r.getAsJsonObject().addProperty("variation", "Normal"); // the critical result was re-checked
        }
        card(R.id.rvCriticalOutPatientCard).findViewById(R.id.btnViewMore).performClick();
        Activity list = next();
        // With no critical results the list shows no visible RecyclerView, so firstRecycler
        // returns null, and the Backend's message appears as a toast.
        assertEquals(null, firstRecycler(list.getWindow().getDecorView())); // no rows shown
        assertEquals("No records found.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Lays the list out first, since findViewHolderForAdapterPosition returns null for rows not
     * laid out. It then clicks the row's first listening view and builds the activity that click
     * started.
     */
    private Activity openRow(RecyclerView rows, int position) throws Exception {
        layout(rows);
        clickable(rows.findViewHolderForAdapterPosition(position).itemView).performClick();
        return next();
    }

    // The row's first view that listens for taps.
    static View clickable(View v) {
        // Depth-first search, so a row whose root has no listener hands the tap to the first
        // descendant that has one; returns null when none does.
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    // The dashboard card that holds the view with the id.
    private View card(int id) {
        // Climbs parents up to the enclosing CardView, so the views of one dashboard card are
        // looked up within it.
        View v = dashboard.findViewById(id);
        while (!(v instanceof CardView)) v = (View) v.getParent();
        return v;
    }

    // Starts the activity last asked for and lets its calls answer.
    @SuppressWarnings("unchecked")
    private static Activity next() throws Exception {
        // getNextStartedActivity removes the intent from the queue, so each started activity is
        // built only once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        // setup takes the activity through create, start and resume, so its first calls go out
        // before settle runs.
        Activity a = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        settle();
        return a;
    }

    /**
     * 40 rounds of 50 ms looper time (2000 ms virtual) and 25 ms real sleep (1000 ms real); the
     * real sleep gives background network threads time to answer.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    static void layout(View v) {
        // An exact 480 by 4000 px size, so a RecyclerView binds every row that fits within that
        // height.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 4000);
    }

    static RecyclerView firstRecycler(View v) {
        // An invisible RecyclerView is not returned itself, but its children are still searched.
        if (v instanceof RecyclerView && v.getVisibility() == View.VISIBLE) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = firstRecycler(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    static String visibleText(View v) {
        // Lays out first so rows are bound, then gathers the text of each visible TextView, one
        // per line; an invisible group hides everything under it.
        layout(v);
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    static String text(View root, int id) {
        // Returns the text of the view with this id under root, which must exist and be a
        // TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
