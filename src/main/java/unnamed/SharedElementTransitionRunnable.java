/*
 * Runs a deferred step of a fragment transition using state gathered by its creator. Incoming
 * shared elements are captured from namedViews and added, with view, to transitioningViews.
 * FragmentTransition.callSharedElementStartEnd is then called with false, the transition's targets
 * are swapped, and the epicenter rectangle is filled. The lists and the Rect are changed in place,
 * so the creator sees the results once run has finished.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransition;
import androidx.fragment.app.FragmentTransitionImpl;

import java.util.ArrayList;

/**
 * Captures the incoming shared elements, swaps the shared element targets and sets the epicenter bounds.
 */
public class SharedElementTransitionRunnable implements Runnable {
    public final FragmentTransitionImpl transitionImpl;
    public final ArrayMap namedViews;
    public final Object transition;
    public final FragmentTransitionHelper transitionHelper;
    /**
     * Changed by run: the captured shared elements and view are appended, and the list then
     * becomes the new target list in the swap.
     */
    public final ArrayList transitioningViews;
    public final View view;
    public final Fragment firstFragment;
    public final Fragment secondFragment;
    public final boolean isPop;
    public final ArrayList inSharedTargets;
    public final Object lastTransition;
    /**
     * Output rectangle: run fills it with the epicenter view's screen bounds when such a view is
     * found, and otherwise leaves it as it was.
     */
    public final Rect bounds;

    public SharedElementTransitionRunnable(FragmentTransitionImpl transitionImpl, ArrayMap namedViews, 
        final Object transition, FragmentTransitionHelper transitionHelper, ArrayList 
        transitioningViews, View view, Fragment firstFragment, Fragment secondFragment, boolean 
        isPop, ArrayList inSharedTargets, Object lastTransition, Rect bounds) {
        this.transitionImpl = transitionImpl;
        this.namedViews = namedViews;
        this.transition = transition;
        this.transitionHelper = transitionHelper;
        this.transitioningViews = transitioningViews;
        this.view = view;
        this.firstFragment = firstFragment;
        this.secondFragment = secondFragment;
        this.isPop = isPop;
        this.inSharedTargets = inSharedTargets;
        this.lastTransition = lastTransition;
        this.bounds = bounds;
    }

        @Override
        public void run() {

                final ArrayMap sharedElements = FragmentTransition.captureInSharedElements(
                        transitionImpl, namedViews, transition, transitionHelper);
                // A null map means nothing was captured; transitioningViews is then left unchanged
                // and view is not added.
                if (sharedElements != null) {
                        transitioningViews.addAll(sharedElements.values());
                        transitioningViews.add(view);
                }
                FragmentTransition.callSharedElementStartEnd(firstFragment, secondFragment, isPop, sharedElements,
                        false);
                // With no transition, the swap and epicenter steps are skipped, although the
                // start/end call above has already run with a map that may be null.
                if (transition != null) {
                        transitionImpl.swapSharedElementTargets(transition,
                                inSharedTargets, transitioningViews);
                        final View inView = FragmentTransition.getInEpicenterView(sharedElements, transitionHelper, lastTransition,
                                isPop
                        );
                        if (inView != null) {
                                transitionImpl.getBoundsOnScreen(inView, bounds);
                        }
                }
        }
      

}
