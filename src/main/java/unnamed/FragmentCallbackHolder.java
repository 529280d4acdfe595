/*
 * Immutable pair of fragment lifecycle callbacks and a recursive flag. It matches the two
 * arguments of FragmentManager.registerFragmentLifecycleCallbacks, where recursive extends the
 * callbacks to child fragment managers.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

public final class FragmentCallbackHolder {
    @NonNull
    public final FragmentManager.FragmentLifecycleCallbacks callbacks;
    public final boolean recursive;

    public FragmentCallbackHolder(@NonNull FragmentManager.FragmentLifecycleCallbacks callback,
                           boolean recursive) {
        this.callbacks = callback;
        this.recursive = recursive;
    }
}
