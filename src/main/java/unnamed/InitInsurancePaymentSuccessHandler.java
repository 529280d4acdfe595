/*
 * One class fills three request roles, and the constructor chosen fixes kind and what target and
 * argument hold: a Context with an ErrorListener, a PaymentDetailsActivity with a ProgressDialog,
 * or a ConfirmAppointmentActivity with an appointment. Both callbacks cast these fields back, so
 * an instance must only be registered for the role its constructor set up. onErrorResponse does
 * not check kind, and onResponse treats every kind other than 2 as kind 1.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.model.viewappointment.ViewAllAppointmentModel;
import com.torvofen.yarhealthcareapp.ui.ConfirmAppointmentActivity;
import com.torvofen.yarhealthcareapp.ui.PaymentDetailsActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import org.json.JSONObject;

/**
 * Kind 0 wraps the error listener of a GET request: a 403 logs out (when the context is an
 * Activity) and every other error goes to the wrapped listener. Kind 1 takes the reply that starts
 * an insurance payment and shows its amounts. Kind 2 takes the cancel reply of
 * ConfirmAppointmentActivity.
 */
public final class InitInsurancePaymentSuccessHandler implements Response.Listener, Response.ErrorListener {
    /**
     * Set only by the constructor; in onResponse it separates the cancel reply (2) from the
     * payment reply.
     */
    public final int kind;
    /**
     * The Context, PaymentDetailsActivity or ConfirmAppointmentActivity that the callback acts on.
     */
    public final Object target;
    /**
     * The wrapped ErrorListener for kind 0, the ProgressDialog for kind 1, or the appointment
     * being cancelled for kind 2.
     */
    public final Object argument;

    public InitInsurancePaymentSuccessHandler(Context context, Response.ErrorListener errorListener) {
        this.kind = 0;
        this.target = context;
        this.argument = errorListener;
    }

    public InitInsurancePaymentSuccessHandler(PaymentDetailsActivity activity, ProgressDialog dialog) {
        this.kind = 1;
        this.target = activity;
        this.argument = dialog;
    }

    public InitInsurancePaymentSuccessHandler(ConfirmAppointmentActivity activity, ViewAllAppointmentModel appointment) {
        this.kind = 2;
        this.target = activity;
        this.argument = appointment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        // networkResponse is null for errors with no HTTP reply, such as timeouts or no
        // connection, and those go to the wrapped listener like any status other than 403.
        if (networkResponse != null && networkResponse.statusCode == 403) {
            // With a non-Activity context a 403 is dropped: neither logout nor the wrapped
            // listener runs.
            if (target instanceof Activity) {
                StaticData.logoutAndClearData((Activity) target);
            }
        } else {
            ((Response.ErrorListener) argument).onErrorResponse(error);
        }
    }

    @Override
    public void onResponse(Object response) {
        if (kind == 2) {
            ConfirmAppointmentActivity activity = (ConfirmAppointmentActivity) target;
            // The cancel flag is set and home is shown only when cancelSucceeded accepts the reply
            // for this appointment; otherwise this method does nothing more.
            if (AppointmentActionConfirmListener.cancelSucceeded(activity, response.toString(), (ViewAllAppointmentModel) argument)) {
                ConfirmAppointmentActivity.setCheckAppointmentCanceled(true);
                AppointmentActionConfirmListener.backToHome(activity);
            }
            return;
        }
        PaymentDetailsActivity activity = (PaymentDetailsActivity) target;
        ProgressDialog dialog = (ProgressDialog) argument;
        // The dialog may be null or already closed, so dismiss is called only on a showing dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // If reading status or parsing the payment detail throws, for example when the status key
        // is missing, the catch below logs it and shows the generic message.
        JSONObject data = ResponseParser.getInstance().ParseDataObject(response.toString());
        try {
            // Boolean.parseBoolean is true only for "true" in any letter case, so any other status
            // text counts as failure.
            if (Boolean.parseBoolean(data.getString("status"))) {
                activity.paymentDetail = ResponseParser.getInstance().getPaymentDetail(data);
                activity.showPaymentDetails(true);
            } else {
                // Shows the server's statusMsg when the key is present, otherwise the generic
                // something_went_wrong text.
                StaticData.showToast(activity, data.optString("statusMsg", activity.getResources().getString(R.string.something_went_wrong)));
            }
        } catch (Exception e) {
            Log.d(activity.logTag, "error", e);
            StaticData.showToast(activity, activity.getResources().getString(R.string.something_went_wrong));
        }
    }
}
