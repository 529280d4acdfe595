package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner;
import com.torvofen.yarhealthcareapp.model.viewappointment.ViewAllAppointmentModel;
import com.torvofen.yarhealthcareapp.ui.BookAppointmentActivity_;
import com.torvofen.yarhealthcareapp.ui.ViewAllAppointmentActivity;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.HashMap;

/**
 * "Yes" in the cancel/reschedule dialog of the appointment list. "0" cancels the selected row's
 * appointment; any other value opens the booking screen with it for rescheduling.
 */
public final class AppointmentDialogActionListener implements AlertDialogListner {
    public final ViewAllAppointmentActivity activity;
    public final String action;

    public AppointmentDialogActionListener(ViewAllAppointmentActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onPositiveButtonClick(DialogInterface dialog) {
        ViewAllAppointmentModel model = ViewAllAppointmentActivity.viewAllAppointmentModelList.get(activity.selectedPosition);
        if (action.equalsIgnoreCase("0")) {
            dialog.dismiss();
            if (Connectivity.isConnected(activity)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("ApptAllocationId", String.valueOf(model.getApptAllocationId()));
                params.put("MRNO", model.getMrno());
                params.put("HospitalId", model.getHospitalId());
                StaticData.isProgressShow(activity, activity.getResources().getString(R.string.pleasewait));
                APICommunicator.getInstance().callCancelAppointment(activity, params, new MultiCallback2(activity, model), new MultiCallback(activity));
            } else {
                StaticData.showToast(activity, activity.getResources().getString(R.string.internetnotavailable));
            }
        } else {
            Intent intent = new Intent(activity, BookAppointmentActivity_.class);
            intent.putExtra("BOOKED_APPOINTMENT", model);
            activity.finish();
            activity.startActivity(intent);
        }
    }
}
