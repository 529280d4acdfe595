/*
 * Drives the app's visit timeline end to end under Robolectric, against a backend started before
 * each test and stopped after it. Setup opens home, taps the timeline card's View all and keeps
 * the list screen it started. From there each test opens a visit, the filter or the report request
 * form. Taps go through performClick, and RecordsHarness settle and await run the main looper so
 * that backend answers reach the screens before assertions read them. Expectations rest on the
 * backend's seeded patient data. The request test also reads what it posted back from the
 * backend's stored JSON.
 */
package com.torvofen.yarhealthcareapp.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.PatientTimelineModel;
import com.torvofen.yarhealthcareapp.results.Hands;
import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.start.StartRunner;
import com.torvofen.yarhealthcareapp.fragments.ShowMedicalReportsFragment;
import com.torvofen.yarhealthcareapp.fragments.ShowTimeLineReportsFragment;
import com.torvofen.yarhealthcareapp.ui.FilterActivity;
import com.torvofen.yarhealthcareapp.fragments.SelectTimelineFragment;
import com.torvofen.yarhealthcareapp.model.medicalReports.MedicalReportRequestList;
import com.torvofen.yarhealthcareapp.ui.MedicalReportActivity;
import com.torvofen.yarhealthcareapp.ui.PdfViewerActivityForReport;
import com.torvofen.yarhealthcareapp.ui.ServiceReportActivity;
import com.torvofen.yarhealthcareapp.ui.ServiceReportInfoActivity;
import com.torvofen.yarhealthcareapp.ui.TimelineDetailsActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllTimeLineActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

/** From the start: the timeline, a visit and what it holds. */
@RunWith(StartRunner.class)
public class TimelineJobsTest {
    /**
     * Started in openTimeline and stopped in stopBackend; some tests read or extend its data JSON
     * to check stored report requests.
     */
    private Backend backend;
    /**
     * The list screen every test starts from; openVisit and visitNumbers read its recycler and its
     * timelineList.
     */
    private ViewAllTimeLineActivity timeline;
    /**
     * Kept after setup because one test goes back to its medical report card after the visit
     * screen has opened.
     */
    private Activity home;

    /**
     * Order matters: the backend must run before home is built, and the View all tap must come
     * before RecordsHarness.next can pick up the screen it started.
     */
    @Before
    public void openTimeline() throws Exception {
        backend = StartHarness.startBackend();
        home = RecordsHarness.home(backend);
        RecordsHarness.card(home, R.id.recyclerView_timeline).findViewById(R.id.btnViewAll).performClick();
        timeline = RecordsHarness.next(ViewAllTimeLineActivity.class);
    }

    @After
    public void stopBackend() {
        // Null when setup failed before the backend started; the check keeps that failure from
        // being hidden by a NullPointerException here.
        if (backend != null) backend.stop();
    }

    @Test
    public void timelineListsTheVisitsNewestFirstAndFiltersByYear() throws Exception {
        // Three visits, newest first, so the highest visit number leads; the positions 0 to 2
        // passed to openVisit in later tests depend on this order.
        assertEquals(3, timeline.recyclerView.getAdapter().getItemCount());
        assertEquals(List.of(90011, 90007, 90003), visitNumbers());

        timeline.findViewById(R.id.tvFilter).performClick();
        ShadowActivity shadow = shadowOf(timeline);
        // Peeked rather than taken, so RecordsHarness.next can still consume the started intent to
        // build the filter screen, while receiveResult below needs this same request intent.
        android.content.Intent filterIntent = shadow.peekNextStartedActivityForResult().intent;
        FilterActivity filter = RecordsHarness.next(FilterActivity.class);
        Spinner years = filter.findViewById(R.id.spYear);
        assertEquals("2025", years.getItemAtPosition(2)); // after the prompt and 2026
        years.setSelection(2);
        RecordsHarness.settle();
        filter.findViewById(R.id.btnApply).performClick();
        // Robolectric does not carry a result back between activities by itself, so the filter's
        // result intent is delivered to the timeline by hand, as onActivityResult would get it.
        shadow.receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        RecordsHarness.settle();

        // Only one of the three visits falls in the chosen year, and the list must stay visible
        // with it rather than switch to an empty state.
        assertEquals("2025", timeline.selectedYear);
        assertEquals(List.of(90003), visitNumbers());
        assertEquals(View.VISIBLE, timeline.recyclerView.getVisibility());
    }

