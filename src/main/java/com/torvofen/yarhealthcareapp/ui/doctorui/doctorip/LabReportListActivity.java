/*
 * Shows a doctor the laboratory tests of one inpatient visit, loaded page by page from the
 * Mob_LaboratoryDetails endpoint. onCreate reads the visit number, location code, hospital id and
 * patient model from the launching intent, draws a provisional header and calls loadLabReports
 * with the first page. Each successful response adds its tests to laboratoryTestArrayList and
 * hands the activity to bindLabDetails, which redraws the header from the server data and creates
 * or refreshes the adapter. Tapping a row opens DocEmrLabReportsHistoryActivity, and review
 * toggles go through DocLabReportsRemarkPopupFragment, whose submit posts to
 * Mob_LaboratoryReviewUnreview. onResume starts the list again from page 0 when the history screen
 * has set its review flag.
 */
package com.torvofen.yarhealthcareapp.ui.doctorui.doctorip;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.doctorui.DoctorLabReportAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.fragments.DocLabReportsRemarkPopupFragment;
import com.torvofen.yarhealthcareapp.interfaces.LabReportAdepterClickListener;
import com.torvofen.yarhealthcareapp.interfaces.LabReportRemarkListener;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentPatientsDetailsModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.inpatientlaboratory.DoctorLaboratoryDetails;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.inpatientlaboratory.LaboratoryTest;
import com.torvofen.yarhealthcareapp.ui.doctorui.DoctorDashBoardActivity;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LabReportErrorHandler;
import unnamed.RequestCallbackHandler;
import unnamed.LabReportScrollListener;
import unnamed.ReviewResponseListener;
import unnamed.TextLineSetter;
import unnamed.PatientGenderAppender;

/**
 * The activity is the listener for the toolbar buttons, for the adapter's rows and for the remark
 * popup, so the list, the popup and both network calls all work through the fields below.
 */
public class LabReportListActivity extends AppCompatActivity implements View.OnClickListener, LabReportAdepterClickListener, LabReportRemarkListener {
    public String tag = LabReportListActivity.class.getName();
    public TextView tvPatientName, tvPatientMRNGenderAge, tvAdmissionDate, tvNoLabEMRFound;
    public RecyclerView rvLabReportEmr;
    public DoctorLabReportAdapter adapter;
    public DocLabReportsRemarkPopupFragment docLabReportsRemarkPopupFragment;
    /**
     * Pagination guard: bindLabDetails sets it to true once the list holds totalcount items, and
     * the offline branch of loadLabReports clears it again.
     */
    public Boolean isLoading = false;
    public int lastVisiblePosition;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Index of the last page requested. It starts at DEFAULT_INDEX, steps back when a load is
     * tried offline, and is reset by the refresh in onResume.
     */
    public int page = DEFAULT_INDEX;
    /**
     * Number of tests on the server, taken from totalRecords in the latest successful response; it
     * stays 0 until the first such response arrives.
     */
    public int totalcount;
    /**
     * Collects tests across pages and is the same list the adapter draws, so positions reported by
     * the adapter index straight into it.
     */
    public List<LaboratoryTest> laboratoryTestArrayList = new ArrayList<>();
    public LinearLayoutManager linearLayoutManager;
    public CurrentPatientsDetailsModel currentInPatientSendWards;
    public int visitNumber;
    public String locationCode, hospitalId;
    /**
     * The last parsed server payload; onSubmitButton takes the MRN from it when the intent carried
     * no patient.
     */
    public DoctorLaboratoryDetails doctorLaboratoryDetails;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A remark popup restored with the screen is dismissed through this field.
        docLabReportsRemarkPopupFragment = (DocLabReportsRemarkPopupFragment) getSupportFragmentManager().findFragmentByTag("DocLabReportsRemarkPopupFragment");
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_lab_report_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        TextView txtBack = (TextView) findViewById(R.id.txtBack);
        ImageView txtHomePage = (ImageView) findViewById(R.id.img_home);
        txtBack.setVisibility(View.VISIBLE);
        txtHomePage.setVisibility(View.VISIBLE);
        txtHomePage.setOnClickListener(this);
        txtBack.setOnClickListener(this);

