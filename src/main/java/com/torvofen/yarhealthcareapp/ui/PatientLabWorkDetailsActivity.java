/*
 * Shows the history of one laboratory test for the logged-in patient and loads its results from
 * the server one page at a time. onCreate reads the LaboratoryModel passed in the Intent, shows
 * its test name and requests page 0. Each successful response is appended to labWorks and records
 * totalRecords. refreshList then switches between the list and the empty message, and builds the
 * adapter and scroll listener on first use. labWorks, totalRecords and allLoaded are public fields
 * that refreshList and the attached EndlessScrollListener reach through the activity instance.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.MyLabWorksAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.Config;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.model.LaboratoryModel;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.FBEventTrack;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EndlessScrollListener;

public class PatientLabWorkDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    public LaboratoryModel labModel;
    public RecyclerView labWorksRecycler;
    public MyLabWorksAdapter labWorksAdapter;
    /**
     * Grows across pages because each response is appended with addAll and never replaced; it is
     * emptied only in onDestroy.
     */
    public List<LaboratoryModel> labWorks = new ArrayList<>();
    public TextView noLabWorkView;
    public TextView testNameView;
    public TextView referenceRangeView;
    public String logTag = PatientLabWorkDetailsActivity.class.getName();
    public LinearLayoutManager layoutManager;
    public FirebaseAnalytics analytics;
    /**
     * Recomputed on every refreshList call as labWorks.size() == totalRecords, so it turns true
     * once the received rows match the server's total.
     */
    public Boolean allLoaded = false;

    /**
     * Server side
     * Variables needed for fetching data in pagination
     **/
    public int totalRecords;
    /**
     * Page index sent as CurrentPage; it starts at 0 for the first request made from onCreate.
     */
    public int currentPage = 0;
    public int lastPage;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so that the layout and its strings are inflated with the
        // language StaticData forces.
        StaticData.setForceFullyLanguage(PatientLabWorkDetailsActivity.this);
        setContentView(R.layout.activity_patient_labwork_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView txtBack = findViewById(R.id.txtBack);
        ImageView imageViewHome = findViewById(R.id.img_home);
        txtBack.setVisibility(View.VISIBLE);
        imageViewHome.setVisibility(View.VISIBLE);
        txtBack.setOnClickListener(this);
        imageViewHome.setOnClickListener(this);
        // Any exception from analytics setup or event logging is caught and logged, so a tracking
        // failure cannot stop the screen from opening.
        try {
            if (Config.IS_PRODUCTION_ENABLE) {
                analytics = FirebaseAnalytics.getInstance(PatientLabWorkDetailsActivity.this);
                Bundle bundle = new Bundle();
                analytics.logEvent("lab_report_view", bundle);

                FBEventTrack.FacebookEventTrack(this, "lab_report_view", bundle);
            }
        } catch (Exception e) {
            Log.e("FirebaseAnalytics", e.toString());
        }


        // The test to show arrives as a Serializable extra; when it is absent, labModel stays null
        // and no request is made.
        if (getIntent() != null) {
            if (getIntent().hasExtra("laboratoryModels")) {
                labModel = (LaboratoryModel) getIntent().getSerializableExtra("laboratoryModels");
            }
        }
        testNameView = findViewById(R.id.tv_lab_test_name);
        referenceRangeView = findViewById(R.id.tv_reference_range);
        // Hidden from the start, so the range text set below is not displayed.
        referenceRangeView.setVisibility(View.GONE);
        noLabWorkView = findViewById(R.id.tv_no_labwork_found);
        labWorksRecycler = findViewById(R.id.rvLabWorks);
        if (labModel != null) {
            testNameView.setText(labModel.getTestName());
            referenceRangeView.setText(getResources().getString(R.string.reference_range) + labModel.getNormalRange());

            // Only requested when a model exists, because callGetLabWorkDetails reads the service
            // id and culture flag from labModel.
            callGetLabWorkDetails(currentPage);
        }
    }

    /**
     * The parameter shadows the currentPage field, so the page sent is the argument's value.
     * Without a connection it shows a toast and sends nothing.
     */
    public void callGetLabWorkDetails(int currentPage) {
        if (Connectivity.isConnected(PatientLabWorkDetailsActivity.this)) {
            JSONObject jsonObjectParam = null;
            try {
                jsonObjectParam = new JSONObject();
                // Fields are added only when stored login data has a non-empty MRNO; otherwise the
                // empty JSONObject is still posted.
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    jsonObjectParam.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                    jsonObjectParam.put("ServiceId", labModel.getServiceId());
                    jsonObjectParam.put("IsCultureService", labModel.getIsCultureService());
                    jsonObjectParam.put("CurrentPage", currentPage);
                }
            } catch (JSONException e) {
                Log.d(logTag, "error", e);
            }
            // The progress dialog shown here is cancelled on every response and error path.
            StaticData.isProgressShow(PatientLabWorkDetailsActivity.this, getResources().getString(R.string.pleasewait));
            VolleyClient volleyClient = new VolleyClient(PatientLabWorkDetailsActivity.this);
            volleyClient.sendPostRequestWithJsonPara(this, "/api/Laboratory/Mob_GetLaboratoryHistory", jsonObjectParam, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject jsonObject = (JSONObject) response;
                    if (!TextUtils.isEmpty(jsonObject.toString())) {
                        // The response is parsed again through ResponseParser, and fields are read
                        // from that result rather than from the raw object.
                        JSONObject jsonObjectRes = ResponseParser.getInstance().ParseDataObject(jsonObject.toString());
                        try {
                            // The server sends status as a string, so "true" (case-insensitive)
                            // counts as success and any other value goes to the message branch.
                            if (Boolean.parseBoolean(jsonObjectRes.getString("status"))) {
                                List<LaboratoryModel> laboratoryModelList = ResponseParser.getInstance().getLaboratoryList(jsonObjectRes.get("laboratoryList").toString());
                                labWorks.addAll(laboratoryModelList);
                                /** Server side pagination **/
                                if (jsonObjectRes.has("totalRecords")) {
                                    // Left at its previous value when the key is missing; before
                                    // any response this is 0.
                                    totalRecords = Integer.parseInt(jsonObjectRes.getString("totalRecords"));
                                }

                            } else {
                                if (jsonObjectRes.has("statusMsg")) {
                                    StaticData.showToast(PatientLabWorkDetailsActivity.this, jsonObjectRes.getString("statusMsg"));
                                } else {
                                    StaticData.showToast(PatientLabWorkDetailsActivity.this, getResources().getString(R.string.something_went_wrong));
                                }
                            }
                            StaticData.isProgressCancel();
                            // Runs after both success and failure responses, so the empty-state
                            // view is refreshed even when nothing was added.
                            refreshList(PatientLabWorkDetailsActivity.this);
                        } catch (JSONException e) {
                            Log.d(logTag, "error", e);
                        }
                        StaticData.isProgressCancel();
                    } else {
                        StaticData.isProgressCancel();
                        StaticData.showToast(PatientLabWorkDetailsActivity.this, getResources().getString(R.string.something_went_wrong));
                    }

                    StaticData.isProgressCancel();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    StaticData.isProgressCancel();
                    // Network and HTTP failures are turned into a user message by StaticData;
                    // labWorks is left unchanged.
                    StaticData.setErrorMessageFromVolley(PatientLabWorkDetailsActivity.this, error);
                }
            });
        } else {
            StaticData.showToast(PatientLabWorkDetailsActivity.this, getResources().getString(R.string.internetnotavailable));
        }
    }

    public static void refreshList(PatientLabWorkDetailsActivity labWork) {
        // Example: 20 rows loaded with totalRecords 45 gives false; after later pages bring it to
        // 45 it gives true. With no rows and totalRecords 0 it is also true.
        labWork.allLoaded = labWork.labWorks.size() == labWork.totalRecords;
        if (labWork.labWorks.isEmpty()) {
            labWork.labWorksRecycler.setVisibility(View.GONE);
            labWork.noLabWorkView.setVisibility(View.VISIBLE);
        } else {
            labWork.labWorksRecycler.setVisibility(View.VISIBLE);
            labWork.noLabWorkView.setVisibility(View.GONE);
        }

        // The adapter is created only once; later calls just notify it so the rows appended to
        // labWorks are redrawn.
        if (labWork.labWorksAdapter != null) {
            labWork.labWorksAdapter.notifyDataSetChanged();
        } else {
            labWork.labWorksAdapter = new MyLabWorksAdapter(labWork, labWork.labWorks, true, false);
            labWork.labWorksRecycler.setHasFixedSize(true);
            labWork.layoutManager = new LinearLayoutManager(labWork);
            labWork.labWorksRecycler.setLayoutManager(labWork.layoutManager);
            labWork.labWorksRecycler.setAdapter(labWork.labWorksAdapter);
            // Attached only while the adapter is first created, so repeated refreshes do not stack
            // scroll listeners.
            labWork.labWorksRecycler.addOnScrollListener(new EndlessScrollListener(labWork));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the loaded rows when the activity is destroyed.
        labWorks.clear();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtBack:
                finish();
                break;
            case R.id.img_home:
                // Sends a local "home_pressed" broadcast so that registered receivers in the app
                // can react, then closes this screen.
                Intent intent = new Intent("home_pressed");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();
                break;
            default:
                break;
        }
    }
}
