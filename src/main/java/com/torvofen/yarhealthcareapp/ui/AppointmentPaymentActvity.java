/*
 * Shows the appointment payment screen, with a confirm button that opens the appointment
 * confirmation screen, a back label that closes this screen and a home icon that returns to the
 * main bottom-navigation screen; this activity is the click listener for all three views.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.utils.StaticData;

public class AppointmentPaymentActvity extends AppCompatActivity implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; only the three ids registered in onCreate reach
        // this method.
        switch (v.getId()) {
            case R.id.btnPaymentConfirm:
                Intent intent = new Intent(AppointmentPaymentActvity.this, ConfirmAppointmentActivity.class);
                startActivity(intent);
                break;

            case R.id.txtBack:
                finish();
                break;
            case R.id.img_home:
                Intent intent1 = new Intent(AppointmentPaymentActvity.this, MainActivityBottomNavigation.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing instance of the main screen in the
                // task is brought forward and the activities above it are removed.
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.changeStatusBarColor(AppointmentPaymentActvity.this);
        // The views looked up below, including btnPaymentConfirm, are taken from this layout.
        setContentView(R.layout.activity_appointment_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView backTxt = findViewById(R.id.txtBack);
        ImageView home = findViewById(R.id.img_home);
        // The back label and home icon are made visible on this screen before their listeners are
        // attached.
        backTxt.setVisibility(View.VISIBLE);
        home.setVisibility(View.VISIBLE);

        backTxt.setOnClickListener(this);
        home.setOnClickListener(this);

        Button payment = findViewById(R.id.btnPaymentConfirm);
        payment.setOnClickListener(this);
    }
}
