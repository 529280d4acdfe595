/*
 * Before each draw, schedules a redraw of the ghost view on the next animation frame. The first
 * time both originalParent and reference are set, it ends the reference view's transition in that
 * parent, redraws the parent and clears both fields, so that step runs once. Returning true lets
 * the draw proceed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;

public class OverlayPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final GhostPortView holder;

    public OverlayPreDrawListener(GhostPortView holder) {
        this.holder = holder;
    }

    @Override
    public boolean onPreDraw() {
        ViewCompat.postInvalidateOnAnimation(this.holder);
        ViewGroup originalParent = this.holder.originalParent;
        if (originalParent != null) {
            View reference = this.holder.reference;
            if (reference != null) {
                originalParent.endViewTransition(reference);
                ViewCompat.postInvalidateOnAnimation(this.holder.originalParent);
                this.holder.originalParent = null;
                this.holder.reference = null;
            }
        }

        return true;
    }
}
