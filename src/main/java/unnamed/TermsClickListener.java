package unnamed;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torvofen.yarhealthcareapp.ui.RegistrationActivity;
import com.torvofen.yarhealthcareapp.ui.TermsConditionsActivity;

/**
 * The terms part of the registration consent text: opens the terms and conditions.
 */
public final class TermsClickListener extends ClickableSpan {
    public final RegistrationActivity activity;

    public TermsClickListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        activity.startActivity(new Intent(activity, TermsConditionsActivity.class));
    }
}
