/*
 * Handles the server reply to OTPActivity's OTP check. The reply's data.response value is
 * decrypted and parsed as JSON, and its Status becomes the activity's isRegistrationFlow flag.
 * That flag, together with the activity's guest, profile, refill, national-ID and otpSource
 * fields, selects the next step: guest registration, a profile update, a local broadcast, a login
 * request or the password screen. A false flag, an errorMessage reply or any exception reports the
 * problem and calls onTimerFinished.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.ui.OTPActivity;
import com.torvofen.yarhealthcareapp.ui.PasswordActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

public class OtpResponseListener implements Response.Listener {
    public final OTPActivity otpActivity;

    public OtpResponseListener(OTPActivity otpActivity) {
        this.otpActivity = otpActivity;
    }

    @Override
    public void onResponse(Object obj) {
        JSONObject jsonObject = (JSONObject) obj;
        try {
            // This is called before any branch, and again in the catch, so it runs on every path.
            StaticData.isProgressCancel();
            jsonObject = new JSONObject(jsonObject.toString());

            /***
             * Check 'data' json key in response
             */
            if (jsonObject.has("data")) {
                if (jsonObject.has("data")) {
                    // api response for verification of otp
                    JSONObject jsonMainNode = jsonObject.getJSONObject("data");
                    // get throws when response is missing, and the outer catch handles that.
                    // Prefixing "" turns any value, including JSONObject.NULL, into a string
                    // before decryption.
                    String response = "" + jsonMainNode.get("response");
                    // the decrypted string carries the verification status
                    String decryptedString = StaticData.decryptStringData(response);
                    try {
                        JSONObject resJsonObject = new JSONObject(decryptedString);
                        // parseBoolean is true only for "true" in any case, so a Status of "1" or
                        // "yes" sends the reply to the wrong-OTP branch.
                        otpActivity.isRegistrationFlow = Boolean.parseBoolean(resJsonObject.getString("Status"));
                    } catch (Throwable tx) {
                        // If Status is missing or the decrypted text is not JSON, the error is
                        // only logged, and isRegistrationFlow keeps whatever value it held before.
                        Log.e("My App", "Could not parse malformed JSON: \"" + decryptedString + "\"");
                    }
                }

                /***
                 * if otp is right, continue with the matching flow
                 */
                if (otpActivity.isRegistrationFlow) {
                    if (otpActivity.isGuestUser) {
                        HashMap<String, String> guestUserParam = null;
                        if (otpActivity.getIntent() != null) {
                            // getSerializableExtra gives null when the extra is absent, which
                            // skips the registration below.
                            guestUserParam = (HashMap<String, String>) otpActivity.getIntent().getSerializableExtra("guestUserParam");
                        }
                        Bundle bundle = otpActivity.getIntent().getExtras();
                        // With no extras this throws NullPointerException, and the outer catch
                        // logs it and ends the timer.
                        Objects.requireNonNull(bundle);
                        bundle.getString("imageURI");
                        if (guestUserParam != null){
                            OTPActivity.registerNewPatient(otpActivity, guestUserParam);
                        }

                    } else if (otpActivity.isPatientProfile || otpActivity.isFromMedicationRefill) {
                        // A profile edit and a medication refill take the same step: the profile
                        // update call.
                        otpActivity.callUpdatePatientProfileAPI();
                    } else {
                        if (otpActivity.isNationalIdLogin) {

                            /**
                             *  In case of switching or linking a patient, notify the listeners that otp is verified
                             */
                            if (otpActivity.otpSource != null && otpActivity.otpSource.contains("SwitchPatient")) {
                                // otpSource is matched with contains, and SwitchPatient is tested
                                // first, so a source containing both words takes this branch.
                                Intent intent = new Intent("otpVerified");
                                LocalBroadcastManager.getInstance(otpActivity).sendBroadcast(intent);
                                otpActivity.finish();
                            } else if (otpActivity.otpSource != null && otpActivity.otpSource.contains("LinkPatient")) {
                                Intent intent = new Intent("otpVerifiedLinkPatient");
                                LocalBroadcastManager.getInstance(otpActivity).sendBroadcast(intent);
                                otpActivity.finish();
                            } else {
                                // A national-ID login whose otpSource is null or matches neither
                                // word goes straight to the login request.
                                OTPActivity.sendLoginRequest(otpActivity);
                            }
                        } else {
                            /***
                             * else, redirect to password screen
                             */
                            Intent intent = new Intent(otpActivity, PasswordActivity.class);
                            // Pass these values to next screen
                            intent.putExtra("mrnno", otpActivity.getIntent().getStringExtra("mrnno"));
                            // getStringExtra gives null for an absent key, and that null is
                            // forwarded unchanged to the password screen.
                            intent.putExtra("mobilenumber", otpActivity.getIntent().getStringExtra("mobilenumber"));
                            // IS_FOR_FORGOT always mirrors isForgotPassword.
                            if (otpActivity.isForgotPassword) {
                                intent.putExtra("IS_FOR_FORGOT", true);
                            } else {
                                intent.putExtra("IS_FOR_FORGOT", false);
                            }
                            otpActivity.startActivity(intent);
                            otpActivity.finish();
                        }
                    }
                } else {
                    /***
                     * else, on wrong otp error, show toast and finish timer
                     */
                    StaticData.showToast(otpActivity, otpActivity.getResources().getString(R.string.otp_does_not_match));
                    // Every failure path calls onTimerFinished after reporting; here it follows
                    // the mismatch toast.
                    OTPActivity.onTimerFinished(otpActivity);
                }
            } else if (jsonObject.has("errorMessage")) {
                // A reply without data shows the server's errorMessage. A reply with neither key
                // does nothing beyond the earlier progress call.
                StaticData.showToast(otpActivity, jsonObject.getString("errorMessage"));
                OTPActivity.onTimerFinished(otpActivity);
            }
        } catch (Exception e) {
            // JSON and null-pointer failures from any branch above land here.
            Log.e(OTPActivity.LOG_TAG, "Exception", e);
            StaticData.isProgressCancel();
            OTPActivity.onTimerFinished(otpActivity);
        }
    }
}
