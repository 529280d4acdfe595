/*
 * Requests a fresh window insets pass for a view the first time it is attached to a window.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

public class RequestInsetsOnAttachListener implements View.OnAttachStateChangeListener {
    /**
     * Must be the view this listener is added to, because the listener unregisters itself from
     * this view.
     */
    public final View targetView;

    public RequestInsetsOnAttachListener(androidx.fragment.app.b owner, View view) {
        targetView = view;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // One-shot: stop listening, then request insets for the attached view.
        targetView.removeOnAttachStateChangeListener(this);
        ViewCompat.requestApplyInsets(targetView);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {}
}
