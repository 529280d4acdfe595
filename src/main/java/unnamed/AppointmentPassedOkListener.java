package unnamed;

import android.content.DialogInterface;

import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.ui.VCDoctorAppointmentDetailActivity;

/**
 * "Okay" on the appointment-passed dialog: the notification that opened the screen, if any, is
 * marked read, and the screen closes.
 */
public class AppointmentPassedOkListener implements DialogInterface.OnClickListener {
    public final VCDoctorAppointmentDetailActivity activity;
    public final int notificationId;

    public AppointmentPassedOkListener(VCDoctorAppointmentDetailActivity activity, int notificationId) {
        this.activity = activity;
        this.notificationId = notificationId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (notificationId != 0) {
            APICommunicator.getInstance().callMarkReadApi(activity, notificationId, new MultiCallback(activity), new ResponseCallback3(activity));
        }
        dialog.dismiss();
        activity.finish();
    }
}
