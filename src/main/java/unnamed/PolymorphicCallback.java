/*
 * One class serving several callback roles for AppCompat, dynamic animation and Glide, where the
 * role depends on which constructor set target. dispatchAnimationFrame runs one animation frame on
 * an AnimationHandler target. create builds a Glide engine job from an EngineJobFactory target's
 * executors and listeners. onDetachedFromWindow tears down the popups, action mode and menu of an
 * AppCompatDelegateImpl target. Each method casts target to its own class, so it must only be
 * called on an instance built with that class.
 */
package unnamed;

import android.os.SystemClock;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ContentFrameLayout;
import androidx.appcompat.widget.DecorContentParent;
import androidx.dynamicanimation.animation.AnimationHandler;

import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.util.pool.FactoryPools;

import java.util.Objects;

public class PolymorphicCallback implements ContentFrameLayout.OnAttachListener, FactoryPools.Factory {

    // Object this callback acts on; its type depends on the constructor used
    public final Object target;

    public PolymorphicCallback(AppCompatDelegateImpl  target) {
        this.target = target;
    }

    public PolymorphicCallback(AnimationHandler target) {
        this.target = target;
    }

    public PolymorphicCallback(CallbackHost target) {
        this.target = target;
    }

    public PolymorphicCallback(Engine.EngineJobFactory target) {
        this.target = target;
    }

    /**
     * Stamps the frame time and runs each non-null callback that is due. It then compacts the list
     * if it is marked dirty, and posts another frame callback while any callbacks remain.
     */
    public void dispatchAnimationFrame() {
        ((AnimationHandler) target).mCurrentFrameTime = SystemClock.uptimeMillis();
        AnimationHandler handler = (AnimationHandler) target;
        long frameTime = handler.mCurrentFrameTime;
        Objects.requireNonNull(handler);
        long currentTime = SystemClock.uptimeMillis();
        for (int i = 0; i < handler.mAnimationCallbacks.size(); i++) {
            AnimationHandler.AnimationFrameCallback callback =
                    (AnimationHandler.AnimationFrameCallback) handler.mAnimationCallbacks.get(i);
            if (callback != null) {
                // A delayed callback only runs once its start time has passed
                Long startTime = (Long) handler.mDelayedCallbackStartTime.get(callback);
                boolean due;
                if (startTime != null) {
                    // Example: a start time of 1000 at current time 1000 is not due yet. At 1001
                    // the callback runs and its delay entry is removed, so later frames treat it
                    // as undelayed.
                    if (startTime >= currentTime) {
                        due = false;
                    } else {
                        handler.mDelayedCallbackStartTime.remove(callback);
                        due = true;
                    }
                } else {
                    due = true;
                }
                if (due) {
                    callback.doAnimationFrame(frameTime);
                }
            }
        }
        // Remove null entries left in the callback list
        if (handler.mListDirty) {
            int size = handler.mAnimationCallbacks.size();
            // Walking backward means each removal does not shift the indices still to be visited.
            while (--size >= 0) {
                if (handler.mAnimationCallbacks.get(size) == null) {
                    handler.mAnimationCallbacks.remove(size);
                }
            }
            handler.mListDirty = false;
        }
        // The frame provider is created on first need and then reused. Posting again on every
        // frame keeps frames coming until the callback list is empty.
        if (((AnimationHandler) target).mAnimationCallbacks.size() > 0) {
            AnimationHandler owner = (AnimationHandler) target;
            if (owner.mProvider == null) {
                owner.mProvider = new ChoreographerCallbackProvider(owner.mCallbackDispatcher);
            }
            ChoreographerCallbackProvider provider = (ChoreographerCallbackProvider) owner.mProvider;
            provider.choreographer.postFrameCallback(provider.frameCallback);
        }
    }

    @Override
    public Object create() {
        Engine.EngineJobFactory source = (Engine.EngineJobFactory) target;
        // Called by the pool factory to make a fresh job, with arguments copied from the factory's
        // fields.
        return new ResourceJob(source.diskCacheExecutor, source.sourceExecutor, source.sourceUnlimitedExecutor,
                source.animationExecutor, source.engineJobListener, source.resourceListener, source.pool);
    }

    @Override
    public void onAttachedFromWindow() {}

    @Override
    public void onDetachedFromWindow() {
        AppCompatDelegateImpl appComp = (AppCompatDelegateImpl) target;
        DecorContentParent decorContentParent = appComp.mDecorContentParent;

        if (decorContentParent != null) {
            decorContentParent.dismissPopups();
        }

        if (appComp.mActionModePopup != null) {
            // The pending show callback is removed first, so the popup cannot be reshown after it
            // is dismissed here.
            appComp.mWindow.getDecorView().removeCallbacks(appComp.mShowActionModePopup);
            if (appComp.mActionModePopup.isShowing()) {
                // An IllegalArgumentException from dismiss is swallowed, and the popup reference
                // is cleared either way.
                try {
                    appComp.mActionModePopup.dismiss();
                } catch (IllegalArgumentException ignored) {
                }
            }
            appComp.mActionModePopup = null;
        }

        appComp.endOnGoingFadeAnimation();

        // Closes the menu of the panel returned by p(0), if that panel has one.
        MenuBuilder menu = appComp.p(0).menu;
        if (menu != null) {
            menu.close();
        }
    }
}
