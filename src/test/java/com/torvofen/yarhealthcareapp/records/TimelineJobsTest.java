package com.torvofen.yarhealthcareapp.records;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.PatientTimelineModel;
import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.start.StartRunner;
import com.torvofen.yarhealthcareapp.ui.FilterActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllTimeLineActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.Backend;

/** Jobs I1-I6 from the start: the timeline, a visit and what it holds. */
@RunWith(StartRunner.class)
public class TimelineJobsTest {
    private Backend backend;
    private ViewAllTimeLineActivity timeline;

    @Before
    public void openTimeline() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out; // DEBUG
        backend = StartHarness.startBackend();
        Activity home = RecordsHarness.home(backend);
        RecordsHarness.card(home, R.id.recyclerView_timeline).findViewById(R.id.btnViewAll).performClick();
        timeline = RecordsHarness.next(ViewAllTimeLineActivity.class);
    }

    @After
    public void stopBackend() {
        if (backend != null) backend.stop();
    }

    @Test
    public void timelineListsTheVisitsNewestFirstAndFiltersByYear() throws Exception {
        assertEquals(3, timeline.recyclerView.getAdapter().getItemCount());
        assertEquals(List.of(90011, 90007, 90003), visitNumbers());

        timeline.findViewById(R.id.tvFilter).performClick();
        ShadowActivity shadow = shadowOf(timeline);
        android.content.Intent filterIntent = shadow.peekNextStartedActivityForResult().intent;
        FilterActivity filter = RecordsHarness.next(FilterActivity.class);
        Spinner years = filter.findViewById(R.id.spYear);
        assertEquals("2025", years.getItemAtPosition(2)); // after the prompt and 2026
        years.setSelection(2);
        RecordsHarness.settle();
        filter.findViewById(R.id.btnApply).performClick();
        shadow.receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        RecordsHarness.settle();

        assertEquals("2025", timeline.selectedYear);
        assertEquals(List.of(90003), visitNumbers());
        assertEquals(View.VISIBLE, timeline.recyclerView.getVisibility());
    }

    @SuppressWarnings("unchecked")
    private List<Integer> visitNumbers() {
        return ((List<PatientTimelineModel>) timeline.timelineList).stream().map(PatientTimelineModel::getVisitNo).toList();
    }
}
