/*
 * Runnable that stores a callback, a fragment and a cancellation signal. When run, it casts the
 * callback to FragmentManager$d and calls its a method with the fragment and the signal.
 */
package unnamed;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager$d;

public class FragmentTransitionRunnable implements Runnable {

    /**
     * Selects the switch branch in run. Both constructor paths store the same three references
     * whatever this value is.
     */
    public final int variant;
    public final androidx.fragment.app.c.a callback;
    public final Fragment fragment;
    public final CancellationSignal signal;

    public FragmentTransitionRunnable(androidx.fragment.app.c.a callback, Fragment fragment, CancellationSignal signal, int variant) {
        this.variant = variant;
        if (variant != 1) {
            this.callback = callback;
            this.fragment = fragment;
            this.signal = signal;
            return;
        }
        this.callback = callback;
        this.fragment = fragment;
        this.signal = signal;
    }

    @Override
    public void run() {
        // Case 0 and every other value make the same call. The cast throws ClassCastException if
        // the callback is not a FragmentManager$d.
        switch (variant) {
            case 0:
                ((FragmentManager$d) callback).a(fragment, signal);
                return;
            default:
                ((FragmentManager$d) callback).a(fragment, signal);
                return;
        }
    }
}
