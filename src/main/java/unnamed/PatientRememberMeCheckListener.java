package unnamed;

import android.widget.CompoundButton;

import com.torvofen.yarhealthcareapp.utils.MyPreferences;

/**
 * "Remember me" on the patient login screen: keeps the choice as keep_me_login.
 */
public final class PatientRememberMeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public static final PatientRememberMeCheckListener INSTANCE = new PatientRememberMeCheckListener();

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MyPreferences.getInstance().setBooleanValue("keep_me_login", isChecked);
    }
}
