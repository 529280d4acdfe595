/*
 * Loads the next page of lab report history when the user scrolls down to the last loaded row. It
 * reads and writes paging state held on the activity: currentPage, totalRecords, the loaded list
 * and the isAllViewed flag. That flag is set before loadLabHistory runs, so repeated scroll events
 * at the bottom do not start a second request while one is pending.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.DocEmrLabReportsHistoryActivity;

public class EmrLabScrollListener extends RecyclerView.OnScrollListener {

    public final DocEmrLabReportsHistoryActivity docEmrLabReportsHistoryActivity;

    public EmrLabScrollListener(final DocEmrLabReportsHistoryActivity docEmrLabReportsHistoryActivity) {
        this.docEmrLabReportsHistoryActivity = docEmrLabReportsHistoryActivity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only downward scrolls (positive dy) can trigger a load; upward scrolls leave paging
        // state untouched.
        if (dy > 0) {
            docEmrLabReportsHistoryActivity.lastVisibleItemPosition = docEmrLabReportsHistoryActivity.llManager.findLastVisibleItemPosition();
            if (!docEmrLabReportsHistoryActivity.isAllViewed && (docEmrLabReportsHistoryActivity.lastVisibleItemPosition == (docEmrLabReportsHistoryActivity.historyDetailsList.size() - 1))) { // bottom of list!
                // With 20 rows loaded and totalRecords 45, the page number goes up by one and a
                // load starts; at 45 rows nothing more is requested.
                if (docEmrLabReportsHistoryActivity.historyDetailsList.size() < docEmrLabReportsHistoryActivity.totalRecords) {
                    docEmrLabReportsHistoryActivity.currentPage = docEmrLabReportsHistoryActivity.currentPage + 1;
                    docEmrLabReportsHistoryActivity.isAllViewed = true;
                    docEmrLabReportsHistoryActivity.loadLabHistory(docEmrLabReportsHistoryActivity.currentPage);
                }
            }
        }
    }
}
