/*
 * Walks a remembered patient from home into lab work under Robolectric, against a backend started
 * before each test and stopped after it. The home lab card's View all opens the lab list,
 * Hands.filter narrows it by year and optionally by month, a test name opens its history, and a
 * history row opens the report viewer. Hands waits run the main looper until backend answers land,
 * and expectations rest on the backend's seeded lab results, which one test extends first.
 * Downloads and shares are checked through Robolectric's shadow download manager, and the test
 * plays out the download's completion itself. The tall screen qualifier gives the lists room to
 * lay out the rows that getChildAt reads.
 */
package com.torvofen.yarhealthcareapp.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.start.StartRunner;
import com.torvofen.yarhealthcareapp.ui.LabworkMainActivity;
import com.torvofen.yarhealthcareapp.ui.LabworkMainResultsActivity;
import com.torvofen.yarhealthcareapp.ui.PdfViewerActivityForReport;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Backend;

/**
 * Lab work from the start: the remembered patient's home lab card, "View all", the
 * filter by year and month, one test's history and its report PDF with download and share.
 */
@RunWith(StartRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class LabResultsTest {
    private Backend backend;
    /**
     * The home screen after the remembered login; viewAll starts from its lab card.
     */
    private FragmentActivity home;

    @Before
    public void startAtHome() throws Exception {
        backend = StartHarness.startBackend();
        // Logs in as the patient whose lab results the backend holds; Hands.home fails unless the
        // start ends at the bottom navigation home.
        home = Hands.home(backend, "100001", "Patient#1");
    }

    @After
    public void stopBackend() {
        if (backend != null) backend.stop();
    }

    @Test
    public void labResultsFilteredByYearAndMonth() throws Exception {
        LabworkMainActivity lab = viewAll();
        Hands.filter(lab, lab.filterImage, "2025", "March");
        // Filtering reloads asynchronously, so the wait covers both the item count and the stored
        // month, 3 for March.
        Hands.await("the March 2025 results", () -> lab.labWorkItems.size() == 2 && lab.selectedMonth == 3);
        // Hands.texts joins the name of each row in list order, separated by a comma and a space.
        assertEquals("Complete Blood Count, Vitamin D", Hands.texts(lab.labWorkList, R.id.textview_labresult_name));
        assertEquals("09 Mar 2025", ((android.widget.TextView) lab.labWorkList.getChildAt(0).findViewById(R.id.textview_labresul_date)).getText().toString());
    }

    @Test
    public void aTestsHistoryAndItsReportPdfDownloadedAndShared() throws Exception {
        LabworkMainActivity lab = viewAll();
        Hands.filter(lab, lab.filterImage, "2026", null);
        Hands.await("the 2026 results", () -> lab.labWorkItems.size() == 4);
        Hands.tapText(lab.labWorkList, "HbA1c");
        LabworkMainResultsActivity history = Hands.opened(LabworkMainResultsActivity.class);
        // The history holds three results, and the expected string lists their dates newest first.
        Hands.await("the HbA1c history", () -> history.historyList.getChildCount() == 3);
        assertEquals("HbA1c", history.labNameText.getText().toString());
        assertEquals("02 Nov 2026, 14 May 2026, 20 Nov 2025", Hands.texts(history.historyList, R.id.textview_labresul_date));

        // Row 1 is the middle result; its PDF icon opens the report for that billing.
        history.historyList.getChildAt(1).findViewById(R.id.pdf_his_img).performClick();
        PdfViewerActivityForReport viewer = Hands.opened(PdfViewerActivityForReport.class);
        PDFView pdf = viewer.pdfView;
        Hands.await("the report to load", () -> pdf.getPageCount() == 1);
        assertEquals(backend.baseUrl() + "/Reports/Lab/88003.pdf", viewer.pdfUrl);
        // The text check ties the served report to this result's value, beyond its URL.
        assertTrue(Hands.pdfText(viewer.pdfUrl).contains("Result: 5.9"));

        viewer.llDownload.performClick();
        ShadowDownloadManager downloads = Shadow.extract(viewer.getSystemService(Context.DOWNLOAD_SERVICE));
        // The download tap queues request 0 for exactly the URL being viewed.
        assertEquals(viewer.pdfUrl, ((ShadowDownloadManager.ShadowRequest) Shadow.extract(downloads.getRequest(0))).getUri().toString());

        viewer.llShare.performClick();
        // Sharing queues a second download, so the wait returns index 1 once the count reaches
        // two.
        DownloadManager.Request shared = Hands.await("the share download", () -> downloads.getRequestCount() == 2 ? downloads.getRequest(1) : null);
        // The download manager finishes: the file lands where the app asked, then it tells.
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(shared);
        // The copy goes to the destination path the app set on its request, which is where the
        // app's share step looks for the file.
        try (InputStream in = new URL(viewer.pdfUrl).openStream(); OutputStream out = Files.newOutputStream(Paths.get(request.getDestination().getPath()))) {
            in.transferTo(out);
        }
        // The status is set before the broadcast so that the download reads as successful when the
        // app learns of it.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));
        Intent chooser = Hands.await("the share chooser", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The app answers the finished download with a chooser that wraps a PDF send intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
    }

    @Test
    public void aResultNotYetReleasedIsListedWithoutAStatus() throws Exception {
        // An HbA1c taken today whose result is not in yet: the lab sends no result value.
        com.google.gson.JsonObject pending = backend.data.getAsJsonArray("labResults").get(2).getAsJsonObject().deepCopy(); // 88003, HbA1c
        // The copy gets its own billing id and a later test date, so it is listed as a separate
        // newest result; dropping result leaves it pending.
        pending.addProperty("invPatientBillingId", 88009);
        pending.addProperty("testDateTime", "2026-12-01T08:00:00");
        pending.remove("result");
        backend.data.getAsJsonArray("labResults").add(pending);
        LabworkMainActivity lab = viewAll();
        Hands.filter(lab, lab.filterImage, "2026", null);
        Hands.await("the 2026 results", () -> lab.labWorkItems.size() == 5);
        // Row 0 is the pending copy, newest in the list, and its status badge is hidden.
        assertEquals(View.GONE, lab.labWorkList.getChildAt(0).findViewById(R.id.btn_status).getVisibility());
        Hands.tapText(lab.labWorkList, "HbA1c");
        LabworkMainResultsActivity history = Hands.opened(LabworkMainResultsActivity.class);
        Hands.await("the HbA1c history", () -> history.historyList.getChildCount() == 4);
        // The copy also heads the history, again with no status badge.
        assertEquals(View.GONE, history.historyList.getChildAt(0).findViewById(R.id.btn_status).getVisibility());
    }

    @Test
    public void anotherPatientsReportIsRefused() throws Exception {
        LabworkMainActivity lab = viewAll();
        Intent report = new Intent(lab, PdfViewerActivityForReport.class);
        com.torvofen.yarhealthcareapp.model.LaboratoryModel other = new com.torvofen.yarhealthcareapp.model.LaboratoryModel();
        other.setInvPatientBillingId(88010); // 100002's HbA1c
        other.setHospitalId("2");
        other.setIsCultureService(false);
        // The viewer is opened directly with another patient's lab model, bypassing the list.
        lab.startActivity(report.putExtra("laboratoryModels", other));
        PdfViewerActivityForReport viewer = Hands.opened(PdfViewerActivityForReport.class);
        Hands.await("the refusal", () -> "The report is not available.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The empty URL shows that no report address was set after the refusal.
        assertEquals("", viewer.pdfUrl);
        viewer.llShare.performClick();
        // Share is still tried and must end in its failure toast.
        Hands.await("the share refusal", () -> viewer.getString(R.string.strReportShareFailed).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    // ---- the patient's way there ----

    /** The lab card's View all, once its filter choices and first list have arrived. */
    private LabworkMainActivity viewAll() throws Exception {
        // The card's recycler is found first; the next line climbs its parents until one holds the
        // View all button.
        View card = Hands.await("the lab card", () -> home.findViewById(R.id.rvLabWorks));
        while (card.findViewById(R.id.btnViewAll) == null) card = (View) card.getParent();
        card.findViewById(R.id.btnViewAll).performClick();
        LabworkMainActivity lab = Hands.opened(LabworkMainActivity.class);
        // The list was asked for before the filter choices; once these are here, let it land too.
        Hands.await("the filter choices", () -> !lab.yearMonthFilters.isEmpty());
        // Half a second of looper time for the list's answer, with no condition awaited for it.
        Hands.settle(500);
        return lab;
    }
}
