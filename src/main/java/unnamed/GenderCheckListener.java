package unnamed;

import android.widget.RadioGroup;

import com.torvofen.yarhealthcareapp.ui.RegistrationActivity;

/**
 * Gender choice of the registration form: the first button is Male, the second Female, the
 * values the patient models carry.
 */
public final class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final RegistrationActivity activity;

    public GenderCheckListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.gender = group.indexOfChild(group.findViewById(checkedId)) == 0 ? "Male" : "Female";
    }
}
