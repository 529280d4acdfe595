/*
 * Each change of the remember-me box's checked state is written straight to preferences.
 */
package unnamed;

import android.widget.CompoundButton;

import com.torvofen.yarhealthcareapp.utils.MyPreferences;

/**
 * Stores the "remember me" choice as keep_me_login.
 */
public final class RememberMeCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The listener holds no state, so this single shared instance can serve any box.
     */
    public static final RememberMeCheckListener listener = new RememberMeCheckListener();

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking stores false; the key is not removed.
        MyPreferences.getInstance().setBooleanValue("keep_me_login", isChecked);
    }
}
