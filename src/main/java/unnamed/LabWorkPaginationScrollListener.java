/*
 * Requests the next page of lab work for CriticalOPLabWorkDetailActivity as the user scrolls down,
 * using the activity's layoutManager, labWorks, totalRecords, currentPage and allLoaded fields.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.CriticalOPLabWorkDetailActivity;

public class LabWorkPaginationScrollListener extends RecyclerView.OnScrollListener {
    public final CriticalOPLabWorkDetailActivity activity;

    public LabWorkPaginationScrollListener(CriticalOPLabWorkDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0) {
            activity.lastPage = activity.layoutManager.findLastCompletelyVisibleItemPosition();

            if (!activity.allLoaded)
                if (activity.lastPage == activity.labWorks.size() - 1) {
                    // Example: with 20 items loaded of 45 and the last fully visible position at
                    // 19, currentPage goes up by one and that page is requested. allLoaded is set
                    // first so later scroll events send no duplicate request, and no further page
                    // loads until it is false again.
                    if (activity.labWorks.size() < activity.totalRecords) {
                        int i = ++activity.currentPage;
                        activity.allLoaded = true;
                        activity.callGetLabWorkDetails(i);
                    }
                }
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

    }
}
