/*
 * Handles taps on a Facebook button. It logs the tap, then hands the click to one of two listeners
 * the button exposes. The whole handler is wrapped by the crash shield.
 */
package unnamed;

import android.view.View;

import com.facebook.FacebookButtonBase;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public class FacebookButtonClickListener implements View.OnClickListener {
    public final FacebookButtonBase button;

    public FacebookButtonClickListener(FacebookButtonBase button) {
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // Once the crash shield has marked this object as crashing, every later click is dropped
        // before anything runs.
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return;
        }

        try {
            button.logButtonTapped(button.getContext());
            // The listener from a takes priority. The one from b is used only when a returns null,
            // and when both are null the tap is only logged.
            if (FacebookButtonBase.a(this.button) != null) {
                FacebookButtonBase.a(this.button).onClick(view);
            } else if (FacebookButtonBase.b(this.button) != null) {
                FacebookButtonBase.b(this.button).onClick(view);
            }
        } catch (Throwable th) {
            // Any throwable is passed to the crash shield instead of being thrown out of onClick.
            CrashShieldHandler.handleThrowable(th, this);
        }
    }
}
