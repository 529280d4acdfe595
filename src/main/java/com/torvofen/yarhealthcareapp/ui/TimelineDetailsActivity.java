/*
 * Shows the details of one patient visit: a header with specialty, doctor, location, visit type
 * and date, plus rows for medical reports, sick leave, discharge summary, invoices and a service
 * report. The visit model either arrives serialized in the launching intent or is fetched by
 * encounter id and location code, and then the first overview entry is used. onCreate binds the
 * header and sends sick-leave, medical-report-availability and service-report-count POSTs.
 * loadTimelineDetails requests the visit details; for a non-discharged load it also starts the
 * medication and CPOE requests, whose parsed lists replace the matching TimelineDetail fields. The
 * patientTimeline field must be set before header binding, detail loading or the service-report
 * click. The availability flags and link fields decide which rows and dividers the visibility
 * helpers and onClick show.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.TimelineDetail.TimelineDetailAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.apicommunicator.Config;
import com.torvofen.yarhealthcareapp.apicommunicator.Environment;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.fragments.ShowMedicalReportsFragment;
import com.torvofen.yarhealthcareapp.fragments.ShowTimeLineReportsFragment;
import com.torvofen.yarhealthcareapp.model.MedicalReportModel;
import com.torvofen.yarhealthcareapp.model.PatientTimelineModel;
import com.torvofen.yarhealthcareapp.model.TimelineDetail.Cpoe;
import com.torvofen.yarhealthcareapp.model.TimelineDetail.MedicationCPOE;
import com.torvofen.yarhealthcareapp.model.TimelineDetail.TimelineDetail;
import com.torvofen.yarhealthcareapp.model.TimelineOverViewModel;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorMessageHelper;
import unnamed.PreferenceValueMatcher;
import unnamed.CallbackDispatcher;
import unnamed.MultiTargetClickListener;
import unnamed.TimelineErrorListener;
import unnamed.MarkReadErrorListener;
import unnamed.ApiResponseHelper;
import unnamed.MarkReadSuccessListener;
import unnamed.TimelineDetailResponseListener;
import unnamed.MedicalReportResponseListener;
import unnamed.SickLeaveReportListener;

/**
 * Acts as the click listener for the back text, the home icon and the report rows. onClick routes
 * every one of them by view id.
 */
