/*
 * Shows the terms-and-conditions layout; the activity does nothing else.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torvofen.yarhealthcareapp.R;

public class TermsConditionsActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_conditions);

    }
}
