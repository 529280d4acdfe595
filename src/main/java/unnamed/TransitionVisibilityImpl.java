/*
 * Sets a view's transition visibility by calling the platform method directly. On API 28 the
 * superclass implementation is used instead.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Sets the transition visibility directly on the view, except on API 28.
 */
@RequiresApi(23)
public class TransitionVisibilityImpl extends ViewTransitionBase {

    /**
     * Shared across all instances. It is cleared for the rest of the process the first time the
     * method turns out to be missing at runtime, and later calls then do nothing.
     */
    public static boolean transitionVisibilitySupported = true;

    @SuppressLint("NewApi")
    @Override
    public void setTransitionVisibility(@NonNull View view, int visibility) {
        if (Build.VERSION.SDK_INT == 28) {
            super.setTransitionVisibility(view, visibility);
        } else if (transitionVisibilitySupported) {
            try {
                view.setTransitionVisibility(visibility);
            } catch (NoSuchMethodError e) {
                transitionVisibilitySupported = false;
            }
        }
    }

}
