package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.ui.doctorui.doctorip.DocCurrentMedicationHistoryActivity;

/**
 * Loads the next page of medication history once a downward scroll shows the last loaded row.
 * isLoading is set before the request and cleared by its reply.
 */
public class MedicationScrollListener extends RecyclerView.OnScrollListener {
    public final DocCurrentMedicationHistoryActivity activity;

    public MedicationScrollListener(DocCurrentMedicationHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0 && activity.llManager != null) {
            activity.lastVisibleItemPosition = activity.llManager.findLastVisibleItemPosition();
            if (!activity.isLoading && activity.lastVisibleItemPosition == activity.arrMedicationHistory.size() - 1
                    && activity.arrMedicationHistory.size() < activity.totalRecords) {
                activity.currentPage = activity.currentPage + 1;
                activity.isLoading = true;
                activity.callGetCurrentPastMedicationAPI(activity.currentPage);
            }
        }
    }
}
