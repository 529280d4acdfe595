/*
 * Runs the sign-in screen in two modes chosen by the user-type spinner. Position 0 asks only for
 * an identifier: a medical record number, Saudi ID or Iqama ID, picked with a second spinner.
 * Position 1 asks for an employee ID and a password. onCreate clears cached data, builds the
 * spinners and restores the last mode from the "userType" preference through updateLoginMode,
 * which shows or hides fields for that mode. onClick validates the fields for the current userType
 * and idType, then posts a user-exists check, a national ID lookup, or a full login with a
 * zero-padded employee ID.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.model.usermodule.LoginUserModel;
import com.torvofen.yarhealthcareapp.roomDB.DSFHViewModel;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.FBEventTrack;
import com.torvofen.yarhealthcareapp.utils.FieldValidation;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallbackDispatcher;
import unnamed.FcmTokenCompleteListener;
import unnamed.PasswordFocusListener;
import unnamed.MrnListErrorListener;
import unnamed.ResponseDispatcher;
import unnamed.UserExistsErrorListener;
import unnamed.ResponseCallback3;
import unnamed.MultiScreenCallback;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener{

    public EditText usernameField, passwordField;
    public CheckBox rememberMeCheckBox;
    public LinearLayout guestFieldsLayout;
    /**
     * userType follows the user-type spinner position (0 is identifier mode, 1 is employee mode)
     * and is written only by that spinner's listener. idType is the code sent as IdType: 0 for the
     * record number, 2 for a Saudi ID and 1 for an Iqama ID.
     */
    public int userType = 0, idType = 0;
    public Spinner userTypeSpinner, nationalitySpinner;
    public Spinner languageSpinner;
    public List dataList;

    public final FieldValidation fieldValidator = new FieldValidation();
    public DSFHViewModel viewModel;
    public RelativeLayout rememberForgotLayout;
    public TextView forgotPasswordView;
    public TextView guestLoginView;
    public Button signInButton;
    public FirebaseAnalytics analytics;
    public static final int DEFAULT_VALUE = 0;
    public RelativeLayout nationalityLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called before setContentView, so the language setting is applied before the layout is
        // inflated.
        StaticData.setForceFullyLanguage(LoginActivity.this);
        setContentView(R.layout.activity_login);

        Bundle bundle = new Bundle();
        // Logs a tracking event with an empty bundle each time this screen is created.
        FBEventTrack.FacebookEventTrack(LoginActivity.this, "login_by_patient", bundle);

        viewModel = ViewModelProviders.of(this).get(DSFHViewModel.class);

        // Each creation of the login screen clears the static home-screen data and calls delete on
        // the view model before anyone signs in.
        StaticData.clearHomeScreenData();
        viewModel.delete();


        analytics = FirebaseAnalytics.getInstance(this);
        MyPreferences.getInstance().setStringValue("ShowLocationPopupOnce", "ShowLocpopup");

        usernameField = findViewById(R.id.editLoginUserName);
        passwordField = findViewById(R.id.editLoginPassword);
        rememberMeCheckBox = findViewById(R.id.checkLoginRememberMe);
        guestFieldsLayout = findViewById(R.id.llGuestFiled);
        userTypeSpinner = findViewById(R.id.editUserTypeSelection);
        languageSpinner = findViewById(R.id.spinnerLanguageSelection);
        rememberForgotLayout = findViewById(R.id.relativeRememberForgot);
        RelativeLayout languageLayout = findViewById(R.id.rlLanguage);
        forgotPasswordView = findViewById(R.id.tv_forgot_password);
        guestLoginView = findViewById(R.id.tvGuestLogin);

        forgotPasswordView.setOnClickListener(this);
        guestLoginView.setOnClickListener(this);
        findViewById(R.id.btn_guest).setOnClickListener(this);

        signInButton = findViewById(R.id.btnSignIn);
        signInButton.setOnClickListener(this);
        languageLayout.setVisibility(View.VISIBLE);
        nationalitySpinner = findViewById(R.id.editMrnoNationalityIDSelection);
        nationalityLayout = findViewById(R.id.relMrnoNationalityIDSelection);
        StaticData.setEnglishKeyboard(LoginActivity.this, passwordField);


        // request the FCM token
        try {
            // The result arrives later in the shared listener. The sign-in requests below read the
            // token from the "fcm_token" preference, not from this task.
            FirebaseMessaging .getInstance().getToken().addOnCompleteListener(
                    FcmTokenCompleteListener.INSTANCE
            );

        } catch (Exception e) {
            Log.d("LoginActivity", "error", e);
        }

        // Asks for notification permission only while it is denied; request code 1 identifies this
        // request.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 1);
        }

        /*---------- User type ----------*/
        String[] userTypeOptions = {getResources().getString(R.string.patient), getResources().getString(R.string.doctor)};

        // The array order fixes the positions the rest of the class depends on: patient is 0 and
        // doctor is 1, the same values userType takes.
        ArrayAdapter userTypeAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, userTypeOptions);
        userTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        userTypeSpinner.setAdapter(userTypeAdapter);




        /*---- Mrn No National Id selection ----*/
        String[] nationalityOptions = {
                getResources().getString(R.string.enterusername),
                getResources().getString(R.string.saudi_id),
                getResources().getString(R.string.iqama_id)
        };

        // Position 0 is the record number, 1 the Saudi ID and 2 the Iqama ID. The nationality
        // listener and onClick both branch on these positions.
        ArrayAdapter nationalityAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, nationalityOptions);
        nationalityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        nationalitySpinner.setAdapter(nationalityAdapter);


        /*---- Language selection ----*/
        String[] languageOptions = {getResources().getString(R.string.english), getResources().getString(R.string.arabic)};

        // Built here but attached only later, just before the stored language is restored.
        ArrayAdapter languageAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, languageOptions);
        languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        /*---- Password textfield focus listener ----*/
        passwordField.setOnFocusChangeListener(new PasswordFocusListener(this));

        /*---- UserType persist ----*/
        if (MyPreferences.getInstance().getIntValue("userType") == 1) {
            // A stored 1 means identifier mode (position 0) and 2 means employee mode (position
            // 1). Any other value, as on a first launch, falls back to identifier mode.
            userTypeSpinner.setSelection(0);
            // updateLoginMode is called directly because the selection listener is attached only
            // below. It does not set userType, which keeps its initial 0 until the listener
            // reports a selection.
            updateLoginMode(0);
        } else if (MyPreferences.getInstance().getIntValue("userType") == 2) {
            userTypeSpinner.setSelection(1);
            updateLoginMode(1);
        } else {
            userTypeSpinner.setSelection(0);
            updateLoginMode(0);
        }

        userTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps userType in step with the spinner, so onClick validates and submits for
                // the mode on screen.
                userType = position;
                updateLoginMode(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Called before the listener is attached, so no listener sees this selection change.
        nationalitySpinner.setSelection(Integer.MIN_VALUE, true);
        nationalitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each choice empties the identifier field, so text typed for one ID kind is not
                // submitted as another. The remember-me row appears only for the two national ID
                // kinds.
                if (position == 0) {
                    usernameField.setText("");
                    usernameField.setHint(getResources().getString(R.string.enterusername));
                    rememberForgotLayout.setVisibility(View.GONE);
                    rememberMeCheckBox.setVisibility(View.GONE);
                    idType = 0;
                } else if (position == 1) {
                    usernameField.setText("");
                    usernameField.setHint(getResources().getString(R.string.saudi_id));
                    rememberForgotLayout.setVisibility(View.VISIBLE);
                    rememberMeCheckBox.setVisibility(View.VISIBLE);
                    idType = 2;
                } else if (position == 2) {
                    usernameField.setText("");
                    usernameField.setHint(getResources().getString(R.string.iqama_id));
                    rememberForgotLayout.setVisibility(View.VISIBLE);
                    rememberMeCheckBox.setVisibility(View.VISIBLE);
                    idType = 1;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        languageSpinner.setAdapter(languageAdapter);
        // Restores the Arabic position when the stored code is "ar". Any other stored value leaves
        // English at position 0.
        if (MyPreferences.getInstance().getStringValue("Applied_language").equals("ar")) {
            languageSpinner.setSelection(1);

        }
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the stored code before overwriting it, so the comparison below can tell
                // whether the language really changed.
                String lang = MyPreferences.getInstance().getStringValue("Applied_language");
                if (position == 1)
                {
                    MyPreferences.getInstance().setStringValue("Applied_language", "ar");
                    getApplication().getTheme().applyStyle(R.style.MaterialTheme1, true);
                } else {
                    MyPreferences.getInstance().setStringValue("Applied_language", "en");
                    getApplication().getTheme().applyStyle(R.style.MaterialTheme, true);
                }

                // Restarts only on a real change. A report of the language already stored, such as
                // the spinner's selection on first layout, does not loop through new LoginActivity
                // instances.
                if (!lang.equalsIgnoreCase(MyPreferences.getInstance().getStringValue("Applied_language"))) {
                    // Starting a fresh instance and finishing this one runs onCreate again, which
                    // reapplies the language before the layout is inflated.
                    Intent intent = new Intent(LoginActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });
    }

    /**
     * Switches the form between the two modes and saves the choice to the "userType" preference (1
     * for position 0, 2 for position 1), which onCreate reads on the next launch. Any other
     * position changes nothing.
     */
    public final void updateLoginMode(int position) {
        if (position == 0) {
            signInButton.setText(getResources().getString(R.string.existing_member));
            passwordField.setVisibility(View.GONE);
            guestFieldsLayout.setVisibility(View.VISIBLE);
            usernameField.setImeOptions(EditorInfo.IME_ACTION_DONE);
            rememberForgotLayout.setVisibility(View.GONE);
            rememberMeCheckBox.setVisibility(View.GONE);
            forgotPasswordView.setVisibility(View.GONE);
            usernameField.setHint(getResources().getString(R.string.enterusername));
            // An "mrnno" extra on the starting intent pre-fills the record number; without it the
            // field is emptied.
            if (getIntent().hasExtra("mrnno")) {
                String mrnno = getIntent().getStringExtra("mrnno");
                usernameField.setText(mrnno);
            } else {
                usernameField.setText("");
            }
            passwordField.setText("");
            // The password is hidden and cannot take focus from touch, since identifier mode never
            // sends it.
            passwordField.setFocusableInTouchMode(false);
            // Resets the ID kind to the record number each time this mode is entered.
            nationalitySpinner.setSelection(0);
            nationalityLayout.setVisibility(View.VISIBLE);
            MyPreferences.getInstance().setIntValue("userType", 1);
            // Identifier mode allows up to 10 characters. Employee mode below allows 8, the same
            // width validateAndPadEmployeeId pads to.
            StaticData.setEditTextMaxLength(usernameField, 10);
        } else if (position == 1) {
            signInButton.setText(getResources().getString(R.string.sign_in));
            usernameField.setHint(getResources().getString(R.string.docempid));
            passwordField.setVisibility(View.VISIBLE);
            guestFieldsLayout.setVisibility(View.GONE);
            rememberForgotLayout.setVisibility(View.VISIBLE);
            rememberMeCheckBox.setVisibility(View.VISIBLE);
            forgotPasswordView.setVisibility(View.VISIBLE);
            passwordField.setFocusableInTouchMode(true);
            // IME_ACTION_NEXT lets the keyboard move on to the password. Identifier mode uses
            // IME_ACTION_DONE because it has only one field.
            usernameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            StaticData.setEditTextMaxLength(usernameField, 8);
            usernameField.setText("");
            passwordField.setText("");
            nationalityLayout.setVisibility(View.GONE);
            MyPreferences.getInstance().setIntValue("userType", 2);
            forgotPasswordView.setVisibility(View.GONE);
        }
    }



    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Only these four view ids are handled; a click from any other view does nothing.
        switch (v.getId()) {
            case R.id.btnSignIn:
                // Without a connection nothing is validated or sent; a single-button dialog
                // reports it instead.
                if (Connectivity.isConnected(LoginActivity.this)) {
                    // Validation only flags failures. Each failure shows its message and leaves
                    // isValid false, so the request stage below is skipped.
                    boolean isValid = true;
                    if (userType == 0) {
                        if (nationalitySpinner.getSelectedItemPosition() == 0) {
                            // In the record-number branch, an empty field or a failing
                            // checkMinChar with 3 shows a dialog. The ID branches below report
                            // through toasts.
                            if (fieldValidator.isEditTextNull(usernameField)) {
                                StaticData.showCustomSignleButton(LoginActivity.this, getResources().getString(R.string.login), getResources().getString(R.string.entermrnumber));
                                isValid = false;
                            } else if (fieldValidator.checkMinChar(usernameField, 3)) {
                                StaticData.showCustomSignleButton(LoginActivity.this, getResources().getString(R.string.login), getResources().getString(R.string.mrn_maxLength));
                                isValid = false;
                            }
                        } else if (nationalitySpinner.getSelectedItemPosition() == 1) {
                            if (fieldValidator.isEditTextNull(usernameField)) {
                                StaticData.showToast(LoginActivity.this, getResources().getString(R.string.enter_saudi_id));
                                isValid = false;
                            } else if (!fieldValidator.checkValidSaudiID(usernameField) || !fieldValidator.checkSaudiIDChar(usernameField, 10)) {
                                StaticData.showToast(LoginActivity.this, getResources().getString(R.string.saudi_id_length));
                                isValid = false;
                            }
                        } else if (nationalitySpinner.getSelectedItemPosition() == 2) {
                            if (fieldValidator.isEditTextNull(usernameField)) {
                                StaticData.showToast(LoginActivity.this, getResources().getString(R.string.enter_iqama_id));
                                isValid = false;
                            } else if (!fieldValidator.checkValidIqamaID(usernameField) || !fieldValidator.checkIqamaIDChar(usernameField, 10)) {
                                StaticData.showToast(LoginActivity.this, getResources().getString(R.string.iqama_id_length));
                                isValid = false;
                            }
                        }
                    } else if (userType == 1) {
                        // Here employee mode only checks that both fields are filled. The numeric
                        // check and padding happen later, in validateAndPadEmployeeId.
                        if (fieldValidator.isEditTextNull(usernameField)) {
                            StaticData.showToast(LoginActivity.this, getResources().getString(R.string.entereempid));
                            isValid = false;
                        }
                        else if (fieldValidator.isEditTextNull(passwordField)) {
                            StaticData.showToast(LoginActivity.this, getResources().getString(R.string.enterpassword));
                            isValid = false;
                        }
                    }

                    if (isValid) {
                        if (userType == 0) {
                            if (nationalitySpinner.getSelectedItemPosition() == 0) {
                                // Record-number path: asks the server whether this user exists,
                                // sending UserType "1". The reply goes to a ResponseCallback3
                                // built with this activity, and errors go to
                                // UserExistsErrorListener.
                                HashMap<String, String> userRgistratioHashMap = new HashMap<>();
                                userRgistratioHashMap.put("UserId", usernameField.getText().toString());
                                userRgistratioHashMap.put("UserType", "1");

                                VolleyClient volleyClient = new VolleyClient(LoginActivity.this);
                                StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
                                volleyClient.sendPostRequestWithMap(LoginActivity.this, "/api/MOB_AuthenticateUserExists", userRgistratioHashMap, new ResponseCallback3(LoginActivity.this), UserExistsErrorListener.INSTANCE);
                            } else if (nationalitySpinner.getSelectedItemPosition() == 1) {
                                // Both national ID kinds use the same lookup. idType, set by the
                                // nationality listener, tells the server which kind was typed.
                                fetchMrnListByNationalId();
                            } else if (nationalitySpinner.getSelectedItemPosition() == 2) {
                                fetchMrnListByNationalId();
                            }
                        } else if (userType == 1) {
                            // validateAndPadEmployeeId rewrites the field before it is read below,
                            // so a typed "123" is sent as "00000123". A false return sends
                            // nothing.
                            if (validateAndPadEmployeeId()) {
                                HashMap<String, String> postValues = new HashMap<>();
                                postValues.put("userName", usernameField.getText().toString());
                                // The password goes through StaticData.encryptStringData before it
                                // enters the map. userType "2" marks the employee login, the same
                                // value the preference stores for this mode.
                                postValues.put("password", StaticData.encryptStringData(passwordField.getText().toString()));
                                postValues.put("userType", "2");
                                postValues.put("tokenId", MyPreferences.getInstance().getStringValue("fcm_token"));
                                postValues.put("DeviceName", "ANDROID");
                                postValues.put("grant_type", "password");
                                postValues.put("client_id", "YOUR_CLIENT_ID");
                                postValues.put("IsNewUser", "0");
                                postValues.put("IsLoginWithNationalId", "0");
                                postValues.put("voipTokenId", "");
                                StaticData.isProgressShow(LoginActivity.this, getResources().getString(R.string.pleasewait));
                                if (Connectivity.isConnected(LoginActivity.this)) {
                                    VolleyClient volleyClient = new VolleyClient(LoginActivity.this);
                                    // Success goes to CallbackDispatcher and errors go to
                                    // MultiScreenCallback; both are built with this activity.
                                    volleyClient.sendPostRequestWithMap(LoginActivity.this, "/api/MOB_AuthenticateUser", postValues, new CallbackDispatcher(LoginActivity.this), new MultiScreenCallback(LoginActivity.this));
                                } else {
                                    StaticData.showToast(LoginActivity.this, getResources().getString(R.string.internetnotavailable));
                                }
                            }
                        }
                    }
                } else {
                    StaticData.showCustomSignleButton(LoginActivity.this, getResources().getString(R.string.login), getResources().getString(R.string.internetnotavailable));
                }
                break;
            case R.id.btn_guest:
                // btn_guest opens registration. tvGuestLogin below starts a guest session instead;
                // they are separate controls.
                startActivity(new Intent(LoginActivity.this, RegistrationActivity.class));
                break;
            case R.id.tvGuestLogin:
                // A guest gets a session and goes straight to booking in guest mode.
                HashMap<String, String> guestParams = new HashMap<>();
                guestParams.put("DeviceName", "ANDROID");
                guestParams.put("tokenId", MyPreferences.getInstance().getStringValue("fcm_token"));
                StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
                APICommunicator.getInstance().guestUserLogin(this, guestParams, response -> {
                    // The progress indicator is dismissed before parsing, so it closes even if the
                    // reply cannot be parsed.
                    StaticData.isProgressCancel();
                    try {
                        LoginUserModel guest = ResponseParser.getInstance().getUserLogin(new JSONObject(response));
                        // The parsed login is stored whether or not it is valid. Only a valid one
                        // moves on to booking, flagged with IS_FOR_GUEST_USER.
                        MyPreferences.getInstance().storeUserLoginData(guest);
                        if (guest.getIsvalid()) {
                            startActivity(new Intent(this, BookAppointmentActivity_.class).putExtra(RegistrationActivity.IS_FOR_GUEST_USER, true));
                        }
                    } catch (JSONException e) {
                        // A reply that is not JSON is only logged, and the user stays on this
                        // screen.
                        Log.e("LoginActivity", "JSONException", e);
                    }
                }, UserExistsErrorListener.INSTANCE);
                break;
            case R.id.tv_forgot_password:
                Intent intent = new Intent(LoginActivity.this, OTPActivity.class);
                intent.putExtra("IS_FOR_FORGOT",true);
                intent.putExtra("SwitchPatientOTP","Login");
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts the typed national ID and idType as a JSON body. The reply goes to a
     * ResponseDispatcher built with this activity, and errors go to MrnListErrorListener.
     */
    public final void fetchMrnListByNationalId() {
        VolleyClient volleyClient = new VolleyClient(LoginActivity.this);
        StaticData.isProgressShow(LoginActivity.this, getResources().getString(R.string.pleasewait));

        JSONObject jsonRequest = null;
        try {
            jsonRequest = new JSONObject();
            jsonRequest.put("NationalId", usernameField.getText().toString());
            jsonRequest.put("IdType", idType);
        } catch (JSONException e) {
            Log.d("LoginActivity", "ERROR ", e);
        }
        volleyClient.sendPostRequestWithJsonPara(LoginActivity.this, "/api/Mob_GetMRNoListofNationalId", jsonRequest, new ResponseDispatcher(LoginActivity.this), MrnListErrorListener.INSTANCE);
    }

    // Helper method to validate and pad employee ID
    public final boolean validateAndPadEmployeeId() {
        if (!TextUtils.isEmpty(usernameField.getText().toString())) {
            // A zero, negative or non-numeric value clears the field, shows an error and returns
            // false. Empty input returns false with no message.
            if (TextUtils.isDigitsOnly(usernameField.getText().toString()) && Integer.parseInt(usernameField.getText().toString()) > 0) {
                // Left-pads the digits with zeros to 8 characters. For "4521" the length is 4, so
                // four zeros give "00004521". An 8-digit input gets no padding, because the loop
                // runs zero times.
                StringBuilder employeeId = new StringBuilder();
                StringBuilder paddingZeros = new StringBuilder();
                int paddingLength = 8 - usernameField.getText().toString().length();
                for (int i = 0; i < paddingLength; i++) {
                    paddingZeros.append("0");
                }
                employeeId.append(paddingZeros.toString()).append(usernameField.getText().toString());
                usernameField.setText(employeeId.toString());
                usernameField.setSelection(usernameField.getText().toString().length());
                return true;
            } else {
                usernameField.setText("");
                StaticData.showCustomSignleButton(LoginActivity.this, getResources().getString(R.string.login), getResources().getString(R.string.enter_valid_empid));
            }
        }
        return false;
    }
}
