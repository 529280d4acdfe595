/*
 * Button handler for the adapter's GPS prompt that does nothing but cancel the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.torvofen.yarhealthcareapp.adapter.MyAppointmentAdapter;

/**
 * "No" in the GPS-disabled dialog: closes it.
 */
public final class GpsDialogNegativeListener implements DialogInterface.OnClickListener {
    public final MyAppointmentAdapter adapter;

    public GpsDialogNegativeListener(MyAppointmentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // cancel runs any OnCancelListener set on the dialog and then dismisses it.
        dialogInterface.cancel();
    }
}
