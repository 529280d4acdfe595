/*
 * Collects a password and its confirmation, validates them, then posts either a forgot-password
 * reset or a login. The IS_FOR_FORGOT extra sets the labels in onCreate and also chooses the
 * endpoint and form fields in onClick, so both places must read it the same way. Login passes the
 * password through StaticData.encryptStringData and adds grant fields, while the reset sends it as
 * typed with the Mrno. sendAuthRequest opens a progress dialog and hands the reply to handlers
 * built with the isForgot flag.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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

import java.util.HashMap;

import unnamed.MultiScreenResponseHandler;
import unnamed.RememberMeCheckListener;
import unnamed.PasswordMatcher;
import unnamed.EventDispatcher;

public class PasswordActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;
    public EditText passwordField;
    public EditText passwordConfirmField;
    public Button signInButton;
    public CheckBox rememberMeCheckBox;

    public TextView featureNameText;
    public String logTag = PasswordActivity.class.getName();
    public FieldValidation fieldValidation = new FieldValidation();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_password);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView backTextView = this.findViewById(R.id.txtBack);
        backTextView.setVisibility(View.VISIBLE);
        backTextView.setOnClickListener(this);
        passwordField = findViewById(R.id.editPassword);
        passwordConfirmField = findViewById(R.id.editPasswordConfirm);
        signInButton = findViewById(R.id.btnPasswordSignIn);

        rememberMeCheckBox = findViewById(R.id.checkPasswordRememberMe);
        featureNameText = this.findViewById(R.id.tv_feature_name);
        signInButton.setOnClickListener(this);

        // Both a missing extra and a false value give the login layout, with the remember-me box
        // shown.
        if (this.getIntent().hasExtra("IS_FOR_FORGOT") && this.getIntent().getBooleanExtra("IS_FOR_FORGOT", false)) {
            featureNameText.setText(getResources().getString(R.string.forgot_password));
            rememberMeCheckBox.setVisibility(View.GONE);
            signInButton.setText(getResources().getString(R.string.submit_cap));
        } else {
            featureNameText.setText(getResources().getString(R.string.login));
            rememberMeCheckBox.setVisibility(View.VISIBLE);
            signInButton.setText(getResources().getString(R.string.sign_in));
        }
        //Following code will keep password field to english
        StaticData.setEnglishKeyboard(PasswordActivity.this, passwordField);
        StaticData.setEnglishKeyboard(PasswordActivity.this, passwordConfirmField);

        // The checkbox starts from the stored "keep_me_login" flag, and the listener is attached
        // only after setChecked, so setting the starting state does not trigger it.
        if (MyPreferences.getInstance().getBooleanValue("keep_me_login"))
            rememberMeCheckBox.setChecked(true);
        else
            rememberMeCheckBox.setChecked(false);
        rememberMeCheckBox.setOnCheckedChangeListener(RememberMeCheckListener.listener);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.btnPasswordSignIn) {
            if (Connectivity.isConnected(PasswordActivity.this)) {
        /*Process to check password pattern*/
                boolean validatePasswd = true;
                if (fieldValidation.isEditTextNull(passwordField)) {
                    validatePasswd = false;
                    StaticData.showToast(PasswordActivity.this, getResources().getString(R.string.enterconfirmpassword));
                } else if (fieldValidation.isEditTextNull(passwordConfirmField)) {
                    validatePasswd = false;
                    StaticData.showToast(PasswordActivity.this, getResources().getString(R.string.enterconfirmpassword));
                } else if (fieldValidation.isPassPattern(passwordField) && PasswordMatcher.matches(passwordConfirmField, passwordField.getText().toString())) {
                    validatePasswd = false;
                    StaticData.showToast(PasswordActivity.this, getResources().getString(R.string.passwordvalidation));
                } else if (fieldValidation.isPassPattern(passwordConfirmField) && PasswordMatcher.matches(passwordConfirmField, passwordField.getText().toString())) {
                    validatePasswd = false;
                    StaticData.showToast(PasswordActivity.this, getResources().getString(R.string.passwordvalidation));
                } else if (!PasswordMatcher.matches(passwordConfirmField, passwordField.getText().toString())) {
                    validatePasswd = false;
                    StaticData.showToast(PasswordActivity.this, getResources().getString(R.string.error_change_password));
                }
                if (validatePasswd) {
                    HashMap<String, String> formBody = new HashMap<>();

                    // Both flows send the stored FCM token as tokenId, with a fixed device name
                    // and user type.
                    String token = MyPreferences.getInstance().getStringValue("fcm_token");

                    formBody.put("tokenId", token);
                    formBody.put("DeviceName", "ANDROID");
                    formBody.put("UserType", "1");
                    String urlSuffix = "/api/MOB_AuthenticateUser";
                    if (this.getIntent().hasExtra("IS_FOR_FORGOT") && this.getIntent().getBooleanExtra("IS_FOR_FORGOT", false)) {
                        // The reset sends the password as typed under "Mrno" to the forgot
                        // endpoint. The login branch below encrypts it and sends the same extra as
                        // "userName".
                        formBody.put("password", passwordField.getText().toString());
                        formBody.put("Mrno", this.getIntent().getStringExtra("mrnno"));
                        urlSuffix = "/api/Mob_ForgotPassword";
                        sendAuthRequest(true, urlSuffix, formBody);
                    } else {
                        formBody.put("password", StaticData.encryptStringData(passwordField.getText().toString()));
                        formBody.put("userName", this.getIntent().getStringExtra("mrnno"));
                        formBody.put("grant_type", "password");
                        formBody.put("client_id", "yasasiiMobile");
                        formBody.put("IsNewUser", "1");
                        sendAuthRequest(false, urlSuffix, formBody);
                    }
                }
            } else {
                StaticData.showToast(PasswordActivity.this, getResources().getString(R.string.internetnotavailable));

            }
        }
        // This is a separate if from the sign-in check; the ids differ, so only one branch runs
        // per click.
        if(view.getId()==R.id.txtBack){
            finish();
        }

    }

    /**
     * isForgot goes to the response handler so it can tell the reset reply from the login reply;
     * the caller supplies the endpoint suffix and the form map.
     */
    public final void sendAuthRequest(boolean isForgot, String urlSuffix, HashMap<String, String> formBody) {

        VolleyClient volleyClientPost = new VolleyClient(this);
        StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
        volleyClientPost.sendPostRequestWithMap(this, urlSuffix, formBody,new MultiScreenResponseHandler(PasswordActivity.this, isForgot), new EventDispatcher(PasswordActivity.this));
    }


}
