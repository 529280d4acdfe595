/*
 * Listener that runs when a fragment's hide animation ends. It ends the container's view
 * transition for the animated view and detaches itself from the animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentHideAnimatorListener extends AnimatorListenerAdapter {
    public final ViewGroup container;
    public final View view;
    public final Fragment fragment;

    /**
     * The fragmentManager argument is not stored; only the container, view and fragment are kept.
     */
    public FragmentHideAnimatorListener(FragmentManager fragmentManager, final ViewGroup container, final View view, final Fragment fragment) {
        this.container = container;
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        container.endViewTransition(view);
        // Removing the listener means a reused animator will not run this cleanup again.
        animation.removeListener(this);
        // Once the animation is over, hide the view if the fragment is still hidden.
        if (fragment.mView != null && fragment.mHidden) {
            fragment.mView.setVisibility(View.GONE);
        }
    }
}
