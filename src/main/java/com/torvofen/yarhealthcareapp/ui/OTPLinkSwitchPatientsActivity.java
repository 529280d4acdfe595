/*
 * Runs the one-time-code step for linking to or switching to another patient record. On creation
 * it registers an SMS Retriever broadcast receiver and posts a send-OTP request for the MRNO and
 * mobile number from the getRELATION_ extras. A successful send reply sets otpSent and starts a
 * 60-second countdown. A retrieved SMS code is written into the PIN view, and Continue posts the
 * four-digit code for verification only after otpSent is true. The "not received" link asks for a
 * new code, and onCountDownExpired swaps the countdown text for that link. The receiver and the
 * timer are shared fields that are released in onOTPReceived and onDestroy.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.interfaces.OTPReceiveListener;
import com.torvofen.yarhealthcareapp.receiver.SMSReceiver;
import com.torvofen.yarhealthcareapp.utils.AppSignatureHashHelper;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import me.philio.pinentry.PinEntryView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallbackDispatcher2;
import unnamed.ActivateCompleteListener;
import unnamed.MultiCallback;
import unnamed.ResponseCallback3;
import unnamed.VerifyOtpResponseListener;

public class OTPLinkSwitchPatientsActivity extends AppCompatActivity implements View.OnClickListener, OTPReceiveListener {

    /**
     * Null when registration failed or after it was unregistered, so the null checks in
     * onOTPReceived and onDestroy prevent a second unregister.
     */
    public SMSReceiver mSMSreceiver;
    /**
     * A value containing "SwitchPatient" selects the switch header and any other value selects the
     * link header; it is restored from saved state when the activity is recreated.
     */
    public String switchPatientOtp;
    public static final String TAG = OTPLinkSwitchPatientsActivity.class.getName();

    public String mrno, mobileNumber;
    public PinEntryView pinEntryView;
    public TextView otpNumberText, featureNameText, resendOtpText;
    public FirebaseAnalytics firebaseAnalytics;
    public TextView countDownText;
    /**
     * Set from the status in each send reply; Continue refuses to verify while it is false.
     */
    public boolean otpSent;
    /**
     * Created in onCreate but started only in sendOtp's success path; it is cancelled on expiry
     * and in onDestroy.
     */
    public CountDownTimer countDownTimer;

    public String appHashKey = "";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_otp);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView backTextView = this.findViewById(R.id.txtBack);
        backTextView.setVisibility(View.VISIBLE);
        backTextView.setOnClickListener(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        //set Apps Hash key
        AppSignatureHashHelper appSignatureHashHelper = new AppSignatureHashHelper(this);
        // The helper's list must hold at least one entry, or get(0) throws.
        appHashKey = appSignatureHashHelper.getAppSignatures().get(0);
        Log.d(TAG, "Apps Hash Key: " + appHashKey);

        // Receiver setup and the retriever start share one try, so any failure leaves mSMSreceiver
        // null and the code must then be typed by hand.
        try {
            mSMSreceiver = new SMSReceiver();
            mSMSreceiver.setOTPListener(this);

            IntentFilter intentFilter = new IntentFilter();
            // Play services broadcasts this action when the SMS Retriever captures a matching
            // message.
            intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");

            // From API 31 the receiver is registered with a sender permission, so only broadcasts
            // from holders of the Play services SEND permission are delivered to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                this.registerReceiver(mSMSreceiver, intentFilter,
                        "com.google.android.gms.auth.api.phone.permission.SEND", null);
            } else {
                this.registerReceiver(mSMSreceiver, intentFilter);
            }

            // Opens the retriever's listening window; the prebuilt handlers below receive its
            // success or failure.
            Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();

            task.addOnSuccessListener(CallbackDispatcher2.KIND_ZERO);
            task.addOnFailureListener(ActivateCompleteListener.listener);
        } catch (Exception e) {
            Log.e(TAG, "OTPException", e);
            mSMSreceiver = null;
        }
        Button continueButton = this.findViewById(R.id.btnOTPContinue);
        pinEntryView = findViewById(R.id.pinEntryEditText);
        otpNumberText = this.findViewById(R.id.txtOTPNumber);
        featureNameText = this.findViewById(R.id.tv_feature_name);
        resendOtpText = this.findViewById(R.id.txtNotReceiveOtp);
        countDownText = findViewById(R.id.txtCountDown);

        continueButton.setOnClickListener(this);
        resendOtpText.setOnClickListener(this);
        try{
            // This local shadows the field and is read from the "mobilenumber" key; it is used
            // only for the masked display, so "0501234567" is shown as "******4567".
            String mobileNumber = getIntent().getStringExtra("mobilenumber");

            // Numbers of four characters or fewer leave the text view as laid out.
            if (!TextUtils.isEmpty(mobileNumber) && mobileNumber.length() > 4) {
                String trimmedNumber = mobileNumber.substring(mobileNumber.length() - 4);
                otpNumberText.setText("******"+ trimmedNumber);
            }
        }catch (Exception e){
            Log.d(TAG, "error ", e);
        }

        mrno = getIntent().getStringExtra("getRELATION_MRNO");
        mobileNumber = getIntent().getStringExtra("getRELATION_MobileNo");

        // The first send happens at once; offline, only a toast is shown and otpSent stays false,
        // so Continue keeps refusing until a resend succeeds.
        if (Connectivity.isConnected(OTPLinkSwitchPatientsActivity.this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("MRNO", mrno);
                jsonObject.put("MobileNumber", mobileNumber);
                jsonObject.put("HashKey", "");
                sendOtp(jsonObject, false);

            } catch (JSONException e) {
                Log.e("Tag", "JSONException", e);
            }

        } else {
            StaticData.showToast(OTPLinkSwitchPatientsActivity.this, getResources().getString(R.string.internetnotavailable));
        }

        // On a fresh start the value comes from the extra; after recreation it comes from the
        // value saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                switchPatientOtp= null;
            } else {
                switchPatientOtp= extras.getString("SwitchPatientOTP");
            }
        } else {
            switchPatientOtp= (String) savedInstanceState.getSerializable("SwitchPatientOTP");
        }

        if (switchPatientOtp.contains("SwitchPatient")){
            featureNameText.setText(getResources().getString(R.string.item_txt_switch_patient));
        }else {
            featureNameText.setText(getResources().getString(R.string.item_txt_link_patient));
        }

        // The window is 60 seconds with one-second ticks, and whole seconds come from integer
        // division, so 59,400 ms shows 59. A tick that lands under 1000 ms gives 0 and expires the
        // window instead of showing "0 seconds".
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                final int seconds = (int) (millisUntilFinished / 1000);
                if (seconds == 0) {
                    onCountDownExpired(OTPLinkSwitchPatientsActivity.this);
                }else{
                    String timeLeft = seconds + " " + getString(R.string.seconds);
                    countDownText.setText(getString(R.string.otp_will_expire_in)+" "+timeLeft);
                }
            }

            public void onFinish() {
                onCountDownExpired(OTPLinkSwitchPatientsActivity.this);
            }
        };

    }

    /**
     * Static, so it takes the activity explicitly. Cancelling from onTick stops further ticks, and
     * a repeated call only repeats the same cancel and visibility changes.
     */
    public static void onCountDownExpired(OTPLinkSwitchPatientsActivity activity) {
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
        }

        activity.countDownText.setVisibility(View.GONE);
        activity.resendOtpText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onOTPReceived(String otp) {
        // Only fills the PIN view; the user still presses Continue to verify.
        pinEntryView.setText(otp);

        // Unregistering after the first code stops later SMS from overwriting the entry, and the
        // null field makes onDestroy skip the unregister.
        if (mSMSreceiver != null) {
            unregisterReceiver(mSMSreceiver);
            mSMSreceiver = null;
        }
    }

    @Override
    public void onOTPTimeOut() {

    }

    @Override
    public void onOTPReceivedError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtBack:
                finish();
                break;

            case R.id.btnOTPContinue:
                if (Connectivity.isConnected(OTPLinkSwitchPatientsActivity.this)) {
                    if (otpSent) {
                        // Only an entry of exactly four characters passes; an empty or shorter
                        // entry shows the send-OTP toast.
                        if (!TextUtils.isEmpty(pinEntryView.getText()) && pinEntryView.getText().toString().length() == 4) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("MRNO", mrno);
                                jsonObject.put("MobileNumber", mobileNumber);
                                jsonObject.put("otp", pinEntryView.getText().toString());
                                jsonObject.put("HashKey", "");

                            } catch (JSONException e) {
                                Log.e("TAG", "JSONException", e);
                            }

                            VolleyClient volleyClient = new VolleyClient(OTPLinkSwitchPatientsActivity.this);;
                            // The progress dialog opened here is left to the response handlers
                            // passed with the request.
                            StaticData.isProgressShow(OTPLinkSwitchPatientsActivity.this, getResources().getString(R.string.pleasewait));
                            volleyClient.sendPostRequestWithJsonPara(OTPLinkSwitchPatientsActivity.this, "/api/Mob_VerifyOTP", jsonObject, new VerifyOtpResponseListener(OTPLinkSwitchPatientsActivity.this), new ResponseCallback3(OTPLinkSwitchPatientsActivity.this));


                        } else {
                            StaticData.showToast(OTPLinkSwitchPatientsActivity.this, getResources().getString(R.string.please_send_the_otp));
                        }
                    }else {
                        StaticData.showToast(OTPLinkSwitchPatientsActivity.this, getResources().getString(R.string.otp_not_send));
                    }
                } else {
                    StaticData.showToast(OTPLinkSwitchPatientsActivity.this, getResources().getString(R.string.internetnotavailable));
                }
                break;
            case R.id.txtNotReceiveOtp:
                // Clears any earlier entry before a new code is requested.
                pinEntryView.setText("");
                if (Connectivity.isConnected(OTPLinkSwitchPatientsActivity.this)) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // The resend reads the "mrnno" and "mobilenumber" extras, not the mrno and
                        // mobileNumber fields used for the first send.
                        jsonObject.put("MRNO", getIntent().getStringExtra("mrnno"));
                        jsonObject.put("MobileNumber", getIntent().getStringExtra("mobilenumber"));
                        jsonObject.put("HashKey", "");
                        sendOtp(jsonObject, true);

                    } catch (JSONException e) {
                        Log.e("Tag", "JSONException", e);
                    }

                } else {
                    StaticData.showToast(OTPLinkSwitchPatientsActivity.this, getResources().getString(R.string.internetnotavailable));
                }
                break;
        }
    }

    /**
     * Posts MRNO, mobile number and address from the extras as form fields. A reply with a true
     * status and a statusMessage shows the message and closes the screen. A false status shows
     * statusMessage, and an empty body shows a generic error.
     */
    public void callUpdatePatientProfileAPI() {
        if (Connectivity.isConnected(OTPLinkSwitchPatientsActivity.this)) {
            HashMap<String, String> formBody = new HashMap<>();
            formBody.put("MRNO", getIntent().getStringExtra("mrnno"));
            formBody.put("MobileNumber", getIntent().getStringExtra("mobilenumber"));
            formBody.put("Address", getIntent().getStringExtra("patientaddress"));
            StaticData.isProgressShow(OTPLinkSwitchPatientsActivity.this, getResources().getString(R.string.pleasewait));
            new VolleyClient(OTPLinkSwitchPatientsActivity.this).sendPostRequestWithMap(OTPLinkSwitchPatientsActivity.this, "/api/Mob_UpdatePatientProfile", formBody, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject responseObj = ResponseParser.getInstance().ParseDataObject(response);
                            if (responseObj != null && responseObj.has("status")) {
                                // A true status without statusMessage falls to the else branch,
                                // where getString throws JSONException; the catch logs it and the
                                // screen stays open.
                                if ((boolean) responseObj.get("status") && responseObj.has("statusMessage")) {
                                    StaticData.showToast(OTPLinkSwitchPatientsActivity.this, responseObj.getString("statusMessage"));
                                    finish();
                                } else {
                                    StaticData.showToast(OTPLinkSwitchPatientsActivity.this, responseObj.getString("statusMessage"));
                                }
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "JSONException", e);
                        }
                    } else {
                        StaticData.showToast(OTPLinkSwitchPatientsActivity.this, getResources().getString(R.string.something_went_wrong));
                    }
                    // Runs after both branches and after a caught JSONException, so the dialog
                    // closes for any string reply.
                    StaticData.isProgressCancel();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    StaticData.isProgressCancel();
                    StaticData.showToast(OTPLinkSwitchPatientsActivity.this, getResources().getString(R.string.something_went_wrong));
                }
            });
        } else {
            StaticData.showToast(OTPLinkSwitchPatientsActivity.this, getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * The reply must hold a "data" object with a boolean "status"; isResend only adds the resend
     * toast and does not change the request.
     */
    public final void sendOtp(JSONObject jsonObject, boolean isResend) {
        VolleyClient volleyPost = new VolleyClient(OTPLinkSwitchPatientsActivity.this);
        StaticData.isProgressShow(OTPLinkSwitchPatientsActivity.this, getResources().getString(R.string.pleasewait));
        volleyPost.sendPostRequestWithJsonPara(OTPLinkSwitchPatientsActivity.this, "/api/Mob_SendOTP", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject dataObj = new JSONObject(response.toString());
                    if (dataObj.has("data")) {
                        JSONObject dataJSONObject = dataObj.getJSONObject("data");
                        // The cast needs a Boolean; any other type throws, the catch below closes
                        // the dialog, and otpSent keeps its earlier value.
                        otpSent = (boolean) dataJSONObject.get("status");
                        // The resend toast is shown only when a resend returned status true.
                        if (isResend && otpSent) {
                            StaticData.showToast(OTPLinkSwitchPatientsActivity.this, getResources().getString(R.string.otp_resend_successfully));
                        }
                        // Each successful send hides the resend link and restarts the 60-second
                        // window.
                        if(otpSent){
                            countDownText.setVisibility(View.VISIBLE);
                            resendOtpText.setVisibility(View.GONE);
                            countDownTimer.start();
                        }
                    }
                    // Closes the dialog whether or not the reply held a data object.
                    StaticData.isProgressCancel();
                } catch (Exception e) {
                    Log.e(TAG, "Exception", e);
                    StaticData.isProgressCancel();
                }

            }
        }, new MultiCallback(OTPLinkSwitchPatientsActivity.this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the header choice so onCreate can read it back after recreation.
        outState.putString("SwitchPatientOTP", switchPatientOtp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mSMSreceiver != null) {
            unregisterReceiver(mSMSreceiver);
            mSMSreceiver = null;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownText.setVisibility(View.GONE);
        resendOtpText.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly, the same as the back text.
        finish();
    }
}
