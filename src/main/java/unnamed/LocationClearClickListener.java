/*
 * Dialog button handler that asks the feature's callback to clear the location field when a
 * callback is set, and then dismisses the dialog whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.torvofen.yarhealthcareapp.ui.feature.Feature_SMSLocation;

public final class LocationClearClickListener implements DialogInterface.OnClickListener {
    public final Feature_SMSLocation feature;

    public LocationClearClickListener(Feature_SMSLocation feature) {
        this.feature = feature;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int number) {
        Feature_SMSLocation.Feature_SMSLocation_CallBack field_SMSLocation_CallBack = this.feature.callback;
        if (field_SMSLocation_CallBack != null) {
            field_SMSLocation_CallBack.clearLocationField();
        }
        dialogInterface.dismiss();
    }
}
