/*
 * Acts as Volley success listener, error listener and dialog button listener at once. The public
 * constructor used fixes kind and the real types behind target and argument. Kind 1's positive
 * button builds the cancel request and passes a new kind 3 listener as both success and error
 * listener, so the reply comes back into this class. onResponse handles kind 0 itself and sends
 * kinds 2 and 3 through cancelSucceeded. After a successful cancel, kind 2 returns to the home
 * screen and kind 3 reloads the home appointments.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.fragments.HomeFragment;
import com.torvofen.yarhealthcareapp.interfaces.AlertDialogListner;
import com.torvofen.yarhealthcareapp.model.viewappointment.ViewAllAppointmentModel;
import com.torvofen.yarhealthcareapp.ui.BookAppointmentActivity_;
import com.torvofen.yarhealthcareapp.ui.MainActivityBottomNavigation;
import com.torvofen.yarhealthcareapp.ui.PaymentDetailsActivity;
import com.torvofen.yarhealthcareapp.ui.RadiologyConfirmAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.ViewAllAppointmentActivity;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import org.json.JSONObject;

import java.util.HashMap;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Kind 0: the insurance list of the payment screen. Kind 1: the home screen's cancel/reschedule
 * confirmation ("0" cancels), done as ConfirmAppointmentActivity does it; kind 3 takes that
 * cancel's reply. Kind 2: the cancel reply of RadiologyConfirmAppointmentActivity.
 */
