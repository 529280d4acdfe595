/*
 * Reaches home as patient 100001 on a stub backend and drives the medicine check card: adding a
 * name twice keeps one entry, Search leaves the list as it was, and tapping a result row opens the
 * stock check dialog. The backend is started inside the test and stopped afterwards if it started.
 */
package com.torvofen.yarhealthcareapp.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.fragments.MedicineCheckDialogFragment;
import com.torvofen.yarhealthcareapp.start.StartHarness;
import com.torvofen.yarhealthcareapp.start.StartRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.backend.Backend;

/** From the start: the home medicine stock check card, as far as its code goes. */
@RunWith(StartRunner.class)
public class MedicineCheckCardTest {
    private Backend backend;

    @After
    public void stopBackend() {
        if (backend != null) backend.stop();
    }

    @Test
    public void medicinesAreAddedOnceSearchDoesNothingAndAResultOpensTheCheck() throws Exception {
        backend = StartHarness.startBackend();
        Activity home = RecordsHarness.home(backend);
        View card = RecordsHarness.card(home, R.id.etMedicineName);
        AutoCompleteTextView name = card.findViewById(R.id.etMedicineName);
        RecyclerView added = card.findViewById(R.id.rvAddedMedicines);

        name.setText("paracetamol");
        card.findViewById(R.id.ivAdd).performClick();
        card.findViewById(R.id.ivAdd).performClick(); // the same name again is not added twice
        RecordsHarness.settle();
        assertEquals(1, added.getAdapter().getItemCount());

        card.findViewById(R.id.btnSearch).performClick(); // "Search" has a no-op listener
        RecordsHarness.settle();
        // Still one row, so Search neither adds nor clears the list.
        assertEquals(1, added.getAdapter().getItemCount());

        // the result rows are fixed placeholders; a tap opens the stock check dialog
        RecyclerView results = card.findViewById(R.id.rvSearchData);
        assertEquals(5, results.getAdapter().getItemCount());
        // A fixed measure and layout make the RecyclerView create row views; without them
        // getChildAt(0) would have none to return.
        results.measure(0, 0);
        results.layout(0, 0, 1000, 200);
        results.getChildAt(0).findViewById(R.id.linMainRow).performClick();
        RecordsHarness.settle();
        // The dialog is found by its tag MedicineCheckReport on home's fragment manager.
        assertTrue(((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("MedicineCheckReport") instanceof MedicineCheckDialogFragment);
    }
}
