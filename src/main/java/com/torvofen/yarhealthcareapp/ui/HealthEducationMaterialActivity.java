/*
 * Requests health education material for a code passed in the launching intent. When the device is
 * online, it builds a JSON body with the logged-in user's MRNO and that code, shows a progress
 * dialog, and posts the body to the education material endpoint through VolleyClient. Responses go
 * to a CallbackDispatcher and a MultiScreenCallback, both bound to this activity. When offline, it
 * shows a toast instead. In either case it then wires the toolbar and back control and sets up a
 * swipeable view pager with its tab indicator.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.model.HealthEducationMaterialDetailsModel;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.CustomViewPager;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallbackDispatcher;
import unnamed.MultiScreenCallback;

public class HealthEducationMaterialActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Applied to the tab layout so tab order stays left-to-right even under a right-to-left
     * locale.
     */
    public static final int DEFAULT_LAYOUT_DIRECTION = View.LAYOUT_DIRECTION_LTR;
    public TabLayout tabLayout;
    public CustomViewPager viewPager;
    /**
     * Starts empty and is replaced by the "code" extra, which becomes null if the extras lack that
     * key.
     */
    public String promotionCode = "";
    public TextView noDataText;
    public List<HealthEducationMaterialDetailsModel> materials = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(HealthEducationMaterialActivity.this);
        setContentView(R.layout.activity_promotional_details);

        if (getIntent() != null) {
            // Precondition: the launching intent must carry an extras bundle, since getExtras() is
            // dereferenced directly.
            promotionCode = getIntent().getExtras().getString("code");
        }

        if (Connectivity.isConnected(this)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                // MRNO and CODE are added only when a user is logged in with a non-empty MRNO;
                // otherwise an empty JSON object is posted.
                if (MyPreferences.getInstance() != null && MyPreferences.getInstance().getUserloginData() != null
                        && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    jsonObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                    jsonObject.put("CODE", promotionCode);
                }
            } catch (JSONException jsonException) {
                // A failed put is only logged, and the partly built object is still sent below.
                Log.d("", "error", jsonException);
            }
            StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));

            VolleyClient volleyClient = new VolleyClient(this);
            // The endpoint is a relative path. Results are handled by the two callback objects,
            // not by code in this activity.
            volleyClient.sendPostRequestWithJsonPara(this, "/api/Medication/Mob_GetEducationMaterial", jsonObject, new CallbackDispatcher(this),
                    new MultiScreenCallback(this));
        } else {
            // The offline branch cancels any progress dialog still showing and tells the user
            // there is no connection.
            StaticData.isProgressCancel();
            StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
        }

        noDataText = findViewById(R.id.tvNoData);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar((toolbar));
        TextView txtBack = (TextView) findViewById(R.id.txtBack);
        ImageView img_home = (ImageView) findViewById(R.id.img_home);

        txtBack.setVisibility(View.VISIBLE);
        // The home icon is hidden here, but it keeps the shared click listener, so onClick still
        // handles it if it is shown.
        img_home.setVisibility(View.GONE);
        txtBack.setOnClickListener(this);
        img_home.setOnClickListener(this);


        viewPager = findViewById(R.id.vpPromotionDetails);
        tabLayout = findViewById(R.id.tabPromotionPagerIndicator);

        tabLayout.setLayoutDirection(DEFAULT_LAYOUT_DIRECTION);
        viewPager.setPagingEnabled(true);
        // Keeps up to four pages on each side of the current page alive instead of recreating them
        // on swipe.
        viewPager.setOffscreenPageLimit(4);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // called when the page is scrolled.
            }

            @Override
            public void onPageSelected(int position) {

                // called when the page is selected
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // called when the scroll state is changed.
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_home:
                // Same broadcast action as the other detail screens, so one receiver can react to
                // home from any of them.
                Intent home_pressed = new Intent("home_pressed");
                LocalBroadcastManager.getInstance(HealthEducationMaterialActivity.this).sendBroadcast(home_pressed);
                finish();
                break;
            case R.id.txtBack:
                finish();
                break;
        }
    }
}
