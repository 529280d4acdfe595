/*
 * Logs in a patient whose MR number arrives in the Intent, asking only for the password. onCreate
 * fills in and locks the username field, hides the guest and selection sections, and sets the
 * remember-me box. The sign-in button validates both fields and posts credentials to the
 * authentication endpoint. The result is handed to ResponseCallback3 and CallbackDispatcher, both
 * built with this activity. The forgot-password link opens OTPActivity with the mobile number and
 * MR number from the same Intent.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.FieldValidation;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import unnamed.CallbackDispatcher;
import unnamed.ResponseCallback3;
import unnamed.PatientRememberMeCheckListener;

public class PatientLoginActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int NONE = 0;

    public String mrNumber;

    public FieldValidation validator = new FieldValidation();

    public String logTag = LoginActivity.class.getName();
    public EditText userNameField;
    public EditText passwordField;
    public CheckBox rememberMeBox;
    public FirebaseAnalytics analytics;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(PatientLoginActivity.this);
        setContentView(R.layout.activity_login);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView txtBack = findViewById(R.id.txtBack);
        txtBack.setVisibility(View.VISIBLE);
        txtBack.setOnClickListener(this);
        analytics = FirebaseAnalytics.getInstance(PatientLoginActivity.this);

        // The MR number comes from the "mrn" extra; when it is empty, the field stays blank and,
        // being disabled, cannot be filled by the user.
        mrNumber = getIntent().getStringExtra("mrn");
        userNameField = findViewById(R.id.editLoginUserName);
        if (!TextUtils.isEmpty(mrNumber)) {
            userNameField.setText(mrNumber);
        }
        userNameField.setEnabled(false);
        passwordField = findViewById(R.id.editLoginPassword);
        passwordField.setVisibility(View.VISIBLE);
        // Focus goes to the password field because the username is preset and locked.
        passwordField.requestFocus();
        rememberMeBox = findViewById(R.id.checkLoginRememberMe);
        LinearLayout llGuestFiled = findViewById(R.id.llGuestFiled);
        TextView tvForGotPass = findViewById(R.id.tv_forgot_password);
        tvForGotPass.setOnClickListener(this);
        llGuestFiled.setVisibility(View.GONE);
        RelativeLayout relUserSelection = findViewById(R.id.relLoginUserSelection);
        relUserSelection.setVisibility(View.GONE);
        RelativeLayout relNationality = findViewById(R.id.relMrnoNationalityIDSelection);
        relNationality.setVisibility(View.GONE);
        Button btnGuest = findViewById(R.id.btn_guest);
        btnGuest.setOnClickListener(this);
        Button btnLogIn = findViewById(R.id.btnSignIn);
        btnLogIn.setOnClickListener(this);
        // StaticData applies its English keyboard setting to the password field.
        StaticData.setEnglishKeyboard(PatientLoginActivity.this, passwordField);
        // The flag is written as true just before it is read, so the box is always checked when
        // the screen opens.
        MyPreferences.getInstance().setBooleanValue("keep_me_login", true);
        if (MyPreferences.getInstance().getBooleanValue("keep_me_login")) {
            rememberMeBox.setChecked(true);
        } else {
            rememberMeBox.setChecked(false);
        }

        // User toggles afterwards are handled by the shared PatientRememberMeCheckListener
        // instance.
        rememberMeBox.setOnCheckedChangeListener(PatientRememberMeCheckListener.INSTANCE);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtBack:
                finish();
                break;
            case R.id.btnSignIn:
                if (Connectivity.isConnected(PatientLoginActivity.this)) {
                    // Only the first empty field is reported: a blank username shows its dialog
                    // and the password is not checked in that click.
                    Boolean check = true;
                    if (validator.isEditTextNull(userNameField)) {
                        StaticData.showCustomSignleButton(PatientLoginActivity.this,
                                getResources().getString(R.string.login),
                                getResources().getString(R.string.enteremptymrnumber));
                        check = false;
                    } else if (validator.isEditTextNull(passwordField)) {
                        StaticData.showCustomSignleButton(PatientLoginActivity.this,
                                getResources().getString(R.string.login),
                                getResources().getString(R.string.enterpassword));
                        check = false;
                    }
                    if (check) {
                        Map<String, String> mrParams = new HashMap<>();
                        mrParams.put("userName", userNameField.getText().toString());
                        // The password is sent only after passing through
                        // StaticData.encryptStringData; the username is sent as typed.
                        mrParams.put("password", StaticData.encryptStringData(passwordField.getText().toString()));
                        mrParams.put("UserType", "1");
                        // The stored FCM token is sent with the login request.
                        mrParams.put("tokenId", MyPreferences.getInstance().getStringValue("fcm_token"));
                        mrParams.put("DeviceName", "ANDROID");
                        mrParams.put("grant_type", "password");
                        mrParams.put("client_id", "CLIENT_ID_PLACEHOLDER");
                        mrParams.put("IsNewUser", "0");

                        VolleyClient client = new VolleyClient(PatientLoginActivity.this);
                        StaticData.isProgressShow(PatientLoginActivity.this, getResources().getString(R.string.pleasewait));
                        // The request carries form fields from the map; the success and error
                        // handling lives in the two callback objects, each given this activity.
                        client.sendPostRequestWithMap(
                                PatientLoginActivity.this,
                                "/api/MOB_AuthenticateUser",
                                mrParams,
                                new ResponseCallback3(PatientLoginActivity.this),
                                new CallbackDispatcher(PatientLoginActivity.this));
                    }
                } else
                    StaticData.showToast(PatientLoginActivity.this,
                            getResources().getString(R.string.internetnotavailable));
                break;
            case R.id.tv_forgot_password:
                if (Connectivity.isConnected(PatientLoginActivity.this)) {
                    // Password recovery needs a registered mobile number from the launching
                    // Intent; without one, only a toast is shown.
                    if (TextUtils.isEmpty(getIntent().getStringExtra("mobilenumber"))) {
                        StaticData.showToast(PatientLoginActivity.this, getResources().getString(R.string.mobile_not_register));
                    } else {
                        Intent intent = new Intent(PatientLoginActivity.this, OTPActivity.class);
                        intent.putExtra("mobilenumber", getIntent().getStringExtra("mobilenumber"));
                        // The MR number is forwarded under the key "mrnno", and IS_FOR_FORGOT
                        // tells OTPActivity that it was opened for a password reset.
                        intent.putExtra("mrnno", getIntent().getStringExtra("mrn"));
                        intent.putExtra("IS_FOR_FORGOT", true);
                        startActivity(intent);
                    }
                } else
                    StaticData.showToast(PatientLoginActivity.this, getResources().getString(R.string.internetnotavailable));
            // The forgot-password case has no break and falls through here, which has no effect
            // because this branch only breaks.
            default:
                break;
        }
    }
}
