/*
 * Shows the patient's timeline as a paged list that can be narrowed by speciality, month and year.
 * onCreate wires the views and first posts a filter-options request. The list itself is fetched
 * one page at a time by callGetTimelineListAPI, and updateTimelineView refreshes the screen from
 * timelineList. On its first call, updateTimelineView also creates the adapter and the scroll
 * listener. Choosing a filter starts FilterActivity; an OK result resets the page counter and the
 * list, then fetches page 0 again. A local "home_pressed" broadcast closes the screen; its
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.PatientTimeLineAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.yarhelthcare.cardstack.utils.Units;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventDispatcher;
import unnamed.ResponseCallback2;
import unnamed.ResponseDispatcher;
import unnamed.MultiScreenCallback;

public class ViewAllTimeLineActivity extends AppCompatActivity implements View.OnClickListener {

    public final String TAG = ViewAllTimeLineActivity.class.getName();

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public TextView noDataView;
    /**
     * totalCount caps paging: the scroll listener asks for more only while timelineList holds
     * fewer items than it, and updateTimelineView treats equality as nothing left to load.
     * lastVisiblePosition keeps the last fully visible row from the latest downward scroll.
     */
    public int totalCount, lastVisiblePosition;
    /**
     * Prevents overlapping page requests. It is set TRUE when a page is requested and recomputed
     * in updateTimelineView, where it stays TRUE once every item is loaded.
     */
    public Boolean isLoading = Boolean.FALSE;
    /**
     * Zero-based page index sent as CurrentPage. The scroll listener increments it, and a new
     * filter result resets it to 0.
     */
    public int currentPage = 0;
    /**
     * Filter selections are sent with each list request and passed to FilterActivity. They start
     * at 0 and empty strings, and the month falls back to 0 when the result carries none.
     */
    public int selectedMonth = 0;
    public String selectedYear = "",selectedSpeciality="";

    public PatientTimeLineAdapter timelineAdapter;

    /**
     * The adapter holds this same list, so it is cleared and refilled in place, never replaced;
     * final keeps the adapter and this field pointing at one list.
     */
    public final List timelineList = new ArrayList<>();

    public TextView filterView;
    public CardView requestReportCard;
    /**
     * Option lists handed to FilterActivity as Serializable extras; this file only reads them.
     */
    public List yearsModel=new ArrayList<>();
    public List filters=new ArrayList<>();
    public static final int NO_VALUE = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.viewall_timeline_layout);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        TextView txtBack = findViewById(R.id.txtBack);
        txtBack.setVisibility(View.VISIBLE);
        txtBack.setOnClickListener(this);
        // Paired with the unregister call in onDestroy; without that call the broadcast manager
        // would keep a reference to a finished activity.
        LocalBroadcastManager.getInstance(this).registerReceiver
                (homeReceiver, new IntentFilter("home_pressed"));
        recyclerView = findViewById(R.id.recyclerView_timeline);
        TextView titleView = findViewById(R.id.tvViewAllTimelinePatientOP);
        noDataView = findViewById(R.id.tv_no_timeline_found);
        filterView=findViewById(R.id.tvFilter);
        requestReportCard=findViewById(R.id.cvRequestReport);
        filterView.setOnClickListener(this);
        requestReportCard.setOnClickListener(this);
        // Filter options are fetched before any page. When offline, this falls back to the list
        // request instead.
        callGetTimelineYearMonth();
        // In Arabic the title width is capped at 120 dp, converted to pixels for the device
        // density.
        if (MyPreferences.getInstance().getStringValue("Applied_language").equalsIgnoreCase("ar")){
            titleView.setMaxWidth(Units.dpToPx(this, 120));
        }
    }

    /**
     * Example: with totalCount 25 and 20 items loaded, isLoading becomes FALSE, so scrolling can
     * fetch the next page. At 25 it stays TRUE and no further page is requested; an empty list
     * with totalCount 0 also yields TRUE.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void updateTimelineView() {
        isLoading = timelineList.size() == totalCount;
        if (timelineList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
        // The adapter, layout manager and scroll listener are built only on the first call. Later
        // calls only notify, so the listener is never added twice.
        if (timelineAdapter != null) {
            timelineAdapter.notifyDataSetChanged();
        } else {
            timelineAdapter = new PatientTimeLineAdapter(ViewAllTimeLineActivity.this, timelineList,  true);
            recyclerView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(timelineAdapter);

            // Loads the next page once the last item is fully visible while scrolling down
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only downward scrolls (positive dy) can trigger paging.
                    if (dy > 0) {
                        lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        int ltSize = timelineList.size() - 1;

                        // Example: 10 of 25 items are loaded, no request is in flight, and index 9
                        // becomes fully visible, so the page goes from 0 to 1 and is requested.
                        // isLoading is raised before the call so that later scroll events don't
                        // request that page again.
                        if (!isLoading && lastVisiblePosition == ltSize && timelineList.size() < totalCount
                                && Connectivity.isConnected(ViewAllTimeLineActivity.this)) {
                            currentPage = currentPage + 1;
                            isLoading = Boolean.TRUE;
                            callGetTimelineListAPI(currentPage);
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                }
            });
        }

    }

    public void callGetTimelineListAPI(int currentPage) {
        if (Connectivity.isConnected(this)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                // Fields are added only when login data has a non-empty MRNO. Otherwise an empty
                // JSON object is still posted; a JSONException is logged and the partly filled
                // object is sent.
                if (MyPreferences.getInstance().getUserloginData() != null
                        && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    jsonObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                    jsonObject.put("CurrentPage", currentPage);
                    jsonObject.put("Speciality", selectedSpeciality);
                    jsonObject.put("Month", selectedMonth);
                    jsonObject.put("Year", selectedYear);
                }
            } catch (JSONException e) {
                Log.d(TAG, "error", e);
            }
            StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
            VolleyClient httpsTrustManager = new VolleyClient(this);
            httpsTrustManager.sendPostRequestWithJsonPara(this, "/api/Timeline/Mob_GetPatientTimelineOverview", jsonObject
                    , new EventDispatcher(this), new ResponseCallback2(this));

        } else {
            StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
        }
    }
    public void callGetTimelineYearMonth() {
        if (Connectivity.isConnected(this)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null
                        && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    jsonObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                }
            } catch (JSONException e) {
                Log.d(TAG, "error", e);
            }
            StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
            VolleyClient httpsTrustManager = new VolleyClient(this);
            httpsTrustManager.sendPostRequestWithJsonPara(this, "/api/Timeline/Mob_TimelineFilter", jsonObject
                    , new MultiScreenCallback(this), new ResponseDispatcher(this));

        } else {
            // Offline: goes straight to the list request, which checks connectivity again and
            // shows the no-internet toast if still offline.
            callGetTimelineListAPI(currentPage);
        }
    }

    /**
     * Handles any OK result whatever the requestCode. It resets paging to page 0 and empties the
     * shared list, notifying the adapter so the old rows disappear before the filtered page is
     * fetched.
     */
    @Override
    public void  onActivityResult(int requestCode, int resultCode,@Nullable Intent data) {
        if(resultCode == RESULT_OK)
        {
            selectedYear = data.getStringExtra("newYear");
            selectedSpeciality = data.getStringExtra("selectedFilter");
            selectedMonth=data.getIntExtra("newMonth",0);
            currentPage=0;
            timelineList.clear();
            if (timelineAdapter != null) {
                timelineAdapter.notifyDataSetChanged();
            }
            callGetTimelineListAPI(currentPage);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txtBack) {
            finish();
        } else if(view.getId() == R.id.tvFilter){
            Intent filterIntent= new Intent(this, FilterActivity.class);
            filterIntent.putExtra("yearsModel", (Serializable) yearsModel);
            filterIntent.putExtra("filters", (Serializable) filters);
            filterIntent.putExtra("selectedYear", selectedYear);
            filterIntent.putExtra("selectedMonth", selectedMonth);
            filterIntent.putExtra("selectedFilter", selectedSpeciality);
            filterIntent.putExtra("filterName",getResources().getString(R.string.speciality));
            filterIntent.putExtra("from","patientTimeLineList");
            // Request code 100. The chosen filter comes back to onActivityResult as newYear,
            // selectedFilter and newMonth.
            startActivityForResult(filterIntent,100);
        }else if(view.getId() == R.id.cvRequestReport){
            Intent requestreportInent = new Intent (this, MedicalReportActivity.class);
            startActivity(requestreportInent);
        }
    }

    /**
     * Unregisters the receiver registered in onCreate before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(homeReceiver);
        super.onDestroy();
    }

    /**
     * Finishes this screen when a local "home_pressed" broadcast arrives. It is set as a field
     * initializer, so it already exists when onCreate registers it.
     */
    public BroadcastReceiver homeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
}
