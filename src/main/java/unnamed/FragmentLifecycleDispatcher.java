/*
 * Fans fragment lifecycle events out to callbacks registered for one fragment manager. Each
 * dispatch method first calls the same method on the dispatcher of the manager that holds this
 * manager's parent fragment, always with onlyRecursive true. That call repeats upward, so
 * recursive callbacks on the outermost ancestor fire first, then each level inward, and this
 * manager's own callbacks fire last. The list is a CopyOnWriteArrayList, so each walk iterates a
 * snapshot: callbacks registered or removed during a dispatch only take effect from the next
 * event.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every dispatch first forwards the event to the parent fragment's manager, then notifies the
 * registered callbacks (only the recursive ones when onlyRecursive is set).
 */
public class FragmentLifecycleDispatcher {
    /**
     * The manager reported to every callback at this level; its host supplies the attach context
     * and its mParent links to the enclosing fragment.
     */
    @NonNull
    public final FragmentManager fragmentManager;
    /**
     * Untyped list whose elements are cast to LifecycleCallbacksHolder during each walk, so any
     * other element type throws ClassCastException mid-dispatch.
     */
    @NonNull
    public final CopyOnWriteArrayList callbacks = new CopyOnWriteArrayList();

    public FragmentLifecycleDispatcher(@NonNull FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Reads the context from mHost before forwarding anything, so the host must already be set
     * when this runs; only the two attach events read and pass a context.
     */
    public void dispatchFragmentPreAttached(@NonNull Fragment f, boolean onlyRecursive) {
        Context context = this.fragmentManager.mHost.mContext;
        Fragment parent = this.fragmentManager.mParent;
        // A null mParent ends the upward recursion, so the outermost manager only notifies its own
        // callbacks.
        if (parent != null) {
            // Ancestors receive the same fragment f, not their own fragment, and only their
            // recursive callbacks are notified.
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchFragmentPreAttached(f, true);
        }

        // The inner do-while skips non-recursive holders while onlyRecursive is set. The outer
        // loop calls each holder that passes and returns once the iterator runs out, so an empty
        // list returns at once.
        Iterator iterator = this.callbacks.iterator();

        while(true) {
            LifecycleCallbacksHolder holder;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                holder = (LifecycleCallbacksHolder)iterator.next();
            } while(onlyRecursive && !holder.recursive);

            // Callbacks get this dispatcher's manager, not the manager of the fragment that raised
            // the event. A callback that throws ends the walk, so later holders and every inner
            // level miss the event.
            holder.callbacks.onFragmentPreAttached(this.fragmentManager, f, context);
        }
    }

    /**
     * Same walk as pre-attach for the attach step: ancestors first, then local holders filtered by
     * onlyRecursive, with the host context read up front.
     */
    public void dispatchFragmentAttached(@NonNull Fragment f, boolean onlyRecursive) {
        Context context = this.fragmentManager.mHost.mContext;
        Fragment parent = this.fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchFragmentAttached(f, true);
        }

        Iterator iterator = this.callbacks.iterator();

        while(true) {
            LifecycleCallbacksHolder holder;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                holder = (LifecycleCallbacksHolder)iterator.next();
            } while(onlyRecursive && !holder.recursive);

