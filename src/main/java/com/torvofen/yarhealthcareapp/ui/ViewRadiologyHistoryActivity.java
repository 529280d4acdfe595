/*
 * Shows the patient's radiology results in one of two modes, chosen by the FOR_HISTORY intent
 * extra. In history mode it logs an analytics view event, shows the test name and icon, hides the
 * filter and pages through Mob_GetRadiologyHistory for a single ServiceID. Otherwise it requests
 * filter options, pages through Mob_GetRadiologyDetail_V2 with the chosen test name, month and
 * year, and may first mark a notification as read. updateRadiologyView refreshes from
 * radiologyList; on its first call it also builds the adapter and a scroll listener that requests
 * the next page for the active mode. Tapping an item opens a popup, and back navigation depends on
 * how the screen was opened.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.RadiologyAdepterHistory;
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.apicommunicator.Config;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.fragments.RadiologyPopupFragment;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.model.RadiologyModel;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.FBEventTrack;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallbackDispatcher;
import unnamed.FilterResponseListener;
import unnamed.MultiCallback;
import unnamed.EventDispatcher;
import unnamed.MultiClickListener;
import unnamed.ResponseCallback2;
import unnamed.ResponseDispatcher;
import unnamed.MultiScreenCallback;

public class ViewRadiologyHistoryActivity extends AppCompatActivity implements View.OnClickListener, OnItemClickListner {

    public RecyclerView recyclerView;
    /**
     * totalCount caps paging: more pages are requested only while radiologyList is smaller than
     * it, and equality marks the list as complete.
     */
    public int totalCount, lastVisiblePosition;
    public String TAG = ViewRadiologyHistoryActivity.class.getName();
    public TextView noDataView;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place. Items are cast to
     * RadiologyModel when a row is tapped.
     */
    public List radiologyList = new ArrayList<RadiologyModel>();
    public LinearLayoutManager layoutManager;
    /**
     * Prevents overlapping page requests. It is raised before each scroll-triggered request and
     * recomputed in updateRadiologyView.
     */
    public Boolean isLoading = Boolean.FALSE;
    /**
     * Zero-based page index for both modes. The scroll listener increments it, and a new filter
     * result resets it to 0.
     */
    public int currentPage = 0;
    public RadiologyAdepterHistory radiologyAdapter;
    /**
     * Service sent with every history-mode page request; read from the ServiceID extra, 0 when
     * absent.
     */
    public int serviceId = 0;
    /**
     * Set only in history mode; it selects the adapter's last constructor flag.
     */
    public boolean isFromHistory = false;
    public AppCompatImageView radiologyIcon;
    /**
     * The itemPosition extra from a notification launch, returned to the caller as "position" when
     * going back.
     */
    public int selectedPosition;
    public FirebaseAnalytics analytics;

    public List yearsModel=new ArrayList<>();
    public List filters=new ArrayList<>();
    /**
     * List-mode filter values sent with every list request and passed to FilterActivity. They
     * start empty and 0.
     */
    public String selectedYear = "",selectedTestName="";
    public int selectedMonth = 0;
    public static final int NO_VALUE = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_viewradiologyhistory);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        TextView txtBack = findViewById(R.id.txtBack);
        txtBack.setVisibility(View.VISIBLE);
        txtBack.setOnClickListener(this);
        recyclerView = findViewById(R.id.rvRadiology);
        noDataView = findViewById(R.id.tvNoRadiologyFound);
        TextView titleView = findViewById(R.id.txtViewAllRadiologyHistoryTitle);
        radiologyIcon = findViewById(R.id.img_radio_blue);
        TextView filterView = findViewById(R.id.tvFilter);

        AppCompatImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new MultiClickListener(this));

        // History mode wins: the notification extras are read only in the list-mode branch.
        if (getIntent().getBooleanExtra("FOR_HISTORY", false)) {
            try {
                // Events are logged only when production is enabled. Any exception from the
                // analytics calls is logged and does not stop the screen from loading.
                if (Config.IS_PRODUCTION_ENABLE) {
                    analytics = FirebaseAnalytics.getInstance(this);
                    Bundle params = new Bundle();
                    analytics.logEvent("radiology_report_view", params);
                    FBEventTrack.FacebookEventTrack(this, "radiology_report_view", params);
                }
            }catch (Exception e){
                Log.e("FirebaseAnalytics",e.toString());
            }
            // Reads the same extra tested above, so isFromHistory is always true here.
            isFromHistory = getIntent().getBooleanExtra("FOR_HISTORY", false);
            titleView.setVisibility(View.VISIBLE);
            radiologyIcon.setVisibility(View.VISIBLE);
            filterView.setVisibility(View.GONE);
            titleView.setText(getIntent().getStringExtra("TestName"));
            serviceId = getIntent().getIntExtra("ServiceID", 0);
            // Loads page 0 of the history directly; this mode never requests filter options.
            loadRadiologyHistory(currentPage, serviceId);
        } else {
            titleView.setVisibility(View.GONE);
            radiologyIcon.setVisibility(View.GONE);
            filterView.setVisibility(View.VISIBLE);
            filterView.setOnClickListener(this);
            // The filter click listener is attached only in list mode, so onActivityResult reloads
            // through the list request alone.
            callGetRadiologyYearMonth();
            // Opened from a radiology notification: remembers the row position for the back result
            // and marks the notification read with notificationID (0 if absent).
            if (getIntent().getBooleanExtra("IS_FOR_RADIOLOGY_NOTIFICATION", false)) {
                selectedPosition = getIntent().getIntExtra("itemPosition", 0);
                int notificationId = getIntent().getIntExtra("notificationID", 0);
                APICommunicator.getInstance().callMarkReadApi(this, notificationId, new MultiCallback(this), new FilterResponseListener(this, 1));
            }
        }
    }

    /**
     * Opens a RadiologyPopupFragment for the tapped row. A position outside the list, or an item
     * that is not a RadiologyModel, throws and is only logged.
     */
    @Override
    public void OnItemClick(final int position) {
        try {
            RadiologyPopupFragment newFragment = new RadiologyPopupFragment((RadiologyModel) radiologyList.get(position));
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            newFragment.show(ft, "RadiologyPopupFragment");
        } catch (Exception error) {
            Log.d(TAG, "error", error);
        }
    }


    /**
     * Posts one list-mode page with the current test-name, month and year filters. Fields are
     * added only when login data has a non-empty MRNO; offline it only shows a toast.
     */
    public final void loadRadiologyList(int currentPage) {
        if (Connectivity.isConnected(this)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null
                        && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    jsonObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                    jsonObject.put("CurrentPage", currentPage);
                    jsonObject.put("TestName", selectedTestName);
                    jsonObject.put("Month", selectedMonth);
                    jsonObject.put("Year", selectedYear);
                }
            } catch (JSONException e) {
                Log.d(TAG, "error", e);
            }
            StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
            VolleyClient httpsTrustManager = new VolleyClient(ViewRadiologyHistoryActivity.this);
            httpsTrustManager.sendPostRequestWithJsonPara(this, "/api/Radiology/Mob_GetRadiologyDetail_V2", jsonObject
                    , new EventDispatcher(this), new ResponseCallback2(this));
        } else {
            StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * Requests list-mode filter options. When offline it falls back to loadRadiologyList, which
     * checks connectivity again and shows the toast.
     */
    public void callGetRadiologyYearMonth() {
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
            httpsTrustManager.sendPostRequestWithJsonPara(this, "/api/Radiology/Mob_RadiologyFilter", jsonObject
                    , new FilterResponseListener(this, 0), new CallbackDispatcher(this));

        } else {
            loadRadiologyList(currentPage);
        }
    }
    /**
     * Posts one history-mode page for a service. Its parameters have the same names as the fields,
     * so the values passed in are what get sent.
     */
    public final void loadRadiologyHistory(int currentPage, int serviceId) {
        if (Connectivity.isConnected(this)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null
                        && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    jsonObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                    jsonObject.put("ServiceId", serviceId);
                    jsonObject.put("CurrentPage", currentPage);
                }
            } catch (JSONException e) {
                Log.d(TAG, "error", e);
            }
            StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
            VolleyClient httpsTrustManager = new VolleyClient(ViewRadiologyHistoryActivity.this);
            httpsTrustManager.sendPostRequestWithJsonPara(this, "/api/radiology/Mob_GetRadiologyHistory", jsonObject
                    , new MultiScreenCallback(this), new ResponseDispatcher(this));
        } else {
            StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
        }
    }
    /**
     * Example: totalCount 30 with 10 rows gives isLoading FALSE, so paging may continue; with 30
     * rows it stays TRUE. The adapter and scroll listener are created once, and later calls only
     * notify.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void updateRadiologyView() {
        isLoading = radiologyList.size() == totalCount;
        if (radiologyList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
        if (radiologyAdapter != null) {
            radiologyAdapter.notifyDataSetChanged();
        } else {
            // The fourth adapter argument carries isFromHistory, so history rows can be shown
            // differently from list rows.
            if (isFromHistory) {
                radiologyAdapter = new RadiologyAdepterHistory(ViewRadiologyHistoryActivity.this, radiologyList, true, true);
            } else {
                radiologyAdapter = new RadiologyAdepterHistory(ViewRadiologyHistoryActivity.this, radiologyList, true, false);
            }
            radiologyAdapter.setClickListener(ViewRadiologyHistoryActivity.this);
            recyclerView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(radiologyAdapter);
            // Loads the next page once the last item is fully visible while scrolling down
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy > 0) {
                        lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        int ltSize = radiologyList.size() - 1;

                        // Example: 10 of 30 rows are loaded, nothing is in flight, and index 9
                        // becomes fully visible, so the page goes from 0 to 1. isLoading is raised
                        // first so that repeated scroll events send no duplicate request.
                        if (!isLoading && lastVisiblePosition == ltSize && radiologyList.size() < totalCount
                                && Connectivity.isConnected(ViewRadiologyHistoryActivity.this)) {
                            currentPage = currentPage + 1;
                            isLoading = Boolean.TRUE;
                            // Mode is read again from the intent extra, which always agrees with
                            // isFromHistory.
                            if (getIntent().getBooleanExtra("FOR_HISTORY", false)) {
                                loadRadiologyHistory(currentPage, serviceId);
                            } else {
                                loadRadiologyList(currentPage);
                            }
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                }
            });
        }

    }

    /**
     * A null data intent is ignored here. Otherwise paging restarts at page 0 with an empty list,
     * and the list-mode request runs again under the new filter.
     */
    @Override
    public void  onActivityResult(int requestCode, int resultCode,@Nullable Intent data) {
        if(resultCode == RESULT_OK && data!=null)
        {
            selectedYear = data.getStringExtra("newYear");
            selectedTestName = data.getStringExtra("selectedFilter");
            selectedMonth=data.getIntExtra("newMonth",0);
            currentPage=0;
            radiologyList.clear();
            if (radiologyAdapter != null) {
                radiologyAdapter.notifyDataSetChanged();
            }
            loadRadiologyList(currentPage);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * From a notification opened by the FCM service, it starts the bottom-navigation main activity
     * with CLEAR_TOP and does not itself finish. From a notification opened in the app, it returns
     * result code 9 carrying the remembered position, then finishes. Any other launch simply
     * finishes.
     */
    @Override
    public void onBackPressed() {
            if (getIntent().getBooleanExtra("IS_FOR_RADIOLOGY_NOTIFICATION", false)) {
                if (getIntent().getBooleanExtra("IS_FROM_FCM_SERVICE", false)) {
                    Intent resultIntent = new Intent(ViewRadiologyHistoryActivity.this, MainActivityBottomNavigation.class);
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(resultIntent);
                } else {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("position", selectedPosition);
                    setResult(9, resultIntent);
                    finish();
                }
            } else {
                finish();
            }
    }

    /**
     * The back text goes through onBackPressed so it gets the same notification handling. The
     * filter launch passes the current selections under request code 100.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txtBack) {
            onBackPressed();
        } else if(view.getId() == R.id.tvFilter){
            Intent filterIntent= new Intent(this, FilterActivity.class);
            filterIntent.putExtra("yearsModel", (Serializable) yearsModel);
            filterIntent.putExtra("filters", (Serializable) filters);
            filterIntent.putExtra("selectedYear", selectedYear);
            filterIntent.putExtra("selectedMonth", selectedMonth);
            filterIntent.putExtra("selectedFilter", selectedTestName);
            filterIntent.putExtra("filterName",getResources().getString(R.string.test_name));
            filterIntent.putExtra("from","patientRadiologyList");
            startActivityForResult(filterIntent,100);
        }

    }

}
