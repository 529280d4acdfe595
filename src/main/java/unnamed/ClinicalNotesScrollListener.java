/*
 * Loads the next page of clinical notes when the user scrolls down to the last loaded item. The
 * paging state lives on the activity and is shared with loadClinicalNotes.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.DocClinicalNotesActivity;

public class ClinicalNotesScrollListener extends RecyclerView.OnScrollListener {
    public final DocClinicalNotesActivity activity;

    public ClinicalNotesScrollListener(DocClinicalNotesActivity obj) {
        this.activity = obj;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {

    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        // Only downward scrolls (positive dy) can trigger a load.
        if (dy > 0) {
            activity.nursingCategoryFlag = activity.linearLayoutManager.findLastVisibleItemPosition();
            // isConnected is set to true before each load, so further scroll events request
            // nothing while it stays true. Example: 20 notes loaded, last visible index 19,
            // lastVisiblePositon 45 gives page +1 and a load.
            if (!activity.isConnected && (activity.nursingCategoryFlag == activity.clinicalNotes.size() - 1)) {
                // Stops once the loaded count reaches lastVisiblePositon.
                if (activity.clinicalNotes.size() < activity.lastVisiblePositon) {
                    activity.currentPage = activity.currentPage + 1;
                    activity.isConnected = true;
                    activity.loadClinicalNotes();
                }
            }
        }

    }
}
