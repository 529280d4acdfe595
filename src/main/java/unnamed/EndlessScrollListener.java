package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.ui.PatientLabWorkDetailsActivity;

/**
 * Loads the next page of a lab test's history once a downward scroll shows the last loaded row.
 * allLoaded is set before the request, so further scrolls wait; refreshList recomputes it.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final PatientLabWorkDetailsActivity activity;

    public EndlessScrollListener(PatientLabWorkDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0) {
            activity.lastPage = activity.layoutManager.findLastCompletelyVisibleItemPosition();
            if (!activity.allLoaded && activity.lastPage == activity.labWorks.size() - 1
                    && activity.labWorks.size() < activity.totalRecords) {
                activity.currentPage = activity.currentPage + 1;
                activity.allLoaded = true;
                activity.callGetLabWorkDetails(activity.currentPage);
            }
        }
    }
}
