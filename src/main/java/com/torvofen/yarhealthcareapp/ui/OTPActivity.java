/*
 * Checks a one-time SMS code for several flows: login, national ID login, forgot password, guest
 * registration, patient profile, medication refill, and switch or link patient. onCreate registers
 * an SMS Retriever receiver that fills the pin view, reads the flow from intent extras and asks
 * Mob_SendOTP to send a code. It also builds a 60-second countdown, which sendOtp starts only when
 * the server reports success. onClick checks the 4-digit code through Mob_VerifyOTP, asks for a
 * new code, or leaves, with responses going to separate listener classes that receive this
 * activity. The flags, mrnNo, refreshToken and otpSent set here are shared state;
 * callUpdatePatientProfileAPI, registerNewPatient and sendLoginRequest reuse the intent extras,
 * mrnNo and refreshToken.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.content.Intent;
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
import com.torvofen.yarhealthcareapp.utils.FBEventTrack;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.UUID;

import me.philio.pinentry.PinEntryView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.GuestRegistrationErrorListener;
import unnamed.EventDispatcher;
import unnamed.OtpResponseListener;
import unnamed.ResponseCallback2;
import unnamed.ResponseDispatcher;
import unnamed.CallbackDispatcher;
import unnamed.SmsRetrieverFailureListener;
import unnamed.SmsRetrieverSuccessListener;
import unnamed.ResponseCallback3;

public class OTPActivity extends AppCompatActivity implements View.OnClickListener, OTPReceiveListener{

    public static final String LOG_TAG = OTPActivity.class.getName();
    /**
     * The flags below are set once in onCreate; the else-if chain over the intent extras sets at
     * most one of forgot, guest, profile, refill and national ID login.
     */
    public boolean isForgotPassword = false;
    public boolean isGuestUser=false;
    public boolean isPatientProfile=false;
    public boolean isFromMedicationRefill=false;
    public boolean isRegistrationFlow;
    public boolean isNationalIdLogin = false;
    public boolean keepMeLoggedIn = false;
    public TextView otpNumberText, countDownText, featureNameText, resendOtpText;
    public PinEntryView otpInput;
    /**
     * mrnNo comes from the "mrnno" extra in every flow; refreshToken is read only in the default
     * flow, not for switch or link patient, and sendLoginRequest encrypts it as the password.
     */
    public String mrnNo, refreshToken;
    public FirebaseAnalytics analytics;
    /**
     * Holds data.status from the latest Mob_SendOTP response and stays false until one arrives;
     * the Continue button refuses to verify while it is false.
     */
    public boolean otpSent;
    public SMSReceiver smsReceiver;
    /**
     * Both branches in onCreate overwrite this, with the "SwitchPatientOTP" extra on first launch
     * or the saved value on recreation, and it is null when neither is present.
     */
    public String otpSource="";
    public int retryCount=0;
    /**
     * Built in onCreate, started on each successful send, and cancelled by onTimerFinished and
     * onDestroy.
     */
    public CountDownTimer expiryTimer;

    // Stops the countdown and lets the user request a new OTP
    public static void onTimerFinished(OTPActivity activity) {
        // When reached from onTick at zero seconds, cancel stops the timer before its own
        // onFinish, which would otherwise run this a second time.
        CountDownTimer expiryTimer = activity.expiryTimer;
        if (expiryTimer != null) {
            expiryTimer.cancel();
        }
        activity.countDownText.setVisibility(View.GONE);
        activity.resendOtpText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(OTPActivity.this);
        setContentView(R.layout.activity_otp);
        FBEventTrack.FacebookEventTrack(OTPActivity.this,"login_by_patient",new Bundle());
        Toolbar actionBarToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(actionBarToolbar);
        TextView back = findViewById(R.id.txtBack);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(OTPActivity.this);
        analytics = FirebaseAnalytics.getInstance(OTPActivity.this);
        String myHash = new AppSignatureHashHelper(this).getAppSignatures().get(0);
        try {
            smsReceiver = new SMSReceiver();
            smsReceiver.setOTPListener(this);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            // From Android 12 (API level 31) on, the receiver is registered with the Play services
            // SEND permission, so only a broadcaster holding that permission can deliver
            // SMS_RETRIEVED_ACTION to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                registerReceiver(smsReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null);
            } else {
                registerReceiver(smsReceiver, intentFilter);
            }
            // Starts one SMS Retriever listening session; success and failure go to shared
            // singleton listeners.
            Task<Void> task = SmsRetriever.getClient(OTPActivity.this/* context */).startSmsRetriever();
            task.addOnSuccessListener(SmsRetrieverSuccessListener.INSTANCE);
            task.addOnFailureListener(SmsRetrieverFailureListener.INSTANCE);
        } catch (Exception e) {
            // After any setup failure smsReceiver is null, so onOTPReceived and onDestroy skip
            // unregistering and the user must type the code.
            Log.e(LOG_TAG, "OTPException", e);
            smsReceiver = null;
        }
        // A fresh launch reads the flow tag from the extras; a recreated activity takes the value
        // that onSaveInstanceState stored under the same key.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                otpSource = null;
            } else {
                otpSource = extras.getString("SwitchPatientOTP");
            }
        } else {
            otpSource = (String) savedInstanceState.getSerializable("SwitchPatientOTP");
        }
        Button btnNext = findViewById(R.id.btnOTPContinue);

        otpInput = findViewById(R.id.pinEntryEditText);
        otpNumberText = findViewById(R.id.txtOTPNumber);
        featureNameText = findViewById(R.id.tv_feature_name);
        resendOtpText = findViewById(R.id.txtNotReceiveOtp);
        countDownText = findViewById(R.id.txtCountDown);

        btnNext.setOnClickListener(this);
        resendOtpText.setOnClickListener(this);
        try {
            String mobileNumber = getIntent().getStringExtra("mobilenumber");
            // Shows six stars plus the last four digits, so "12345678" becomes "******5678";
            // numbers of four digits or fewer leave the label unchanged.
            if (!TextUtils.isEmpty(mobileNumber) && mobileNumber.length() > 4) {
                String last4Digits = mobileNumber.substring(mobileNumber.length() - 4);
                otpNumberText.setText("******" + last4Digits);
            }
        } catch (Exception e) {
            Log.d(LOG_TAG, "error ", e);
        }
        // Switch and link flows force keepMeLoggedIn to true and skip refreshToken; the default
        // flow reads refreshToken and the "isKeepMeLogin" extra.
        if (otpSource != null && otpSource.contains("SwitchPatient")) {
            mrnNo = getIntent().getStringExtra("mrnno");
            String mobileNumber = getIntent().getStringExtra("mobilenumber");
            keepMeLoggedIn = true;

        } else if (otpSource != null && otpSource.contains("LinkPatient")) {
            mrnNo = getIntent().getStringExtra("mrnno");
            String mobileNumber = getIntent().getStringExtra("mobilenumber");
            keepMeLoggedIn = true;

        }else {
            refreshToken=getIntent().getStringExtra("refreshToken");
            mrnNo = getIntent().getStringExtra("mrnno");
            keepMeLoggedIn = getIntent().getBooleanExtra("isKeepMeLogin", false);
        }
        // The first true extra wins, setting the title and its flag; a national ID login further
        // picks its title from otpSource.
        if(getIntent().hasExtra("IS_FOR_FORGOT") && getIntent().getBooleanExtra("IS_FOR_FORGOT",false)){
            featureNameText.setText(getResources().getString(R.string.forgot_password));
            isForgotPassword = true;
        }else if (getIntent().hasExtra("isforguestuser") && getIntent().getBooleanExtra("isforguestuser",false)){
            Bundle bundle = getIntent().getBundleExtra("firebaseParams");
            featureNameText.setText(getResources().getString(R.string.new_member_registration));
            isGuestUser=true;

        }else if (getIntent().hasExtra("isforpatientprofile") && getIntent().getBooleanExtra("isforpatientprofile",false)){
            featureNameText.setText(getResources().getString(R.string.profile));
            isPatientProfile=true;
        }else if(getIntent().hasExtra("isFromMedicationRefillDialog") && getIntent().getBooleanExtra("isFromMedicationRefillDialog",false)){
            featureNameText.setText(getResources().getString(R.string.profile));
            isFromMedicationRefill=true;
        }

        else if(getIntent().hasExtra("NATIONALITY_ID_LOGIN") && getIntent().getBooleanExtra("NATIONALITY_ID_LOGIN",false)){
            if (otpSource != null && otpSource.contains("SwitchPatient")) {
                featureNameText.setText(getResources().getString(R.string.item_txt_switch_patient));

            } else if (otpSource != null && otpSource.contains("LinkPatient")) {
                featureNameText.setText(getResources().getString(R.string.item_txt_link_patient));
            } else {
                featureNameText.setText(getResources().getString(R.string.login));
            }

            isForgotPassword = false;
            isNationalIdLogin = true;

        }else {
            featureNameText.setText(getResources().getString(R.string.login));
            isForgotPassword = false;
        }
        // Sends the first code at once; when offline only a toast appears, otpSent stays false and
        // Continue answers with otp_not_send until a resend succeeds.
        if (Connectivity.isConnected(OTPActivity.this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("MRNO", getIntent().getStringExtra("mrnno"));
                jsonObject.put("MobileNumber", getIntent().getStringExtra("mobilenumber"));
                // IsGuestUser is added only for the guest flow and left out entirely otherwise.
                if (isGuestUser){
                    jsonObject.put("IsGuestUser", true);
                }
                jsonObject.put("HashKey", "");
                sendOtp(jsonObject, false);
            } catch (JSONException e) {
                Log.e("Tag", "JSONException", e);
            }
        } else {
            StaticData.showToast(OTPActivity.this, getResources().getString(R.string.internetnotavailable));
        }
        // Created here but started only by sendOtp after a successful send, ticking once per
        // second for 60 seconds.
        expiryTimer = new CountDownTimer(60000, 1000) { // 60 seconds
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 42,500 ms shows 42. A final tick under
                // 1000 ms gives 0 and ends the countdown through onTimerFinished.
                int secondsRemaining = (int) (millisUntilFinished / 1000);
                if (secondsRemaining == 0) {
                    onTimerFinished(OTPActivity.this);
                } else {
                    countDownText.setText(getResources().getString(R.string.otp_will_expire_in) + " " + secondsRemaining + " " + getString(R.string.seconds));
                }
            }

            @Override
            public void onFinish() {
                onTimerFinished(OTPActivity.this);
            }
        };
    }

    /**
     * Posts to Mob_SendOTP and sets otpSent from data.status. The countdown starts only when that
     * status is true. A non-boolean status throws ClassCastException, which is caught so the
     * progress dialog is still cancelled. Network errors go to CallbackDispatcher.
     */
    public final void sendOtp(JSONObject jsonObject, boolean isResend) {
        VolleyClient clientApi = new VolleyClient(OTPActivity.this);
        StaticData.isProgressShow(OTPActivity.this, getResources().getString(R.string.pleasewait));
        clientApi.sendPostRequestWithJsonPara(OTPActivity.this, "/api/Mob_SendOTP", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The response is copied through its JSON string before reading.
                JSONObject sampleJson = response;
                try {
                    JSONObject jsonObjRoot = new JSONObject(sampleJson.toString());

                    // A response without "data" leaves otpSent and the countdown as they were.
                    if (jsonObjRoot.has("data")) {
                        JSONObject dataObject = jsonObjRoot.getJSONObject("data");
                        otpSent = (boolean) dataObject.get("status");

                        // Only show re-send OTP success message if it's a resend attempt
                        if (isResend && otpSent) {
                            StaticData.showToast(OTPActivity.this, getResources().getString(R.string.otp_resend_successfully));
                        }

                        // On success the countdown replaces the resend link and the timer starts.
                        if (otpSent) {
                            countDownText.setVisibility(View.VISIBLE);
                            resendOtpText.setVisibility(View.GONE);
                            expiryTimer.start();
                        }
                    }
                    // The progress dialog is dismissed on both the normal path and the exception
                    // path.
                    StaticData.isProgressCancel();
                } catch (Exception e) {
                    Log.e(LOG_TAG, "Exception", e);
                    StaticData.isProgressCancel();
                }
            }
        }, new CallbackDispatcher(this));
    }


    @Override
    public void onClick(View btnFromView) {
        // Views are told apart by id; Continue checks connectivity, then otpSent, then the code
        // length, in that order.
        switch (btnFromView.getId()) {
            case R.id.btnOTPContinue:
                if (Connectivity.isConnected(OTPActivity.this)) {
                    if (otpSent) {
                         // Exactly four characters are required, so "123" and "12345" both get the
                         // please_send_the_otp toast and no request is sent.
                         if (TextUtils.isEmpty(otpInput.getText()) || otpInput.getText().toString().length() != 4) {
                            StaticData.showToast(OTPActivity.this, (getResources().getString(R.string.please_send_the_otp)));
                        } else {

                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("MRNO", getIntent().getStringExtra("mrnno"));
                                jsonObject.put("MobileNumber", getIntent().getStringExtra("mobilenumber"));
                                jsonObject.put("otp", otpInput.getText().toString());
                                // Each verify attempt sends a new random UUID as client_token.
                                jsonObject.put("client_token", UUID.randomUUID().toString());
                                if (isGuestUser){
                                    jsonObject.put("IsGuestUser", true);
                                }
                                jsonObject.put("HashKey", "");

                            } catch (JSONException e) {
                                Log.e("TAG", "JSONException", e);
                            }
                            VolleyClient clientApi = new VolleyClient(OTPActivity.this);
                            StaticData.isProgressShow(OTPActivity.this, getResources().getString(R.string.pleasewait));

                            // The verify result goes to OtpResponseListener and errors to
                            // ResponseCallback3, both given this activity.
                            clientApi.sendPostRequestWithJsonPara(
                                    OTPActivity.this,
                                    "/api/Mob_VerifyOTP",
                                    jsonObject,
                                    new OtpResponseListener(OTPActivity.this),
                                    new ResponseCallback3(OTPActivity.this)
                            );
                        }
                    } else {
                        StaticData.showToast(OTPActivity.this, getResources().getString(R.string.otp_not_send));
                    }
                } else {
                    StaticData.showToast(OTPActivity.this, getResources().getString(R.string.internetnotavailable));
                }
                break;

            case R.id.txtBack:
                // Only the refill flow reports RESULT_CANCELED before closing; the other flows
                // finish without setting a result.
                if(isFromMedicationRefill) {
                    setResult(RESULT_CANCELED);
                }
                finish();
                break;
            case R.id.txtNotReceiveOtp:
                // Clears any typed or auto-filled code first; the resend passes isResend true, so
                // a successful send also shows a toast.
                otpInput.setText("");
                if (Connectivity.isConnected(OTPActivity.this)) {
                    JSONObject jsonObjectResend = new JSONObject();
                    try {
                        jsonObjectResend.put("MRNO", getIntent().getStringExtra("mrnno"));
                        jsonObjectResend.put("MobileNumber", getIntent().getStringExtra("mobilenumber"));
                        if (isGuestUser){
                            jsonObjectResend.put("IsGuestUser", true);
                        }
                        jsonObjectResend.put("HashKey", "");
                        sendOtp(jsonObjectResend, true);
                    } catch (JSONException e) {
                        Log.e("Tag", "JSONException", e);
                    }
                } else {
                    StaticData.showToast(OTPActivity.this, getResources().getString(R.string.internetnotavailable));
                }
                break;

        }
    }

    /**
     * Posts the MRNO, MobileNumber and Address extras as a form map. Success needs status true and
     * a statusMessage: the refill flow then returns the number and address with RESULT_OK, while
     * the other flows show the message, and both finish. A false status only shows the message.
     */
    public void callUpdatePatientProfileAPI() {
        if (Connectivity.isConnected(OTPActivity.this)) {
            HashMap<String, String> param = new HashMap();
            param.put("MRNO", getIntent().getStringExtra("mrnno"));
            param.put("MobileNumber", getIntent().getStringExtra("mobilenumber"));
            param.put("Address", getIntent().getStringExtra("patientaddress"));

            StaticData.isProgressShow(OTPActivity.this, getResources().getString(R.string.pleasewait));
            VolleyClient clientApi = new VolleyClient(OTPActivity.this);
            clientApi.sendPostRequestWithMap(OTPActivity.this, "/api/Mob_UpdatePatientProfile", param, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            // A null parse result or a missing "status" leaves the screen
                            // unchanged apart from closing the progress dialog.
                            JSONObject jsonObjRoot = ResponseParser.getInstance().ParseDataObject(response);
                            if (jsonObjRoot != null) {
                                if (jsonObjRoot.has("status")) {
                                    if ((boolean) jsonObjRoot.get("status") && jsonObjRoot.has("statusMessage")) {
                                        if(isFromMedicationRefill){
                                            Intent resultIntent=new Intent();
                                            resultIntent.putExtra("mobilenumber",getIntent().getStringExtra("mobilenumber"));
                                            resultIntent.putExtra("patientaddress",getIntent().getStringExtra("patientaddress"));
                                            setResult(RESULT_OK, resultIntent);
                                        }else {
                                            StaticData.showToast(OTPActivity.this, jsonObjRoot.getString("statusMessage"));
                                        }
                                        finish();
                                    } else {
                                        StaticData.showToast(OTPActivity.this, jsonObjRoot.getString("statusMessage"));
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            Log.e(LOG_TAG, "JSONException", e);
                        }
                    } else {
                        StaticData.showToast(OTPActivity.this, getResources().getString(R.string.something_went_wrong));
                    }
                    // Runs after every response, including empty bodies and caught JSONExceptions.
                    StaticData.isProgressCancel();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error the dialog closes and a generic failure toast appears;
                    // the screen stays open.
                    StaticData.isProgressCancel();
                    StaticData.showToast(OTPActivity.this, getResources().getString(R.string.something_went_wrong));
                }
            });
        } else {
            StaticData.showToast(OTPActivity.this, getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * Static and takes the activity; the caller builds the form map. The response goes to
     * ResponseCallback2 and errors to the shared GuestRegistrationErrorListener.
     */
    public static void registerNewPatient(OTPActivity activity, HashMap<String, String> jsonParam) {
        if (Connectivity.isConnected(activity)) {
            VolleyClient clientApi = new VolleyClient(activity);
            StaticData.isProgressShow(activity, activity.getResources().getString(R.string.pleasewait));
            clientApi.sendPostRequestWithMap(activity, "/api/GuestUser/Mob_NewPatientRegistration_V2",
                    jsonParam, new ResponseCallback2(activity), GuestRegistrationErrorListener.INSTANCE);
        } else {
            StaticData.showToast(activity, activity.getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * Authenticates with mrnNo as user name and the encrypted refreshToken as password, marks the
     * request as a national ID login, and attaches the stored "fcm_token" preference. Needs both
     * fields set, which onCreate does only in the default flow.
     */
    public static void sendLoginRequest(OTPActivity activity) {
        if (Connectivity.isConnected(activity)) {
            VolleyClient clientApi = new VolleyClient(activity);
            StaticData.isProgressShow(activity, activity.getResources().getString(R.string.pleasewait));
            HashMap<String, String> param = new HashMap();
            param.put("userName", activity.mrnNo);
            param.put("password", StaticData.encryptStringData(activity.refreshToken));
            param.put("UserType","1");
            param.put("tokenId", MyPreferences.getInstance().getStringValue("fcm_token"));
            param.put("DeviceName","ANDROID");
            param.put("grant_type","password");
            param.put("client_id","YOUR_CLIENT_ID");
            param.put("IsNewUser","0");
            param.put("IsLoginWithNationalId","1");
            clientApi.sendPostRequestWithMap(activity, "/api/MOB_AuthenticateUser", param, new ResponseDispatcher(activity), new EventDispatcher(activity));


        } else {
            StaticData.showToast(activity, activity.getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * Fills the pin view with the code parsed by SMSReceiver but does not submit it, so the user
     * still taps Continue. Unregistering and nulling at once stops onDestroy from unregistering
     * again, which Android rejects with IllegalArgumentException.
     */
    @Override
    public void onOTPReceived(String otp) {
        otpInput.setText(otp);
        if(smsReceiver!=null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    @Override
    public void onOTPTimeOut() {

    }

    @Override
    public void onOTPReceivedError(String error) {
        // The error text comes from SMSReceiver and is shown unchanged.
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Releases the receiver if it is still registered, and cancels and drops the timer so no tick
     * reaches the views after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(smsReceiver!=null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        if (expiryTimer != null) {
            expiryTimer.cancel();
            expiryTimer = null;
        }
        countDownText.setVisibility(View.GONE);
        resendOtpText.setVisibility(View.GONE);


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back on recreation.
        outState.putSerializable("SwitchPatientOTP", otpSource);
    }

    @Override
    public void onBackPressed() {
        if(isFromMedicationRefill) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