    @Test
    public void aVisitSummaryNotificationOpensItsVisit() throws Exception {
        // The tap on a VCSUMMARYADDED push opens the visit by its encounter, without the visit's model.
        Intent push = new Intent(home, TimelineDetailsActivity.class).putExtra("AFTER_VC_SUMMARY_ADDED", true)
                .putExtra("PatFinEncounterId", 90011).putExtra("LocationCode", "2").putExtra("IS_FROM_FCM_SERVICE", true);
        // setup runs create, start and resume on the push intent as a real launch would, with no
        // tap on the timeline involved.
        TimelineDetailsActivity visit = org.robolectric.Robolectric.buildActivity(TimelineDetailsActivity.class, push).setup().get();
        // The visit model arrives asynchronously from the backend, so the test waits for it before
        // reading its visit number.
        RecordsHarness.await(() -> visit.patientTimeline != null);
        assertEquals(Integer.valueOf(90011), visit.patientTimeline.getVisitNo());
        assertEquals("Dr. Khalid Rahman", ((TextView) visit.findViewById(R.id.tv_doctor_name)).getText().toString());
    }

    @Test
    public void aVisitShowsItsDetailsOrdersMedicationAndReports() throws Exception {
        TimelineDetailsActivity visit = openVisit(0); // 90011, the out-patient visit of 2 Nov 2026
        assertEquals("Dr. Khalid Rahman", ((TextView) visit.findViewById(R.id.tv_doctor_name)).getText().toString());
        assertEquals(List.of("Headache and dizziness for two weeks"), visit.timelineDetail.getChiefComplaint());
        assertEquals("Essential hypertension", visit.timelineDetail.getDiagnosisNPlan().get(0).getTitle());
        // the same visit's orders and medication as the lab results and the medication list show
        assertEquals("Complete Blood Count", visit.cpoeTimelineDetail.getCpoe().get(0).getHeadingDetails().get(0).getService());
        assertEquals("Amlodipine 5 mg tablet", visit.medicationTimelineDetail.getMedicationCPOE().get(0).getMedicationDetails().get(0).getMedicineName());
        // The same visit's orders and medication come from separate detail models, while the
        // section rows come from the timeline detail.
        assertTrue(visit.rvTimeline.getAdapter().getItemCount() >= 4); // complaint, diagnosis, vitals, summary
        assertEquals(View.VISIBLE, visit.llInvoices.getVisibility());
        assertEquals(View.VISIBLE, visit.llServiceReport.getVisibility());
        visit.llInvoices.performClick(); // the visit's invoices open at the link its details carry
        // getNextStartedActivity consumes the intent, so later reads see only what was started
        // after this tap.
        Intent invoices = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, invoices.getAction());
        // The link is built under the backend's base URL from the patient number and the visit
        // number.
        assertEquals(backend.baseUrl() + "/Reports/Visit/100001/90011/invoices.pdf", invoices.getDataString());

