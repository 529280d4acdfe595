/*
 * Positive button of the adapter's GPS prompt: it launches the system location settings screen
 * through the adapter's context.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.torvofen.yarhealthcareapp.adapter.MyAppointmentAdapter;

/**
 * "Yes" in the GPS-disabled dialog: opens the system location settings.
 */
public final class GpsDialogPositiveListener implements DialogInterface.OnClickListener {
    public final MyAppointmentAdapter adapter;

    public GpsDialogPositiveListener(MyAppointmentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The intent sets no flags, so adapter.context must be able to start an activity without
        // FLAG_ACTIVITY_NEW_TASK, as an Activity context can.
        adapter.context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
