/*
 * Collects the old, new and confirmation passwords, checks them in a fixed order and, once all
 * checks pass, posts a JSON change-password request. onCreate binds the three fields and the
 * FieldValidation helper that onClick reads later, so onCreate must run before any click. Each
 * failed check shows one toast and stops; a request is sent only when the device reports a
 * connection.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.FieldValidation;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallbackDispatcher;
import unnamed.PasswordMatcher;
import unnamed.MultiScreenCallback;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Tag for the log entry written when building the request JSON fails.
     */
    public String logTag = ChangePasswordActivity.class.getName();

    public EditText oldPasswordField;
    public EditText newPasswordField;
    public EditText confirmPasswordField;
    public FieldValidation validation;

    /**
     * The flag starts at this value and is set to 1 only after the confirmation matches; any other
     * value lets the request go out.
     */
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(ChangePasswordActivity.this);
        setContentView(R.layout.activity_changepassword);
        validation = new FieldValidation();
        TextView backTxt = findViewById(R.id.txtBack);
        ImageView imgHome = findViewById(R.id.img_home);
        backTxt.setVisibility(View.VISIBLE);
        // Unlike the payment screen, this screen hides the home icon and shows only the back
        // label.
        imgHome.setVisibility(View.GONE);
        backTxt.setOnClickListener(this);

        oldPasswordField = findViewById(R.id.editChangePasswordOldPassword);
        newPasswordField = findViewById(R.id.editChangePasswordNewPassword);
        confirmPasswordField = findViewById(R.id.editChangePasswordConfirm);

        Button submit = findViewById(R.id.btnChangePasswordSubmit);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back and submit have different ids, so finishing here never also runs the submit branch.
        if (v.getId() == R.id.txtBack) {
            finish();
        }

        if (v.getId() == R.id.btnChangePasswordSubmit) {
            // set to 1 once every field has passed validation
            int back = DEFAULT_FLAG;

            // Checks run in order: old empty, new empty, new failing the pattern, confirmation
            // empty, then mismatch. Only the first failure is reported, so a blank old password
            // hides every later error.
            if (validation.isEditTextNull(oldPasswordField)) {
                StaticData.showToast(this, getResources().getString(R.string.enter_old_password));
            } else if (validation.isEditTextNull(newPasswordField)) {
                StaticData.showToast(this, getResources().getString(R.string.enter_new_password));
            } else if (validation.isPassPattern(newPasswordField)) {
                StaticData.showToast(this, getResources().getString(R.string.passwordvalidation));

            } else if (validation.isEditTextNull(confirmPasswordField)) {
                StaticData.showToast(this, getResources().getString(R.string.enter_confirm_password));
            } else {
                String pwd = newPasswordField.getText().toString();
                // The confirmation field is compared with the new password text read just above.
                if (!PasswordMatcher.matches(confirmPasswordField, pwd)) {
                    StaticData.showToast(this, getResources().getString(R.string.newpassword_not_match));
                } else {
                    back = 1;
                }
            }

            if (back != DEFAULT_FLAG) {

                JSONObject jsonObject = new JSONObject();
                try {
                    // MRNO and the three passwords are added only when stored login data has a
                    // non-empty MRNO. Otherwise the body holds UserType alone.
                    if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                        jsonObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                        jsonObject.put("OldPassword", oldPasswordField.getText().toString());
                        jsonObject.put("Password", newPasswordField.getText().toString());
                        jsonObject.put("ConfirmPassword", confirmPasswordField.getText().toString());
                    }
                    // UserType is added with the value "1" whether or not the login data was
                    // present.
                    jsonObject.put("UserType", "1");

                } catch (JSONException e) {
                    // A JSONException is only logged, and the request below still goes out with
                    // whatever keys were added before it.
                    Log.e(logTag, "JSONException", e);
                }

                // With no connection, only a toast is shown and no progress indicator or request
                // is started.
                if (Connectivity.isConnected(this)) {
                    StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
                    // Posts the JSON body to the change-password endpoint, passing two callback
                    // objects that are each built with this activity.
                    new VolleyClient(this).sendPostRequestWithJsonPara(this, "/api/Mob_ChangePatientPassword", jsonObject, new CallbackDispatcher(this), new MultiScreenCallback(this));

                } else {
                    StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
                }
            }
        }
    }
}
