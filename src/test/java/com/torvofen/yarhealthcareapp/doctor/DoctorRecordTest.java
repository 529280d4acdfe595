/*
 * Drives a doctor's path through an in-patient's EMR sections under Robolectric, against a backend
 * started for each test whose `data` JSON the tests read and edit directly. Setup signs in from
 * saved login details and keeps the last screen startup reached, which must be the doctor
 * dashboard. Each test then walks from a dashboard card through the patient list, patient details
 * and EMR overview with section(). Every later screen is built by next() from the intent the
 * previous click queued. Because next() overwrites the shared field `last`, a test that needs an
 * earlier controller copies it first, and settle() lets network answers land before each
 * assertion.
 */
package com.torvofen.yarhealthcareapp.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.start.StartRunner;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

/**
 * The EMR sections of an in-patient's record from the doctor's sign-in: the EMR
 * overview's lab, radiology, medication and surgical cards open their lists, histories and details
 * over the same stored record.
 */
@RunWith(StartRunner.class)
public class DoctorRecordTest {
    /**
     * A new backend is started for each test and stopped in stopBackend; its `data` object is what
     * the app's requests read and write.
     */
    private Backend backend;
    private Activity dashboard;
    /**
     * Controller of the activity next() built most recently, kept so a test can pause, resume or
     * recreate that screen.
     */
    private ActivityController<?> last;

    @Before
    public void startAtDashboard() throws Exception {
        backend = StartHarness.startBackend();
        // Remote config is pointed at this test's backend before launch, so the app's requests
        // reach it.
        StartHarness.pointRemoteConfigAt(backend.baseUrl());
        StartHarness.rememberLogin(backend, "000123", "Doctor#1", true);
        // launchAndFollow returns the screens startup passed through, in order, waiting up to
        // 60000 ms; the final one is where the doctor landed.
        List<Activity> screens = StartHarness.launchAndFollow(60000);
        dashboard = screens.get(screens.size() - 1);
        assertEquals("DoctorDashBoardActivity", dashboard.getClass().getSimpleName());
        StaticData.progressDialog = null; // none left over from an earlier test's screens
        StaticData.medicationProgressDialog = null;
        settle();
    }

    @After
    public void stopBackend() {
        // The null check covers startBackend having thrown in setup.
        if (backend != null) backend.stop();
    }

