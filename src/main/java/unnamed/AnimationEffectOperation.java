/*
 * Wraps a special-effects operation and caches the result of its animation lookup, so repeated
 * loadAnimation calls compute it only once; the lookup receives the operation's fragment, whether
 * the operation's state is VISIBLE, and isPop.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.CancellationSignal;

public class AnimationEffectOperation extends SpecialEffectsCancellation {

    // Holds the Animation, so we don't have to recompute it
    @Nullable
    public androidx.fragment.app.a.a_2 animationInfo;
    public boolean isPop;

    /**
     * Set after the first lookup so that a null result is cached too, which animationInfo alone
     * could not tell apart from not yet computed.
     */
    public boolean computed = false;

    public AnimationEffectOperation(@NonNull ListItemHolder operation,
                                    @NonNull CancellationSignal cancellationSignal, boolean isPop) {
        super(operation, cancellationSignal);
        this.isPop = isPop;
    }

    @Nullable
    public androidx.fragment.app.a.a_2 loadAnimation(@NonNull Context context) {
        if (this.computed) {
            return this.animationInfo;
        }
        this.animationInfo = androidx.fragment.app.a.a(context, this.operation.fragment,
                this.operation.state == androidx.fragment.app.e.VISIBLE, this.isPop);
        this.computed = true;
        return this.animationInfo;
    }
}
