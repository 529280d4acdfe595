/*
 * Shows a registration success message chosen by the launching screen. Its close button opens the
 * login screen with the medical record number received at launch. onCreate stores that number in a
 * field so the click handler can forward it later. Back presses are ignored, so the close button
 * is the way off this screen.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.torvofen.yarhealthcareapp.R;
import com.google.firebase.analytics.FirebaseAnalytics;

public class RegisterSuccessActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Received under the key "mrno" and forwarded under the different key "mrnno".
     */
    private String mrNo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_sucess);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(RegisterSuccessActivity.this);

        mrNo = getIntent().getStringExtra("mrno");

        getIntent().getStringExtra("refreshTokenNo");

        TextView tvRegisterSuccessLabel = findViewById(R.id.tvRegisterSuccessLabel);
        // The label text comes entirely from the launcher, so a missing "SuccessMsg" extra leaves
        // it blank.
        tvRegisterSuccessLabel.setText(getIntent().getStringExtra("SuccessMsg"));

        //----------------bindings-----------------
        Button btnRegisterSuccessfulClose = findViewById(R.id.btnRegisterSuccessfulClose);
        btnRegisterSuccessfulClose.setOnClickListener(this);

    }

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        // Only the close button is handled here, since onCreate registers this activity as that
        // button's listener.
        switch (v.getId()) {
            case R.id.btnRegisterSuccessfulClose:

                Intent mIntentRegister = new Intent(this, LoginActivity.class);
                mIntentRegister.putExtra("mrnno", mrNo);
                // This screen is not finished here, so it stays in the task beneath the login
                // screen.
                startActivity(mIntentRegister);

                break;
        }
    }
}
