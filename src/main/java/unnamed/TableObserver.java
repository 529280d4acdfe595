package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;

import java.util.Set;

/**
 * Reruns the query of a Room LiveData when its table changes.
 */
public final class TableObserver extends InvalidationTracker.Observer {
    public final ComputableLiveData computable;

    public TableObserver(ComputableLiveData computable, String tableName) {
        super(tableName);
        this.computable = computable;
    }

    @Override
    public void onInvalidated(@NonNull Set<String> tables) {
        computable.invalidate();
    }
}