            holder.callbacks.onFragmentAttached(this.fragmentManager, f, context);
        }
    }

    /**
     * No context is read here, so mHost isn't touched. savedInstanceState may be null and is
     * passed unchanged to every level.
     */
    public void dispatchFragmentPreCreated(@NonNull Fragment f, @Nullable Bundle savedInstanceState, boolean onlyRecursive) {
        Fragment parent = this.fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchFragmentPreCreated(f, savedInstanceState, true);
        }

        Iterator iterator = this.callbacks.iterator();

        while(true) {
            LifecycleCallbacksHolder holder;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                holder = (LifecycleCallbacksHolder)iterator.next();
            } while(onlyRecursive && !holder.recursive);

            holder.callbacks.onFragmentPreCreated(this.fragmentManager, f, savedInstanceState);
        }
    }

    /**
     * Forwards the created event with the same nullable saved state, ancestors first, then local
     * holders.
     */
    public void dispatchFragmentCreated(@NonNull Fragment f, @Nullable Bundle savedInstanceState, boolean onlyRecursive) {
        Fragment parent = this.fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchFragmentCreated(f, savedInstanceState, true);
        }

        Iterator iterator = this.callbacks.iterator();

        while(true) {
            LifecycleCallbacksHolder holder;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                holder = (LifecycleCallbacksHolder)iterator.next();
            } while(onlyRecursive && !holder.recursive);

            holder.callbacks.onFragmentCreated(this.fragmentManager, f, savedInstanceState);
        }
    }

    /**
     * Mirrors dispatchFragmentCreated for the activity-created step, passing the identical bundle
     * reference down the chain.
     */
    public void dispatchFragmentActivityCreated(@NonNull Fragment f, @Nullable Bundle savedInstanceState, boolean onlyRecursive) {
        Fragment parent = this.fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchFragmentActivityCreated(f, savedInstanceState, true);
        }

        Iterator iterator = this.callbacks.iterator();

        while(true) {
            LifecycleCallbacksHolder holder;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                holder = (LifecycleCallbacksHolder)iterator.next();
            } while(onlyRecursive && !holder.recursive);

            holder.callbacks.onFragmentActivityCreated(this.fragmentManager, f, savedInstanceState);
        }
    }

    /**
     * The view v and the saved state are passed as is to ancestor and local callbacks alike.
     */
    public void dispatchFragmentViewCreated(@NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState, boolean onlyRecursive) {
        Fragment parent = this.fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchFragmentViewCreated(f, v, savedInstanceState, true);
        }

        Iterator iterator = this.callbacks.iterator();

        while(true) {
            LifecycleCallbacksHolder holder;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                holder = (LifecycleCallbacksHolder)iterator.next();
            } while(onlyRecursive && !holder.recursive);

            holder.callbacks.onFragmentViewCreated(this.fragmentManager, f, v, savedInstanceState);
        }
    }

    /**
     * Fragment-only event: no bundle or context; ancestors' recursive holders fire before local
     * ones.
     */
    public void dispatchFragmentStarted(@NonNull Fragment f, boolean onlyRecursive) {
        Fragment parent = this.fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchFragmentStarted(f, true);
        }

        Iterator iterator = this.callbacks.iterator();

        while(true) {
            LifecycleCallbacksHolder holder;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                holder = (LifecycleCallbacksHolder)iterator.next();
            } while(onlyRecursive && !holder.recursive);

            holder.callbacks.onFragmentStarted(this.fragmentManager, f);
        }
    }

    /**
     * Same order for resume: outermost ancestor first, then each inner manager down to this one.
     */
    public void dispatchFragmentResumed(@NonNull Fragment f, boolean onlyRecursive) {
        Fragment parent = this.fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchFragmentResumed(f, true);
        }

        Iterator iterator = this.callbacks.iterator();

        while(true) {
            LifecycleCallbacksHolder holder;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                holder = (LifecycleCallbacksHolder)iterator.next();
            } while(onlyRecursive && !holder.recursive);

            holder.callbacks.onFragmentResumed(this.fragmentManager, f);
        }
    }

    /**
     * Pause follows the same outer-to-inner order as resume; it isn't reversed for teardown
     * events.
     */
    public void dispatchFragmentPaused(@NonNull Fragment f, boolean onlyRecursive) {
        Fragment parent = this.fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchFragmentPaused(f, true);
        }

        Iterator iterator = this.callbacks.iterator();

        while(true) {
            LifecycleCallbacksHolder holder;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                holder = (LifecycleCallbacksHolder)iterator.next();
            } while(onlyRecursive && !holder.recursive);

            holder.callbacks.onFragmentPaused(this.fragmentManager, f);
        }
    }

    /**
     * Stop is dispatched in the same ancestors-first order, with onlyRecursive filtering only the
     * local list.
     */
    public void dispatchFragmentStopped(@NonNull Fragment f, boolean onlyRecursive) {
        Fragment parent = this.fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchFragmentStopped(f, true);
        }

        Iterator iterator = this.callbacks.iterator();

        while(true) {
            LifecycleCallbacksHolder holder;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                holder = (LifecycleCallbacksHolder)iterator.next();
            } while(onlyRecursive && !holder.recursive);

            holder.callbacks.onFragmentStopped(this.fragmentManager, f);
        }
    }

    /**
     * outState is the same bundle at every level, so anything an ancestor's callback writes into
     * it is visible to every callback called after it.
     */
    public void dispatchFragmentSaveInstanceState(@NonNull Fragment f, @NonNull Bundle outState, boolean onlyRecursive) {
        Fragment parent = this.fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchFragmentSaveInstanceState(f, outState, true);
        }

        Iterator iterator = this.callbacks.iterator();

        while(true) {
            LifecycleCallbacksHolder holder;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                holder = (LifecycleCallbacksHolder)iterator.next();
            } while(onlyRecursive && !holder.recursive);

            holder.callbacks.onFragmentSaveInstanceState(this.fragmentManager, f, outState);
        }
    }

    /**
     * View-destroyed event, routed the same way; callbacks get no view reference here.
     */
    public void dispatchFragmentViewDestroyed(@NonNull Fragment f, boolean onlyRecursive) {
        Fragment parent = this.fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchFragmentViewDestroyed(f, true);
        }

        Iterator iterator = this.callbacks.iterator();

        while(true) {
            LifecycleCallbacksHolder holder;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                holder = (LifecycleCallbacksHolder)iterator.next();
            } while(onlyRecursive && !holder.recursive);

            holder.callbacks.onFragmentViewDestroyed(this.fragmentManager, f);
        }
    }

    /**
     * Destroy follows the same path: if the list is empty and mParent is null, nothing is called.
     */
    public void dispatchFragmentDestroyed(@NonNull Fragment f, boolean onlyRecursive) {
        Fragment parent = this.fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchFragmentDestroyed(f, true);
        }

        Iterator iterator = this.callbacks.iterator();

        while(true) {
            LifecycleCallbacksHolder holder;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                holder = (LifecycleCallbacksHolder)iterator.next();
            } while(onlyRecursive && !holder.recursive);

            holder.callbacks.onFragmentDestroyed(this.fragmentManager, f);
        }
    }

    /**
     * Detach is the last lifecycle event handled; routed ancestors first like the others.
     */
    public void dispatchFragmentDetached(@NonNull Fragment f, boolean onlyRecursive) {
        Fragment parent = this.fragmentManager.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchFragmentDetached(f, true);
        }

        Iterator iterator = this.callbacks.iterator();

        while(true) {
            LifecycleCallbacksHolder holder;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                holder = (LifecycleCallbacksHolder)iterator.next();
            } while(onlyRecursive && !holder.recursive);

            holder.callbacks.onFragmentDetached(this.fragmentManager, f);
        }
    }
}
