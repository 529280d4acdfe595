/*
 * Links a CancellationSignal to a ListItemHolder operation: cancel removes the signal from the
 * operation's signals and calls complete once none remain. isChangeNeeded returns true when the
 * value e.c gives for the fragment's view equals operation.finalState, or when neither is VISIBLE.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.os.CancellationSignal;

public abstract class SpecialEffectsCancellation {

    @NonNull
    public final ListItemHolder operation;
    @NonNull
    public final CancellationSignal signal;

    public SpecialEffectsCancellation(@NonNull ListItemHolder operation, @NonNull CancellationSignal signal) {
        this.operation = operation;
        this.signal = signal;
    }

    public void cancel() {
        ListItemHolder lih=operation;
        CancellationSignal cs=signal;

        // remove returns false for a signal already gone, so calling cancel again cannot complete
        // the operation a second time.
        if (lih.signals.remove(cs) && lih.signals.isEmpty()) {
            lih.complete();
        }
    }

    public boolean isChangeNeeded() {
        androidx.fragment.app.e e2 = androidx.fragment.app.e.c(operation.fragment.mView);
        androidx.fragment.app.e e3 = operation.finalState;

        return e2 == e3 || (e2 != androidx.fragment.app.e.VISIBLE && e3 != androidx.fragment.app.e.VISIBLE);
    }
}
