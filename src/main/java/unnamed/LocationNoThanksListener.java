/*
 * Click handler that only dismisses the given dialog; the HomeFragment argument is accepted but
 * not stored, so the listener keeps no reference to it.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.torvofen.yarhealthcareapp.fragments.HomeFragment;

public class LocationNoThanksListener implements View.OnClickListener {
    public final Dialog dialog;

    public LocationNoThanksListener(HomeFragment homeFragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