        tvPatientName = (TextView) findViewById(R.id.tvPatientName);
        tvPatientMRNGenderAge = (TextView) findViewById(R.id.tvPatientMRNGenderAge);
        tvAdmissionDate = (TextView) findViewById(R.id.tvAdmissionDate);
        // Stays blank until the intent patient or the server response supplies an admission date.
        tvAdmissionDate.setText("");
        tvNoLabEMRFound = (TextView) findViewById(R.id.tvNoLabEMRFound);
        rvLabReportEmr = (RecyclerView) findViewById(R.id.rvLabReportEmr);
        Switch swReviewAll = (Switch) findViewById(R.id.swReviewAll);
        swReviewAll.setVisibility(View.GONE);
        visitNumber = getIntent().getIntExtra("VISIT_NUMBER", 0);
        locationCode = getIntent().getStringExtra("LOCATION_CODE");
        hospitalId = getIntent().getStringExtra("hospitalId");
        currentInPatientSendWards = (CurrentPatientsDetailsModel) getIntent().getSerializableExtra("currentInPatient");
        // This header is provisional: bindLabDetails overwrites it with the server's copy when a
        // page arrives.
        if (currentInPatientSendWards != null) {
            tvPatientName.setText(currentInPatientSendWards.getPatientName());
            StringBuilder details = new StringBuilder();
            details.append(getResources().getString(R.string.mrn) + " ");
            details.append(currentInPatientSendWards.getMrno());
            details.append(" | ");
            // Here PatientGenderAppender is given the separator, while bindLabDetails appends the
            // gender and separator itself.
            PatientGenderAppender.appendGender(currentInPatientSendWards, details, " | ");
            details.append(currentInPatientSendWards.getAge());
            // Admission dates come in as dd-MM-yyyy HH:mm:ss and are shown as dd MMM yyyy, so the
            // time of day is dropped.
            String admissionText = TextLineSetter.setTextAndNewBuilder(tvPatientMRNGenderAge, details.toString())
                    .append(getResources().getString(R.string.admission_date_raw))
                    .append(StaticData.MultiLanDateFormatChange(currentInPatientSendWards.getAdmissionDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"))
                    .toString();
            tvAdmissionDate.setText(admissionText);
        }
        // This runs on every creation, including after recreation, and requests whatever the page
        // field holds at that point.
        loadLabReports(page);
    }

    /**
     * Static, and given the activity explicitly, so listener objects can call it. It changes
     * nothing unless a laboratory details payload has been parsed, so a response without one
     * leaves the header, the visibility and the adapter as they were.
     */
    public static void bindLabDetails(LabReportListActivity activity) {
        if (activity.doctorLaboratoryDetails != null && activity.doctorLaboratoryDetails.getLaboratoryDetails() != null) {
            activity.tvPatientName.setText(activity.doctorLaboratoryDetails.getLaboratoryDetails().getPatientName());
            StringBuilder details = new StringBuilder();
            details.append(activity.getResources().getString(R.string.mrn) + " ");
            details.append(activity.doctorLaboratoryDetails.getLaboratoryDetails().getMrno());
            details.append(" | ");
            details.append(activity.doctorLaboratoryDetails.getLaboratoryDetails().getGender());
            details.append(" | ");
            details.append(activity.doctorLaboratoryDetails.getLaboratoryDetails().getAge());
            String admissionText = TextLineSetter.setTextAndNewBuilder(activity.tvPatientMRNGenderAge, details.toString())
                    .append(activity.getResources().getString(R.string.admission_date_raw))
                    .append("\u200e")
                    .append(StaticData.MultiLanDateFormatChange(activity.doctorLaboratoryDetails.getLaboratoryDetails().getAdmissionDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"))
                    .toString();
            activity.tvAdmissionDate.setText(admissionText);

            // Pagination update
            activity.isLoading = activity.laboratoryTestArrayList.size() == activity.totalcount;

            // The isLoading line above gives true only when every record is held: 20 tests with
            // totalRecords 20 gives true, and 10 of 20 gives false. An empty list hides the
            // recycler and shows the no-records label instead.
            if (activity.laboratoryTestArrayList.isEmpty()) {
                activity.rvLabReportEmr.setVisibility(View.GONE);
                activity.tvNoLabEMRFound.setVisibility(View.VISIBLE);
            } else {
                activity.rvLabReportEmr.setVisibility(View.VISIBLE);
                activity.tvNoLabEMRFound.setVisibility(View.GONE);
            }
            // An existing adapter already shares laboratoryTestArrayList, so notifying it is
            // enough. Only the first bind, or the first one after onResume sets the adapter to
            // null, wires the click listener, the layout manager and LabReportScrollListener.
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            } else {
                // The adapter is built with the MRN of the payload in hand at this moment.
                activity.adapter = new DoctorLabReportAdapter(activity, activity.laboratoryTestArrayList, activity.doctorLaboratoryDetails.getLaboratoryDetails().getMrno(), activity.hospitalId);
                activity.adapter.setClickListener(activity);
                // Tells the RecyclerView that changes to the adapter's content do not change its
                // own size, so it can skip relaying itself out.
                activity.rvLabReportEmr.setHasFixedSize(true);
                activity.linearLayoutManager = new LinearLayoutManager(activity);
                activity.rvLabReportEmr.setLayoutManager(activity.linearLayoutManager);
                activity.rvLabReportEmr.setAdapter(activity.adapter);
                activity.rvLabReportEmr.addOnScrollListener(new LabReportScrollListener(activity));
            }
        }
    }

    /**
     * Requests one page of tests. The page argument is sent as CurrentPage, while the offline
     * branch adjusts the page field. A progress dialog is shown before sending and is cancelled on
     * every path through the success listener; errors go to LabReportErrorHandler.
     */
    public final void loadLabReports(int page) {

        if (Connectivity.isConnected(this)) {
            StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                // The body fields are filled only when a logged-in user id is stored; otherwise
                // the request goes out with an empty JSON object.
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getUserid())) {
                    jsonObject.put("HospitalId", hospitalId);
                    jsonObject.put("VisitNo", visitNumber);
                    jsonObject.put("ServiceId", 0);
                    jsonObject.put("EmployeeId", MyPreferences.getInstance().getUserloginData().getUserid());
                    jsonObject.put("CurrentPage", page);
                }
            } catch (JSONException e) {
                Log.d(tag, "error", e);
            }

            VolleyClient volleyClient = new VolleyClient(this);
            volleyClient.sendPostRequestWithJsonPara(this, "/api/DR_Laboratory/Mob_LaboratoryDetails", jsonObject, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject jsonResponseArray = (JSONObject) response;
                    if (!TextUtils.isEmpty(jsonResponseArray.toString())) {
                        // ParseDataObject extracts the data object from the raw response text.
                        // Status is read as a string and parsed, so any value other than "true"
                        // (case ignored) counts as failure.
                        JSONObject jobayData = ResponseParser.getInstance().ParseDataObject(jsonResponseArray.toString());
                        try {
                            if (Boolean.parseBoolean(jobayData.getString("status"))) {

                                // Without totalRecords, the previous totalcount is kept.
                                if (jobayData.has("totalRecords"))
                                    totalcount = Integer.parseInt(jobayData.getString("totalRecords"));

                                doctorLaboratoryDetails = ResponseParser.getInstance().getDoctorLaboratoryDetails(jobayData.get("doctorLaboratoryDetails").toString());
                                if (doctorLaboratoryDetails != null && doctorLaboratoryDetails.getLaboratoryDetails() != null) {
                                    if (doctorLaboratoryDetails.getLaboratoryDetails().getLaboratoryTest() != null) {
                                        // Tests are appended, not replaced, so each page extends
                                        // the list. A payload with no tests adds nothing but still
                                        // rebinds the header.
                                        laboratoryTestArrayList.addAll(doctorLaboratoryDetails.getLaboratoryDetails().getLaboratoryTest());
                                    }
                                }
                                bindLabDetails(LabReportListActivity.this);
                            } else {
                                // A statusMsg from the server is shown in place of the generic
                                // error text.
                                if (jobayData.has("statusMsg")) {
                                    StaticData.showToast(LabReportListActivity.this, jobayData.getString("statusMsg"));
                                } else {
                                    StaticData.showToast(LabReportListActivity.this, getResources().getString(R.string.something_went_wrong));
                                }
                            }
                            StaticData.isProgressCancel();
                        } catch (JSONException e) {
                            Log.d(tag, "error", e);
                        }
                        StaticData.isProgressCancel();
                    } else {
                        StaticData.isProgressCancel();
                        StaticData.showToast(LabReportListActivity.this, getResources().getString(R.string.something_went_wrong));
                    }
                    StaticData.isProgressCancel();
                }
            }, new LabReportErrorHandler(this));
        } else {
            StaticData.showToast(LabReportListActivity.this, getResources().getString(R.string.internetnotavailable));
            // Offline: for any page after the first, the counter steps back so the same page can
            // be requested again, and isLoading is cleared. On the first page both are left as
            // they are.
            if (this.page > DEFAULT_INDEX) {
                this.page--;
                isLoading = false;
            }
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txtBack) {
            finish();
        }
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing dashboard in the task
        // and returns to it, instead of stacking a new one on top.
        if (view.getId() == R.id.img_home) {
            Intent intent = new Intent(LabReportListActivity.this, DoctorDashBoardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    @Override
    public void onLabReportItemClick(int pos) {
        // Opens the result history for the tapped test. It passes the visit and hospital, plus
        // that row's service id, normal range and test name; pos indexes the list the adapter
        // draws.
        Intent intent = new Intent(this, DocEmrLabReportsHistoryActivity.class);
        intent.putExtra("VISIT_NUMBER", visitNumber);
        intent.putExtra("HospitalId", hospitalId);
        intent.putExtra("SERVICE_ID", laboratoryTestArrayList.get(pos).getServiceId());
        intent.putExtra("REFERENCE_RANGE", laboratoryTestArrayList.get(pos).getNormalRange());
        intent.putExtra("LAB_TEST_NAME", laboratoryTestArrayList.get(pos).getTestName());
        intent.putExtra("currentInPatient", currentInPatientSendWards);
        startActivity(intent);
    }

    @Override
    public void onClickReviewUnReview(int position, boolean checkBoxStatus) {
        try {
            // The popup carries the row position and the requested checkbox state, which come back
            // through onSubmitButton or onDismissDialog. The tag matches the lookup in onCreate.
            docLabReportsRemarkPopupFragment = new DocLabReportsRemarkPopupFragment(position, checkBoxStatus);
            docLabReportsRemarkPopupFragment.show(getSupportFragmentManager(), "DocLabReportsRemarkPopupFragment");
        } catch (Exception exception) {
            Log.d(tag, "error", exception);
        }

    }

    @Override
    public void onSubmitButton(String msg, int position, boolean checkBoxStatus) {
        // Nothing is sent when the list is empty or the position is negative.
        if (!laboratoryTestArrayList.isEmpty()) {
            if (position >= 0) {
                // The API takes an array of result ids. Here it holds only the one row's id, and
                // the same array is passed to ReviewResponseListener along with the position.
                JSONArray jsonArrayInvPatientResultIds = new JSONArray();
                jsonArrayInvPatientResultIds.put(laboratoryTestArrayList.get(position).getInvPatTestResultId());
                if (Connectivity.isConnected(this)) {
                    StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject();
                        if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getUserid())) {
                            // The MRN comes from the intent patient when present, and otherwise
                            // from the last loaded payload.
                            jsonObject.put("MRNO", currentInPatientSendWards != null ? currentInPatientSendWards.getMrno() : doctorLaboratoryDetails.getLaboratoryDetails().getMrno());
                            jsonObject.put("LocationCode", locationCode);
                            jsonObject.put("HospitalId", hospitalId);
                            jsonObject.put("InvPatTestResultId", jsonArrayInvPatientResultIds);
                            jsonObject.put("EmployeeId", MyPreferences.getInstance().getUserloginData().getUserid());
                            jsonObject.put("ReviewRemark", msg);
                            // A checked box maps to ReviewStatus 1, an unchecked one to 0.
                            if (checkBoxStatus) {
                                jsonObject.put("ReviewStatus", 1);
                            } else {
                                jsonObject.put("ReviewStatus", 0);
                            }
                        }
                    } catch (JSONException e) {
                        Log.d(tag, "error", e);
                    }
                    // The popup closes before the request is sent, so it is gone whatever the
                    // outcome. When offline it stays open and a toast is shown.
                    docLabReportsRemarkPopupFragment.dismiss();
                    VolleyClient volleyClient = new VolleyClient(this);
                    volleyClient.sendPostRequestWithJsonPara(this, "/api/DR_Laboratory/Mob_LaboratoryReviewUnreview", jsonObject, new ReviewResponseListener(this, jsonArrayInvPatientResultIds, position), new RequestCallbackHandler(this));
                } else {
                    StaticData.showToast(LabReportListActivity.this, getResources().getString(R.string.internetnotavailable));
                }
            }
        }
    }

    @Override
    public void onDismissDialog(int position) {
        // A non-negative position makes every row redraw from the list; the popup is dismissed
        // either way.
        if (position >= 0) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        docLabReportsRemarkPopupFragment.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // DocEmrLabReportsHistoryActivity holds a static flag. It is cleared first so the reload
        // happens once; then the page, the list and the adapter are reset and page 0 is fetched
        // again. Setting the adapter to null makes bindLabDetails build a new one.
        if (DocEmrLabReportsHistoryActivity.isCheckReviewUnreview()) {
            DocEmrLabReportsHistoryActivity.setCheckReviewUnreview(false);
            page = DEFAULT_INDEX;
            laboratoryTestArrayList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            adapter = null;
            loadLabReports(page);
        }
    }
}
