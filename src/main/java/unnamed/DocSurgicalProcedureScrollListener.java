/*
 * Drives paging of the surgical procedure list in DocSurgicalProcedureActivity from RecyclerView
 * scroll events. On each downward scroll it records the last visible position. When the final
 * loaded item is visible and more remain, it advances currentPage and calls fetchProcedures.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.DocSurgicalProcedureActivity;

public class DocSurgicalProcedureScrollListener extends RecyclerView.OnScrollListener {
    public final DocSurgicalProcedureActivity activity
            ;

    public DocSurgicalProcedureScrollListener(
            DocSurgicalProcedureActivity surgicalProcedureActivity) {
        activity = surgicalProcedureActivity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    // Loads the next page once the last item is visible while scrolling down
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only a positive dy, a downward scroll, is considered; upward and horizontal-only moves
        // never trigger a load.
        if (dy > 0) {
            activity.lastVisiblePosition = activity.layoutManager.findLastVisibleItemPosition();
            // allLoaded is set before fetchProcedures, so further scroll events skip loading while
            // a page is pending.
            if (!activity.allLoaded) {
                if (activity.lastVisiblePosition == activity.procedures.size() - 1) {
                    int size = activity.procedures.size();
                    DocSurgicalProcedureActivity surgicalProcedureActivity = activity;
                    // Example: with 20 procedures loaded and totalCount 45, seeing position 19
                    // requests the next page. Once the size reaches 45, no further request is
                    // made.
                    if (size < surgicalProcedureActivity.totalCount) {
                        surgicalProcedureActivity.currentPage++;
                        surgicalProcedureActivity.allLoaded = Boolean.TRUE;
                        surgicalProcedureActivity.fetchProcedures();
                    }
                }
            }
        }
    }
}
