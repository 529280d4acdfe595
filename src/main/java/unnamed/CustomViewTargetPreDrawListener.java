/*
 * Pre-draw hook that passes the values from d() and c() of a CustomViewTarget.b to each
 * SizeReadyCallback held in its b list, then calls a(). It does this only when e() accepts those
 * values.
 */
package unnamed;

import android.util.Log;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class CustomViewTargetPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    /**
     * A weak reference, so this listener does not keep the target reachable. Once it is cleared,
     * onPreDraw does nothing.
     */
    public final WeakReference<CustomViewTarget.b> targetRef;

    public CustomViewTargetPreDrawListener(@NonNull CustomViewTarget.b target) {
        this.targetRef = new WeakReference<>(target);
    }

    @Override
    public boolean onPreDraw() {
        // Level 2 is Log.VERBOSE.
        if (Log.isLoggable("CustomViewTarget", 2)) {
            Log.v("CustomViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
        }

        CustomViewTarget.b target = this.targetRef.get();
        if (target != null && !target.b.isEmpty()) {
            int currentWidth = target.d();
            int currentHeight = target.c();
            if (target.e(currentWidth, currentHeight)) {
                // Iterate over a copy so callbacks may unregister themselves
                Iterator iterator = (new ArrayList(target.b)).iterator();

                while (iterator.hasNext()) {
                    SizeReadyCallback cb = (SizeReadyCallback) iterator.next();
                    cb.onSizeReady(currentWidth, currentHeight);
                }

                target.a();
            }
        }

        // Returns true in every case, so the pending draw is never cancelled.
        return true;
    }

}
