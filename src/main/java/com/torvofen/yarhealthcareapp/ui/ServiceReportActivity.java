/*
 * Shows the signed-in patient's service reports for one visit as a paged list. onCreate calls
 * initWidget to bind the views and copy the visit fields from the launching intent. When online,
 * it then posts those fields together with the stored MRNO to the service-report list endpoint
 * behind a progress indicator. refreshList toggles between the list and the empty-text view based
 * on the shared reports list. On its first call it builds the adapter and scroll listener, and
 * after that it only notifies the adapter. The scroll listener and refreshList share pageNumber,
 * isLoadingMore and totalReportCount to decide when another page is due.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.ServiceReportsAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MultiCallback;
import unnamed.ResponseCallback3;

public class ServiceReportActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Backing list handed to the adapter. refreshList and the scroll listener compare its size
     * with totalReportCount, so it must hold only reports already loaded.
     */
    public final List reports = new ArrayList<>();
    public RecyclerView reportRecyclerView;
    public ServiceReportsAdapter reportsAdapter;
    public AppCompatTextView noReportText;
    /**
     * Number of reports available in total. It must be set before refreshList runs: with it still
     * 0 and an empty list, the equality test there marks paging as finished.
     */
    public int totalReportCount;
    public int pageNumber;
    /**
     * Boxed flag that gates paging. It is true while a page is pending or once every report is
     * loaded. The scroll listener unboxes it, so it must never be null.
     */
    public Boolean isLoadingMore;
    public LinearLayoutManager layoutManager;
    public ImageView imgBackButton, imgHomeButton;
    public String visitNo, hospitalId, providerId, visitDate;
    public int lastVisiblePosition;

    /**
     * Paging starts at page 0 with the gate open.
     */
    public ServiceReportActivity() {
        this.isLoadingMore = Boolean.FALSE;
        this.pageNumber = 0;
    }

    /**
     * Must run after reports and totalReportCount are updated, because both the visibility switch
     * and the paging gate read them.
     */
    public final void refreshList() {
        // With 20 of 45 reports loaded this is false, so paging stays open. With 45 of 45, or 0 of
        // 0, it is true and the listener stops requesting pages.
        isLoadingMore = reports.size() == totalReportCount;
        if (reports.isEmpty()) {
            reportRecyclerView.setVisibility(View.GONE);
            noReportText.setVisibility(View.VISIBLE);
        } else {
            reportRecyclerView.setVisibility(View.VISIBLE);
            noReportText.setVisibility(View.GONE);
        }
        // The first call builds the adapter and layout manager and attaches the scroll listener.
        // Later calls only notify the adapter, so the listener is added just once.
        if (reportsAdapter != null) {
            reportsAdapter.notifyDataSetChanged();
        } else {
            reportsAdapter = new ServiceReportsAdapter(this, reports, true, false);
            reportRecyclerView.setHasFixedSize(true);
            // Replaces the layout manager from initWidget. The scroll listener reads this field,
            // so it must be the one attached to the view.
            layoutManager = new LinearLayoutManager(this);
            reportRecyclerView.setLayoutManager(layoutManager);
            reportRecyclerView.setAdapter(reportsAdapter);
            reportRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Advance to the next page once the last item is fully visible and more reports remain
                    if (dy > 0) {
                        // Only downward scrolls (dy > 0) reach this, so scrolling back up never
                        // advances the page.
                        lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        if (!isLoadingMore) {
                            if (lastVisiblePosition == reports.size() - 1) {
                                // For example, with 20 reports and a total of 45, reaching index
                                // 19 moves pageNumber from 0 to 1. It also closes the gate until
                                // refreshList recomputes it.
                                if (reports.size() < totalReportCount) {
                                    pageNumber++;
                                    isLoadingMore = true;

                                    getIntent().getBooleanExtra("FOR_HISTORY", false);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Compares view references, not ids, so it relies on initWidget having stored both
        // buttons.
        if (view == imgBackButton) {
            onBackPressed();
        } else if (view == imgHomeButton) {
            // Sends the "home_pressed" broadcast through the local manager before closing this
            // screen.
            Intent intent = new Intent("home_pressed");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            finish();
        }
    }

    /**
     * Extras are copied only when the intent carries VisitNo. Otherwise visitNo, hospitalId,
     * providerId and visitDate stay null when the request is built.
     */
    public void initWidget() {

        setSupportActionBar(findViewById(R.id.toolbar));

        imgBackButton = findViewById(R.id.imgBack);
        imgHomeButton = findViewById(R.id.imgHome);
        noReportText = findViewById(R.id.tv_no_service_report);

        imgBackButton.setOnClickListener(this);
        imgHomeButton.setOnClickListener(this);

        reportRecyclerView = findViewById(R.id.rcv_service_report);

        if (getIntent() != null && getIntent().hasExtra("VisitNo")) {
            visitNo = getIntent().getStringExtra("VisitNo");
            getIntent().getStringExtra("LocationCode");
            hospitalId = getIntent().getStringExtra("HospitalId");
            providerId = getIntent().getStringExtra("ProviderID");
            visitDate = getIntent().getStringExtra("VisitDate");
        }

        reportRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        reportRecyclerView.setLayoutManager(layoutManager);
        // reportsAdapter is still null at this point; refreshList later creates it and attaches it
        // together with a new layout manager.
        reportRecyclerView.setAdapter(reportsAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The forced language is applied before the layout is inflated, so the inflated strings
        // use it.
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_service_report);

        initWidget();

        if (Connectivity.isConnected(this)) {
            JSONObject mainJsonObject = null;

            try {
                mainJsonObject = new JSONObject();
                // Fields are added only when a login record with a non-empty MRNO exists;
                // otherwise an empty JSON object is posted.
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    mainJsonObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                    mainJsonObject.put("VisitNo", visitNo);
                    mainJsonObject.put("HospitalId", hospitalId);
                    mainJsonObject.put("VisitDate", visitDate);
                    mainJsonObject.put("ProviderID", providerId);
                }
            } catch (JSONException e) {
                Log.d("TAG", "error", e);
            }
            StaticData.isProgressShow(this, this.getResources().getString(R.string.pleasewait));
            VolleyClient volleyClient = new VolleyClient(this);
            volleyClient.sendPostRequestWithJsonPara(this, "/api/Report/Mob_GetServiceReportList", mainJsonObject, new MultiCallback(this), new ResponseCallback3(this));
        } else {
            // When offline, only a toast is shown and no request is sent.
            StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
        }


    }
}
