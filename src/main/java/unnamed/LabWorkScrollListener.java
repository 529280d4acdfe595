/*
 * Loads the next page of lab work when the user scrolls down to the last loaded item. It reads and
 * updates paging state held on the activity.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.CriticalOPLabWorkListActivity;

public class LabWorkScrollListener extends RecyclerView.OnScrollListener {
    public final CriticalOPLabWorkListActivity activity;

    public LabWorkScrollListener(CriticalOPLabWorkListActivity criticalOPLabWorkListActivity) {

        activity = criticalOPLabWorkListActivity;

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView,dx,dy);
        // Upward scrolls and a dy of 0 are ignored.
        if (dy > 0) {
            activity.lastPage = activity.layoutManager.findLastCompletelyVisibleItemPosition();
            // Loads only when allLoaded is false, the last fully visible row is the last loaded
            // item, and fewer than totalRecords are loaded. For example, with 20 of 45 loaded and
            // row 19 visible, page currentPage + 1 is requested. allLoaded is set before the call
            // to block repeat requests.
            if (!activity.allLoaded && activity.lastPage == activity.labWorks.size() - 1 && activity.labWorks.size() < activity.totalRecords) {
                ++activity.currentPage;
                activity.allLoaded = true;
                activity.callGetLabWorkListAPI(activity.currentPage);
            }

        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }
}
