package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.fragments.SelectTimelineFragment;

/**
 * Loads the next page of visits in the visit picker once a downward scroll shows the last loaded
 * row. allLoaded is set before the request, so further scrolls wait; refreshTimeline recomputes
 * it.
 */
public class TimelineScrollListener extends RecyclerView.OnScrollListener {
    public final SelectTimelineFragment fragment;

    public TimelineScrollListener(SelectTimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0) {
            fragment.pageCount = fragment.layoutManager.findLastVisibleItemPosition();
            if (!fragment.allLoaded && fragment.pageCount == fragment.timelineItems.size() - 1
                    && fragment.timelineItems.size() < fragment.totalRecords) {
                fragment.currentPage = fragment.currentPage + 1;
                fragment.allLoaded = true;
                fragment.callGetTimelineListAPI(fragment.currentPage);
            }
        }
    }
}
