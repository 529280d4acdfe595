/*
 * Shows the paged result history of one lab test for one patient. onCreate reads the test and the
 * patient from optional intent extras, fills the header, and requests page 0 only when both are
 * present. callGetLabWorkDetails posts MRNO, ServiceId, IsCultureService and the page number,
 * appends the returned items to `labWorks` and records totalRecords. updateLabWorkView then sets
 * `allLoaded`, switches the empty message, and on its first call builds the adapter and layout
 * manager and registers a LabWorkPaginationScrollListener that holds this activity. The public
 * paging fields are shared state for that listener.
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
import com.android.volley.VolleyError;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.doctorui.CriticalOPLabWorkAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.model.LaboratoryModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CriticalOutPatientModel;
import com.torvofen.yarhealthcareapp.ui.doctorui.DoctorDashBoardActivity;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LabWorkPaginationScrollListener;

public class CriticalOPLabWorkDetailActivity extends AppCompatActivity implements View.OnClickListener {
    public CriticalOutPatientModel patientModel;
    public String logTag = CriticalOPLabWorkDetailActivity.class.getName();
    public TextView testNameText, patientNameText, mrnLocationText, referenceRangeText, noLabWorkText;
    public LaboratoryModel laboratoryModel;
    public RecyclerView labWorksRecyclerView;
    /**
     * Recomputed on every redraw: it is true when the number of items gathered so far equals the
     * server's totalRecords.
     */
    public Boolean allLoaded = false;
    /**
     * `currentPage` starts at 0 and is used for the first request. `totalRecords` holds the value
     * from the latest response that carried it, and stays 0 until then.
     */
    public int currentPage = 0, totalRecords, lastPage;
    public LinearLayoutManager layoutManager;
    /**
     * Accumulates items across pages. The adapter is built once over this same list object, so the
     * list must be changed in place, not reassigned, for notifyDataSetChanged to show new items.
     */
    public List labWorks = new ArrayList();
    /**
     * Stays null until the first response that parses, and is then reused for every later page.
     */
    public CriticalOPLabWorkAdapter labWorkAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_critical_out_patient_labwork_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView backText = findViewById(R.id.txtBack);
        ImageView imgHomeIv = findViewById(R.id.img_home);
        backText.setVisibility(View.VISIBLE);
        imgHomeIv.setVisibility(View.VISIBLE);
        backText.setOnClickListener(this);
        imgHomeIv.setOnClickListener(this);

        // Both extras are optional. If either is missing, no request is sent and only the parts of
        // the header that can be filled are shown.
        if (getIntent() != null) {
            if (getIntent().hasExtra("laboratoryModels"))
                laboratoryModel = (LaboratoryModel) getIntent().getSerializableExtra("laboratoryModels");
        }
        if (getIntent() != null) {
            if (getIntent().hasExtra("criticalOutPatientModel"))
                patientModel = (CriticalOutPatientModel) getIntent().getSerializableExtra("criticalOutPatientModel");
        }
        testNameText = (TextView) findViewById(R.id.tv_lab_test_name);
        referenceRangeText = (TextView) findViewById(R.id.tv_reference_range);
        // Hidden even though its text is set below once the test model is known.
        referenceRangeText.setVisibility(View.GONE);
        patientNameText = (TextView) findViewById(R.id.tvPatientName);
        mrnLocationText = (TextView) findViewById(R.id.tvPatientMRNLocation);
        noLabWorkText = (TextView) findViewById(R.id.tv_no_labwork_found);
        labWorksRecyclerView = (RecyclerView) findViewById(R.id.rvLabWorks);
        if (patientModel != null) {
            patientNameText.setText(patientModel.getPatientName());
            // Builds a line such as the MRN label, then the MRN, sex and age separated by " | ".
            mrnLocationText.setText(getResources().getString(R.string.mrn) + " " + patientModel.getMrno() + " | " + patientModel.getSex() + " | " + patientModel.getAge());
        }
        if (laboratoryModel != null) {
            testNameText.setText(laboratoryModel.getTestName());
            referenceRangeText.setText(getResources().getString(R.string.reference_range) + laboratoryModel.getNormalRange());
            // The request needs the patient's MRNO and the test's service fields, so it is only
            // sent when both models were supplied.
            if (patientModel != null)
                callGetLabWorkDetails(currentPage);
        }
    }

    /**
     * The parameter hides the `currentPage` field. This method sends the page it is given and does
     * not update the field.
     */
    public void callGetLabWorkDetails(int currentPage) {
        if (Connectivity.isConnected(this)) {
            JSONObject jsonData = null;
            try {
                jsonData = new JSONObject();
                jsonData.put("MRNO", patientModel.getMrno());
                jsonData.put("ServiceId", laboratoryModel.getServiceId());
                jsonData.put("IsCultureService", laboratoryModel.getIsCultureService());
                jsonData.put("CurrentPage", currentPage);
            } catch (JSONException e) {
                Log.d(logTag, "error", e);
            }
            StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
            final VolleyClient restClient = new VolleyClient(this);
            restClient.sendPostRequestWithJsonPara(this, "/api/Laboratory/Mob_GetLaboratoryHistory", jsonData, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject resultObj = (JSONObject) response;
                    if (!TextUtils.isEmpty(resultObj.toString())) {
                        JSONObject dataObject = ResponseParser.getInstance().ParseDataObject(resultObj.toString());
                        try {
                            if (Boolean.parseBoolean(dataObject.getString("status"))) {
                                List laboratoryList = ResponseParser.getInstance().getLaboratoryList(dataObject.get("laboratoryList").toString());
                                // Items are appended, not swapped in, so page 1 adds to what page
                                // 0 showed.
                                labWorks.addAll(laboratoryList);
                                if (dataObject.has("totalRecords")) {
                                    // getString also returns a JSON number as text, so
                                    // totalRecords can arrive as either a number or a numeric
                                    // string before it is parsed.
                                    totalRecords = Integer.parseInt(dataObject.getString("totalRecords"));
                                }
                            } else {
                                if (dataObject.has("statusMsg")) {
                                    StaticData.showToast(CriticalOPLabWorkDetailActivity.this, dataObject.getString("statusMsg"));
                                } else {
                                    StaticData.showToast(CriticalOPLabWorkDetailActivity.this, getResources().getString(R.string.something_went_wrong));
                                }
                            }
                            // Both status branches reach the redraw, so a failed status still
                            // refreshes `allLoaded` and the empty message. A JSONException skips
                            // the redraw.
                            StaticData.isProgressCancel();
                            updateLabWorkView(CriticalOPLabWorkDetailActivity.this);
                        } catch (JSONException e) {
                            Log.d(logTag, "error", e);
                        }
                        StaticData.isProgressCancel();
                    } else {
                        StaticData.isProgressCancel();
                        StaticData.showToast(CriticalOPLabWorkDetailActivity.this, getResources().getString(R.string.something_went_wrong));
                    }
                    StaticData.isProgressCancel();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Hides the progress dialog and leaves it to StaticData to turn the Volley
                    // error into a message.
                    StaticData.isProgressCancel();
                    StaticData.setErrorMessageFromVolley(CriticalOPLabWorkDetailActivity.this, error);
                }
            });
        } else {
            // Offline, only a toast is shown. The list and the view are left as they were.
            StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * Takes the activity as a parameter and works only through its public fields. For example,
     * after pages of 10 and 10 items with totalRecords 20, `allLoaded` becomes true. If no
     * response ever sent totalRecords, it stays 0, so `allLoaded` is true only while the list is
     * empty.
     */
    public static void updateLabWorkView(CriticalOPLabWorkDetailActivity activity) {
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
            // The fourth adapter argument is false here, while the list screen passes true. The
            // patient model is handed to the adapter as well.
            activity.labWorkAdapter = new CriticalOPLabWorkAdapter(activity, activity.labWorks,true,false,activity.patientModel);
            activity.labWorksRecyclerView.setHasFixedSize(true);
            activity.layoutManager = new LinearLayoutManager(activity);
            activity.labWorksRecyclerView.setLayoutManager(activity.layoutManager);
            activity.labWorksRecyclerView.setAdapter(activity.labWorkAdapter);
            // Registered only inside the first-build branch, so later redraws don't add more
            // scroll listeners.
            LabWorkPaginationScrollListener scrollListener = new LabWorkPaginationScrollListener(activity);
            activity.labWorksRecyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the shared list when the screen is destroyed.
        labWorks.clear();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_home:
                Intent intent = new Intent(this, DoctorDashBoardActivity.class);
                // With CLEAR_TOP, if the dashboard is already in the task, the activities above it
                // are finished and it comes back to the front instead of a second copy stacking
                // up.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.txtBack:
                finish();
                break;
        }
    }
}
