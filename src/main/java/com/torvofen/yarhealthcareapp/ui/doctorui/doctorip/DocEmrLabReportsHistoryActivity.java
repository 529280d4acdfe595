/*
 * Shows the paged result history of one lab test for an in-patient and lets the doctor mark single
 * results as reviewed or unreviewed with a remark. onCreate reads visit, location, hospital,
 * service and patient from the Intent, fills the header from those values and requests page 0
 * through loadLabHistory. Each successful page is appended to historyDetailsList; bindHistory then
 * overwrites the header with the server's patient and test data, recomputes isAllViewed, and
 * creates the adapter and scroll listener on the first bind only. A review tap opens
 * DocLabReportsRemarkPopupFragment, whose submit callback posts the remark for that row's result
 * id and whose dismiss callback refreshes the list and closes the popup held in
 * docLabReportsRemarkPopupFragment.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.doctorui.DoctorEmrLabReportHistoryAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.fragments.DocLabReportsRemarkPopupFragment;
import com.torvofen.yarhealthcareapp.interfaces.LabReportAdepterClickListener;
import com.torvofen.yarhealthcareapp.interfaces.LabReportRemarkListener;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentPatientsDetailsModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.inpatientlaboratory.DoctorLaboratoryHistory;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.inpatientlaboratory.LabHistoryDetails;
import com.torvofen.yarhealthcareapp.ui.doctorui.DoctorDashBoardActivity;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EmrLabScrollListener;
import unnamed.LabReviewResponseListener;
import unnamed.PatientGenderAppender;
import unnamed.RequestCallbackHandler;
import unnamed.MultiScreenCallback;
import unnamed.TextLineSetter;

public class DocEmrLabReportsHistoryActivity extends AppCompatActivity implements View.OnClickListener, LabReportAdepterClickListener,LabReportRemarkListener {
    public TextView tvPatientName,tvPatientMRNGenderAge, tvAdmissionDate, tvLabReportTestName,tvReferenceRange;
    public String locationCode;
    public LinearLayoutManager llManager;
    public RecyclerView rvDoctorLabReportsHistory;
    public DoctorEmrLabReportHistoryAdapter doctorEmrLabReportHistoryAdapter;
    public CurrentPatientsDetailsModel currentPatientDetails;
    /**
     * totalRecords comes from the server; serviceId and visitNumber fall back to 0 when the Intent
     * lacks them.
     */
    public int totalRecords=0,currentPage=0, serviceId, visitNumber;
    public int lastVisibleItemPosition;
    public String logTag= DocEmrLabReportsHistoryActivity.class.getName();
    public List<LabHistoryDetails> historyDetailsList = new ArrayList<>();
    public DoctorLaboratoryHistory laboratoryHistory;
    public TextView tvDoctorLabReportsHistoryNotFound;
    /**
     * Static, so one value is shared by every instance of this screen for as long as the process
     * lives.
     */
    public static boolean checkReviewUnreview= false;
    public static boolean isCheckReviewUnreview() {
        return checkReviewUnreview;
    }
    public static void setCheckReviewUnreview(boolean checkReviewUnreview) {
        DocEmrLabReportsHistoryActivity.checkReviewUnreview = checkReviewUnreview;
    }
    /**
     * True once the loaded row count equals totalRecords, recomputed on each bind; for example, 20
     * rows loaded of 45 gives false, and 45 of 45 gives true.
     */
    public Boolean isAllViewed=false;
    public DocLabReportsRemarkPopupFragment docLabReportsRemarkPopupFragment;
    public String HospitalId;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A remark popup restored with the screen is dismissed through this field.
        docLabReportsRemarkPopupFragment = (DocLabReportsRemarkPopupFragment) getSupportFragmentManager().findFragmentByTag("DocLabReportsRemarkPopupFragment");
        StaticData.setForceFullyLanguage(DocEmrLabReportsHistoryActivity.this);
        setContentView(R.layout.activity_doc_emr_labreports_history);

        this.setSupportActionBar((androidx.appcompat.widget.Toolbar) this.findViewById(R.id.toolbar));

        TextView txtDialogTitle = (TextView) this.findViewById(R.id.txtBack);
        ImageView img_home =(ImageView) this.findViewById(R.id.img_home);
        txtDialogTitle.setVisibility(View.VISIBLE);
        img_home.setVisibility(View.VISIBLE);
        txtDialogTitle.setOnClickListener(this);
        img_home.setOnClickListener(this);

        tvPatientName = (TextView) findViewById(R.id.tvPatientName);
        tvPatientMRNGenderAge = (TextView) findViewById(R.id.tvPatientMRNGenderAge);
        tvAdmissionDate = (TextView) findViewById(R.id.tvAdmissionDate);
        // Stays blank when no patient extra was passed; bindHistory fills it later from the server
        // data.
        tvAdmissionDate.setText("");
        tvLabReportTestName= findViewById(R.id.tvLabReportTestName);
        tvReferenceRange= findViewById(R.id.tvReferenceRange);
        rvDoctorLabReportsHistory = (RecyclerView) findViewById(R.id.rvDoctorLabReportsHistory);
        tvDoctorLabReportsHistoryNotFound = findViewById(R.id.tvDoctorLabReportsHistoryNotFound);

        visitNumber = getIntent().getIntExtra("VISIT_NUMBER", 0);
        locationCode = getIntent().getStringExtra("LOCATION_CODE");
        HospitalId = getIntent().getStringExtra("HospitalId");
        serviceId = getIntent().getIntExtra("SERVICE_ID", 0);
        currentPatientDetails = (CurrentPatientsDetailsModel) getIntent().getSerializableExtra("currentInPatient");
        if (currentPatientDetails != null) {
            tvPatientName.setText(currentPatientDetails.getPatientName());
            StringBuilder s = new StringBuilder()
                    .append(getResources().getString(R.string.mrn)).append(" ").append(currentPatientDetails.getMrno()).append(" | ");
            PatientGenderAppender.appendGender(currentPatientDetails, s, " | ");
            // Builds "<mrn label> <MRN> | " followed by the appender's gender part and then the
            // age, for example an MRN of 1001 followed by gender and age.
            String mrnGenderAge = s.append(currentPatientDetails.getAge()).toString();
            // shows MRN, gender and age, then builds the admission date text
            String admissionDate = TextLineSetter.setTextAndNewBuilder(tvPatientMRNGenderAge, mrnGenderAge)
                    .append(getResources().getString(R.string.admission_date_raw)).append(StaticData.MultiLanDateFormatChange(currentPatientDetails.getAdmissionDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy")).toString();

            tvAdmissionDate.setText(admissionDate);

            tvLabReportTestName.setText(getIntent().getStringExtra("LAB_TEST_NAME"));
            // The range text is joined directly to the label string, with no separator added here.
            tvReferenceRange.setText(getResources().getString(R.string.reference_range)+getIntent().getStringExtra("REFERENCE_RANGE"));
        }
        // Requests page 0; the header set above is later replaced by bindHistory once data
        // arrives.
        loadLabHistory(currentPage);



    }

    /**
     * The body is filled only when a logged-in user with a non-empty id exists; otherwise an empty
     * JSON object is posted, and paging relies on currentPageNo.
     */
    public final void loadLabHistory(int currentPageNo) {
        if (Connectivity.isConnected(DocEmrLabReportsHistoryActivity.this)) {
            StaticData.isProgressShow(DocEmrLabReportsHistoryActivity.this, getResources().getString(R.string.pleasewait));
            JSONObject jobject = null;

            try {
                jobject = new JSONObject();
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getUserid())) {
                    jobject.put("LocationCode", locationCode);
                    jobject.put("HospitalId", HospitalId);
                    jobject.put("VisitNo", visitNumber);
                    jobject.put("ServiceId", serviceId);
                    jobject.put("EmployeeId", MyPreferences.getInstance().getUserloginData().getUserid());
                    jobject.put("CurrentPage", currentPageNo);

                }
            } catch (JSONException e) {
                Log.d(logTag, "error", e);
            }

            VolleyClient volleyClient = new VolleyClient(DocEmrLabReportsHistoryActivity.this);
            volleyClient.sendPostRequestWithJsonPara(DocEmrLabReportsHistoryActivity.this, "/api/DR_Laboratory/Mob_LaboratoryHistory", jobject, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject jResponse = (JSONObject) response;


                    if (!TextUtils.isEmpty(jResponse.toString())) {
                        JSONObject myResponse = ResponseParser.getInstance().ParseDataObject(jResponse.toString());
                        try {

                            // Only a status of "true" in any letter case counts as success; a
                            // missing "status" or "laboratoryHistory" key throws JSONException, so
                            // the catch logs it and bindHistory is skipped.
                            if (Boolean.parseBoolean(myResponse.getString("status"))) {
                                if (myResponse.has("totalRecords")) {
                                    totalRecords = Integer.parseInt(myResponse.getString("totalRecords"));
                                }
                                laboratoryHistory = ResponseParser.getInstance().getDoctorLaboratoryHistory(myResponse.get("laboratoryHistory").toString());

                                // Any missing level leaves the list unchanged, but the bind below
                                // still runs and updates the header and visibility.
                                if ((laboratoryHistory != null) ) {
                                    if (laboratoryHistory.getLaboratoryTestHistory() != null) {
                                        if (laboratoryHistory.getLaboratoryTestHistory().getHistoryDetails() != null) {
                                            historyDetailsList.addAll(laboratoryHistory.getLaboratoryTestHistory().getHistoryDetails());

                                        }
                                    }
                                }

                                // Runs on every successful page, including one without rows, so
                                // the empty-state text reflects the accumulated list.
                                bindHistory(DocEmrLabReportsHistoryActivity.this);

                            } else if (myResponse.has("statusMsg")) {
                                StaticData.showToast(DocEmrLabReportsHistoryActivity.this, myResponse.getString("statusMsg"));
                            } else {
                                StaticData.showToast(DocEmrLabReportsHistoryActivity.this, getResources().getString(R.string.something_went_wrong));
                            }
                            StaticData.isProgressCancel();

                        } catch (JSONException e) {
                            Log.d(logTag, "error", e);
                        }
                        // Progress is cancelled on every path through the handler, including after
                        // a caught JSONException.
                        StaticData.isProgressCancel();
                    } else {
                        StaticData.isProgressCancel();
                        StaticData.showToast(DocEmrLabReportsHistoryActivity.this, getResources().getString(R.string.something_went_wrong));
                    }
                    StaticData.isProgressCancel();
                }
            }, new RequestCallbackHandler(DocEmrLabReportsHistoryActivity.this));
        } else {
            // When offline, no progress dialog is shown and no request is made.
            StaticData.showToast(DocEmrLabReportsHistoryActivity.this, getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * Static, but works on the given activity's fields; does nothing unless both laboratoryHistory
     * and its test history are present.
     */
    public static void bindHistory(DocEmrLabReportsHistoryActivity activity) {
        if (activity.laboratoryHistory != null && activity.laboratoryHistory.getLaboratoryTestHistory() != null) {
            activity.tvPatientName.setText(activity.laboratoryHistory.getPatientName());
            activity.tvLabReportTestName.setText(activity.laboratoryHistory.getLaboratoryTestHistory().getTestName());

            // TextUtils.isEmpty treats null as empty, so the reference range row is hidden when
            // the server sends no normal range.
            if (!TextUtils.isEmpty(activity.laboratoryHistory.getLaboratoryTestHistory().getNormalRange())) {
                activity.tvReferenceRange.setText(activity.getResources().getString(R.string.reference_range)+activity.laboratoryHistory.getLaboratoryTestHistory().getNormalRange());
                activity.tvReferenceRange.setVisibility(View.VISIBLE);
            } else {
                activity.tvReferenceRange.setVisibility(View.GONE);
            }


            // Here gender and age come straight from the server object, joined with " | ", rather
            // than through the appender used in onCreate.
            String s = activity.getResources().getString(R.string.mrn) + " "
                    + activity.laboratoryHistory.getMrno()
                    + " | "
                    + activity.laboratoryHistory.getGender() + " | " + activity.laboratoryHistory.getAge();
            String admissionDate = TextLineSetter.setTextAndNewBuilder(activity.tvPatientMRNGenderAge, s)
                    .append(activity.getResources().getString(R.string.admission_date_raw)).append(StaticData.MultiLanDateFormatChange(activity.laboratoryHistory.getAdmissionDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy")).toString();
            activity.tvAdmissionDate.setText(admissionDate);
            activity.isAllViewed = activity.historyDetailsList.size() == activity.totalRecords;
            if (activity.historyDetailsList.isEmpty()) {
                activity.rvDoctorLabReportsHistory.setVisibility(View.GONE);
                activity.tvDoctorLabReportsHistoryNotFound.setVisibility(View.VISIBLE);
            } else {
                activity.rvDoctorLabReportsHistory.setVisibility(View.VISIBLE);
                activity.tvDoctorLabReportsHistoryNotFound.setVisibility(View.GONE);
            }
            // Later binds only notify because the adapter holds the same list instance; creating
            // it once also keeps a single scroll listener attached.
            if (activity.doctorEmrLabReportHistoryAdapter != null) {
                activity.doctorEmrLabReportHistoryAdapter.notifyDataSetChanged();
            } else {
                // The adapter receives the MRN from the page that first bound it; later pages do
                // not pass a new one.
                activity.doctorEmrLabReportHistoryAdapter = new DoctorEmrLabReportHistoryAdapter(activity, activity.historyDetailsList, activity.laboratoryHistory.getMrno());
                activity.doctorEmrLabReportHistoryAdapter.setClickListener(activity);
                activity.rvDoctorLabReportsHistory.setHasFixedSize(true);
                activity.llManager = new LinearLayoutManager(activity);
                activity.rvDoctorLabReportsHistory.setLayoutManager(activity.llManager);
                activity.rvDoctorLabReportsHistory.setAdapter(activity.doctorEmrLabReportHistoryAdapter);
                activity.rvDoctorLabReportsHistory.addOnScrollListener(new EmrLabScrollListener(activity));
            }
        }
    }

    @Override
    public void onLabReportItemClick(int position) {

    }

    /**
     * Tagged so that onCreate can find the popup again after the activity is recreated; any
     * exception from show is only logged.
     */
    @Override
    public void onClickReviewUnReview(int position, boolean isReviewedDynamic) {
        try {
            docLabReportsRemarkPopupFragment = new DocLabReportsRemarkPopupFragment(position, isReviewedDynamic);
            docLabReportsRemarkPopupFragment.show(getSupportFragmentManager(), "DocLabReportsRemarkPopupFragment" );
        } catch (Exception e) {
            Log.d(logTag, "error", e);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtBack) {
            this.onBackPressed();
        }
        if(v.getId()==R.id.img_home){
            Intent intent = new Intent(DocEmrLabReportsHistoryActivity.this, DoctorDashBoardActivity.class);
            // setFlags replaces all existing Intent flags with CLEAR_TOP alone.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * A negative position skips the list refresh, but the popup is still dismissed.
     */
    @Override
    public void onDismissDialog(int position) {
        if(position>=0) {
            if (doctorEmrLabReportHistoryAdapter != null) {
                doctorEmrLabReportHistoryAdapter.notifyDataSetChanged();
            }
        }
        docLabReportsRemarkPopupFragment.dismiss();
    }

    /**
     * Sends nothing when the list is empty or the position is negative; otherwise the position
     * must index historyDetailsList.
     */
    @Override
    public void onSubmitButton(String edRemark, int position, boolean isReviewedDynamic) {
        if (!historyDetailsList.isEmpty() && position >= 0 ) {
            // The result id is sent wrapped in a one-element array.
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(historyDetailsList.get(position).getInvPatTestResultId());
            JSONObject jobject = null;
            if (Connectivity.isConnected(DocEmrLabReportsHistoryActivity.this)) {
                StaticData.isProgressShow(DocEmrLabReportsHistoryActivity.this, getResources().getString(R.string.pleasewait));

                try {
                    jobject = new JSONObject();
                    if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getUserid())) {
                        // Prefers the MRN from the launching Intent and falls back to the server's
                        // history when that patient extra was absent.
                        jobject.put("MRNO", currentPatientDetails != null ? currentPatientDetails.getMrno() : laboratoryHistory.getMrno());
                        jobject.put("InvPatTestResultId", jsonArray);
                        jobject.put("EmployeeId", MyPreferences.getInstance().getUserloginData().getUserid());
                        jobject.put("ReviewRemark", edRemark);
                        jobject.put("HospitalId", HospitalId);
                        // Review status is 1 when isReviewedDynamic is true and 0 otherwise.
                        if (isReviewedDynamic) {
                            jobject.put("ReviewStatus", 1);
                        } else {
                            jobject.put("ReviewStatus", 0);
                        }
                    }
                } catch (JSONException e) {
                    Log.d(logTag, "error", e);
                }

                VolleyClient volleyClient = new VolleyClient(DocEmrLabReportsHistoryActivity.this);
                // The answer goes to LabReviewResponseListener with the same id array and row
                // position, and errors go to MultiScreenCallback.
                volleyClient.sendPostRequestWithJsonPara(DocEmrLabReportsHistoryActivity.this, "/api/DR_Laboratory/Mob_LaboratoryReviewUnreview", jobject, new LabReviewResponseListener(DocEmrLabReportsHistoryActivity.this, jsonArray, position), new MultiScreenCallback(DocEmrLabReportsHistoryActivity.this));
            } else {
                StaticData.showToast(DocEmrLabReportsHistoryActivity.this, getResources().getString(R.string.internetnotavailable));
            }
        }
    }
}
