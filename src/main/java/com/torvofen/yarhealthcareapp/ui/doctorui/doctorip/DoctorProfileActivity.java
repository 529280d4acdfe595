/*
 * Shows the doctor profile layout after applying the forced app language; the only interaction
 * wired up is the back label, which closes the screen.
 */
package com.torvofen.yarhealthcareapp.ui.doctorui.doctorip;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.utils.StaticData;

public class DoctorProfileActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_doctor_profile);
        TextView tvTitle = (TextView) findViewById(R.id.txtBack);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setOnClickListener(this);


    }

    /**
     * Only the back label is registered with this listener, so any other view id does nothing
     * here.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.txtBack) {
            finish();
        }

        }
    }
