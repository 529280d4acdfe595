package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.LabReportListActivity;

/**
 * Loads the next page of lab reports once a downward scroll shows the last loaded row. isLoading
 * is set before the request, so further scrolls wait; bindLabDetails recomputes it.
 */
public class LabReportScrollListener extends RecyclerView.OnScrollListener {
    public final LabReportListActivity activity;

    public LabReportScrollListener(LabReportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0) {
            activity.lastVisiblePosition = activity.linearLayoutManager.findLastVisibleItemPosition();
            if (!activity.isLoading && activity.lastVisiblePosition == activity.laboratoryTestArrayList.size() - 1
                    && activity.laboratoryTestArrayList.size() < activity.totalcount) {
                activity.page = activity.page + 1;
                activity.isLoading = true;
                activity.loadLabReports(activity.page);
            }
        }
    }
}
