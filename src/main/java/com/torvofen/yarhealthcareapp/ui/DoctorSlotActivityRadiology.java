/*
 * Loads radiology appointment slots, following the same flow as the doctor slot screen. It reads
 * resource, date, location, insurance and order details from intent extras into public fields,
 * then posts the "doctorListParam" map to the radiology or guest slot endpoint. ResponseCallback2
 * and MultiCallback receive this activity and take the request's callbacks. The local
 * "home_pressed" broadcast closes the screen, and a back press during a reschedule opens the
 * booking screen.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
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
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.MultiCallback;
import unnamed.ResponseCallback2;


public class DoctorSlotActivityRadiology extends AppCompatActivity implements View.OnClickListener{

  /**
   * These int extras default to 0 when absent.
   */
  public int noOfSlots, eduServiceId, emrPatInvOrderId;
    public String insStatus,resourceId,invMastServiceId,fromDate,toDate,locationCode,providerId,approvedInsurance,insuranceDate;
    public List slotList = new ArrayList<>();
    public Map doctorListParam = new HashMap<>();
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TextView noDoctorTextView;
    public ImageView headerIcon;
    public String isReschedule = "", vcInfoId = "", isVc = "";
    public static final int DEFAULT_VALUE = 0;
    public boolean reschedule = false,dataLoaded = false;
    public String oldLocationCode = "",patientServiceName = "";

  public String reservedText;

  private Handler mHandler = new Handler();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_doctor_slot);
        LocalBroadcastManager.getInstance(this).registerReceiver(homeReceiver, new IntentFilter("home_pressed"));
        // requireNonNull throws if the intent carries no extras, and the parameter map must be a
        // HashMap for the cast.
        doctorListParam = (HashMap) Objects.requireNonNull(getIntent().getExtras()).get("doctorListParam");
        isReschedule = getIntent().getStringExtra("isReschedule");
        resourceId = getIntent().getStringExtra("ResourceID");
        noOfSlots = getIntent().getIntExtra("no_of_slots", 0);
        insStatus = getIntent().getStringExtra("ins_status");
        eduServiceId = getIntent().getIntExtra("eduServiceID", 0);
        invMastServiceId = getIntent().getStringExtra("invMastServiceID");
        emrPatInvOrderId = getIntent().getIntExtra("EMRPatInvOrderID", 0);
        fromDate = getIntent().getStringExtra("fromDate");
        toDate = getIntent().getStringExtra("toDate");
        locationCode = getIntent().getStringExtra("LocationCode");
        // Taken from the parameter map rather than from a separate extra; it is null if the key is
        // absent.
        patientServiceName = (String) doctorListParam.get("EMR_PatDetailsServiceName");
        String.valueOf(emrPatInvOrderId);
        providerId = getIntent().getStringExtra("providerID");
    approvedInsurance = getIntent().getStringExtra("getapprovedInsurance");
    insuranceDate = getIntent().getStringExtra("getinsuranceDate");

    if(getIntent().getStringExtra("oldLocationCode") != null)
            oldLocationCode = getIntent().getStringExtra("oldLocationCode");
        // Any non-empty isReschedule value marks a reschedule and pulls the video-call identifiers
        // from the parameter map.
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
        // Keeps the pager indicator left to right even when the rest of the layout mirrors for
        // right-to-left languages.
        tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);//keeps the pager indicator left to right even in right to left layouts
        noDoctorTextView = findViewById(R.id.txtDoctorSlotNoDoctor);
        viewPager = findViewById(R.id.viewpager_doctor);
        Map param = new HashMap();
        param.put("LocationCode", locationCode);
        param.put("fromDate", fromDate);
        param.put("toDate", toDate);
        param.put("ResourceID", resourceId);
        param.put("UniqueKey", MyPreferences.getInstance().getUserloginData().getUniqueKey());

        Map doctorparam = doctorListParam;
        // Without a connection only a toast is shown and no request is sent.
        if(Connectivity.isConnected(this)) {
            StaticData.isProgressShow(DoctorSlotActivityRadiology.this, getResources().getString(R.string.pleasewait));
            VolleyClient volleyClient = new VolleyClient(this);
            // Guests share the general guest slot endpoint, while other users hit the
            // radiology-specific one.
            String serviceUrl =  StaticData.isCheckGuestUser() ? "/api/GuestUser/Mob_GetSlotDetailsGuest" : "/api/Slot/Mob_GetRadiologySlotDetails";
            Map param1 = new HashMap();
            param1.put("LocationCode", locationCode);
            param1.put("fromDate", fromDate);
            param1.put("toDate", toDate);
            param1.put("ResourceID", resourceId);
            param1.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
            // The request body is doctorListParam exactly as the caller passed it.
            volleyClient.sendPostRequestWithMap(this, serviceUrl, doctorparam, new ResponseCallback2(this)
                    , new MultiCallback(this));
        } else {
            StaticData.showToast(DoctorSlotActivityRadiology.this, getResources().getString(R.string.internetnotavailable));
        }
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(homeReceiver);
        super.onDestroy();
    }

    public BroadcastReceiver homeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handle the home button press event
            finish();
        }
    };

    @Override
    public void onBackPressed() {
        // The default back handling runs first; after it, a reschedule starts
        // BookAppointmentActivity_, while a normal booking only closes this screen.
        super.onBackPressed();
        if (!reschedule) {
            finish();
        } else {
            // Plain intent with no extras or flags, so the booking screen starts without any of
            // the values read here.
            Intent intent = new Intent(this, BookAppointmentActivity_.class);
            startActivity(intent);
        }
    }

    /**
     * The back text calls finish directly, so it skips the reschedule branch of onBackPressed.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtBack:
                finish();
                break;
            case R.id.img_home:
                // This activity's own receiver also gets the broadcast, along with every other
                // screen registered for "home_pressed".
                Intent intent = new Intent("home_pressed");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();
                break;

        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Clearing after super leaves a recreated activity with an empty bundle.
        savedInstanceState.clear();
    }


}
