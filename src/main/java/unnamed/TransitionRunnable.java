/*
 * A deferred step that retargets fragment transitions around a single view. If transition is set,
 * view is removed as one of its targets, and the views that c.h returns for it are appended to
 * transitioningViews. Then, if sharedElementTargets is set, its contents are swapped for view in
 * overlayTransition when that exists, and the list is reduced to view alone.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransitionImpl;

import java.util.ArrayList;

public class TransitionRunnable implements Runnable {
    public final Object transition;
    public final FragmentTransitionImpl impl;
    public final View view;
    public final Fragment fragment;
    public final ArrayList sharedElements;
    public final ArrayList transitioningViews;
    public final ArrayList sharedElementTargets;
    public final Object overlayTransition;

    public TransitionRunnable(Object object, FragmentTransitionImpl impl, View view, Fragment fragment, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, Object object2) {
        this.transition = object;
        this.impl = impl;
        this.view = view;
        this.fragment = fragment;
        this.sharedElements = arrayList;
        this.transitioningViews = arrayList2;
        this.sharedElementTargets = arrayList3;
        this.overlayTransition = object2;
    }


    @Override
    public void run() {
        if (this.transition != null) {
            this.impl.removeTarget(this.transition, this.view);
            ArrayList arrayList = androidx.fragment.app.c.h(this.impl, this.transition, this.fragment, this.sharedElements, this.view);
            this.transitioningViews.addAll(arrayList);
        }
        if (this.sharedElementTargets != null) {
            if (this.overlayTransition != null) {
                // Swap the collected targets for the single view.
                ArrayList arrayList = new ArrayList();
                arrayList.add(this.view);
                // Must run before the clear below, because replaceTargets uses the old contents of
                // sharedElementTargets to know which targets to swap out.
                this.impl.replaceTargets(this.overlayTransition, this.sharedElementTargets, arrayList);

            }
            // Afterwards the list holds exactly view, whatever it held before, even if it was
            // empty.
            this.sharedElementTargets.clear();
            this.sharedElementTargets.add(this.view);


        }
    }
}
