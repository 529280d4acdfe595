/*
 * Loads appointment slot details for the doctor described by the "doctorListParam" extra by
 * posting that map to a slot endpoint. ResponseDispatcher and EventDispatcher receive this
 * activity and take the request's callbacks. The activity registers for the local "home_pressed"
 * broadcast in onCreate and unregisters in onDestroy. Its own home button sends that broadcast, so
 * every screen listening for it closes together.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.ResponseDispatcher;


public class DoctorSlotActivity extends AppCompatActivity implements View.OnClickListener{

    public List slotList = new ArrayList<>();
    public Map doctorListParam = new HashMap<>();
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TextView noDoctorTextView;
    public ImageView headerIcon;
    public String isReschedule = "", vcInfoId = "", isVc = "";
    public static final int DEFAULT_VALUE = 0;
    public boolean reschedule = false,dataLoaded = false;
    public String oldLocationCode = "";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_doctor_slot);
        LocalBroadcastManager.getInstance(this).registerReceiver(homeReceiver, new IntentFilter("home_pressed"));
        // requireNonNull throws if the intent has no extras, and the extra must be a HashMap for
        // this cast to succeed.
        doctorListParam = (HashMap) Objects.requireNonNull(getIntent().getExtras()).get("doctorListParam");
        isReschedule = getIntent().getStringExtra("isReschedule");
        // Without the extra, oldLocationCode keeps its empty default.
        if(getIntent().getStringExtra("oldLocationCode") != null)
            oldLocationCode = getIntent().getStringExtra("oldLocationCode");
        // Any non-empty isReschedule value counts as a reschedule, and the video-call fields are
        // then read from the same parameter map.
        if(!TextUtils.isEmpty(isReschedule)){
            reschedule = true;
            vcInfoId = (String) doctorListParam.get("VCInfoId");
            isVc = (String) doctorListParam.get("ISVC");
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        headerIcon =  findViewById(R.id.ivHeaderIcon);
        TextView txtBack =  findViewById(R.id.txtBack);
        ImageView homeButton =  findViewById(R.id.img_home);
        txtBack.setVisibility(View.VISIBLE);
        homeButton.setVisibility(View.VISIBLE);
        txtBack.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        tabLayout = findViewById(R.id.tabPagerIndictor);
        tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);//keeps the pager indicator left to right even in right to left layouts
        noDoctorTextView = findViewById(R.id.txtDoctorSlotNoDoctor);
        viewPager = findViewById(R.id.viewpager_doctor);
        Map doctorparam = doctorListParam;
        // Without a connection only a toast is shown, so neither the progress indicator nor the
        // request starts.
        if(Connectivity.isConnected(this)) {
            StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
            VolleyClient volleyClient = new VolleyClient(this);
            // Guest users are sent to the guest slot endpoint and all other users to the regular
            // one.
            String serviceUrl =  StaticData.isCheckGuestUser() ? "/api/GuestUser/Mob_GetSlotDetailsGuest" : "/api/Slot/Mob_GetSlotDetails";
            volleyClient.sendPostRequestWithMap(this, serviceUrl,  doctorparam, new ResponseDispatcher(this)
                    , new unnamed.EventDispatcher(this)
            );
        } else {
            StaticData.showToast(DoctorSlotActivity.this, getResources().getString(R.string.internetnotavailable));
        }
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(homeReceiver);
        super.onDestroy();
    }

    /**
     * Field initialisers run during construction, so the receiver exists before onCreate registers
     * it.
     */
    public BroadcastReceiver homeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handle the home button press event
            finish();
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtBack:
                finish();
                break;
            case R.id.img_home:
                Intent intent = new Intent("home_pressed");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();
                break;

        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Clearing after super means a recreated activity receives an empty bundle, so no saved
        // view state is restored.
        savedInstanceState.clear();
    }

}
