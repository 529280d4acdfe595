/*
 * Shows a token details screen whose only interactive parts are the back and home controls. The
 * layout is inflated after the forced-language call, the toolbar is installed as the action bar,
 * and the view references are looked up. Both controls route to onClick: home broadcasts
 * "home_pressed" locally before finishing, and back only finishes.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.utils.StaticData;

public class GenerateTokenDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so whatever it applies is already in place when the layout is
        // inflated.
        StaticData.setForceFullyLanguage(GenerateTokenDetailsActivity.this);
        setContentView(R.layout.activity_generate_token_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setSupportActionBar((toolbar));
        TextView txtBack = (TextView) findViewById(R.id.txtBack);
        ImageView img_home = (ImageView) findViewById(R.id.img_home);
        TextView tv_specialty_name = findViewById(R.id.tv_specialty_name);
        TextView tv_patient_type = findViewById(R.id.tv_patient_type);
        TextView tv_doctor_name = findViewById(R.id.tv_doctor_name);
        TextView tv_doctor_location = findViewById(R.id.tv_doctor_location);
        TextView tv_date = findViewById(R.id.tv_date);
        ImageView ivPatientQrCode = findViewById(R.id.ivPatientQrCode);
        TextView tv_Token_No = findViewById(R.id.tv_Token_No);
        LinearLayout llViewReceipt = findViewById(R.id.llViewReceipt);

        // Both controls start hidden or unset in the layout state and are shown here; this
        // activity is their click listener.
        txtBack.setVisibility(View.VISIBLE);
        img_home.setVisibility(View.VISIBLE);
        txtBack.setOnClickListener(this);
        img_home.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_home:
                // The action string must match the one any in-app receiver registers for.
                // LocalBroadcastManager delivers it only inside this app's process.
                Intent home_pressed = new Intent("home_pressed");
                LocalBroadcastManager.getInstance(GenerateTokenDetailsActivity.this).sendBroadcast(home_pressed);
                // Finishing after the broadcast closes this screen on top of whatever the
                // receivers do.
                finish();
                break;
            case R.id.txtBack:
                finish();
                break;
        }
    }
}
