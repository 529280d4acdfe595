package unnamed;

import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.ui.OTPLinkSwitchPatientsActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import org.json.JSONObject;

/**
 * OTP check of the switch/link patient flow. A verified code is announced to the waiting screen
 * ("otpVerified" for a switch, "otpVerifiedLinkPatient" for a link) and this screen closes; a
 * wrong code is shown and the resend option offered.
 */
public class VerifyOtpResponseListener implements Response.Listener<JSONObject> {
    public final OTPLinkSwitchPatientsActivity activity;

    public VerifyOtpResponseListener(OTPLinkSwitchPatientsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        StaticData.isProgressCancel();
        try {
            if (response.has("data")) {
                String decrypted = StaticData.decryptStringData("" + response.getJSONObject("data").get("response"));
                if (Boolean.parseBoolean(new JSONObject(decrypted).getString("Status"))) {
                    String action = activity.switchPatientOtp != null && activity.switchPatientOtp.contains("SwitchPatient") ? "otpVerified" : "otpVerifiedLinkPatient";
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(action));
                    activity.finish();
                    return;
                }
                StaticData.showToast(activity, activity.getResources().getString(R.string.otp_does_not_match));
            } else if (response.has("errorMessage")) {
                StaticData.showToast(activity, response.getString("errorMessage"));
            }
        } catch (Exception e) {
            Log.e(OTPLinkSwitchPatientsActivity.TAG, "Exception", e);
        }
        OTPLinkSwitchPatientsActivity.onCountDownExpired(activity);
    }
}
