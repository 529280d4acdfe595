/*
 * Adapts a ValueAnimator update callback to a ViewPropertyAnimatorUpdateListener by calling it
 * with the stored view on each animation frame; the animator itself is not passed on.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

public final class ViewPropertyUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public ViewPropertyUpdateListener(ViewPropertyAnimatorUpdateListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.listener.onAnimationUpdate(this.view);
    }

    public final ViewPropertyAnimatorUpdateListener listener;

    public final View view;
}