public final class AppointmentActionConfirmListener implements Response.Listener, Response.ErrorListener, AlertDialogListner {
    /**
     * kind picks the branch in onResponse. Because target and argument are typed Object and cast
     * back per kind, a wrong pairing only fails at run time with ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public AppointmentActionConfirmListener(PaymentDetailsActivity target, ProgressDialog dialog) {
        this(0, target, dialog);
    }

    public AppointmentActionConfirmListener(HomeFragment target, String value) {
        this(1, target, value);
    }

    public AppointmentActionConfirmListener(RadiologyConfirmAppointmentActivity target, ViewAllAppointmentModel model) {
        this(2, target, model);
    }

    public AppointmentActionConfirmListener(HomeFragment target, ViewAllAppointmentModel model) {
        this(3, target, model);
    }

    /**
     * Every public constructor funnels here, and the kind it passes is the only record of what
     * target and argument hold.
     */
    private AppointmentActionConfirmListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onPositiveButtonClick(DialogInterface dialog) {
        // Fits kind 1 only: target must be a HomeFragment and argument the action String.
        HomeFragment fragment = (HomeFragment) target;
        Activity activity = fragment.getActivity();
        // The appointment is read from the shared home list at the fragment's selectedItemPosition
        // at click time, so that list must still hold that position.
        ViewAllAppointmentModel appointment = (ViewAllAppointmentModel) HomeFragment.viewAllAppointmentList.get(fragment.selectedItemPosition);
        // "0" means cancel. Any other value, for example "1", takes the reschedule branch.
        if (((String) argument).equalsIgnoreCase("0")) {
            // The dialog is closed before the connectivity check, so it is gone whether or not the
            // request is sent.
            dialog.dismiss();
            if (Connectivity.isConnected(activity)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("ApptAllocationId", String.valueOf(appointment.getApptAllocationId()));
                params.put("MRNO", appointment.getMrno());
                params.put("HospitalId", appointment.getHospitalId());
                // A specialityId of 0 marks a radiology appointment.
                params.put("IsRadiologyAppointment", String.valueOf(appointment.getSpecialityId() == 0));
                StaticData.isProgressShow(activity, activity.getResources().getString(R.string.pleasewait));
                // The same kind 3 instance takes both outcomes, and both paths rely on target
                // being the fragment: the reply goes through cancelSucceeded with this
                // appointment, and an error goes to onErrorResponse.
                AppointmentActionConfirmListener listener = new AppointmentActionConfirmListener(fragment, appointment);
                APICommunicator.getInstance().callCancelAppointment(activity, params, listener, listener);
            } else {
                StaticData.showToast(activity, activity.getResources().getString(R.string.internetnotavailable));
            }
        } else {
            MyPreferences.getInstance().setIntValue("BookingReschduleConfirm", 1);
            Intent intent = new Intent(activity, BookAppointmentActivity_.class);
            intent.putExtra("BOOKED_APPOINTMENT", appointment);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StaticData.isProgressCancel();
        // The cast to HomeFragment means this error path fits only listeners built on a fragment,
        // which are kinds 1 and 3.
        StaticData.setErrorMessageFromVolley(((HomeFragment) target).getActivity(), error);
    }

    @Override
    public void onResponse(Object response) {
        if (kind == 0) {
            PaymentDetailsActivity activity = (PaymentDetailsActivity) target;
            ProgressDialog dialog = (ProgressDialog) argument;
            // The dialog may be null or already closed, and both cases are checked before
            // dismissing.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            JSONObject data = ResponseParser.getInstance().ParseDataObject(response.toString());
            try {
                // status is read as a string and parsed, so only "true" in any case counts as
                // success. A missing status throws into the catch and is only logged.
                if (Boolean.parseBoolean(data.getString("status"))) {
                    activity.insuranceList = ResponseParser.getInstance().getPatientInsuranceList(data.get("insuranceList").toString());
                    activity.populateInsuranceSpinner();
                } else {
                    // optString gives the generic text only when statusMsg is absent. A statusMsg
                    // present but empty shows an empty toast.
                    StaticData.showToast(activity, data.optString("statusMsg", activity.getResources().getString(R.string.something_went_wrong)));
                }
            } catch (Exception e) {
                Log.d(activity.logTag, "error", e);
            }
            return;
        }
        // Kind 2 holds the Activity directly, while kind 3 uses the fragment's host activity.
        Activity activity = kind == 2 ? (Activity) target : ((HomeFragment) target).getActivity();
        // For kinds 2 and 3, argument is the appointment captured when the request was made.
        if (cancelSucceeded(activity, response.toString(), (ViewAllAppointmentModel) argument)) {
            if (kind == 2) {
                RadiologyConfirmAppointmentActivity.setCheckAppointmentCanceled(true);
                backToHome(activity);
            } else {
                ((HomeFragment) target).callViewAllAppointment();
            }
        }
    }

    /**
     * Shows the outcome of a cancel request (the server's statusMsg when it sends one) and tells
     * whether it succeeded; a cancelled appointment also leaves the device calendar, as
     * MultiCallback2 does for the radiology confirmation screen.
     */
    public static boolean cancelSucceeded(Activity activity, String response, ViewAllAppointmentModel appointment) {
        // Progress is closed before the reply is read, whatever the outcome.
        StaticData.isProgressCancel();
        JSONObject data = ResponseParser.getInstance().ParseDataObject(response);
        // A null parsed object, a missing status or a false status all count as not cancelled. For
        // example, {"status":true,"statusMsg":""} counts as cancelled and shows the
        // appointment_is_canceled text.
        boolean canceled = data != null && data.optBoolean("status");
        String fallback = activity.getResources().getString(canceled ? R.string.appointment_is_canceled : R.string.appointment_is_not_canceled);
        String message = data == null ? "" : data.optString("statusMsg");
        Toast.makeText(activity, message.isEmpty() ? fallback : message, Toast.LENGTH_LONG).show();
        if (canceled) {
            ViewAllAppointmentActivity.isAppointmentCanceled = true;
            // Calendar entries are keyed by the allocation id as a string. The map is fetched
            // before the entry is removed, so the event id is still available for
            // removeCalenderEvent.
            String id = String.valueOf(appointment.getApptAllocationId());
            HashMap<String, String> events = MyPreferences.getInstance().getAllCalEvent();
            // Without both calendar permissions, the stored mapping and the device event are left
            // in place.
            if (EasyPermissions.hasPermissions(activity, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)) {
                MyPreferences.getInstance().removeCalEvent(id);
                StaticData.removeCalenderEvent(activity, events.get(id));
            }
        }
        return canceled;
    }

    /**
     * After a cancel the confirmation screens return to the home screen.
     */
    public static void backToHome(Activity activity) {
        Intent intent = new Intent(activity, MainActivityBottomNavigation.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if the home screen is already in the task, the screens
        // above it are closed instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
