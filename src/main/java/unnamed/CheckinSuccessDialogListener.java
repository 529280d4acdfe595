package unnamed;

import android.content.DialogInterface;

import com.torvofen.yarhealthcareapp.adapter.MyAppointmentAdapter;
import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner;
import com.torvofen.yarhealthcareapp.ui.MainActivityBottomNavigation;

/**
 * "Okay" after a check-in from the home screen: closes the dialog and selects the home tab again,
 * so its cards show the checked-in appointment.
 */
public final class CheckinSuccessDialogListener implements AlertDialogListner {
    public final MyAppointmentAdapter adapter;
    public final MainActivityBottomNavigation activity;

    public CheckinSuccessDialogListener(MyAppointmentAdapter adapter, MainActivityBottomNavigation activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final void onPositiveButtonClick(DialogInterface dialog) {
        dialog.dismiss();
        activity.setHomeFragment();
    }
}