    @Test
    public void labResultIsReviewedWithARemarkAndItsReportOpens() throws Exception {
        Activity labs = section(R.id.rvHighCarePatientCard, R.id.cardLab); // Omar Nasser
        assertEquals("LabReportListActivity", labs.getClass().getSimpleName());
        RecyclerView rows = DoctorListsTest.firstRecycler(labs.getWindow().getDecorView());
        assertEquals(3, rows.getAdapter().getItemCount());
        View culture = row(rows, 0); // the newest: the blood culture, critical, not reviewed yet
        assertEquals("Blood Culture", DoctorListsTest.text(culture, R.id.tv_lab_test_name_fold));
        assertEquals(labs.getString(R.string.not_reviewed), DoctorListsTest.text(culture, R.id.tv_review_status));

        // Clicking the switch on an unreviewed row does not send a review by itself; it opens the
        // remark popup that remark() fills in.
        culture.findViewById(R.id.swReviewNotReview).performClick();
        remark("Sensitivities requested").findViewById(R.id.tvSubmit).performClick();
        settle();
        // The review is checked in the backend's stored result, found by its billing id, not only
        // in the row's label.
        JsonObject stored = result(88011);
        assertEquals("Dr. Khalid Rahman", stored.get("reviewedBy").getAsString());
        assertEquals("Sensitivities requested", stored.get("reviewRemark").getAsString());
        // The row is looked up again after the submit because the list rebinds its rows once the
        // answer arrives.
        assertEquals(labs.getString(R.string.reviewed), DoctorListsTest.text(row(rows, 0), R.id.tv_review_status));

        row(rows, 0).findViewById(R.id.btnViewHistory).performClick();
        Activity history = next();
        assertEquals("DocEmrLabReportsHistoryActivity", history.getClass().getSimpleName());
        RecyclerView historyRows = DoctorListsTest.firstRecycler(history.getWindow().getDecorView());
        assertEquals(1, historyRows.getAdapter().getItemCount());
        assertEquals("Dr. Khalid Rahman", DoctorListsTest.text(row(historyRows, 0), R.id.tvReviewByDoctorName));

        row(rows, 0).findViewById(R.id.ivLabWorkPdfFold).performClick();
        Activity viewer = next();
        assertEquals("PdfViewerActivity", viewer.getClass().getSimpleName());
        String loaded = shadowOf((WebView) viewer.findViewById(R.id.webview)).getLastLoadedUrl();
        // Expected URL: the fixed viewer prefix followed by Uri.encode of baseUrl +
        // "/Reports/Lab/88011.pdf", so the whole report address travels as one encoded query
        // parameter.
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(backend.baseUrl() + "/Reports/Lab/88011.pdf"), loaded);
    }

    @Test
    public void aResultAnotherDoctorReviewedStaysLockedAndAnOwnReviewIsTakenBackFromTheHistory() throws Exception {
        // These edits go into the backend's JSON before section() opens the list, so the very
        // first list request already returns 88010 as reviewed.
        result(88010).addProperty("reviewerId", "301"); // the doctor's own earlier review of the HbA1c
        result(88010).addProperty("reviewedBy", "Dr. Khalid Rahman");
        result(88010).addProperty("reviewedAt", "2026-12-11T09:00:00");
        Activity labs = section(R.id.rvHighCarePatientCard, R.id.cardLab);
        // next() will reassign `last` when the history screen opens, so the list's own controller
        // is kept here for the pause and resume below.
        ActivityController<?> list = last;
        RecyclerView rows = DoctorListsTest.firstRecycler(labs.getWindow().getDecorView());
        View sodium = row(rows, 1); // reviewed by Dr. Huda Karim
        assertEquals("Serum Sodium", DoctorListsTest.text(sodium, R.id.tv_lab_test_name_fold));
        assertEquals(labs.getString(R.string.reviewed), DoctorListsTest.text(sodium, R.id.tv_review_status));
        // A result reviewed by another doctor stays marked reviewed, and its switch cannot be
        // clicked.
        assertFalse(sodium.findViewById(R.id.swReviewNotReview).isClickable());
        assertEquals(labs.getString(R.string.reviewed), DoctorListsTest.text(row(rows, 2), R.id.tv_review_status));

        row(rows, 2).findViewById(R.id.btnViewHistory).performClick();
        Activity history = next();
        View reviewed = row(DoctorListsTest.firstRecycler(history.getWindow().getDecorView()), 0);
        // In the history the doctor's own review shows as a checked switch; clicking it asks for a
        // remark again, this time to undo the review.
        assertTrue(((android.widget.Switch) reviewed.findViewById(R.id.swReviewNotReview)).isChecked());
        reviewed.findViewById(R.id.swReviewNotReview).performClick();
        remark("Entered on the wrong patient").findViewById(R.id.tvSubmit).performClick();
        settle();
        // Undoing the review removes reviewedAt from the stored result rather than setting it to
        // an empty value.
        assertFalse(result(88010).has("reviewedAt"));

        history.finish();
        list.pause().resume(); // back on the list, which reloads
        settle();
        // The list is fetched again because the reload may have replaced its rows.
        rows = DoctorListsTest.firstRecycler(labs.getWindow().getDecorView());
        assertEquals(labs.getString(R.string.not_reviewed), DoctorListsTest.text(row(rows, 2), R.id.tv_review_status));
    }

    @Test
    public void aReviewWithoutARemarkIsNotSent() throws Exception {
        Activity labs = section(R.id.rvHighCarePatientCard, R.id.cardLab);
        row(DoctorListsTest.firstRecycler(labs.getWindow().getDecorView()), 0).findViewById(R.id.swReviewNotReview).performClick();
        // A remark of only spaces counts as no remark.
        View popup = remark("   ");
        popup.findViewById(R.id.tvSubmit).performClick();
        settle();
        assertEquals(labs.getString(R.string.please_enter_remark), ShadowToast.getTextOfLatestToast());
        assertFalse(result(88011).has("reviewedAt"));
        // The popup stays open, so the remark can be typed again without starting over.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void radiologyListsThePatientsStudiesWithEachOnesHistoryAndDetails() throws Exception {
        JsonArray results = backend.data.getAsJsonArray("radiologyResults");
        // Each copy keeps the first result's other fields and gets a new serviceId, 5900 to 5907,
        // so the eight rows stay distinct.
        for (int i = 0; i < 8; i++) { // older studies of other tests, so the list takes two pages
            JsonObject older = results.get(0).getAsJsonObject().deepCopy();
            older.addProperty("serviceId", 5900 + i);
            // Since i runs from 0 to 7, appending it to the fixed prefix always gives a valid
            // two-digit day.
            older.addProperty("entryDate", "2020-01-1" + i + "T10:00:00");
            results.add(older);
        }
        Activity radiology = section(R.id.rvInPatientCard, R.id.cardRadiology); // Sara Haddad
        assertEquals("DocEmrRadiologyActivity", radiology.getClass().getSimpleName());
        RecyclerView rows = DoctorListsTest.firstRecycler(radiology.getWindow().getDecorView());
        // The first page holds 10 rows; the two left over arrive only with the next page, giving
        // the 12 asserted further down.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("Chest X-Ray", DoctorListsTest.text(row(rows, 0), R.id.tvRawEmrRadiologyTestName));

        row(rows, 0).findViewById(R.id.ivDoctorEMRRadiologyInfo).performClick();
        settle();
        // The info icon shows the study's report text in a dialog, which must be closed before the
        // row itself is clicked.
        assertTrue(DoctorListsTest.visibleText(dialogView(radiology)).contains("No acute findings."));
        closeDialogs(radiology);

        row(rows, 0).findViewById(R.id.llDoctorEmrRadiology).performClick();
        Activity history = next();
        assertEquals("DocEmrRadiologyActivity", history.getClass().getSimpleName());
        RecyclerView studies = DoctorListsTest.firstRecycler(history.getWindow().getDecorView());
        // The history opens the same activity class, this time listing only studies of that row's
        // test.
        assertEquals(2, studies.getAdapter().getItemCount()); // the two chest X-rays
        row(studies, 1).findViewById(R.id.ivDoctorEMRRadiologyHistoryInfo).performClick();
        settle();
        assertTrue(DoctorListsTest.visibleText(dialogView(history)).contains("Mild bronchial wall thickening."));

        // The next page, asked for while offline, is asked for again once the connection is back.
        ConnectivityManager connectivity = (ConnectivityManager) radiology.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network info is saved here so it can be put back after the offline scroll.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The list gets an exact 480×600 px size so that scrollBy moves through real rows; 20000
        // px is more than the content height, so the scroll ends on the last row.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 600);
        // With no active network the page request made at the end of the list cannot go out.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        rows.scrollBy(0, 20000); // down to the last row
        settle();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Scrolling away and back reaches the end of the list again, which is when the page is
        // asked for once more.
        rows.scrollBy(0, -20000);
        rows.scrollBy(0, 20000);
        settle();
        assertEquals(12, rows.getAdapter().getItemCount());
    }

    @Test
    public void currentMedicationListsOngoingAndPastWithAnAdministrationHistory() throws Exception {
        Activity medication = section(R.id.rvInPatientCard, R.id.cardMedication);
        assertEquals("DocCurrentMedicationActivity", medication.getClass().getSimpleName());
        RecyclerView current = medication.findViewById(R.id.rvCurrentMedications);
        assertEquals(1, current.getAdapter().getItemCount());
        assertEquals("Amlodipine 5 mg tablet", DoctorListsTest.text(row(current, 0), R.id.tvMedicationName));
        medication.findViewById(R.id.tvPast).performClick();
        settle();
        RecyclerView past = medication.findViewById(R.id.rvPastMedications);
        assertEquals(View.VISIBLE, past.getVisibility());
        assertEquals("Amoxicillin 500 mg capsule", DoctorListsTest.text(row(past, 0), R.id.tvMedicationName));

        medication.findViewById(R.id.tvCurrent).performClick();
        settle();
        row(current, 0).findViewById(R.id.cvMain).performClick();
        Activity history = next();
        assertEquals("DocCurrentMedicationHistoryActivity", history.getClass().getSimpleName());
        RecyclerView doses = history.findViewById(R.id.rvMedications);
        assertEquals(4, doses.getAdapter().getItemCount()); // planned, missed and two given
        assertEquals(history.getString(R.string.was_planned_for), DoctorListsTest.text(row(doses, 1), R.id.tvTitle));
        View given = row(doses, 3);
        assertEquals("Nurse Mona Adel", DoctorListsTest.text(given, R.id.tvAdminName));
        given.findViewById(R.id.ivSpecificComment).performClick();
        settle();
        assertTrue(DoctorListsTest.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("BP 124/80 before the dose"));
    }

    @Test
    public void surgicalProceduresPageAndADoneOneOpensItsOperationRecord() throws Exception {
        JsonObject sara = null;
        // Finds Sara's admission, mrno 100001, in the backend's data; if several match, the last
        // one wins.
        for (JsonElement a : backend.data.getAsJsonArray("admissions")) if (a.getAsJsonObject().get("mrno").getAsString().equals("100001")) sara = a.getAsJsonObject();
        for (int i = 0; i < 10; i++) { // more charted procedures than one page holds
            JsonObject s = new JsonObject();
            // i from 0 to 9 gives ten distinct two-digit days, all inside one month.
            s.addProperty("at", "2026-12-" + (20 + i) + "T09:00:00");
            s.addProperty("name", "Dressing change " + (i + 1));
            s.addProperty("status", "CHARTED");
            sara.getAsJsonArray("surgeries").add(s);
        }
        Activity procedures = section(R.id.rvInPatientCard, R.id.cardSurgicalProcedure);
        assertEquals("DocSurgicalProcedureActivity", procedures.getClass().getSimpleName());
        RecyclerView rows = DoctorListsTest.firstRecycler(procedures.getWindow().getDecorView());
        // 10 of the 12 procedures fill the first page, and scrolling to the end loads the other 2.
        assertEquals(10, rows.getAdapter().getItemCount());
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 600);
        rows.scrollBy(0, 20000); // down to the last row
        settle();
        assertEquals(12, rows.getAdapter().getItemCount());

        // The list is scrolled back to the top so that row 0 is laid out again before it is
        // clicked.
        rows.scrollToPosition(0);
        row(rows, 0).findViewById(R.id.cvMain).performClick(); // Bronchoscopy, done
        settle();
        String record = DoctorListsTest.visibleText(dialogView(procedures));
        assertTrue(record.contains("Bronchoscopy with bronchoalveolar lavage"));
        // The operation record lists its surgeons one per line.
        assertTrue(record.contains("Dr. Khalid Rahman\nDr. Faisal Amin"));

        // Rebuilt by the system, after a rotation for example, the dialog shows the same record.
        Activity rebuilt = (Activity) last.recreate().get();
        settle();
        assertTrue(DoctorListsTest.visibleText(dialogView(rebuilt)).contains("Bronchoscopy with bronchoalveolar lavage"));
    }

    @Test
    public void clinicalNotesNarrowToTheChosenTemplate() throws Exception {
        Activity notes = section(R.id.rvHighCarePatientCard, R.id.cardClinicalNotes); // Omar Nasser
        assertEquals(2, DoctorListsTest.firstRecycler(notes.getWindow().getDecorView()).getAdapter().getItemCount());
        notes.findViewById(R.id.tvFilter).performClick();
        settle();
        View picker = dialogView(notes);
        RecyclerView templates = picker.findViewById(R.id.recyclerSearch);
        assertEquals(3, templates.getAdapter().getItemCount()); // the admission's templates
        assertEquals("Progress Note", DoctorListsTest.text(row(templates, 1), R.id.txtRawSearchTitle));
        // Clicking a template only selects it; the list is filtered once btnApply is clicked.
        row(templates, 1).findViewById(R.id.linMain).performClick();
        picker.findViewById(R.id.btnApply).performClick();
        settle();
        RecyclerView rows = DoctorListsTest.firstRecycler(notes.getWindow().getDecorView());
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(DoctorListsTest.visibleText(rows).contains("Progress Note") && !DoctorListsTest.visibleText(rows).contains("Admission Note"));
    }

    // ---- the doctor's way there ----

    // The dashboard card's View more, the first patient's details, View EMR, then the section's card.
    private Activity section(int dashboardCard, int emrCard) throws Exception {
        // The id names a view inside a dashboard card, so the loop climbs to the enclosing
        // CardView, which holds that card's View more button; the id must lie inside a CardView.
        View v = dashboard.findViewById(dashboardCard);
        while (!(v instanceof CardView)) v = (View) v.getParent();
        v.findViewById(R.id.btnViewMore).performClick();
        RecyclerView patients = DoctorListsTest.firstRecycler(next().getWindow().getDecorView());
        // Each click queues one intent, and the next() that follows builds that screen, so these
        // four clicks and next() calls must stay in this order.
        DoctorListsTest.clickable(row(patients, 0)).performClick();
        next().findViewById(R.id.btnIPDetailsViewEmr).performClick();
        next().findViewById(emrCard).performClick();
        return next();
    }

    // The remark popup, shown and given the text.
    private View remark(String text) throws Exception {
        // Settling first lets the popup the switch opened actually appear before it is fetched as
        // the latest dialog.
        settle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotNull("no remark popup", popup);
        ((EditText) popup.findViewById(R.id.etRemark)).setText(text);
        return popup.getWindow().getDecorView();
    }

    /**
     * Linear scan of the backend's lab results by invPatientBillingId, returning null when none
     * matches; the object returned is the backend's own, so edits to it change what the app is
     * sent next.
     */
    private JsonObject result(int billingId) {
        for (JsonElement r : backend.data.getAsJsonArray("labResults")) {
            if (r.getAsJsonObject().get("invPatientBillingId").getAsInt() == billingId) return r.getAsJsonObject();
        }
        return null;
    }

    private static View dialogView(Activity a) {
        // Returns the decor view of the first DialogFragment that has a live dialog, or fails the
        // test when there is none.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) return ((DialogFragment) f).getDialog().getWindow().getDecorView();
        }
        throw new AssertionError("no dialog shown");
    }

    /**
     * Dismisses every DialogFragment on the activity, then settles so the dismissal is processed.
     */
    private static void closeDialogs(Activity a) throws Exception {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) ((DialogFragment) f).dismiss();
        }
        settle();
    }

    /**
     * The list is laid out through DoctorListsTest first, because findViewHolderForAdapterPosition
     * only finds rows that are attached; a position off screen gives a null holder.
     */
    private static View row(RecyclerView rows, int position) {
        DoctorListsTest.layout(rows);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    // Starts the activity last asked for and lets its calls answer.
    @SuppressWarnings("unchecked")
    private Activity next() throws Exception {
        // getNextStartedActivity removes the oldest queued intent, so each call consumes exactly
        // one click's screen, which Robolectric would otherwise never build.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        // setup() takes the activity through create, start and resume, and the intent is passed in
        // so its extras reach the new screen.
        last = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        settle();
        return (Activity) last.get();
    }

    // Lets the calls in flight answer: at least about a second, then until the app's progress
    // dialogs are gone (up to 20 s).
    private static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        // The first 12 passes always run, advancing the looper 12×50 = 600 ms and sleeping 12×25 =
        // 300 ms of real time; after that the loop continues only while either static progress
        // dialog is set, up to 20 s measured from the start of settle.
        for (int i = 0; i < 12 || ((StaticData.progressDialog != null || StaticData.medicationProgressDialog != null) && System.currentTimeMillis() < end); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }
}