public class TimelineDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Used as the log tag in the JSON and response error logs.
     */
    public String className = TimelineDetailsActivity.class.getName();
    /**
     * Supplies the login data; its MRNO must be non-empty before any request body is filled.
     */
    public MyPreferences preferences;
    public TimelineDetailAdapter adapter;
    public ArrayList timelineList = new ArrayList();
    public static final int DEFAULT_CODE = 0;
    public TextView txt_specialty, txt_doctor_name, txt_doctor_location, txt_patient_type, txt_date;
    public ImageView specialty_icon, patient_type_icon, img_forward;
    public RecyclerView rvTimeline;
    public LinearLayout llReceipt, llMedicalReport, llSickLeave, llDischargeSummary, llInvoices, llServiceReport, llDischargeInvoices;
    public TextView tvMedicalReport, tvSickLeave, tvDischargeReport, tvInvoiceReport;
    public ImageView ivMedicalReport, ivSickLeave, ivDischargeSummary, ivInvoice, ivDownloadMedical, ivDownloadSick, ivDownloadDischarge, ivDownloadInvoice;
    public View viewMedicalSick, viewDisInvoice;
    public CardView cvRequestReport;
    /**
     * Set from the intent extra or from the first entry of the overview response.
     * bindDetailsHeader, loadTimelineDetails, the service-report click and the CPOE and medication
     * requests dereference it without a null check, so it must be set before they run.
     */
    public PatientTimelineModel patientTimeline;
    /**
     * Raw list handed to ShowTimeLineReportsFragment; the sick-leave click opens that sheet only
     * when the list holds at least one item.
     */
    public List sickleaveList = new ArrayList();
    /**
     * Replaced by refreshMedicalReports with a new list holding only available reports; the
     * medical click opens the sheet only when it is non-empty.
     */
    public List<MedicalReportModel> medicalList = new ArrayList<>();
    /**
     * All start false. updateMedicalSickDivider reads medicalReady and isMedicalReportAvailable;
     * updateDischargeViews and updateInvoiceViews read the two discharge flags to set row and
     * divider visibility.
     */
    public boolean medicalReady, isMedicalReportAvailable, isDischargeSummaryAvailable, isDischargeInvoicesAvailable;
    /**
     * Replaced with a fresh TimelineDetail on each successful medication response, holding the
     * parsed medication list.
     */
    public TimelineDetail medicationTimelineDetail;
    /**
     * Replaced with a fresh TimelineDetail on each successful CPOE response, holding the parsed
     * CPOE list (an empty list when the response has no array).
     */
    public TimelineDetail cpoeTimelineDetail;
    public TimelineDetail timelineDetail;
    /**
     * Read from the "notificationID" extra only when no visit model came with the intent; it stays
     * 0 otherwise.
     */
    public int notificationId = 0;
    /**
     * Both links start empty; onClick treats an empty link as "no report" and otherwise builds a
     * PDF URL or opens a browser from it.
     */
    public String btnDischargeSummaryLink = "";
    public String btnInvoicesLink = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(TimelineDetailsActivity.this);
        setContentView(R.layout.activity_timeline_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView txtTitle = findViewById(R.id.txtBack);
        ImageView img_home = findViewById(R.id.img_home);
        txtTitle.setVisibility(View.VISIBLE);
        img_home.setVisibility(View.VISIBLE);
        txtTitle.setOnClickListener(this);
        img_home.setOnClickListener(this);

        // Registered here and unregistered in onDestroy, so a "home_pressed" broadcast from any
        // screen closes this one while it exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(homePressedReceiver, new IntentFilter("home_pressed"));
        txt_specialty = findViewById(R.id.tv_specialty_name);
        txt_doctor_name = findViewById(R.id.tv_doctor_name);
        txt_doctor_location = findViewById(R.id.tv_doctor_location);
        txt_patient_type = findViewById(R.id.tv_patient_type);
        txt_date = findViewById(R.id.tv_date);
        patient_type_icon = findViewById(R.id.iv_patient_type);
        specialty_icon = findViewById(R.id.iv_specialty_type);
        rvTimeline = findViewById(R.id.rvTimeLineDetails);
        llReceipt = findViewById(R.id.llViewReceipt);
        llMedicalReport = findViewById(R.id.llMedicalReport);
        llSickLeave = findViewById(R.id.llSickLeave);
        llDischargeSummary = findViewById(R.id.llDischargeSummary);
        llInvoices = findViewById(R.id.llInvoices);
        llServiceReport = findViewById(R.id.llServiceReport);
        llDischargeInvoices = findViewById(R.id.llDischargeInvoice);
        tvMedicalReport = findViewById(R.id.tvMedicalReport);
        tvSickLeave = findViewById(R.id.tvSickLeaveReport);
        tvDischargeReport = findViewById(R.id.tvDischargeReport);
        tvInvoiceReport = findViewById(R.id.tvInvoiceReport);
        ivMedicalReport = findViewById(R.id.ivMedicalReport);
        ivSickLeave = findViewById(R.id.ivSickLeave);
        ivDischargeSummary = findViewById(R.id.ivDischargeSummary);
        ivInvoice = findViewById(R.id.ivInvoices);
        viewMedicalSick = findViewById(R.id.viewMedicalSick);
        viewDisInvoice = findViewById(R.id.viewDisInvoice);
        ivDownloadMedical = findViewById(R.id.ivDownloadMedical);
        ivDownloadSick = findViewById(R.id.ivDownloadSick);
        ivDownloadDischarge = findViewById(R.id.ivDownloadDischarge);
        ivDownloadInvoice = findViewById(R.id.ivDownloadInvoice);
        img_forward = findViewById(R.id.ivViewPaymentForwardArrow);
        cvRequestReport = findViewById(R.id.cvRequestReport);
        llMedicalReport.setOnClickListener(this);
        llSickLeave.setOnClickListener(this);
        llDischargeSummary.setOnClickListener(this);
        llInvoices.setOnClickListener(this);
        llServiceReport.setOnClickListener(this);
        // The receipt row is hidden unconditionally; nothing in this class shows it again.
        llReceipt.setVisibility(View.GONE);
        NestedScrollView scrollView = findViewById(R.id.nsView);
        // Blocking descendant focus keeps children such as the RecyclerView from taking focus, so
        // the scroll view does not jump to a focused child when content arrives.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        preferences = new MyPreferences(this);
        // The model is read only when the extra is present; otherwise patientTimeline stays null
        // and the encounter-id fallback below is used.
        if (getIntent() != null && getIntent().hasExtra("PatientTimeLineModel")) {
            patientTimeline = (PatientTimelineModel) getIntent().getSerializableExtra("PatientTimeLineModel");
        }

        if (patientTimeline != null) {
            bindDetailsHeader();
            // Equivalent to "not OP and discharged", the same test bindDetailsHeader uses for the
            // discharge-summary row. For example, IP discharged loads the discharged set; OP
            // discharged and IP not discharged skip this call.
            if (!((patientTimeline.getDetailType().equalsIgnoreCase("OP") || !patientTimeline.getIsDischarged()))) {
                loadTimelineDetails(patientTimeline.getIsDischarged());
            }
        } else {
            if (getIntent() != null && getIntent().hasExtra("notificationID")) {
                notificationId = getIntent().getIntExtra("notificationID", 0);
            }
            // Both extras are needed. A missing PatFinEncounterId would otherwise default to 0, so
            // without both the screen shows an error instead of requesting the overview.
            if (getIntent() != null && getIntent().hasExtra("PatFinEncounterId") && getIntent().hasExtra("LocationCode")) {
                callGetTimelineListAPI(getIntent().getIntExtra("PatFinEncounterId", 0), getIntent().getStringExtra("LocationCode"));
            } else {
                ErrorMessageHelper.showMessage(TimelineDetailsActivity.this, R.string.something_went_wrong, this);
            }
        }

        // The forward arrow points opposite ways for the Arabic layout (90 degrees) and for any
        // other language (-90 degrees).
        if (PreferenceValueMatcher.isPreferenceValueEqual("Applied_language", "ar")) {
            img_forward.setRotation(90);
        } else {
            img_forward.setRotation(-90);
        }
        cvRequestReport.setOnClickListener(new MultiTargetClickListener(this));
        // When the model did not come with the intent, or the login MRNO is empty, nothing is put
        // and the request is sent with an empty JSONObject body.
        if (Connectivity.isConnected(this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The login MRNO is only tested for presence; the value sent is the visit model's
                // MRNO.
                if (patientTimeline != null && preferences.getUserloginData() != null && !TextUtils.isEmpty(preferences.getUserloginData().getMrno())) {
                    jsonObject.put("MRNO", patientTimeline.getMrno());
                    jsonObject.put("HospitalId", patientTimeline.getHospitalId());
                    jsonObject.put("VisitNo", String.valueOf(patientTimeline.getVisitNo()));
                    jsonObject.put("VisitDate", patientTimeline.getFromDate());
                }

            } catch (JSONException e) {
                Log.e(className, "JSONException", e);
            }

            // Following the Volley pattern of the anonymous listeners below, the fourth argument
            // receives the response and the fifth the error. VisitNo is sent as a string.
            new VolleyClient(this).sendPostRequestWithJsonPara(this, "/api/Timeline/Mob_GetSickLeaveReport", jsonObject, new SickLeaveReportListener(this, 0), new MarkReadSuccessListener(this, 1));
        } else {
            // Each of the three request blocks checks connectivity on its own, so while offline
            // the no-internet message is raised once per block.
            ErrorMessageHelper.showMessage(TimelineDetailsActivity.this, R.string.internetnotavailable, this);
        }

        // Sends the same four visit fields as the sick-leave request, to the
        // medical-report-availability endpoint.
        if (Connectivity.isConnected(this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                if (patientTimeline != null && preferences.getUserloginData() != null && !TextUtils.isEmpty(preferences.getUserloginData().getMrno())) {
                    jsonObject.put("MRNO", patientTimeline.getMrno());
                    jsonObject.put("HospitalId", patientTimeline.getHospitalId());
                    jsonObject.put("VisitDate", patientTimeline.getFromDate());
                    jsonObject.put("VisitNo", String.valueOf(patientTimeline.getVisitNo()));
                }
            } catch (JSONException e) {
                Log.e(className, "JSONException", e);
            }

            new VolleyClient(this).sendPostRequestWithJsonPara(this, "/api/Timeline/Mob_GetMedicalReportAvailability", jsonObject, new MedicalReportResponseListener(this, 0), new TimelineDetailResponseListener(this, 0));
        } else {
            ErrorMessageHelper.showMessage(TimelineDetailsActivity.this, R.string.internetnotavailable, this);
        }

        // Unlike the two requests above, this body also carries ProviderID; the same fields are
        // passed to ServiceReportActivity when the service-report row is clicked.
        if (Connectivity.isConnected(this)) {
            // The assignment inside the try cannot throw, so the object passed to the request is
            // never null.
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                if (patientTimeline != null && preferences.getUserloginData() != null && !TextUtils.isEmpty(preferences.getUserloginData().getMrno())) {
                    jsonObject.put("MRNO", patientTimeline.getMrno());
                    jsonObject.put("HospitalId", patientTimeline.getHospitalId());
                    jsonObject.put("VisitNo", String.valueOf(patientTimeline.getVisitNo()));
                    jsonObject.put("ProviderID", patientTimeline.getProviderID());
                    jsonObject.put("VisitDate", patientTimeline.getFromDate());
                }

            } catch (JSONException e) {
                Log.d("TAG", "error", e);
            }

            new VolleyClient(this).sendPostRequestWithJsonPara(this, "/api/Report/Mob_GetServiceReportCount", jsonObject, new MarkReadErrorListener(this, 1), new TimelineErrorListener(this, 1));
        } else {
            ErrorMessageHelper.showMessage(TimelineDetailsActivity.this, R.string.internetnotavailable, this);
        }

        // This runs whenever the model came with the intent, whichever branch ran above. It
        // requests the non-discharged detail set together with the medication and CPOE calls.
        if (patientTimeline != null) {
            loadTimelineDetails(false);
        }
    }

    /**
     * Get the timeline overview for the encounter from the API and bind its first entry to the header.
     */

    public void callGetTimelineListAPI(int patFinEncounterId, String locCode) {
        if (Connectivity.isConnected(TimelineDetailsActivity.this)) {
            JSONObject jsonObject = null;

            try {
                jsonObject = new JSONObject();

                // The MRNO here comes from the login data, not from a visit model, because no
                // model exists yet on this path; if login data is missing the body is sent empty.
                if (preferences.getUserloginData() != null && !TextUtils.isEmpty(preferences.getUserloginData().getMrno())) {
                    jsonObject.put("MRNO", preferences.getUserloginData().getMrno());
                    jsonObject.put("PatFinEncounterId", patFinEncounterId);
                    jsonObject.put("LocationCode", locCode);
                }
            } catch (JSONException e) {
                Log.d(className, "error", e);
            }

            // The progress dialog opened here is cancelled on every path of the success listener
            // below.
            StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));

            new VolleyClient(this).sendPostRequestWithJsonPara(this, "/api/Timeline/Mob_GetPatientTimelineOverview", jsonObject, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject res = (JSONObject) response;
                    String resStr = res.toString();
                    if (!TextUtils.isEmpty(resStr)) {
                        // The response is run through the parser chosen for this endpoint before
                        // its fields are read.
                        JSONObject responseJSON = ApiResponseHelper.getResponseParser(res, "/api/Timeline/Mob_GetPatientTimelineOverview").ParseDataObject(resStr);

                        try {
                            String status = responseJSON.getString("status");
                            // Boolean.parseBoolean is true only for "true" in any letter case; any
                            // other text counts as failure. A missing "status" key throws and goes
                            // to the catch.
                            boolean status_value = Boolean.parseBoolean(status);
                            if (status_value) {
                                TimelineOverViewModel overViewResponse = ResponseParser.getInstance().getTimelineOverViewModel(responseJSON.get("timelineOverView").toString());
                                if (overViewResponse != null) {
                                    if (overViewResponse.getPatientTimeline() != null) {
                                        // An empty timeline list binds nothing and shows no
                                        // message; only the progress dialog is closed.
                                        if (overViewResponse.getPatientTimeline().size() > 0) {
                                            patientTimeline = overViewResponse.getPatientTimeline().get(0);
                                            if (patientTimeline != null) {
                                                bindDetailsHeader();
                                                // The raw discharged flag is passed here. onCreate's
                                                // direct path first excludes OP visits, but this
                                                // path does not, so an OP visit marked discharged
                                                // takes the discharged branch.
                                                loadTimelineDetails(patientTimeline.getIsDischarged());
                                            } else {
                                                StaticData.showToast(TimelineDetailsActivity.this, getResources().getString(R.string.something_went_wrong));
                                            }
                                        }
                                    }
                                }

                            } else {
                                // The server's statusMsg is shown when present; otherwise a
                                // generic error string is shown.
                                if (responseJSON.has("statusMsg")) {
                                    StaticData.showToast(TimelineDetailsActivity.this, responseJSON.getString("statusMsg"));
                                } else {
                                    StaticData.showToast(TimelineDetailsActivity.this, getResources().getString(R.string.something_went_wrong));
                                }
                            }
                            StaticData.isProgressCancel();
                        } catch (JSONException e) {
                            Log.d(className, "error", e);
                            ErrorMessageHelper.showMessage(TimelineDetailsActivity.this, R.string.something_went_wrong, TimelineDetailsActivity.this);
                        }

                        StaticData.isProgressCancel();
                    } else {
                        StaticData.isProgressCancel();
                        ErrorMessageHelper.showMessage(TimelineDetailsActivity.this, R.string.something_went_wrong, TimelineDetailsActivity.this);
                    }
                    StaticData.isProgressCancel();
                }
            }, new MarkReadErrorListener(this, 0));
        } else {
            ErrorMessageHelper.showMessage(TimelineDetailsActivity.this, R.string.internetnotavailable, this);
        }
    }


    /**
     * Requires patientTimeline to be set whenever the login MRNO is present, since the visit
     * fields are read from it. IsDischarged is always sent as false, and the visit date goes under
     * the key "DateTime". No progress dialog is shown for this call.
     */
    public void callGetTimelineCPOEAPI(int patFinEncounterId, String locCode) {
        if (Connectivity.isConnected(TimelineDetailsActivity.this)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                if (preferences.getUserloginData() != null && !TextUtils.isEmpty(preferences.getUserloginData().getMrno())) {
                    jsonObject.put("MRNO", preferences.getUserloginData().getMrno());
                    jsonObject.put("PatFinEncounterId", patFinEncounterId);
                    jsonObject.put("LocationCode", locCode);
                    jsonObject.put("VisitNo", String.valueOf(patientTimeline.getVisitNo()));
                    jsonObject.put("IsDischarged", false);
                    jsonObject.put("HospitalId", patientTimeline.getHospitalId());
                    jsonObject.put("DateTime", String.valueOf(patientTimeline.getFromDate()));
                }
            } catch (JSONException e) {
                Log.d(className, "error", e);
            }

            new VolleyClient(this).sendPostRequestWithJsonPara(this, "/api/Timeline/Mob_GetPatientTimelineDetailCpoe", jsonObject, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject res = (JSONObject) response;
                    String resStr = res.toString();
                    if (!TextUtils.isEmpty(resStr)) {
                        JSONObject responseJSON = ApiResponseHelper.getResponseParser(res, "/api/Timeline/Mob_GetPatientTimelineDetailCpoe").ParseDataObject(resStr);
                        try {
                            String status = responseJSON.getString("status");
                            boolean status_value = Boolean.parseBoolean(status);
                            if (status_value) {
                                Gson gson = new Gson();
                                // The anonymous TypeToken subclass keeps the generic List<Cpoe>
                                // type so Gson builds Cpoe elements, not maps.
                                Type cpoeListType = new TypeToken<List<Cpoe>>() {
                                }.getType();
                                // optJSONArray returns null when "cpoe" is missing or not an
                                // array; that case becomes an empty list, so cpoeTimelineDetail is
                                // still replaced.
                                JSONArray cpoeArray = responseJSON.optJSONArray("cpoe");
                                List<Cpoe> cpoeList = cpoeArray != null ? gson.fromJson(cpoeArray.toString(), cpoeListType) : new ArrayList<Cpoe>();
                                cpoeTimelineDetail = new TimelineDetail();
                                cpoeTimelineDetail.setCpoe(cpoeList);

                            } else {
                                if (responseJSON.has("statusMsg")) {
                                    StaticData.showToast(TimelineDetailsActivity.this, responseJSON.getString("statusMsg"));
                                } else {
                                    StaticData.showToast(TimelineDetailsActivity.this, getResources().getString(R.string.something_went_wrong));
                                }
                            }
                        } catch (JSONException e) {
                            Log.d(className, "error", e);
                            ErrorMessageHelper.showMessage(TimelineDetailsActivity.this, R.string.something_went_wrong, TimelineDetailsActivity.this);
                        }
                    } else {
                        ErrorMessageHelper.showMessage(TimelineDetailsActivity.this, R.string.something_went_wrong, TimelineDetailsActivity.this);
                    }
                }
            }, new MarkReadSuccessListener(this, 0));
        } else {
            ErrorMessageHelper.showMessage(TimelineDetailsActivity.this, R.string.internetnotavailable, this);
        }
    }

    /**
     * vDate is sent as VisitDate. Like the CPOE call, it needs patientTimeline set and always
     * sends IsDischarged false, but it shows a progress dialog for its duration.
     */
    public void callGetTimelineMedicationAPI(int patFinEncounterId, String locCode, String vDate) {
        if (Connectivity.isConnected(TimelineDetailsActivity.this)) {
            JSONObject jsonObject = null;

            try {
                jsonObject = new JSONObject();
                if (preferences.getUserloginData() != null && !TextUtils.isEmpty(preferences.getUserloginData().getMrno())) {
                    jsonObject.put("MRNO", preferences.getUserloginData().getMrno());
                    jsonObject.put("PatFinEncounterId", patFinEncounterId);
                    jsonObject.put("LocationCode", locCode);
                    jsonObject.put("VisitNo", String.valueOf(patientTimeline.getVisitNo()));
                    jsonObject.put("IsDischarged", false);
                    jsonObject.put("HospitalId", patientTimeline.getHospitalId());
                    jsonObject.put("VisitDate", vDate);
                }
            } catch (JSONException e) {
                Log.d(className, "error", e);
            }

            VolleyClient client = new VolleyClient(this);


            StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
            client.sendPostRequestWithJsonPara(this, "/api/Timeline/Mob_GetPatientTimelineMedication", jsonObject, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject res = (JSONObject) response;
                    String resStr = res.toString();
                    if (!TextUtils.isEmpty(resStr)) {
                        JSONObject responseJSON = ApiResponseHelper.getResponseParser(res, "/api/Timeline/Mob_GetPatientTimelineMedication").ParseDataObject(resStr);
                        try {
                            String status = responseJSON.getString("status");
                            boolean status_value = Boolean.parseBoolean(status);
                            if (status_value) {
                                // A JSON null value turns into the string "null" with optString,
                                // so a null medication list leaves medicationTimelineDetail
                                // unchanged.
                                if (!responseJSON.optString("medicationDetails").equals("null")) {
                                    Gson gson = new Gson();
                                    Type cpoeListType = new TypeToken<List<MedicationCPOE>>() {
                                    }.getType();
                                    List<MedicationCPOE> medicationCPOEList = gson.fromJson(responseJSON.optJSONArray("medicationDetails").toString(), cpoeListType);
                                    medicationTimelineDetail = new TimelineDetail();
                                    medicationTimelineDetail.setMedicationCPOE(medicationCPOEList);

                                }
                            } else {
                                if (responseJSON.has("statusMsg")) {
                                    StaticData.showToast(TimelineDetailsActivity.this, responseJSON.getString("statusMsg"));
                                } else {
                                    StaticData.showToast(TimelineDetailsActivity.this, getResources().getString(R.string.something_went_wrong));
                                }
                            }
                        } catch (JSONException e) {
                            Log.d(className, "error", e);
                            ErrorMessageHelper.showMessage(TimelineDetailsActivity.this, R.string.something_went_wrong, TimelineDetailsActivity.this);
                        }

                    } else {
                        ErrorMessageHelper.showMessage(TimelineDetailsActivity.this, R.string.something_went_wrong, TimelineDetailsActivity.this);
                    }

                    // Runs after both the success and the failure branches of the response,
                    // closing the dialog opened before the request.
                    StaticData.isProgressCancel();
                }
            }, new TimelineErrorListener(this, 0));
        } else {
            ErrorMessageHelper.showMessage(TimelineDetailsActivity.this, R.string.internetnotavailable, this);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view; ids with no case are ignored.
        switch (v.getId()) {
            case R.id.img_home: {
                // The broadcast reaches every receiver registered for "home_pressed", including
                // this screen's own receiver and any other open instance of it, before this
                // instance finishes.
                Intent i = new Intent("home_pressed");
                LocalBroadcastManager.getInstance(this).sendBroadcast(i);
                finish();
                break;
            }

            case R.id.llMedicalReport: {
                // The row is highlighted before the empty check, so the tab looks selected even
                // when the "reports not found" message follows.
                highlightReportTab(1);
                if (medicalList.size() != 0) {
                    // The sheet gets the current medicalList, which is the filtered list once
                    // refreshMedicalReports has run, together with the visit model.
                    ShowMedicalReportsFragment bottomSheetFragment = new ShowMedicalReportsFragment(medicalList, patientTimeline);
                    bottomSheetFragment.show(getSupportFragmentManager(), "MedicalReport");
                } else {
                    ErrorMessageHelper.showMessage(TimelineDetailsActivity.this, R.string.strReportsNotFound, this);
                }
                break;
            }

            case R.id.llServiceReport: {
                // Forwards the same visit fields as the service-report-count request, with VisitNo
                // converted to a string. patientTimeline must be set.
                Intent intent = new Intent(this, ServiceReportActivity.class);
                intent.putExtra("LocationCode", patientTimeline.getLocationCode());
                intent.putExtra("HospitalId", patientTimeline.getHospitalId());
                intent.putExtra("VisitNo", String.valueOf(patientTimeline.getVisitNo()));
                intent.putExtra("ProviderID", patientTimeline.getProviderID());
                intent.putExtra("VisitDate", patientTimeline.getFromDate());
                startActivity(intent);
                break;
            }

            case R.id.llSickLeave: {
                highlightReportTab(2);
                if (sickleaveList.size() > 0) {
                    ShowTimeLineReportsFragment bottomSheetFragment = new ShowTimeLineReportsFragment(sickleaveList, getString(R.string.strSickLeaves));
                    bottomSheetFragment.show(getSupportFragmentManager(), "SickLeaveReport");
                } else {
                    ErrorMessageHelper.showMessage(TimelineDetailsActivity.this, R.string.strReportsNotFound, this);
                }
                break;
            }

            case R.id.llDischargeSummary: {
                highlightReportTab(3);
                // With no link, the row hides itself on click and shows a toast.
                if (btnDischargeSummaryLink.equals("")) {
                    llDischargeSummary.setVisibility(View.GONE);
                    StaticData.showToast(this, getResources().getString(R.string.strReportsNotFound));
                } else {
                    String pdfLink = "";
                    // The PDF URL is the chosen base URL, a slash and the stored relative link: a
                    // base B with a link L gives "B/L". The production flag picks the stored base
                    // URL over the test base URL.
                    if (Config.IS_PRODUCTION_ENABLE)
                        pdfLink = MyPreferences.getInstance().getBaseUrl() + "/" + btnDischargeSummaryLink;
                    else
                        pdfLink = Environment.TEST_BASE_URL + "/" + btnDischargeSummaryLink;
                    Intent intent = new Intent(TimelineDetailsActivity.this, PdfViewerActivityForReport.class);
                    intent.putExtra("pdfLink", pdfLink);
                    startActivity(intent);
                }
                break;
            }

            case R.id.llInvoices: {
                // Not highlighted here; openWebPage highlights the invoices tab only when the link
                // passes URL validation.
                if (TextUtils.isEmpty(btnInvoicesLink))
                    ErrorMessageHelper.showMessage(TimelineDetailsActivity.this, R.string.strReportsNotFound, this);
                else
                    openWebPage(btnInvoicesLink);
                break;
            }

            case R.id.txtBack: {
                finish();
                break;
            }
        }
    }

    /**
     * Requires patientTimeline, whose detail type must be non-null for the equalsIgnoreCase calls.
     * It only sets text, visibility and tints, and makes no requests.
     */
    public final void bindDetailsHeader() {
        txt_specialty.setText(patientTimeline.getSpeciality());
        txt_doctor_name.setText(patientTimeline.getDoctorName());
        txt_doctor_location.setText(patientTimeline.getLocationCode());
        txt_patient_type.setText(patientTimeline.getDetailType());
        // Converts the UTC start time from "dd-MM-yyyy HH:mm:ss" to a display form such as day,
        // short month, year and 12-hour time.
        txt_date.setText(StaticData.MultiLanDateFormatChange(patientTimeline.getFromDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy hh:mm a"));

        // The discharge-summary row shows only for a discharged visit whose type is not OP;
        // updateDischargeViews can later override this.
        boolean discharged_flag = !(patientTimeline.getDetailType().equalsIgnoreCase("OP")) && patientTimeline.getIsDischarged();
        llDischargeSummary.setVisibility(discharged_flag ? View.VISIBLE : View.GONE);

        // The invoices row shows for OP and ER visits and is hidden for the rest, such as IP;
        // updateInvoiceViews can later hide it again.
        if ((!TextUtils.isEmpty(patientTimeline.getDetailType()) && patientTimeline.getDetailType().equalsIgnoreCase("OP")) ||
                patientTimeline.getDetailType().equalsIgnoreCase("ER")) {
            llInvoices.setVisibility(View.VISIBLE);
        } else {
            llInvoices.setVisibility(View.GONE);
        }

        // The tint colour follows the visit type: OP and IP get their own colours, and every other
        // type, including ER, gets the emergency colour.
        if (patientTimeline.getDetailType().equalsIgnoreCase("OP")) {
            ImageViewCompat.setImageTintList(patient_type_icon, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.out_patient)));
            ImageViewCompat.setImageTintList(specialty_icon, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.out_patient)));
        } else if (patientTimeline.getDetailType().equalsIgnoreCase("IP")) {
            // For IP visits the date may become a range. When the start S and end E both format to
            // non-empty and differ, the text becomes S followed by " To" and E on a new line;
            // equal values leave the single start date.
            String sDate = StaticData.MultiLanDateFormatChange(patientTimeline.getFromDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy hh:mm a");
            try {
                String toDate = StaticData.MultiLanDateFormatChange(patientTimeline.getToDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy hh:mm a");
                if (!TextUtils.isEmpty(sDate) && !TextUtils.isEmpty(toDate)) {
                    if (!sDate.equalsIgnoreCase(toDate)) {
                        txt_date.append(" To\n" + toDate);
                    }
                } else if (!TextUtils.isEmpty(sDate)) {
                    // Only the start formatted, so the text is reset to the start date, the value
                    // set above.
                    txt_date.setText(StaticData.MultiLanDateFormatChange(patientTimeline.getFromDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy hh:mm a"));
                } else if (!TextUtils.isEmpty(toDate)) {
                    txt_date.setText(StaticData.MultiLanDateFormatChange(patientTimeline.getToDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy hh:mm a"));
                } else {
                    // Neither end formatted, so the date text is cleared.
                    txt_date.setText("");
                }
            } catch (Exception e) {

            }
            ImageViewCompat.setImageTintList(patient_type_icon, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.in_patient)));
            ImageViewCompat.setImageTintList(specialty_icon, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.in_patient)));
        } else {
            ImageViewCompat.setImageTintList(patient_type_icon, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.emergency)));
            ImageViewCompat.setImageTintList(specialty_icon, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.emergency)));
        }
    }

    /**
     * Finishes this screen when a "home_pressed" local broadcast arrives, whether it was sent by
     * this instance or by another screen.
     */
    public BroadcastReceiver homePressedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public void onDestroy() {
        // Unregistering pairs with the registration in onCreate, so the destroyed activity no
        // longer receives home broadcasts.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(homePressedReceiver);
        super.onDestroy();
    }

    //Open link in browser
    public void openWebPage(String url) {
        try {
            // URLUtil.isValidUrl rejects strings without a recognised scheme; such a link is
            // silently ignored, with no highlight and no message.
            if (URLUtil.isValidUrl(url)) {
                highlightReportTab(4);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(TimelineDetailsActivity.this, " You don't have any browser to open web page", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requires patientTimeline, and its encounter id and discharged flag must be non-null because
     * of the toString calls. The discharged argument selects the request set, while the body's
     * IsDischarged comes from the model.
     */
    public final void loadTimelineDetails(boolean discharged) {
        if (Connectivity.isConnected(this)) {
            HashMap<String, String> hspParam = new HashMap<>();
            hspParam.put("MRNO", patientTimeline.getMrno());
            hspParam.put("PatFinEncounterId", patientTimeline.getPatFinEncounterId().toString());
            hspParam.put("HospitalId", patientTimeline.getHospitalId());
            hspParam.put("VisitNo", String.valueOf(patientTimeline.getVisitNo()));
            hspParam.put("IsDischarged", patientTimeline.getIsDischarged().toString());
            hspParam.put("VisitDate", String.valueOf(patientTimeline.getFromDate()));
            // The discharged set is a single detail request. The non-discharged set also starts
            // the medication and CPOE requests, and each of those checks connectivity again.
            if (discharged) {
                APICommunicator.getInstance().getTimelineDetails(TimelineDetailsActivity.this, hspParam, new CallbackDispatcher(this), new MedicalReportResponseListener(this, 1));
            } else {
                HashMap<String, String> param = new HashMap<>();
                param.put("MRNO", patientTimeline.getMrno());
                param.put("PatFinEncounterId", patientTimeline.getPatFinEncounterId().toString());
                param.put("HospitalId", patientTimeline.getHospitalId());
                param.put("VisitNo", String.valueOf(patientTimeline.getVisitNo()));
                // The only difference from the map above is this field: it is forced to "false"
                // whatever the model says.
                param.put("IsDischarged", "false");
                param.put("VisitDate", String.valueOf(patientTimeline.getFromDate()));
                APICommunicator.getInstance().getTimelineDetails(TimelineDetailsActivity.this, param, new TimelineDetailResponseListener(this, 1), new SickLeaveReportListener(this, 1));
                // Medication and CPOE are requested in parallel with the details; each response
                // replaces its own TimelineDetail field whenever it arrives, in any order.
                callGetTimelineMedicationAPI(patientTimeline.getPatFinEncounterId(), patientTimeline.getLocationCode(), patientTimeline.getFromDate());
                callGetTimelineCPOEAPI(patientTimeline.getPatFinEncounterId(), patientTimeline.getLocationCode());
            }


        } else {
            // Offline, this method uses a plain toast instead of ErrorMessageHelper.
            Toast.makeText(this, getResources().getString(R.string.internetnotavailable), Toast.LENGTH_LONG).show();
        }
    }


    public final void refreshMedicalReports() {
        // Builds a new list, so any fragment already holding the old list keeps the unfiltered
        // one. For example, three reports with one available leave a single-item list and show the
        // row.
        medicalList = medicalList.stream()
                .filter(MedicalReportModel::isReportAvailable)
                .collect(Collectors.toList());

        if (medicalList.size() > 0) {
            llMedicalReport.setVisibility(View.VISIBLE);
            isMedicalReportAvailable = true;
        } else {
            llMedicalReport.setVisibility(View.GONE);
            isMedicalReportAvailable = false;
        }
        // Runs after the flag is updated, so the divider reflects the new availability together
        // with medicalReady.
        updateMedicalSickDivider();
    }

    // Tab Highlight Logic
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void highlightReportTab(int selectedTab) {
        //@1 = Medical Report
        //@2 = Sick Leave
        //@3 = Discharge Summary
        //@4 = Invoices

        if (selectedTab == 1) {
            llMedicalReport.setBackground(getResources().getDrawable(R.drawable.round_button_white));
            llSickLeave.setBackground(getResources().getDrawable(R.drawable.round_button_pink));
            llDischargeSummary.setBackground(getResources().getDrawable(R.drawable.round_button_pink));
            llInvoices.setBackground(getResources().getDrawable(R.drawable.round_button_pink));
            ivMedicalReport.setImageTintList(ContextCompat.getColorStateList(this, R.color.colorPrimary));
            ivSickLeave.setImageTintList(ContextCompat.getColorStateList(this, R.color.white));
            ivDischargeSummary.setImageTintList(ContextCompat.getColorStateList(this, R.color.white));
            ivInvoice.setImageTintList(ContextCompat.getColorStateList(this, R.color.white));
            ivDownloadMedical.setImageTintList(ContextCompat.getColorStateList(this, R.color.colorPrimary));
            ivDownloadSick.setImageTintList(ContextCompat.getColorStateList(this, R.color.white));
            ivDownloadDischarge.setImageTintList(ContextCompat.getColorStateList(this, R.color.white));
            ivDownloadInvoice.setImageTintList(ContextCompat.getColorStateList(this, R.color.white));
            tvMedicalReport.setTextColor(ContextCompat.getColorStateList(this, R.color.colorPrimary));
            tvSickLeave.setTextColor(ContextCompat.getColorStateList(this, R.color.white));
            tvDischargeReport.setTextColor(ContextCompat.getColorStateList(this, R.color.white));
            tvInvoiceReport.setTextColor(ContextCompat.getColorStateList(this, R.color.white));
        } else if (selectedTab == 2) {
            llMedicalReport.setBackground(getResources().getDrawable(R.drawable.round_button_pink));
            llSickLeave.setBackground(getResources().getDrawable(R.drawable.round_button_white));
            llDischargeSummary.setBackground(getResources().getDrawable(R.drawable.round_button_pink));
            llInvoices.setBackground(getResources().getDrawable(R.drawable.round_button_pink));
            ivMedicalReport.setImageTintList(ContextCompat.getColorStateList(this, R.color.white));
            ivSickLeave.setImageTintList(ContextCompat.getColorStateList(this, R.color.colorPrimary));
            ivDischargeSummary.setImageTintList(ContextCompat.getColorStateList(this, R.color.white));
            ivInvoice.setImageTintList(ContextCompat.getColorStateList(this, R.color.white));
            ivDownloadMedical.setImageTintList(ContextCompat.getColorStateList(this, R.color.white));
            ivDownloadSick.setImageTintList(ContextCompat.getColorStateList(this, R.color.colorPrimary));
            ivDownloadDischarge.setImageTintList(ContextCompat.getColorStateList(this, R.color.white));
            ivDownloadInvoice.setImageTintList(ContextCompat.getColorStateList(this, R.color.white));
            tvMedicalReport.setTextColor(ContextCompat.getColorStateList(this, R.color.white));
            tvSickLeave.setTextColor(ContextCompat.getColorStateList(this, R.color.colorPrimary));
            tvDischargeReport.setTextColor(ContextCompat.getColorStateList(this, R.color.white));
            tvInvoiceReport.setTextColor(ContextCompat.getColorStateList(this, R.color.white));
        } else if (selectedTab == 3) {
            llMedicalReport.setBackground(getResources().getDrawable(R.drawable.round_button_pink));
            llSickLeave.setBackground(getResources().getDrawable(R.drawable.round_button_pink));
            llDischargeSummary.setBackground(getResources().getDrawable(R.drawable.round_button_white));
            llInvoices.setBackground(getResources().getDrawable(R.drawable.round_button_pink));
            ivMedicalReport.setImageTintList(ContextCompat.getColorStateList(this, R.color.white));
            ivSickLeave.setImageTintList(ContextCompat.getColorStateList(this, R.color.white));
            ivDischargeSummary.setImageTintList(ContextCompat.getColorStateList(this, R.color.colorPrimary));
            ivInvoice.setImageTintList(ContextCompat.getColorStateList(this, R.color.white));
            ivDownloadMedical.setImageTintList(ContextCompat.getColorStateList(this, R.color.white));
            ivDownloadSick.setImageTintList(ContextCompat.getColorStateList(this, R.color.white));
            ivDownloadDischarge.setImageTintList(ContextCompat.getColorStateList(this, R.color.colorPrimary));
            ivDownloadInvoice.setImageTintList(ContextCompat.getColorStateList(this, R.color.white));
            tvMedicalReport.setTextColor(ContextCompat.getColorStateList(this, R.color.white));
            tvSickLeave.setTextColor(ContextCompat.getColorStateList(this, R.color.white));
            tvDischargeReport.setTextColor(ContextCompat.getColorStateList(this, R.color.colorPrimary));
            tvInvoiceReport.setTextColor(ContextCompat.getColorStateList(this, R.color.white));
        } else {
            llMedicalReport.setBackground(getResources().getDrawable(R.drawable.round_button_pink));
            llSickLeave.setBackground(getResources().getDrawable(R.drawable.round_button_pink));
            llDischargeSummary.setBackground(getResources().getDrawable(R.drawable.round_button_pink));
            llInvoices.setBackground(getResources().getDrawable(R.drawable.round_button_white));
            ivMedicalReport.setImageTintList(ContextCompat.getColorStateList(this, R.color.white));
            ivSickLeave.setImageTintList(ContextCompat.getColorStateList(this, R.color.white));
            ivDischargeSummary.setImageTintList(ContextCompat.getColorStateList(this, R.color.white));
            ivInvoice.setImageTintList(ContextCompat.getColorStateList(this, R.color.colorPrimary));
            ivDownloadMedical.setImageTintList(ContextCompat.getColorStateList(this, R.color.white));
            ivDownloadSick.setImageTintList(ContextCompat.getColorStateList(this, R.color.white));
            ivDownloadDischarge.setImageTintList(ContextCompat.getColorStateList(this, R.color.white));
            ivDownloadInvoice.setImageTintList(ContextCompat.getColorStateList(this, R.color.colorPrimary));
            tvMedicalReport.setTextColor(ContextCompat.getColorStateList(this, R.color.white));
            tvSickLeave.setTextColor(ContextCompat.getColorStateList(this, R.color.white));
            tvDischargeReport.setTextColor(ContextCompat.getColorStateList(this, R.color.white));
            tvInvoiceReport.setTextColor(ContextCompat.getColorStateList(this, R.color.colorPrimary));
        }
    }

    public final void updateMedicalSickDivider() {
        // The two tests are complements, so exactly one runs: the divider is visible only when
        // medicalReady and isMedicalReportAvailable are both true.
        if (!medicalReady || !isMedicalReportAvailable) {
            viewMedicalSick.setVisibility(View.GONE);
        }
        if (medicalReady && isMedicalReportAvailable) {
            viewMedicalSick.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Net result: the divider shows only when both discharge flags are true; the summary row and
     * the discharge-invoices row show exactly when the summary is available, because the last
     * block sets both visible after the second block may have hidden the invoices row.
     */
    public final void updateDischargeViews() {
        if (!isDischargeSummaryAvailable || !isDischargeInvoicesAvailable) {
            viewDisInvoice.setVisibility(View.GONE);
        }
        if (isDischargeSummaryAvailable && isDischargeInvoicesAvailable) {
            viewDisInvoice.setVisibility(View.VISIBLE);
        } else {
            llDischargeInvoices.setVisibility(View.GONE);
        }
        if (isDischargeSummaryAvailable) {
            llDischargeSummary.setVisibility(View.VISIBLE);
            llDischargeInvoices.setVisibility(View.VISIBLE);
        } else {
            llDischargeSummary.setVisibility(View.GONE);
        }
    }

    /**
     * Net result: the divider shows only when both flags are true; the invoices row follows the
     * invoice flag, and the discharge-invoices row is set visible when invoices exist and left
     * unchanged otherwise. Whichever of this method and bindDetailsHeader runs last decides
     * llInvoices.
     */
    public final void updateInvoiceViews() {
        if (!isDischargeInvoicesAvailable) {
            viewDisInvoice.setVisibility(View.GONE);
            llInvoices.setVisibility(View.GONE);
        }
        if (isDischargeInvoicesAvailable) {
            viewDisInvoice.setVisibility(View.VISIBLE);
            llDischargeInvoices.setVisibility(View.VISIBLE);
            llInvoices.setVisibility(View.VISIBLE);
        }
        if (!isDischargeSummaryAvailable) {
            viewDisInvoice.setVisibility(View.GONE);
        }
    }

}
