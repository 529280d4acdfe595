/*
 * One dialog button listener shared by three screens. The constructor chosen fixes kind and the
 * type of target, and onClick casts target back by kind. Kind 0 opens the store link, kind 1 moves
 * on to an address dialog, and any other kind returns to the normal location flow.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.torvofen.yarhealthcareapp.ui.SplashScreen;
import com.torvofen.yarhealthcareapp.ui.ViewAllMedicationActivity;
import com.torvofen.yarhealthcareapp.ui.feature.Feature_SMSLocation;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        switch (this.kind) {
            // Reached for kind 2. When the callback is null, the dialog is only dismissed.
            default: {
                final Feature_SMSLocation.Feature_SMSLocation_CallBack callBack = ((Feature_SMSLocation)this.target).callback;
                if (callBack != null) {
                    callBack.backToNormalLocationFlow();
                }
                dialogInterface.dismiss();
                return;
            }
            case 1: {
                final ViewAllMedicationActivity activity = (ViewAllMedicationActivity)this.target;
                // Uses cancel rather than dismiss, so any cancel listener on the dialog also runs
                // before the address dialog appears.
                dialogInterface.cancel();
                activity.showAddressDialog();
                return;
            }
            case 0: {
                final SplashScreen splashScreen = (SplashScreen)this.target;
                // Opens playStoreUrl with the platform's view action before closing the dialog.
                splashScreen.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(splashScreen.playStoreUrl)));
                dialogInterface.dismiss();
            }
        }
    }

    public DialogClickHandler(final SplashScreen target) {
        this.kind = 0;
        this.target = target;
    }

    public DialogClickHandler(final ViewAllMedicationActivity target) {
        this.kind = 1;
        this.target = target;
    }

    public DialogClickHandler(final Feature_SMSLocation target) {
        this.kind = 2;
        this.target = target;
    }
}
