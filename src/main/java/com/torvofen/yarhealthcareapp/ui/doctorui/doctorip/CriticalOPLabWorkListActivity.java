/*
 * Lists a patient's lab work page by page. onCreate takes the patient from the required
 * "criticalOutPatient" extra, fills the header and requests page 0. callGetLabWorkListAPI posts
 * MRNO and the page, appends the returned items to `labWorks` and records totalRecords.
 * updateLabWorkView then sets `allLoaded`, switches the empty message and, the first time, builds
 * the adapter and registers a LabWorkScrollListener that holds this activity. Transport errors go
 * to a RequestCallbackHandler.
 */
package com.torvofen.yarhealthcareapp.ui.doctorui.doctorip;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.doctorui.CriticalOPLabWorkAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CriticalOutPatientModel;
import com.torvofen.yarhealthcareapp.ui.doctorui.DoctorDashBoardActivity;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RequestCallbackHandler;
import unnamed.LabWorkScrollListener;

public class CriticalOPLabWorkListActivity extends AppCompatActivity implements View.OnClickListener {
    public CriticalOutPatientModel patientModel;
    public String logTag = CriticalOPLabWorkListActivity.class.getName();
    public TextView noLabWorkText, patientNameText, mrnLocationText;
    public RecyclerView labWorksRecyclerView;
    /**
     * True when the number of items gathered equals the server's totalRecords. It is recomputed on
     * every redraw.
     */
    public Boolean allLoaded = false;
    public int currentPage = 0, totalRecords, lastPage;
    public LinearLayoutManager layoutManager;
    /**
     * Grows across pages and is never reassigned, because the adapter is built once over this
     * exact list.
     */
    public List labWorks = new ArrayList();
    public CriticalOPLabWorkAdapter labWorkAdapter;
    public static final int defaultValue = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_critical_out_patients_labwork);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView backText = findViewById(R.id.txtBack);
        ImageView imgHomeIv = findViewById(R.id.img_home);
        backText.setVisibility(View.VISIBLE);
        imgHomeIv.setVisibility(View.VISIBLE);
        backText.setOnClickListener(this);
        imgHomeIv.setOnClickListener(this);
        noLabWorkText = (TextView) findViewById(R.id.tv_no_labwork_found);
        labWorksRecyclerView = (RecyclerView) findViewById(R.id.rvLabWorks);
        patientNameText = (TextView) findViewById(R.id.tvPatientName);
        mrnLocationText = (TextView) findViewById(R.id.tvPatientMRNLocation);
        // The intent must carry this extra: the patient is used without a null check on the next
        // lines and in every request.
        patientModel = (CriticalOutPatientModel) getIntent().getSerializableExtra("criticalOutPatient");
        patientNameText.setText(patientModel.getPatientName());
        mrnLocationText.setText(getResources().getString(R.string.mrn) + " " + patientModel.getMrno() + " | " + patientModel.getSex() + " | " + patientModel.getAge());
        callGetLabWorkListAPI(currentPage);
    }

    /**
     * Sends only MRNO and the page number, which the parameter supplies. The parameter hides the
     * field of the same name, and the field is not updated here.
     */
    public void callGetLabWorkListAPI(int currentPage) {
        if (Connectivity.isConnected(this)) {
            JSONObject jsonData = null;
            try {
                jsonData = new JSONObject();
                jsonData.put("MRNO", patientModel.getMrno());
                jsonData.put("CurrentPage", currentPage);
            } catch (JSONException e) {
                Log.d(logTag, "error", e);
            }
            StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
            final VolleyClient restClient = new VolleyClient(this);
            restClient.sendPostRequestWithJsonPara(this, "/api/Laboratory/Mob_GetLaboratorydetails", jsonData, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject resultObj = (JSONObject) response;
                    if (!TextUtils.isEmpty(resultObj.toString())) {
                        JSONObject dataObject = ResponseParser.getInstance().ParseDataObject(resultObj.toString());
                        try {
                            if (Boolean.parseBoolean(dataObject.getString("status"))) {
                                List laboratoryList = ResponseParser.getInstance().getLaboratoryList(dataObject.get("laboratoryList").toString());
                                // Appends the page's items, so earlier pages stay in the list.
                                labWorks.addAll(laboratoryList);
                                if (dataObject.has("totalRecords")) {
                                    // getString returns numbers as text too, so this parses
                                    // whether the server sends totalRecords as a number or a
                                    // numeric string.
                                    totalRecords = Integer.parseInt(dataObject.getString("totalRecords"));
                                }
                            } else {
                                if (dataObject.has("statusMsg")) {
                                    StaticData.showToast(CriticalOPLabWorkListActivity.this, dataObject.getString("statusMsg"));
                                } else {
                                    StaticData.showToast(CriticalOPLabWorkListActivity.this, getResources().getString(R.string.something_went_wrong));
                                }
                            }
                            // Reached after either status branch, so a failed status still
                            // redraws. A JSONException skips the redraw.
                            StaticData.isProgressCancel();
                            updateLabWorkView(CriticalOPLabWorkListActivity.this);
                        } catch (JSONException e) {
                            Log.d(logTag, "error", e);
                        }
                        StaticData.isProgressCancel();
                    } else {
                        StaticData.isProgressCancel();
                        StaticData.showToast(CriticalOPLabWorkListActivity.this, getResources().getString(R.string.something_went_wrong));
                    }
                    StaticData.isProgressCancel();
                }
            }, new RequestCallbackHandler(this));
        } else {
            // Offline, only a toast is shown, and any pages already loaded stay visible.
            StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
        }
    }

    public static void updateLabWorkView(CriticalOPLabWorkListActivity activity) {
        // For example, loads of 10 and then 15 items with totalRecords 25 make this true. If
        // totalRecords was never sent, it stays 0 and matches only an empty list.
        activity.allLoaded = activity.labWorks.size() == activity.totalRecords;
        if (activity.labWorks.isEmpty()) {
            activity.labWorksRecyclerView.setVisibility(View.GONE);
            activity.noLabWorkText.setVisibility(View.VISIBLE);
        } else {
            activity.labWorksRecyclerView.setVisibility(View.VISIBLE);
            activity.noLabWorkText.setVisibility(View.GONE);
        }
        if (activity.labWorkAdapter != null) {
            activity.labWorkAdapter.notifyDataSetChanged();
        } else {
            // Built once on the first redraw. Later redraws only notify it, which relies on
            // `labWorks` being the same list object.
            activity.labWorkAdapter = new CriticalOPLabWorkAdapter(activity, activity.labWorks,true,true,activity.patientModel);
            activity.labWorksRecyclerView.setHasFixedSize(true);
            activity.layoutManager = new LinearLayoutManager(activity);
            activity.labWorksRecyclerView.setLayoutManager(activity.layoutManager);
            activity.labWorksRecyclerView.setAdapter(activity.labWorkAdapter);
            // Added only in the first-build branch, so only one scroll listener is ever
            // registered.
            LabWorkScrollListener scrollListener = new LabWorkScrollListener(activity);
            activity.labWorksRecyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_home:
                Intent intent = new Intent(this, DoctorDashBoardActivity.class);
                // CLEAR_TOP brings an existing dashboard in the task to the front and finishes the
                // screens above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.txtBack:
                finish();
                break;
        }
    }
}
