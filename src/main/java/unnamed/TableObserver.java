package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;

import java.util.Set;

/**
 * Invalidation observer of DSFHDAO_Impl.jsonString: a change to the table reruns the query of its
 * live data.
 */
public final class TableObserver extends InvalidationTracker.Observer {
    public final ComputableLiveData liveData;

    public TableObserver(ComputableLiveData liveData, String table) {
        super(table);
        this.liveData = liveData;
    }

    @Override
    public void onInvalidated(@NonNull Set<String> tables) {
        liveData.invalidate();
    }
}
