/*
 * Shows the patient's insurance approvals in a paged list that loads more as the user scrolls,
 * with a filter screen for service name, year and month. loadPage posts the MRNO, page number and
 * any active filters. refreshList uses approvalItems and totalCount to toggle the empty text and
 * decide whether more pages remain, and it builds the adapter and scroll listener only on its
 * first call. A separate request fetches the choices passed to FilterActivity, and a returned
 * selection resets paging and reloads from page zero. When opened from an insurance notification,
 * the screen marks that notification read and changes where Back leads.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.ApprovalsInsuranceAdepter;
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallbackDispatcher;
import unnamed.ResponseCallback3;
import unnamed.MapErrorListener;
import unnamed.EventDispatcher;
import unnamed.ResponseDispatcher;
import unnamed.MultiScreenCallback;

public class ViewAllApprovalsActivity extends AppCompatActivity implements View.OnClickListener, OnItemClickListner {

    public RecyclerView approvalsList;
    public TextView noApprovalsText;
    public String logTag = ViewAllApprovalsActivity.class.getName();
    /**
     * Raw list handed to the adapter built in refreshList, so clearing or filling it here changes
     * what the adapter shows after a notify.
     */
    public List approvalItems = new ArrayList();
    public ApprovalsInsuranceAdepter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Blocks paging while true. It is set when a next page is requested and recomputed in
     * refreshList, where it becomes true once every item up to totalCount is loaded.
     */
    public Boolean isLoading = false;
    /**
     * Counts requested pages from INITIAL_PAGE; scrolling pre-increments it and a new filter
     * result resets it.
     */
    public int currentPage = 0;
    public static final int INITIAL_PAGE = 0;
    public int totalCount;
    public int lastVisiblePosition;
    /**
     * yearsList and filterList are passed as they are to FilterActivity as Serializable extras.
     */
    public List yearsList = new ArrayList();
    public List filterList = new ArrayList();
    public String selectedYear = "";
    public String selectedFilter = "";
    /**
     * Zero means no month filter; loadPage only sends Month when it is above zero.
     */
    public int selectedMonth = 0;
    public int notificationPosition;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(ViewAllApprovalsActivity.this);
        setContentView(R.layout.activity_approvals_insurance);
        setSupportActionBar(findViewById(R.id.toolbar));
        TextView txtBack = findViewById(R.id.txtBack);
        txtBack.setVisibility(View.VISIBLE);
        txtBack.setOnClickListener(this);
        approvalsList = findViewById(R.id.rvApprovals);
        noApprovalsText = findViewById(R.id.tvNoApprovals);
        TextView txtFilter = findViewById(R.id.tvFilter);
        txtFilter.setOnClickListener(this);
        loadPage(currentPage);
        callGetInsuranceYearMonth();
        // A notification launch marks that notification read, using id 0 if the extra is missing,
        // and keeps itemPosition for the result returned on Back.
        boolean isFromNotification = getIntent().getBooleanExtra("IS_FOR_INSURANCE_NOTIFICATION", false);
        if (isFromNotification) {
            notificationPosition = getIntent().getIntExtra("itemPosition", 0);
            int id = getIntent().getIntExtra("notificationID", 0);
            APICommunicator.getInstance().callMarkReadApi(this, id, new ResponseDispatcher(this), new EventDispatcher(this));
        }

    }

    /**
     * Builds one page request with MRNO when stored, CurrentPage, and ServiceName, Month and Year
     * only when set. A JSONException is logged and the request is still sent with the keys added
     * so far. When offline, only a toast is shown and nothing is requested.
     */
    public final void loadPage(int currentPage) {
        if (Connectivity.isConnected(this)) {
            JSONObject request = null;
            try {
                request = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    request.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                }
                request.put("CurrentPage", currentPage);
                if (!TextUtils.isEmpty(selectedFilter)) {
                    request.put("ServiceName", selectedFilter);
                }
                if (selectedMonth > 0) {
                    request.put("Month", selectedMonth);
                }
                if (!TextUtils.isEmpty(selectedYear)) {
                    request.put("Year", selectedYear);
                }
            } catch (JSONException ex) {
                Log.d(logTag, "error", ex);
            }
            StaticData.isProgressShow(ViewAllApprovalsActivity.this, ViewAllApprovalsActivity.this.getResources().getString(R.string.pleasewait));
            VolleyClient volleyClient = new VolleyClient(this);
            volleyClient.sendPostRequestWithJsonPara(this, "/api/Insurance/Mob_GetPatientInsuranceApprovals", request, new CallbackDispatcher(this), new MultiScreenCallback(this));
        } else {
            StaticData.showToast(this, this.getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * Fetches the filter choices. Unlike loadPage it uses the key "MRNo", shows no progress dialog
     * and does nothing at all when offline.
     */
    public void callGetInsuranceYearMonth() {
        if (Connectivity.isConnected(this)) {
            JSONObject request = null;
            try {
                request = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    request.put("MRNo", MyPreferences.getInstance().getUserloginData().getMrno());
                }
            } catch (JSONException ex) {
                Log.d(logTag, "error", ex);
            }

            VolleyClient volleyClient = new VolleyClient(this);
            volleyClient.sendPostRequestWithJsonPara(this, "/api/Insurance/Mob_InsuranceFilter", request, new ResponseCallback3(this), MapErrorListener.INSTANCE);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void refreshList() {
        // Example: totalCount 25 with 25 items gives isLoading true, so scrolling requests nothing
        // more; with 10 items it is false and the next page may load.
        isLoading = approvalItems.size() == totalCount;
        if (approvalItems.isEmpty()) {
            approvalsList.setVisibility(View.GONE);
            noApprovalsText.setVisibility(View.VISIBLE);
        } else {
            approvalsList.setVisibility(View.VISIBLE);
            noApprovalsText.setVisibility(View.GONE);
        }
        // The adapter, layout manager and scroll listener are created only on the first call, so
        // the listener is added once and later calls just refresh the bound list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            adapter = new ApprovalsInsuranceAdepter(this, approvalItems, true, supportFragmentManager);
            adapter.setClickListener(this);
            approvalsList.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(this);
            approvalsList.setLayoutManager(layoutManager);
            approvalsList.setAdapter(adapter);
            approvalsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                }

                // Loads the next page once the last item is fully visible while scrolling down.
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy > 0) {
                        lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        if (!isLoading) {
                            // Example: 10 items loaded of totalCount 25, with last fully visible
                            // index 9 equal to size minus 1, so currentPage goes from 0 to 1 and
                            // page 1 is requested.
                            if (lastVisiblePosition == approvalItems.size() - 1 && approvalItems.size() < totalCount) {
                                if (Connectivity.isConnected(ViewAllApprovalsActivity.this)) {
                                    int nextPage = ++currentPage;
                                    // Set before the request so further scroll events cannot ask
                                    // for the same page again while it loads.
                                    isLoading = true;
                                    loadPage(nextPage);
                                } else {
                                    StaticData.showToast(ViewAllApprovalsActivity.this, ViewAllApprovalsActivity.this.getResources().getString(R.string.internetnotavailable));
                                }
                            }

                        }
                    }
                }
            });
        }
        // Runs on every call, including the first, to close the dialog opened by loadPage.
        StaticData.isProgressCancel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The request code is not checked; any RESULT_OK result that carries data resets the
        // filters.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Missing extras give null strings and month 0, which loadPage treats as no filter
            // because TextUtils.isEmpty counts null as empty.
            selectedYear = data.getStringExtra("newYear");
            selectedFilter = data.getStringExtra("selectedFilter");
            selectedMonth = data.getIntExtra("newMonth", 0);
            // Paging restarts: items are cleared and the adapter notified before page zero is
            // requested, so old results never mix with filtered ones.
            currentPage = INITIAL_PAGE;
            approvalItems.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            loadPage(currentPage);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txtBack) {
            // Goes through onBackPressed so the toolbar back text follows the same notification
            // rules as the system Back key.
            onBackPressed();
        } else if (view.getId() == R.id.tvFilter) {
            Intent intent = new Intent(ViewAllApprovalsActivity.this, FilterActivity.class);
            // The current selections are passed along so the filter screen opens showing them.
            intent.putExtra("yearsModel", (Serializable) yearsList);
            intent.putExtra("filters", (Serializable) filterList);
            intent.putExtra("selectedYear", selectedYear);
            intent.putExtra("selectedMonth", selectedMonth);
            intent.putExtra("selectedFilter", selectedFilter);
            intent.putExtra("filterName", ViewAllApprovalsActivity.this.getResources().getString(R.string.service_name));
            intent.putExtra("from", "patientApprovalsActivity");
            startActivityForResult(intent, 100);
        }
    }


    @Override
    public void OnItemClick(int pos) {

    }

    @Override
    public void onBackPressed() {
        // Three exits: an FCM notification launch opens MainActivityBottomNavigation with
        // FLAG_ACTIVITY_CLEAR_TOP, another notification launch returns result code 13 with the
        // stored position and finishes, and any other launch just finishes.
        boolean isFromNotification = getIntent().getBooleanExtra("IS_FOR_INSURANCE_NOTIFICATION", false);
        if (isFromNotification) {
            boolean isFromFcm = getIntent().getBooleanExtra("IS_FROM_FCM_SERVICE", false);
            if (isFromFcm) {
                Intent intent = new Intent(this, MainActivityBottomNavigation.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra("position", notificationPosition);
                setResult(13, intent);
                finish();
            }
        } else {
            finish();
        }
    }
}