        // Only the brief report is ready; a tap asks for it and opens its PDF
        assertEquals(1, visit.medicalList.size());
        visit.llMedicalReport.performClick();
        RecordsHarness.settle();
        // The reports open in a fragment found by its tag; a different tag would make the lookup
        // return null and the next line throw.
        ShowMedicalReportsFragment reports = (ShowMedicalReportsFragment) visit.getSupportFragmentManager().findFragmentByTag("MedicalReport");
        RecyclerView rows = reports.rootView.findViewById(R.id.rvInvoices);
        // Row 0 is the single ready report; getChildAt relies on the settle above having laid the
        // list out.
        rows.getChildAt(0).findViewById(R.id.ivDownload).performClick();
        RecordsHarness.settle();
        Intent pdf = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PdfViewerActivityForReport.class.getName(), pdf.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "/Reports/Visit/100001/90011/brief-medical-report.pdf", pdf.getStringExtra("medicalReport_pdfLink"));
        // fetch reads just four bytes, enough to check that the served file starts with the PDF
        // signature.
        assertTrue(fetch(pdf.getStringExtra("medicalReport_pdfLink")).startsWith("%PDF"));

        // sick leave: the row downloads its PDF
        visit.llSickLeave.performClick();
        RecordsHarness.settle();
        ShowTimeLineReportsFragment sick = (ShowTimeLineReportsFragment) visit.getSupportFragmentManager().findFragmentByTag("SickLeaveReport");
        sick.rvMedication.getChildAt(0).findViewById(R.id.ivDownload).performClick();
        DownloadManager downloads = (DownloadManager) visit.getSystemService(Context.DOWNLOAD_SERVICE);
        // The last request is read because earlier taps in this test may already have queued
        // downloads; the count minus one is its index.
        assertEquals(backend.baseUrl() + "/Reports/Visit/100001/90011/sick-leave-2026-11-02.pdf",
                shadowOf(shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1)).getUri().toString());
    }

    @Test
    public void aVisitsServiceReportOpensWithItsFindings() throws Exception {
        TimelineDetailsActivity visit = openVisit(0);
        visit.llServiceReport.performClick();
        ServiceReportActivity list = RecordsHarness.next(ServiceReportActivity.class);
        assertEquals(2, list.reports.size()); // the blood count and the chest X-ray of the same visit
        RecyclerView rows = list.findViewById(R.id.rcv_service_report);
        // Row 0 is the blood count; its info button opens the findings screen rather than a PDF.
        rows.getChildAt(0).findViewById(R.id.ivRadiologyInfo).performClick();
        ServiceReportInfoActivity info = RecordsHarness.next(ServiceReportInfoActivity.class);
        assertEquals("Complete Blood Count", ((TextView) info.titleText).getText().toString());
        // The findings list has one row per finding of that service, three here.
        assertEquals(3, info.findingsRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aVisitsRadiologyServiceReportOpens() throws Exception {
        TimelineDetailsActivity visit = openVisit(0);
        visit.llServiceReport.performClick();
        ServiceReportActivity list = RecordsHarness.next(ServiceReportActivity.class);
        RecyclerView rows = list.findViewById(R.id.rcv_service_report);
        rows.getChildAt(1).findViewById(R.id.img_radio_notes).performClick(); // the chest X-ray of the visit
        PdfViewerActivityForReport report = RecordsHarness.next(PdfViewerActivityForReport.class);
        // The viewer loads the PDF asynchronously, so the page count is polled until the single
        // page is in.
        RecordsHarness.await(() -> report.pdfView.getPageCount() == 1);
        assertEquals(1, report.pdfView.getPageCount());
    }

    @Test
    public void aStaysSickLeaveIsDatedAndItsDocumentHoldsItsDays() throws Exception {
        TimelineDetailsActivity visit = openVisit(1); // 90007, the in-patient stay of June 2026
        visit.llSickLeave.performClick();
        RecordsHarness.settle();
        ShowTimeLineReportsFragment sick = (ShowTimeLineReportsFragment) visit.getSupportFragmentManager().findFragmentByTag("SickLeaveReport");
        View row = sick.rvMedication.getChildAt(0);
        // The row shows the leave's start date as day, month and year joined by dashes.
        assertEquals("14-06-2026", ((TextView) row.findViewById(R.id.tvDate)).getText().toString());
        row.findViewById(R.id.ivDownload).performClick();
        DownloadManager downloads = (DownloadManager) visit.getSystemService(Context.DOWNLOAD_SERVICE);
        // Hands.pdfText downloads the file at the request's URI and extracts its text, so the
        // check covers the document's content and not only its address.
        String leave = Hands.pdfText(shadowOf(shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1)).getUri().toString());
        // Passing the text as the message prints the whole document when the phrase is missing.
        assertTrue(leave, leave.contains("Sick leave: 5 days, 2026-06-14 to 2026-06-18"));
    }

    @Test
    public void medicalDocumentsAreRequestedForAChosenVisitAndListWithTheirState() throws Exception {
        // The request form opens from the timeline screen's request card, with no visit
        // preselected.
        timeline.findViewById(R.id.cvRequestReport).performClick();
        MedicalReportActivity request = RecordsHarness.next(MedicalReportActivity.class);
        request.switchReport4.setChecked(true); // sick leave
        request.emailField.setText("sara.haddad@mail.example");
        request.submitButton.performClick(); // no visit chosen yet: refused before any call
        RecordsHarness.settle();
        // The toast text comes from the string resource, so the check does not depend on the
        // locale.
        assertEquals(request.getString(R.string.select_visit_details), ShadowToast.getTextOfLatestToast());

        request.visitDetailsLayout.performClick();
        RecordsHarness.settle();
        // The visit picker is added under this tag; any other tag would make the lookup null.
        SelectTimelineFragment visits = (SelectTimelineFragment) request.getSupportFragmentManager().findFragmentByTag("SearchSpecialityPhysicianFragment");
        visits.timelineRecycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_timeline_card).performClick(); // 90007
        RecordsHarness.settle();
        // Choosing the second row stores that visit's model on the form, and the second submit
        // sends its visit number.
        assertEquals(Integer.valueOf(90007), request.timelineModel.getVisitNo());
        request.submitButton.performClick();
        RecordsHarness.settle();

        // Index 0 assumes the backend starts each test with no stored requests, so this submit
        // made the only entry.
        JsonObject stored = backend.data.getAsJsonArray("medicalReportRequests").get(0).getAsJsonObject();
        assertEquals(90007, stored.get("visitNo").getAsInt());
        assertEquals("Sick leave", stored.getAsJsonArray("types").get(0).getAsString());
        assertEquals("sara.haddad@mail.example", stored.get("email").getAsString());
        // Success shows in a dialog, read through the platform's standard message view.
        assertEquals(request.getString(R.string.report_requested_successfully), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(null, request.timelineModel); // the form is cleared

        request.findViewById(R.id.tvPast).performClick();
        RecordsHarness.settle();
        assertEquals(1, request.items.size());
        // The past list shows the request just stored, its type labelled with its status in
        // brackets.
        assertEquals("Sick leave (Requested)", ((MedicalReportRequestList) request.items.get(0)).getTypeOfReport());
    }

    @Test
    public void aVisitsSectionsAndThePastRequestsShowAsRows() throws Exception {
        TimelineDetailsActivity visit = openVisit(0); // 90011
        RecyclerView sections = visit.rvTimeline;
        // Rows exist only after the adapter binds, so the test waits for one before tapping.
        RecordsHarness.await(() -> sections.getChildCount() > 0);
        row(sections, 0).performClick(); // the complaint opens under its header
        RecordsHarness.settle();
        // Expanding the complaint inserts its child at position 1, which moves the diagnosis
        // header to 2 and, once expanded, its child to 3.
        assertEquals("Headache and dizziness for two weeks", ((TextView) row(sections, 1).findViewById(R.id.tvChild)).getText().toString());
        row(sections, 2).performClick(); // then the diagnosis and plan
        RecordsHarness.settle();
        // The diagnosis child holds a nested list whose first row carries the diagnosis title.
        RecyclerView diagnoses = row(sections, 3).findViewById(R.id.rvChild);
        assertEquals("Essential hypertension", ((TextView) row(diagnoses, 0).findViewById(R.id.tvHeading)).getText().toString());

        // a request made before, still open
        JsonObject earlier = JsonParser.parseString("{'mrno': '100001', 'visitNo': 90007, 'types': ['Discharge summary'], 'email': 'sara.haddad@mail.example',"
                + " 'mobile': '', 'requestedAt': '2026-06-20T09:30:00', 'status': 'Requested'}").getAsJsonObject();
        // Added straight to the backend's data, so the next fetch of past requests returns it
        // although the app never sent it.
        backend.data.getAsJsonArray("medicalReportRequests").add(earlier);
        // The card is found on the home screen kept from setup; the visit screen opened above is
        // left open.
        View card = RecordsHarness.card(home, R.id.rvMedicalReport);
        card.findViewById(R.id.tvPast).performClick();
        RecyclerView past = card.findViewById(R.id.rvMedicalReport);
        // The tap fetches past requests from the backend, so the rows are awaited.
        RecordsHarness.await(() -> past.getChildCount() > 0);
        // endsWith leaves room for whatever the row shows before the type and its status.
        assertTrue(((TextView) row(past, 0).findViewById(R.id.tvRequestedData)).getText().toString().endsWith("Discharge summary (Requested)"));
    }

    @Test
    public void aDischargedStayOpensItsDischargeSummary() throws Exception {
        TimelineDetailsActivity visit = openVisit(1); // 90007, the in-patient stay of June 2026
        // The entry must be visible for this stay before the tap can be trusted to open anything.
        assertEquals(View.VISIBLE, visit.llDischargeSummary.getVisibility());
        visit.llDischargeSummary.performClick();
        Intent pdf = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PdfViewerActivityForReport.class.getName(), pdf.getComponent().getClassName());
        // This viewer reads the link from the pdfLink extra, while the medical report above passes
        // it as medicalReport_pdfLink.
        assertEquals(backend.baseUrl() + "/Reports/Visit/100001/90007/discharge-summary.pdf", pdf.getStringExtra("pdfLink"));
        assertTrue(fetch(pdf.getStringExtra("pdfLink")).startsWith("%PDF"));
    }

    @Test
    public void aVisitWithoutReportsSaysSo() throws Exception {
        TimelineDetailsActivity visit = openVisit(2); // 90003, the video consultation of 2025
        // No ready reports are listed for this visit.
        assertEquals(0, visit.medicalList.size());
        visit.llSickLeave.performClick();
        RecordsHarness.settle();
        // With nothing to list, the sick leave tap shows a toast and no reports fragment.
        assertEquals(visit.getString(R.string.strReportsNotFound), ShadowToast.getTextOfLatestToast());
    }

    private static String fetch(String url) throws Exception {
        // Reads at most four bytes, decoded as ISO-8859-1 so that each byte becomes one character;
        // a shorter body yields fewer characters, and the startsWith check then fails.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readNBytes(4), java.nio.charset.StandardCharsets.ISO_8859_1);
        }
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for a row that is not
     * laid out, which would throw on the next line.
     */
    private TimelineDetailsActivity openVisit(int row) throws Exception {
        timeline.recyclerView.scrollToPosition(row);
        RecordsHarness.settle();
        // The tap targets the card layout inside the row rather than the row's root view.
        timeline.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.rl_timeline_card).performClick();
        return RecordsHarness.next(TimelineDetailsActivity.class);
    }

    /** The row that the list has drawn for this position. */
    private static View row(RecyclerView list, int position) {
        // Null for a position that is not laid out, and the call then throws; callers await or
        // settle first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @SuppressWarnings("unchecked")
    private List<Integer> visitNumbers() {
        // The unchecked cast assumes timelineList holds PatientTimelineModel items; the stream
        // keeps list order, so the numbers follow the screen's order.
        return ((List<PatientTimelineModel>) timeline.timelineList).stream().map(PatientTimelineModel::getVisitNo).toList();
    }
}
