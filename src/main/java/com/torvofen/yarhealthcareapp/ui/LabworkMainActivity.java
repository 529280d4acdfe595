/*
 * Shows the signed-in patient's laboratory tests as a paged list, with three date-range tabs and a
 * separate filter screen. onCreate sets the default range to the last three months, then sends
 * both the list request and the request for filter options. A scroll listener asks for the next
 * page while the server's totalRecords is larger than the loaded count, adding a null loading row
 * first. The selected year, month, test, date range and currentPage fields form each request body.
 * Every tab click or returned filter clears the list and resets the page to 0 before requesting
 * again, and a local "home_pressed" broadcast closes the activity.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.LabWorkMainAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.model.LaboratoryModel;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResponseHelper;
import unnamed.ReadNotificationListener;
import unnamed.ResponseDispatcher;

public class LabworkMainActivity extends AppCompatActivity implements View.OnClickListener {

    public View tab1Indicator, tab2Indicator, tab3Indicator;
    public RelativeLayout tab1Container, tab2Container, tab3Container;
    public ImageView homeImage, backImage, filterImage;
    public TextView tab1Label, tab2Label, tab3Label;
    public RecyclerView labWorkList;
    public LabWorkMainAdapter labWorkAdapter;
    /**
     * Shared by reference with labWorkAdapter. It may end with a null entry that stands for the
     * loading row while a later page is in flight.
     */
    public List labWorkItems = new ArrayList<>();
    /**
     * Both dates are formatted dd/MM/yyyy and are sent only while no year, month or test filter is
     * selected.
     */
    public String startDate = "", endDate = "";
    /**
     * Filled by callGetLabWorkYearMonth and handed to FilterResultActivity; it stays empty until
     * that response succeeds.
     */
    public List yearMonthFilters = new ArrayList<>();
    public List testFilters = new ArrayList<>();
    public String selectedYear = "";
    public String selectedTestFilter = "";
    public String selectedMonthName = "";
    public String logTag = LabworkMainActivity.class.getName();
    public int selectedMonth = 0;
    public LinearLayout noResultLayout;
    /**
     * Zero-based page index sent as "CurrentPage". It is incremented by the scroll listener and
     * reset to defaultPageIndex on every new query.
     */
    public int currentPage = defaultPageIndex;
    /**
     * Total match count reported by the last list response; paging stops once labWorkItems.size()
     * reaches it.
     */
    public int totalRecords = 0;
    public int lastVisiblePosition = 0, totalItemCount = 0, visibleThreshold = 1;
    public static final int defaultPageIndex = 0;
    /**
     * Set by the scroll listener and cleared by the list response handler, so only one next-page
     * request is issued at a time.
     */
    public boolean isLoading = false;
    /** Id of the latest lab-list request; responses carrying an older id are ignored. */
    private int filterRequestId = 0;
    /**
     * Registered in onCreate and unregistered in onDestroy. Any screen sending "home_pressed",
     * including this one's home button, closes this activity.
     */
    public BroadcastReceiver homePressedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_labwork_main);
        LocalBroadcastManager.getInstance(this).registerReceiver(
                homePressedReceiver, new IntentFilter("home_pressed"));

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.color_merron));

        labWorkList = (RecyclerView) findViewById(R.id.rcv_lab_work);
        // The adapter receives the same list instance, so the in-place add and remove calls
        // followed by notify calls below are what refresh the rows.
        labWorkAdapter = new LabWorkMainAdapter(this, labWorkItems, true);
        labWorkList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        labWorkList.setLayoutManager(layoutManager);
        labWorkList.setAdapter(labWorkAdapter);
        backImage = (ImageView) findViewById(R.id.back_img);
        tab1Label = (TextView) findViewById(R.id.textView_tab1);
        tab2Label = (TextView) findViewById(R.id.textView_tab2);
        tab3Label = (TextView) findViewById(R.id.textView_tab3);
        tab1Indicator = findViewById(R.id.tabView1);
        tab2Indicator = findViewById(R.id.tabView2);
        tab3Indicator = findViewById(R.id.tabView3);
        homeImage = (ImageView) findViewById(R.id.img_home);
        filterImage = (ImageView) findViewById(R.id.filter_img);
        noResultLayout = (LinearLayout) findViewById(R.id.no_lab_result);
        tab1Container = (RelativeLayout) findViewById(R.id.tab1);
        tab2Container = (RelativeLayout) findViewById(R.id.tab2);
        tab3Container = (RelativeLayout) findViewById(R.id.tab3);
        homeImage.setOnClickListener(this);
        filterImage.setOnClickListener(this);
        tab1Container.setOnClickListener(this);
        tab2Container.setOnClickListener(this);
        tab3Container.setOnClickListener(this);
        backImage.setOnClickListener(this);
        // Calendar.add rolls the month back and clamps the day if needed; for example, the 31st of
        // a month moved back into a 30-day month becomes the 30th.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        cal.add(Calendar.MONTH, -3);
        startDate = "" + sdf.format(cal.getTime());
        Calendar cal1 = Calendar.getInstance();
        endDate = "" + sdf.format(cal1.getTime());
        currentPage = defaultPageIndex;
        // The two requests are independent. The filter options are only needed once the user opens
        // the filter screen.
        callFilterAPI();
        callGetLabWorkYearMonth();
        labWorkList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Example: 10 items with the last visible position at 9 gives 10 <= 9 + 1, so a
                // fetch starts, but only if totalRecords, say 25, exceeds the 10 rows already
                // loaded.
                if (!isLoading && totalItemCount <= (lastVisiblePosition + visibleThreshold)) {
                    if (totalRecords > labWorkItems.size()) {
                        isLoading = true;
                        currentPage++;
                        // The null row acts as the loading indicator. The response handler removes
                        // it before appending the new page.
                        labWorkItems.add(null);
                        labWorkAdapter.notifyItemInserted(labWorkItems.size() - 1);
                        callFilterAPI();
                    }
                }
            }
        });
    }

    /**
     * Builds the query from the current selection and posts it. If there is no login data or MRNO,
     * an empty JSON body is still sent.
     */
    public void callFilterAPI() {
        if (Connectivity.isConnected(this)) {
            JSONObject jobjt = null;
            try {
                jobjt = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null && !android.text.TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    jobjt.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                    jobjt.put("CurrentPage", currentPage);
                    jobjt.put("TestName", selectedTestFilter);
                    jobjt.put("Month", selectedMonth);
                    jobjt.put("Year", selectedYear);
                    // An explicit year, month or test filter replaces the tab's date range, so
                    // StartDate and EndDate are left out in that case.
                    if(selectedMonthName.equals("") && selectedYear.equals("") && selectedTestFilter.equals("")) {
                        jobjt.put("StartDate", startDate);
                        jobjt.put("EndDate", endDate);
                    }
                }
            } catch (JSONException e) {
                Log.d("Error", e.getMessage());
            }
            // Only the first page shows the blocking progress dialog. Later pages rely on the null
            // loading row instead.
            if(currentPage == defaultPageIndex) {
                StaticData.isProgressShow(this, this.getResources().getString(R.string.pleasewait));
            }
            final int requestId = ++filterRequestId;
            new VolleyClient(this).sendPostRequestWithJsonPara(this, "/api/Laboratory/Mob_GetLaboratoryDetails_V2", jobjt, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    // A newer request (tab, filter or page) has replaced this one.
                    if (requestId != filterRequestId) {
                        return;
                    }
                    JSONObject jobjt = (JSONObject) response;
                    if (!android.text.TextUtils.isEmpty(jobjt.toString())) {
                        boolean status;
                        JSONObject jobj = ApiResponseHelper.getResponseParser(jobjt, "/api/Laboratory/Mob_GetLaboratoryDetails_V2").ParseDataObject(jobjt.toString());
                        try {
                            status = Boolean.parseBoolean(jobj.getString("status"));
                            // This is read before the status check, so a missing field jumps to
                            // the catch block even when status is true.
                            totalRecords = jobj.getInt("totalRecords");
                            if (status) {
                                List<LaboratoryModel> result = ResponseParser.getInstance().getLaboratoryList(jobj.get("laboratoryList").toString());
                                // The trailing row removed here is the null placeholder when a
                                // later page was requested. On a first page the list has just been
                                // cleared, so nothing is removed.
                                if(labWorkItems.size() > 0) {
                                    labWorkItems.remove(labWorkItems.size() - 1);
                                    labWorkAdapter.notifyItemRemoved(labWorkItems.size());
                                }
                                labWorkItems.addAll(result);
                            } else {
                                // On a false status, only a trailing null placeholder is dropped,
                                // and any rows already loaded stay.
                                removeLoadingRow();
                                if (jobj.has("statusMsg")) {
                                    StaticData.showToast(LabworkMainActivity.this, jobj.getString("statusMsg"));
                                } else {
                                    StaticData.showToast(LabworkMainActivity.this, LabworkMainActivity.this.getResources().getString(R.string.something_went_wrong));
                                }
                            }
                            // Clearing isLoading after either outcome lets the scroll listener
                            // request again.
                            isLoading = false;
                            StaticData.isProgressCancel();
                            if(labWorkItems.size() == 0) {
                                noResultLayout.setVisibility(View.VISIBLE);
                            } else {
                                noResultLayout.setVisibility(View.GONE);
                            }
                            // The whole list is passed back to the adapter after the incremental
                            // notify calls above.
                            labWorkAdapter.setList(labWorkItems);
                        } catch (JSONException e) {
                            Log.d("Error", e.getMessage());
                            // On a malformed response, the loading row is removed and paging is
                            // re-enabled so a later scroll can retry.
                            removeLoadingRow();
                            isLoading = false;
                        }
                        StaticData.isProgressCancel();
                    } else {
                        // If any issue
                        StaticData.isProgressCancel();
                        StaticData.showToast(LabworkMainActivity.this, LabworkMainActivity.this.getResources().getString(R.string.something_went_wrong));
                    }
                    StaticData.isProgressCancel();
                }
            }, new ResponseDispatcher(this));

        } else {
            StaticData.showToast(this, this.getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * Removes the last row only when it is the null placeholder, so real results are never dropped
     * here.
     */
    private void removeLoadingRow() {
        int last = labWorkItems.size() - 1;
        if (last >= 0 && labWorkItems.get(last) == null) {
            labWorkItems.remove(last);
            labWorkAdapter.notifyItemRemoved(last);
        }
    }

    /**
     * Fetches the year/month and test-name choices for the filter screen. On a false status or a
     * parse error, both filter lists keep their previous values.
     */
    public void callGetLabWorkYearMonth() {
        if (Connectivity.isConnected(this)) {
            JSONObject jobjt = null;
            try {
                jobjt = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null && !android.text.TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    jobjt.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                }
            } catch (JSONException e) {
                Log.d(logTag, "error", e);
            }
            new VolleyClient(this).sendPostRequestWithJsonPara(this, "/api/Laboratory/Mob_LaboratoryFilter", jobjt, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject jobjt = (JSONObject) response;
                    if (!android.text.TextUtils.isEmpty(jobjt.toString())) {
                        boolean status;
                        JSONObject jobj = ResponseParser.getInstance().ParseDataObject(jobjt.toString());
                        try {
                            status = Boolean.parseBoolean(jobj.getString("status"));
                            if (status) {
                                yearMonthFilters = ResponseParser.getInstance().getYearMonthFilter(jobj.get("year").toString());
                                testFilters = ResponseParser.getInstance().getFilterList(jobj.get("testName").toString());
                            }
                        } catch (Exception e) {
                            Log.d(logTag, "error", e);
                        }
                    }
                }
            }, ReadNotificationListener.errorListener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK with data is treated as a new filter, whatever the request code. The list
        // is cleared and page 0 is fetched with the returned selection.
        if(resultCode == RESULT_OK) {
            if(data != null) {
                selectedYear = data.getStringExtra("newYear");
                selectedTestFilter = data.getStringExtra("selectedFilter");
                selectedMonth = data.getIntExtra("newMonth", 0);
                selectedMonthName = data.getStringExtra("newMonthName");
                labWorkItems.clear();
                currentPage = defaultPageIndex;
                callFilterAPI();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_home: {
                // Other activities listening for "home_pressed" finish as well. This activity's
                // own receiver also fires, and finish() is called directly too.
                Intent intent = new Intent("home_pressed");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();
                break;
            }
            case R.id.filter_img:
                Intent intent = new Intent(LabworkMainActivity.this, FilterResultActivity.class);
                // Both lists are sent as Serializable extras, so their runtime types must
                // implement Serializable or putExtra fails.
                intent.putExtra("yearsModel", (Serializable) yearMonthFilters);
                intent.putExtra("filters", (Serializable) testFilters);
                intent.putExtra("selectedYear", selectedYear);
                intent.putExtra("selectedMonth", selectedMonth);
                intent.putExtra("selectedMonthName", selectedMonthName);
                intent.putExtra("selectedFilter", selectedTestFilter);
                intent.putExtra("filterName", getString(R.string.select_test_name));
                intent.putExtra("from", "patientLabWorkList");
                // The chosen filter values come back through onActivityResult.
                startActivityForResult(intent, 100);
                break;
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.tab1:
                // Each tab clears every filter, so the next request uses only the tab's date
                // range. Tabs 1, 2 and 3 go back 3, 6 and 12 months respectively.
                selectedMonth = 0;
                selectedYear = "";
                selectedTestFilter = "";
                selectedMonthName = "";
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                cal.add(Calendar.MONTH, -3);
                startDate = "" + sdf.format(cal.getTime());
                Calendar cal1 = Calendar.getInstance();
                endDate = "" + sdf.format(cal1.getTime());
                tab1Label.setTextColor(getResources().getColor(R.color.color_ice_blue));
                tab1Indicator.setBackgroundColor(getResources().getColor(R.color.color_ice_blue));
                tab2Label.setTextColor(getResources().getColor(R.color.color_gray));
                tab2Indicator.setBackgroundColor(getResources().getColor(R.color.white));
                tab3Label.setTextColor(getResources().getColor(R.color.color_gray));
                tab3Indicator.setBackgroundColor(getResources().getColor(R.color.white));
                labWorkItems.clear();
                currentPage = defaultPageIndex;
                callFilterAPI();
                break;
            case R.id.tab2:
                selectedMonth = 0;
                selectedYear = "";
                selectedTestFilter = "";
                selectedMonthName = "";
                Calendar cal2 = Calendar.getInstance();
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                // -06 is an octal literal whose value is -6.
                cal2.add(Calendar.MONTH, -06);
                startDate = "" + sdf1.format(cal2.getTime());
                Calendar cal3 = Calendar.getInstance();
                endDate = "" + sdf1.format(cal3.getTime());
                tab2Label.setTextColor(getResources().getColor(R.color.color_ice_blue));
                tab2Indicator.setBackgroundColor(getResources().getColor(R.color.color_ice_blue));
                tab1Label.setTextColor(getResources().getColor(R.color.color_gray));
                tab1Indicator.setBackgroundColor(getResources().getColor(R.color.white));
                tab3Label.setTextColor(getResources().getColor(R.color.color_gray));
                tab3Indicator.setBackgroundColor(getResources().getColor(R.color.white));
                labWorkItems.clear();
                currentPage = defaultPageIndex;
                callFilterAPI();
                break;
            case R.id.tab3:
                selectedMonth = 0;
                selectedYear = "";
                selectedTestFilter = "";
                selectedMonthName = "";
                Calendar cal4 = Calendar.getInstance();
                SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                cal4.add(Calendar.MONTH, -12);
                startDate = "" + sdf2.format(cal4.getTime());
                Calendar cal5 = Calendar.getInstance();
                endDate = "" + sdf2.format(cal5.getTime());
                tab3Label.setTextColor(getResources().getColor(R.color.color_ice_blue));
                tab3Indicator.setBackgroundColor(getResources().getColor(R.color.color_ice_blue));
                tab2Label.setTextColor(getResources().getColor(R.color.color_gray));
                tab2Indicator.setBackgroundColor(getResources().getColor(R.color.white));
                tab1Label.setTextColor(getResources().getColor(R.color.color_gray));
                tab1Indicator.setBackgroundColor(getResources().getColor(R.color.white));
                labWorkItems.clear();
                currentPage = defaultPageIndex;
                callFilterAPI();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops the receiver from outliving the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(homePressedReceiver);
        super.onDestroy();
    }
}
