/*
 * When a CancellationSignal is cancelled, stops a view's animation, ends its pending transition in
 * the container, and then calls the stored AnimationEffectOperation.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.CancellationSignal;

public class ViewTransitionCancelListener implements CancellationSignal.OnCancelListener {

    final public View view;
    final public ViewGroup container;
    final public AnimationEffectOperation callback;

    public ViewTransitionCancelListener(
            FragmentArgsHolder anim,
            View hostView,
            ViewGroup viewGroup,
            AnimationEffectOperation div) {

        view = hostView;
        container = viewGroup;
        callback = div;
    }

    @Override
    public void onCancel() {
        // clearAnimation runs first, then endViewTransition lets the container finish removing a
        // view it kept for the transition, and callback.a runs last.
        view.clearAnimation();
        container.endViewTransition(view);
        callback.a();
    }
}
