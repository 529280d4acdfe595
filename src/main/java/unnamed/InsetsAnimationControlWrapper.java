/*
 * Adapts the platform insets-animation listener to a compat listener. onReady wraps the platform
 * controller once, and that same wrapper is reused for the finished and cancelled callbacks. The
 * host argument is accepted but not stored.
 */
package unnamed;

import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsAnimationControlListenerCompat;
import androidx.core.view.WindowInsetsAnimationControllerCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class InsetsAnimationControlWrapper implements WindowInsetsAnimationControlListener {
    public final WindowInsetsAnimationControlListenerCompat compatCallback;
    /**
     * Stays null until onReady runs. If onFinished or onCancelled arrives first, the compat
     * listener receives null.
     */
    public WindowInsetsAnimationControllerCompat controllerCompat;

    public InsetsAnimationControlWrapper(
            WindowInsetsControllerCompat.d host,
            WindowInsetsAnimationControlListenerCompat compatCallback
    ) {
        this.compatCallback = compatCallback;
        this.controllerCompat = null;
    }

    @Override
    public void onReady(@NonNull WindowInsetsAnimationController controller, int c) {
        controllerCompat = new WindowInsetsAnimationControllerCompat(controller);
        compatCallback.onReady(controllerCompat, c);
    }

    @Override
    public void onFinished(
            @NonNull WindowInsetsAnimationController controller
    ) {
        // The platform controller passed in here is ignored in favour of the wrapper made in
        // onReady, so the compat listener sees the same object in both callbacks.
        compatCallback.onFinished(controllerCompat);
    }

    @Override
    public void onCancelled(@Nullable WindowInsetsAnimationController controller) {
        // Pass null on when the platform controller is null.
        compatCallback.onCancelled(controller != null ? controllerCompat : null);
    }
}
