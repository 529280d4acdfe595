/*
 * Drives the radiology screens from a remembered patient's home, against a Backend whose JSON data
 * a test may edit before it opens a screen. Each test uses card() to find the home radiology card,
 * taps through to a list or history activity, and waits for rows to arrive before it reads the
 * views' texts. startAtHome must run first so that backend and home exist, and stopBackend shuts
 * the server afterwards. One test pages and filters the full list by year, then opens a report
 * page; the other opens a test's history, loads its PDF and checks the download request.
 */
package com.torvofen.yarhealthcareapp.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.start.StartRunner;
import com.torvofen.yarhealthcareapp.ui.PdfViewerActivityForReport;
import com.torvofen.yarhealthcareapp.ui.RadiologyReportPage;
import com.torvofen.yarhealthcareapp.ui.ViewAllRadiologyActivityNew;
import com.torvofen.yarhealthcareapp.ui.ViewRadiologyHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import stubs.backend.Backend;

/**
 * Radiology results from the start: the remembered patient's home radiology card,
 * "View all" with the year filter and a result's findings, and a test's history with its report PDF.
 */
@RunWith(StartRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class RadiologyResultsTest {
    /**
     * A fresh instance per test, stopped in stopBackend; its data JSON can be changed before the
     * screen that shows it is opened.
     */
    private Backend backend;
    private FragmentActivity home;

    @Before
    public void startAtHome() throws Exception {
        backend = StartHarness.startBackend();
        // Signs in as user "100001" with password "Patient#1"; the activity returned is the one
        // card() searches.
        home = Hands.home(backend, "100001", "Patient#1");
    }

    @After
    public void stopBackend() {
        // If startBackend threw, backend is still null, and this check keeps a
        // NullPointerException from being added to the setup failure.
        if (backend != null) backend.stop();
    }

    @Test
    public void radiologyResultsFilteredByYearAndOneOpened() throws Exception {
        JsonArray results = backend.data.getAsJsonArray("radiologyResults");
        for (int month = 1; month <= 12; month++) { // a year of studies, more than one page holds
            // deepCopy gives each of the twelve added studies its own object, so setting one
            // copy's date leaves the first result and the other copies unchanged; month 3, for
            // example, gives "2024-03-10T10:00:00".
            JsonObject study = results.get(0).getAsJsonObject().deepCopy();
            study.addProperty("entryDate", String.format("2024-%02d-10T10:00:00", month));
            results.add(study);
        }
        card().findViewById(R.id.btnViewAll).performClick();
        ViewAllRadiologyActivityNew all = Hands.opened(ViewAllRadiologyActivityNew.class);
        Hands.await("the first list", () -> all.adapter != null);
        // Scrolled to its end, the list brings the next page, not the first one again.
        Hands.filter(all, all.findViewById(R.id.filter_img), "2024", null);
        // Twelve studies fall in 2024, but the wait expects exactly 10, so the filter's first
        // answer is one page of ten.
        Hands.await("the first page of 2024", () -> all.radiologyList.size() == 10);
        // Measuring and laying out at 480 by 600 px gives the RecyclerView real bounds; without a
        // layout, scrollBy would have nothing to scroll and no next page would be asked for.
        all.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        all.recyclerView.layout(0, 0, 480, 600);
        // A distance far beyond the 600 px viewport, so that the list reaches its last row.
        all.recyclerView.scrollBy(0, 20000);
        Hands.await("the second page of 2024", () -> all.radiologyList.size() >= 12);
        // A second of extra settling before the exact check: a repeated first page would push the
        // size from 12 to 22 and fail here.
        Hands.settle(1000);
        assertEquals(12, all.radiologyList.size());
        Hands.filter(all, all.findViewById(R.id.filter_img), "2025", null);
        // Waiting on both the data size and the child count makes sure the adapter has drawn the
        // two 2025 rows before their names are read.
        Hands.await("the 2025 results", () -> all.radiologyList.size() == 2 && all.recyclerView.getChildCount() == 2);
        assertEquals("MRI Knee, Chest X-Ray", Hands.texts(all.recyclerView, R.id.tvRadiologyName));

        // The first row is the MRI Knee study, so its info icon opens that study's report.
        all.recyclerView.getChildAt(0).findViewById(R.id.ivRadiologyInfo).performClick();
        RadiologyReportPage report = Hands.opened(RadiologyReportPage.class);
        assertEquals("MRI Knee", text(report.getWindow().getDecorView(), R.id.reportRadiologyTitle));
        assertEquals("Small joint effusion, no tear.", text(report.getWindow().getDecorView(), R.id.textFindingsDesc));
    }

    @Test
    public void aTestsHistoryAndItsReportPdf() throws Exception {
        View card = card();
        card.performClick(); // the tapped card opens and fetches its results
        // rvRadiology is looked up inside the card, so these are the card's own rows.
        RecyclerView rows = card.findViewById(R.id.rvRadiology);
        Hands.await("the home radiology rows", () -> rows.getChildCount() > 0);
        // chest stays -1 if no row reads "Chest X-Ray"; getChildAt(-1) then returns null, and the
        // click below fails with a NullPointerException. If several rows match, the last one wins.
        int chest = -1;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text(rows.getChildAt(i), R.id.tvRadiologyName).equals("Chest X-Ray")) chest = i;
        }
        rows.getChildAt(chest).findViewById(R.id.main).performClick();
        ViewRadiologyHistoryActivity history = Hands.opened(ViewRadiologyHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rvRadiology);
        Hands.await("the Chest X-Ray history", () -> list.getChildCount() == 2);
        // The two history rows are expected newest first.
        assertEquals("02 Nov 2026, 18 Jun 2025", Hands.texts(list, R.id.tvRadiologyDate));

        // The second row, the older test, holds the report whose PDF is checked below.
        list.getChildAt(1).findViewById(R.id.img_radio_notes).performClick();
        PdfViewerActivityForReport viewer = Hands.opened(PdfViewerActivityForReport.class);
        // A page count of 1 shows that the PDF view has loaded and parsed the document.
        Hands.await("the report to load", () -> viewer.pdfView.getPageCount() == 1);
        // The report comes from the same server the test started, under its Reports/Radiology
        // path.
        assertEquals(backend.baseUrl() + "/Reports/Radiology/99002.pdf", viewer.pdfUrl);
        assertTrue(Hands.pdfText(viewer.pdfUrl).contains("Mild bronchial wall thickening."));

        viewer.llDownload.performClick();
        // Robolectric's shadow DownloadManager records each enqueued request; index 0 is the first
        // one the download tap made.
        ShadowDownloadManager downloads = Shadow.extract(viewer.getSystemService(Context.DOWNLOAD_SERVICE));
        ShadowDownloadManager.ShadowRequest saved = Shadow.extract(downloads.getRequest(0));
        assertEquals(viewer.pdfUrl, saved.getUri().toString());
        // The file name is built from two string resources read through the viewer, so the
        // expected name follows the app's current language.
        assertEquals(viewer.getString(R.string.radiology_txt_report) + viewer.getString(R.string.pdf_extension), saved.getDestination().getLastPathSegment());
    }

    /** The radiology card of the home stack (a tap on it opens it). */
    private View card() throws InterruptedException {
        // Waits for rvRadiology under home, then climbs to the first ancestor that has a click
        // listener. If no view has one, getParent reaches a parent that is not a View and the cast
        // throws ClassCastException.
        View card = Hands.await("the radiology card", () -> home.findViewById(R.id.rvRadiology));
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        return card;
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if no
        // view under root has it.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
