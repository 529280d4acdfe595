/*
 * Lets the user choose a region and then a location, and opens a feedback web page for that
 * location. Regions are requested on creation. Picking a region in its bottom sheet calls
 * onGetLocationData, which requests that region's locations. Picking a location calls
 * onGetConsultationType, which stores the location's name, id and report URL. The submit row
 * builds a query string from the language, the user's details and the location id, and opens it in
 * WebviewActivity.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.fragments.LocationRegionBottomSheetFragment;
import com.torvofen.yarhealthcareapp.fragments.RegionBottomSheet;
import com.torvofen.yarhealthcareapp.interfaces.BottomSheetNewInterface;
import com.torvofen.yarhealthcareapp.model.RegionLocationModel;
import com.torvofen.yarhealthcareapp.model.RegionModel;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MultiCallback;
import unnamed.ResponseCallback2;
import unnamed.RegionResponseListener;
import unnamed.RegionErrorListener;

public class PatientExperienceActivity extends AppCompatActivity implements  View.OnClickListener,BottomSheetNewInterface {

    public static final int DEFAULT_INDEX=0;
    public TextView regionNameTextView, locationValueTextView;
    public List<RegionModel> regionList =new ArrayList<>();
    public List<RegionLocationModel> locationList =new ArrayList<>();
    /**
     * Selection state where an empty string means nothing is chosen; submit checks locationName
     * first and then link.
     */
    public String link = "",regionName="",locationId = "",locationName="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_patient_experience);
        regionNameTextView = findViewById(R.id.txtRegionName);
        locationValueTextView = findViewById(R.id.txtLocationValue);

        LinearLayout submitButton = findViewById(R.id.llReportFeedback);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView backTextView = this.findViewById(R.id.txtBack);
        backTextView.setVisibility(View.VISIBLE);
        backTextView.setOnClickListener(this);

        regionNameTextView.setOnClickListener(this);
        locationValueTextView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        if(Connectivity.isConnected(PatientExperienceActivity.this)) {
            // Regions are requested once here, and the handlers receive this activity.
            new VolleyClient(PatientExperienceActivity.this).sendGetRequest(PatientExperienceActivity.this, "/api/Location/Mob_GetRegion", new RegionResponseListener(PatientExperienceActivity.this), new RegionErrorListener(PatientExperienceActivity.this));
        }else{
            StaticData.showToast(PatientExperienceActivity.this,getResources().getString(R.string.internetnotavailable));
        }
    }



    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.llReportFeedback:
                // A location must be chosen first, and then it must have a non-empty report URL,
                // before the page opens.
                if(TextUtils.isEmpty(locationName)){
                    StaticData.showCustomSignleButton(PatientExperienceActivity.this, getResources().getString(R.string.customerfeedback), getResources().getString(R.string.please_select_location));
                }else if(TextUtils.isEmpty(link)){
                    StaticData.showCustomSignleButton(PatientExperienceActivity.this, getResources().getString(R.string.customerfeedback), getResources().getString(R.string.no_feedback_service));
                }else {
                    Intent intent = new Intent(PatientExperienceActivity.this, WebviewActivity.class);
                    // The name, email, MRN and mobile number go through Uri.encode. The stored
                    // language and the numeric locationId are appended as they are, and source is
                    // fixed at 1.
                    intent.putExtra("REPORT_AN_ISSUE_URL", link + "?lang=" + MyPreferences.getInstance().getStringValue("Applied_language") + "&source=1&name=" 
                            + Uri.encode(MyPreferences.getInstance().getUserloginData().getUserFullName()) + "&email=" + Uri.encode(MyPreferences.getInstance().getUserloginData().getPersonalEmail()) + "&mrn=" + Uri.encode(MyPreferences.getInstance().getUserloginData().getMrno()) + "&mobile=" + Uri.encode(MyPreferences.getInstance().getUserloginData().getMobileNumber()) + "&locId=" + locationId);
                    startActivity(intent);
                }
                break;
            case R.id.txtRegionName:
                // An empty list still opens the sheet; the toast shows only when the list is null.
                if(regionList !=null){
                    RegionBottomSheet regionBottomSheet=new RegionBottomSheet(1,regionList,this);
                    regionBottomSheet.show(getSupportFragmentManager(),"RegionBottomSheet");
                }else {
                    Toast.makeText(this,getResources().getString(R.string.location_not_found),Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.txtLocationValue:
                // With no locations loaded, link is cleared so a later submit cannot open an old
                // URL.
                if(locationList.size()==0){
                    link = "";
                    StaticData.showCustomSignleButton(PatientExperienceActivity.this, getResources().getString(R.string.customerfeedback), getResources().getString(R.string.location_not_found));
                }else if(!TextUtils.isEmpty(regionName)){
                    LocationRegionBottomSheetFragment locBottomSheetFragment=new LocationRegionBottomSheetFragment(1,locationList,this);
                    locBottomSheetFragment.show(getSupportFragmentManager(),"LocationBottomSheetFragment");
                }
                break;
            case R.id.txtBack:
                finish();
                break;
        }
    }

    @Override
    public void onGetLocationData(String selectedRegionValue) {
        // The sheet returns the list position as a string, so "2" reads regionList.get(2); a
        // non-numeric value throws NumberFormatException.
        regionName = regionList.get(Integer.parseInt(selectedRegionValue)).getRegionName();
        regionNameTextView.setText(regionName);
        // The location text is cleared after the request is made, but the location fields keep
        // their earlier values until a new location is picked.
        loadLocations(String.valueOf(regionList.get(Integer.parseInt(selectedRegionValue)).getRegionId()));
        locationValueTextView.setText("");
    }

    public final void loadLocations(String regionId) {
        if(Connectivity.isConnected(PatientExperienceActivity.this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Without login data or with an empty MRNO, no fields are added and an empty JSON
                // object is posted.
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    jsonObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                    jsonObject.put("RegionId", regionId);
                    jsonObject.put("isRegisterFeedback", true);
                }

            } catch (JSONException e) {
                Log.e("TAG", "JSONException", e);
            }


            new VolleyClient(PatientExperienceActivity.this).sendPostRequestWithJsonPara(PatientExperienceActivity.this, "/api/Location/Mob_GetLocationByRegion", jsonObject, new ResponseCallback2(PatientExperienceActivity.this), new MultiCallback(PatientExperienceActivity.this));

        }else{
            StaticData.showToast(PatientExperienceActivity.this,getResources().getString(R.string.internetnotavailable));
        }
    }

    @Override
    public void onGetConsultationType(String selectedLocationValue) {
        // Uses the same position convention as the region sheet; the name, report URL and id all
        // come from the same list entry.
        locationName= locationList.get((Integer.parseInt(selectedLocationValue))).getLocationName();
        locationValueTextView.setText(locationName);
        link = locationList.get((Integer.parseInt(selectedLocationValue))).getReportURL();
        locationId = String.valueOf(locationList.get((Integer.parseInt(selectedLocationValue))).getLocationId());
    }


}
