/*
 * Shows the logged-in patient's radiology results as a paged list, loaded from a history endpoint
 * when the FOR_HISTORY intent extra is set and from a detail endpoint otherwise. onCreate binds
 * the views and sets a default three-month date window. It then either requests history at once,
 * or first fetches filter options (year/month and test names) and only after that response
 * requests details. Every request posts a JSON body keyed by the user's MRNO plus the page index
 * and any filters, and hands the response to callback objects built with this activity.
 * refreshList derives allLoaded from radiologyList and totalCount and creates the adapter and
 * scroll listener on first use; tabs, the filter screen result and scrolling to the end change the
 * shared page and filter fields and reload.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.RadiologyAdepterNew;
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.apicommunicator.Config;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MultiCallback;
import unnamed.CallbackDispatcher;
import unnamed.EventDispatcher;
import unnamed.ResponseCallback2;
import unnamed.ResponseDispatcher;
import unnamed.ResponseCallback3;
import unnamed.MultiScreenCallback;

public class ViewAllRadiologyActivityNew extends AppCompatActivity implements View.OnClickListener, OnItemClickListner {

    /**
     * Tag used for every debug log written by this activity.
     */
    public final String TAG = ViewAllRadiologyActivityNew.class.getName();

    public TextView tab1TextView, tab2TextView, tab3TextView;
    public View tab1View, tab2View, tab3View;

    public ImageView backImage, homeImage, radioLogoImage;

    /**
     * Zero-based page number sent as CurrentPage. It is reset to 0 whenever the list is cleared
     * and incremented by the scroll listener before each next-page request.
     */
    public int pageIndex = 0;
    /**
     * Rows shown by the adapter. It is final, so it is cleared in place rather than replaced, and
     * the adapter is notified after each clear.
     */
    public final List radiologyList = new ArrayList();
    /**
     * True when every item counted by totalCount is in radiologyList. The scroll listener also
     * sets it true while a next-page request is pending, so repeated scroll events send only one
     * request until refreshList recomputes it.
     */
    public Boolean allLoaded = false;
    public TextView emptyText;
    /**
     * Total number of results, compared with radiologyList size to decide whether more pages
     * remain.
     */
    public int totalCount;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public int lastVisiblePosition;
    public RadiologyAdepterNew adapter;
    /**
     * Service id read from the ServiceID extra and sent with each history page request.
     */
    public int serviceId = 0;
    /**
     * Selects the adapter's history layout flag when refreshList first builds the adapter.
     */
    public boolean forHistory = false;
    public FirebaseAnalytics analytics;
    /**
     * Position read from the itemPosition extra and returned to the caller by onBackPressed on the
     * in-app notification path.
     */
    public int notificationItemPosition;
    /**
     * Filter options filled from the filter response and passed to FilterResultActivity as
     * Serializable extras.
     */
    public List yearMonthFilters = new ArrayList();
    public List testNameFilters = new ArrayList();

    /**
     * Empty strings mean no filter. When the month name, year and test name are all empty, the
     * request sends the startDate/endDate range instead.
     */
    public String selectedYear = "", selectedTestName = "", selectedMonthName = "";
    public int selectedMonth = 0;
    /**
     * Fallback month when the filter result has no newMonth extra.
     */
    public static final int DEFAULT_VALUE=0;
    /**
     * Date window bounds in dd/MM/yyyy form, set by onCreate and the three tab handlers.
     */
    public String startDate="", endDate="";

    /**
     * Opens a popup for the tapped row. The row is cast to RadiologyModel, and any failure, such
     * as a stale position after the list was cleared, is only logged.
     */
    @Override
    public void OnItemClick(int position) {
        try {
            RadiologyPopupFragment radiologyPopupFragment = new RadiologyPopupFragment((RadiologyModel) radiologyList.get(position));
            radiologyPopupFragment.show(getSupportFragmentManager().beginTransaction(), "RadiologyPopupFragment");
        } catch (Exception e) {
            Log.d(TAG, "error", e);
        }
    }

    /**
     * Requests one page of radiology details using the current pageIndex and filters. If the user
     * has no login data or no MRNO, the body stays an empty JSON object, but the request is still
     * sent.
     */
    public final void loadRadiologyDetails() {

        if (Connectivity.isConnected(this)) {

            // Making request body
            JSONObject requestObject = null;
            try {
                requestObject = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    requestObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                    requestObject.put("TestName", selectedTestName);
                    requestObject.put("Month", selectedMonth);
                    requestObject.put("Year", selectedYear);
                    requestObject.put("CurrentPage", pageIndex);
                    // Only an unfiltered request carries the date window. For example, at startup
                    // the tab-one window runs from three months ago to today.
                    if (selectedMonthName.equals("") && selectedYear.equals("") && selectedTestName.equals("")) {
                        requestObject.put("StartDate", startDate);
                        requestObject.put("EndDate", endDate);
                    }
                }
            } catch (JSONException e) {
                Log.d(TAG, "error", e);
            }

            // The progress dialog is shown just before the request. Results and errors go to the
            // two dispatcher objects built with this activity.
            StaticData.isProgressShow(ViewAllRadiologyActivityNew.this, getResources().getString(R.string.pleasewait));

            // Send request
            new VolleyClient(ViewAllRadiologyActivityNew.this).sendPostRequestWithJsonPara(ViewAllRadiologyActivityNew.this,
                    "/api/Radiology/Mob_GetRadiologyDetail_V2",
                    requestObject,
                    new ResponseDispatcher(ViewAllRadiologyActivityNew.this),
                    new EventDispatcher(ViewAllRadiologyActivityNew.this));

        } else {
            // Offline: a toast is shown, no request is made and no progress dialog is opened.
            StaticData.showToast(ViewAllRadiologyActivityNew.this, getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * Fetches the year/month and test-name filter options, then always continues to
     * loadRadiologyDetails, whether the response succeeded, failed to parse or the device is
     * offline.
     */
    public void callGetRadiologyYearMonth() {
        // Check for connectivity
        if (Connectivity.isConnected(ViewAllRadiologyActivityNew.this)) {
            // Making request body
            JSONObject requestObject = null;
            try {
                requestObject = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null
                        && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    requestObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                }
            } catch (JSONException e) {
                Log.d(TAG, "error", e);
            }
            // Show progress dialog
            StaticData.isProgressShow(ViewAllRadiologyActivityNew.this, getResources().getString(R.string.pleasewait));
            // Send request
            new VolleyClient(this).sendPostRequestWithJsonPara(this,
                    "/api/Radiology/Mob_RadiologyFilter",
                    requestObject,
                    new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            // The listener receives a plain Object, so the response is cast to
                            // JSONObject before parsing.
                            JSONObject object = (JSONObject) response;
                            if (!TextUtils.isEmpty(object.toString())) {
                                JSONObject jsonObject = ResponseParser.getInstance().ParseDataObject(object.toString());
                                try {
                                    // The status field is read as text and passed to
                                    // Boolean.parseBoolean, so only "true" (in any letter case)
                                    // counts as success. Any other value leaves the previous
                                    // filter lists unchanged.
                                    boolean isSuccess = Boolean.parseBoolean(jsonObject.getString("status"));
                                    if (isSuccess) {
                                        yearMonthFilters = ResponseParser.getInstance().getYearMonthFilter(jsonObject.get("year").toString());
                                        testNameFilters = ResponseParser.getInstance().getFilterList(jsonObject.get("testName").toString());
                                    }
                                    StaticData.isProgressCancel();
                                } catch (Exception e) {
                                    Log.d(TAG, "error", e);
                                }
                                StaticData.isProgressCancel();
                            } else {
                                StaticData.isProgressCancel();
                            }
                            StaticData.isProgressCancel();
                            // Chaining here means the details request is sent only after the
                            // filter response arrives.
                            loadRadiologyDetails();
                        }
                    },
                    new MultiScreenCallback(this));
        } else {
            // Offline: skips the filter call. loadRadiologyDetails then shows the no-internet
            // toast.
            loadRadiologyDetails();
        }
    }

    /**
     * Like loadRadiologyDetails, but the page and service id come from the arguments rather than
     * from fields, and no filters or dates are sent.
     */
    public final void loadRadiologyHistory(int page, int serviceID) {
        if (Connectivity.isConnected(this)) {

            // Making request body
            JSONObject requestObject = null;
            try {
                requestObject = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    requestObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                    requestObject.put("ServiceId", serviceID);
                    requestObject.put("CurrentPage", page);
                }
            } catch (JSONException e) {
                Log.d(TAG, "error", e);
            }

            StaticData.isProgressShow(ViewAllRadiologyActivityNew.this, getResources().getString(R.string.pleasewait));

            // Send request
            new VolleyClient(ViewAllRadiologyActivityNew.this).sendPostRequestWithJsonPara(ViewAllRadiologyActivityNew.this,
                    "/api/radiology/Mob_GetRadiologyHistory",
                    requestObject,
                    new ResponseCallback3(ViewAllRadiologyActivityNew.this),
                    new CallbackDispatcher(ViewAllRadiologyActivityNew.this));

        } else {
            StaticData.showToast(ViewAllRadiologyActivityNew.this, getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * Recomputes allLoaded, toggles the list and the empty message, and either notifies the
     * existing adapter or builds the adapter, layout manager and scroll listener on the first
     * call. For example, with totalCount 25 and 20 rows loaded, allLoaded becomes false.
     */
    public final void refreshList() {
        allLoaded = radiologyList.size() == totalCount;

        if (radiologyList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }

        // Because the scroll listener is added only in the branch that creates the adapter, it is
        // registered once per activity.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            if (forHistory)
                adapter = new RadiologyAdepterNew(ViewAllRadiologyActivityNew.this, radiologyList, true, true);
            else
                adapter = new RadiologyAdepterNew(ViewAllRadiologyActivityNew.this, radiologyList, true, false);
            adapter.setClickListener(this);
            recyclerView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only downward scrolls (positive dy) can trigger paging.
                    if (dy > 0) {
                        lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        // Load next page if required
                        if (!allLoaded && lastVisiblePosition == radiologyList.size() - 1 && radiologyList.size() < totalCount
                                && Connectivity.isConnected(ViewAllRadiologyActivityNew.this)) {
                            pageIndex++;
                            // Blocks further triggers until refreshList recomputes allLoaded from
                            // the new list size.
                            allLoaded = true;

                            // History versus details is chosen from the same intent extra that
                            // onCreate used.
                            if (getIntent().getBooleanExtra("FOR_HISTORY", false))
                                loadRadiologyHistory(pageIndex, serviceId);
                            else
                                loadRadiologyDetails();
                        }
                    }
                }
            });
        }
    }

    /**
     * Any OK result carrying data is read as a filter selection from FilterResultActivity. The
     * selection replaces the current filters, the paging restarts at page 0 with an empty list,
     * and details are reloaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            selectedYear = data.getStringExtra("newYear");
            selectedMonthName = data.getStringExtra("newMonthName");
            selectedTestName = data.getStringExtra("selectedFilter");
            selectedMonth = data.getIntExtra("newMonth", DEFAULT_VALUE);

            pageIndex = 0;
            radiologyList.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
            loadRadiologyDetails();
        }
        // The superclass is called on every path, whether or not the result was used.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Three exits. Opened from a push notification: the main screen is started with CLEAR_TOP.
     * Opened from the in-app notification list: result code 9 is returned with the item position.
     * Otherwise the activity just finishes.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("IS_FOR_RADIOLOGY_NOTIFICATION", false)) {
            if (getIntent().getBooleanExtra("IS_FROM_FCM_SERVICE", false)) {
                Intent i = new Intent(ViewAllRadiologyActivityNew.this, MainActivityBottomNavigation.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            } else {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("position", notificationItemPosition);
                setResult(9, resultIntent);
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Shared click handler. The back text reuses onBackPressed; the filter icon opens
     * FilterResultActivity with request code 100, which onActivityResult answers.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txtBack) {
            onBackPressed();
        } else if (view.getId() == R.id.filter_img) {
            Intent intent = new Intent(ViewAllRadiologyActivityNew.this, FilterResultActivity.class);
            // The casts need the filter lists to be Serializable at runtime to travel as intent
            // extras.
            intent.putExtra("yearsModel", (Serializable) yearMonthFilters);
            intent.putExtra("filters", (Serializable) testNameFilters);
            intent.putExtra("selectedYear", selectedYear);
            intent.putExtra("selectedMonth", selectedMonth);
            intent.putExtra("selectedMonthName", selectedMonthName);
            intent.putExtra("selectedFilter", selectedTestName);
            intent.putExtra("filterName", getString(R.string.select_test_name));
            // The from extra tells the filter screen which caller opened it.
            intent.putExtra("from", "patientRadiologyList");
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_viewallradiologynew);

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set, and translucent status cleared, for
        // setStatusBarColor to take effect.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ViewAllRadiologyActivityNew.this.getResources().getColor(R.color.color_merron));

        tab1TextView = findViewById(R.id.textView_tab1);
        tab2TextView = findViewById(R.id.textView_tab2);
        tab3TextView = findViewById(R.id.textView_tab3);

        tab1View = findViewById(R.id.tabView1);
        tab2View = findViewById(R.id.tabView2);
        tab3View = findViewById(R.id.tabView3);

        backImage = findViewById(R.id.imgBack);
        homeImage = findViewById(R.id.imgHome);
        radioLogoImage = findViewById(R.id.imgRadioLogo);

        recyclerView = findViewById(R.id.rvRadiology);
        emptyText = findViewById(R.id.tvNoRadiologyFound);
        ImageView mFilterBtn = findViewById(R.id.filter_img);

        // Default window: from the same day three months back to today. Calendar.add clamps the
        // day, so the 31st of a month maps to the last day of a shorter target month.
        Calendar myCal = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

        myCal.add(Calendar.MONTH,-3);
        String newDate = dateFormat.format(myCal.getTime());
        startDate = ""+newDate;

        myCal = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        newDate = dateFormat.format(myCal.getTime());
        endDate = ""+newDate;

        // Tab one starts highlighted to match the default three-month window.
        tab1TextView.setTextColor(ContextCompat.getColor(this, R.color.color_ice_blue));
        tab1View.setBackgroundColor(ContextCompat.getColor(this, R.color.color_ice_blue));
        tab2TextView.setTextColor(ContextCompat.getColor(this, R.color.color_gray));
        tab2View.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        tab3TextView.setTextColor(ContextCompat.getColor(this, R.color.color_gray));
        tab3View.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        radioLogoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logo opens the separate radiology history screen without closing this one.
                Intent i = new Intent(ViewAllRadiologyActivityNew.this, RadiologyHistoryPage.class);
                startActivity(i);
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        homeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home button sends a local "home_pressed" broadcast and finishes this screen.
                Intent intent = new Intent("home_pressed");
                LocalBroadcastManager.getInstance(ViewAllRadiologyActivityNew.this).sendBroadcast(intent);
                finish();
            }
        });

        // Each tab clears the list, page and all filters, so the next request carries the tab's
        // date range, then reloads and recolours the tabs. Tab one covers three months.
        tab1TextView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                radiologyList.clear();
                pageIndex = 0;
                if (adapter != null) adapter.notifyDataSetChanged();

                selectedMonth = 0;
                selectedYear = "";
                selectedTestName = "";
                selectedMonthName = "";

                Calendar myCal = Calendar.getInstance();
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

                myCal.add(Calendar.MONTH,-3);
                String newDate = dateFormat.format(myCal.getTime());
                startDate = ""+newDate;

                myCal = Calendar.getInstance();
                dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                newDate = dateFormat.format(myCal.getTime());
                endDate = ""+newDate;

                loadRadiologyDetails();

                tab1TextView.setTextColor(ContextCompat.getColor(ViewAllRadiologyActivityNew.this, R.color.color_ice_blue));
                tab1View.setBackgroundColor(ContextCompat.getColor(ViewAllRadiologyActivityNew.this, R.color.color_ice_blue));
                tab2TextView.setTextColor(ContextCompat.getColor(ViewAllRadiologyActivityNew.this, R.color.color_gray));
                tab2View.setBackgroundColor(ContextCompat.getColor(ViewAllRadiologyActivityNew.this, R.color.white));
                tab3TextView.setTextColor(ContextCompat.getColor(ViewAllRadiologyActivityNew.this, R.color.color_gray));
                tab3View.setBackgroundColor(ContextCompat.getColor(ViewAllRadiologyActivityNew.this, R.color.white));
            }
        });

        tab2TextView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                radiologyList.clear();
                pageIndex = 0;
                if (adapter != null) adapter.notifyDataSetChanged();

                selectedMonth = 0;
                selectedYear = "";
                selectedTestName = "";
                selectedMonthName = "";

                Calendar myCal = Calendar.getInstance();
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

                // Tab two widens the window to six months before today.
                myCal.add(Calendar.MONTH,-6);
                String newDate = dateFormat.format(myCal.getTime());
                startDate = ""+newDate;

                myCal = Calendar.getInstance();
                dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                newDate = dateFormat.format(myCal.getTime());
                endDate = ""+newDate;

                loadRadiologyDetails();
                tab1TextView.setTextColor(ContextCompat.getColor(ViewAllRadiologyActivityNew.this, R.color.color_gray));
                tab1View.setBackgroundColor(ContextCompat.getColor(ViewAllRadiologyActivityNew.this, R.color.white));
                tab2TextView.setTextColor(ContextCompat.getColor(ViewAllRadiologyActivityNew.this, R.color.color_ice_blue));
                tab2View.setBackgroundColor(ContextCompat.getColor(ViewAllRadiologyActivityNew.this, R.color.color_ice_blue));
                tab3TextView.setTextColor(ContextCompat.getColor(ViewAllRadiologyActivityNew.this, R.color.color_gray));
                tab3View.setBackgroundColor(ContextCompat.getColor(ViewAllRadiologyActivityNew.this, R.color.white));
            }
        });

        tab3TextView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                radiologyList.clear();
                pageIndex = 0;
                if (adapter != null) adapter.notifyDataSetChanged();

                selectedMonth = 0;
                selectedYear = "";
                selectedTestName = "";
                selectedMonthName = "";

                Calendar myCal = Calendar.getInstance();
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

                // Tab three widens the window to twelve months before today.
                myCal.add(Calendar.MONTH,-12);
                String newDate = dateFormat.format(myCal.getTime());
                startDate = ""+newDate;

                myCal = Calendar.getInstance();
                dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                newDate = dateFormat.format(myCal.getTime());
                endDate = ""+newDate;

                loadRadiologyDetails();
                tab1TextView.setTextColor(ContextCompat.getColor(ViewAllRadiologyActivityNew.this, R.color.color_gray));
                tab1View.setBackgroundColor(ContextCompat.getColor(ViewAllRadiologyActivityNew.this, R.color.white));
                tab2TextView.setTextColor(ContextCompat.getColor(ViewAllRadiologyActivityNew.this, R.color.color_gray));
                tab2View.setBackgroundColor(ContextCompat.getColor(ViewAllRadiologyActivityNew.this, R.color.white));
                tab3TextView.setTextColor(ContextCompat.getColor(ViewAllRadiologyActivityNew.this, R.color.color_ice_blue));
                tab3View.setBackgroundColor(ContextCompat.getColor(ViewAllRadiologyActivityNew.this, R.color.color_ice_blue));
            }
        });

        // History mode: logs a view event to analytics only when the production flag is set. Any
        // failure there is logged so loading still proceeds.
        if (getIntent().getBooleanExtra("FOR_HISTORY", false)) {
            try {
                if (Config.IS_PRODUCTION_ENABLE) {
                    analytics = FirebaseAnalytics.getInstance(this);
                    Bundle params = new Bundle();
                    analytics.logEvent("radiology_report_view", params);
                    FBEventTrack.FacebookEventTrack(ViewAllRadiologyActivityNew.this,"radiology_report_view", params);
                }
            } catch (Exception e) {
                Log.e("FirebaseAnalytics", e.toString());
            }
            // forHistory must be set before the first load, because refreshList reads it when it
            // first builds the adapter.
            forHistory = getIntent().getBooleanExtra("FOR_HISTORY", false);
            // History mode has no filters, so the filter button is hidden and no filter options
            // are fetched.
            mFilterBtn.setVisibility(View.GONE);
            serviceId = getIntent().getIntExtra("ServiceID", 0);
            loadRadiologyHistory(pageIndex, serviceId);
        } else {
            mFilterBtn.setVisibility(View.VISIBLE);
            mFilterBtn.setOnClickListener(this);
            // Details mode: the filter options are fetched first, and that call then triggers the
            // first details page.
            callGetRadiologyYearMonth();
            // Opened from a radiology notification: the list position is saved for onBackPressed,
            // and the notification id is sent to the mark-read API.
            if (getIntent().getBooleanExtra("IS_FOR_RADIOLOGY_NOTIFICATION", false)) {
                int notificationID = 0;
                notificationItemPosition = getIntent().getIntExtra("itemPosition", 0);
                notificationID = getIntent().getIntExtra("notificationID", 0);
                APICommunicator.getInstance().callMarkReadApi(ViewAllRadiologyActivityNew.this, notificationID, new ResponseCallback2(this), new MultiCallback(this));
            }
        }
    }
}
