/*
 * Lists the current doctor's high-care patients, loaded page by page from Mob_HighCarePatients.
 * onCreate mirrors the header icon for Arabic and requests the first page through loadPage, which
 * posts the employee id and page number, sends responses to ResponseCallback2 and errors to
 * MultiCallback, each given this activity. showList switches between the recycler and the empty
 * label, and on its first call builds the adapter and a scroll listener that loads the next page
 * when the end of the list is reached. isLoading, page and totalcount are shared by these methods.
 */
package com.torvofen.yarhealthcareapp.ui.doctorui.doctorip;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.doctorui.HighCarePatientAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MultiCallback;
import unnamed.PreferenceValueMatcher;
import unnamed.ResponseCallback2;

public class ViewAllHighCarePatientsActivity extends AppCompatActivity implements View.OnClickListener {
    public String tag = ViewAllHighCarePatientsActivity.class.getName();
    public RecyclerView rvHighCarePatient;
    public TextView tvNOHighCarePatientFound;
    public HighCarePatientAdapter highCarePatientAdapter;
    /**
     * Shared with the adapter, so showList only has to notify the adapter after the list changes.
     */
    public List highCarePatientList = new ArrayList<>();
    /**
     * Blocks the scroll listener while a page request is in flight or once every record is held.
     */
    public Boolean isLoading = false;
    public int lastVisiblePosition;
    public static final int DEFAULT_INDEX = 0;
    public int page = DEFAULT_INDEX;
    public int totalcount;

    public LinearLayoutManager linearLayoutManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_high_care_patients);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        TextView txtBack = (TextView) findViewById(R.id.txtBack);
        txtBack.setVisibility(View.VISIBLE);
        txtBack.setOnClickListener(this);

        rvHighCarePatient = (RecyclerView) findViewById(R.id.rvHighCarePatient);
        tvNOHighCarePatientFound = (TextView) findViewById(R.id.tvNOHighCarePatientFound);
        ImageView ivHighCareIcon = (ImageView) findViewById(R.id.ivHighCareIcon);
        // For Arabic, a right-to-left language, the icon is mirrored horizontally with a negative
        // x scale; any other Applied_language value keeps the normal scale.
        if (PreferenceValueMatcher.isPreferenceValueEqual("Applied_language", "ar")) {
            ivHighCareIcon.setScaleX(-1);
        } else {
            ivHighCareIcon.setScaleX(1);
        }
        loadPage(page);
    }


    /**
     * isLoading is true only once every record is held. With 15 of 40 loaded it turns false and
     * scrolling may load more; at 40 of 40 it blocks further requests. An empty list shows the
     * no-records label instead of the recycler.
     */
    public final void showList() {
        // Pagination update
        isLoading = highCarePatientList.size() == totalcount;

        if (highCarePatientList.isEmpty()) {
            rvHighCarePatient.setVisibility(View.GONE);
            tvNOHighCarePatientFound.setVisibility(View.VISIBLE);
        } else {
            rvHighCarePatient.setVisibility(View.VISIBLE);
            tvNOHighCarePatientFound.setVisibility(View.GONE);
        }
        // The adapter, layout manager and scroll listener are built only once; later calls just
        // notify the adapter of list changes.
        if (highCarePatientAdapter != null) {
            highCarePatientAdapter.notifyDataSetChanged();
        } else {
            highCarePatientAdapter = new HighCarePatientAdapter(this, highCarePatientList);
            rvHighCarePatient.setHasFixedSize(true);
            linearLayoutManager = new LinearLayoutManager(this);
            rvHighCarePatient.setLayoutManager(linearLayoutManager);
            rvHighCarePatient.setAdapter(highCarePatientAdapter);
            rvHighCarePatient.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only downward scrolls, with positive dy, can trigger a load.
                    if (dy > 0) {
                        lastVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                        // For example, with 15 items and totalcount 40, row 14 coming fully into
                        // view raises page from 0 to 1. isLoading is set before the request, so
                        // repeated scroll events cannot request the same page again.
                        if (!isLoading && lastVisiblePosition == (highCarePatientList.size() - 1)) {
                            if (highCarePatientList.size() < totalcount) {
                                page++;
                                isLoading = true;
                                loadPage(page);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txtBack) {
            finish();
        }
    }


    /**
     * Posts EmployeeId and CurrentPage. Both are left out when no user id is stored, which leaves
     * the JSON body empty.
     */
    public final void loadPage(int page) {
        if (Connectivity.isConnected(this)) {
            StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getUserid())) {
                    jsonObject.put("EmployeeId", MyPreferences.getInstance().getUserloginData().getUserid());
                    jsonObject.put("CurrentPage", page);
                }
            } catch (JSONException e) {
                Log.d(tag, "error", e);
            }
            VolleyClient volleyClient = new VolleyClient(this);
            volleyClient.sendPostRequestWithJsonPara(this, "/api/HighCarePatients/Mob_HighCarePatients", jsonObject, new ResponseCallback2(this), new MultiCallback(this));
        } else {
            // Step back to the last loaded page so a later scroll can request this page again.
            if (page > DEFAULT_INDEX) {
                this.page = page - 1;
            }
            // isLoading is cleared on every offline call, not only after a scroll. If page 2
            // fails, the field goes back to 1, and the next scroll to the end asks for page 2
            // again.
            isLoading = false;
            StaticData.showToast(ViewAllHighCarePatientsActivity.this, getResources().getString(R.string.internetnotavailable));
        }
    }
}
