/*
 * Once the hide animation ends, this finishes an action mode through the host's delegate. It hides
 * p, dismisses q if it is set (otherwise it asks p's parent view to reapply insets), kills the
 * mode, detaches and clears s, and reapplies insets on v.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public class ActionModeFinishListener extends ViewPropertyAnimatorListenerAdapter {
    public final DelegateHolder host;

    public ActionModeFinishListener(DelegateHolder paramDelegateHolder) {
        this.host = paramDelegateHolder;
    }

    @Override
    public void onAnimationEnd(View paramView) {
        // 8 is View.GONE.
        this.host.delegate.p.setVisibility(8);
        if (this.host.delegate.q != null) {
            this.host.delegate.q.dismiss();
        } else if (this.host.delegate.p.getParent() instanceof View) {
            ViewCompat.requestApplyInsets((View)this.host.delegate.p.getParent());
        }
        this.host.delegate.p.killMode();
        this.host.delegate.s.setListener(null);
        this.host.delegate.s = null;
        ViewCompat.requestApplyInsets(this.host.delegate.v);
    }
}
