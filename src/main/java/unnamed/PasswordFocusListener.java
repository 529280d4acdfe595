package unnamed;

import android.view.View;

import com.torvofen.yarhealthcareapp.ui.LoginActivity;

/**
 * When the password field gains focus, the employee ID typed above it is padded to 8 digits.
 */
public final class PasswordFocusListener implements View.OnFocusChangeListener {
    public final LoginActivity activity;

    public PasswordFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.validateAndPadEmployeeId();
        }
    }
}
