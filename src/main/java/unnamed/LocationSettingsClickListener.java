/*
 * Dialog button listener for ConfirmAppointmentActivity that opens the system location settings
 * screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.torvofen.yarhealthcareapp.ui.ConfirmAppointmentActivity;

public class LocationSettingsClickListener implements DialogInterface.OnClickListener {

    public final ConfirmAppointmentActivity activity;

    public LocationSettingsClickListener(ConfirmAppointmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The button index is ignored, so any button wired to this listener opens
     * Settings.ACTION_LOCATION_SOURCE_SETTINGS.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
