/*
 * Shows the recorded history of one vital for an inpatient visit, reusing the vitals layout with
 * its history bar made visible. onCreate reads the patient, visit number, service id and hospital
 * id sent by DoctorEMRVitalsActivity and fills the header and titles. It then posts MRNO, VisitNo,
 * HospitalId and ServiceId to the vital-history endpoint, passing ResponseCallback2 and
 * MultiCallback objects built on this activity. populateHistory draws the reference range and the
 * rows from vitalHistory and histories, so both must be set before it runs. Tapping a row opens a
 * popup for that reading.
 */
package com.torvofen.yarhealthcareapp.ui.doctorui.doctorip;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.doctorui.DoctorEmrVitalsHistoryAdepter;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.fragments.VitalHistoryPopupFragment;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentPatientsDetailsModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.vitals_model.TestHistory;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.vitals_model.VitalHistoryModel;
import com.torvofen.yarhealthcareapp.ui.doctorui.DoctorDashBoardActivity;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MultiCallback;
import unnamed.ResponseCallback2;
import unnamed.PatientGenderAppender;
import unnamed.PatientAgeAppender;
import unnamed.TextLineSetter;

public class EMRVitalsHistoryActivity extends AppCompatActivity implements View.OnClickListener, OnItemClickListner {
    public TextView patientNameText;
    public TextView noHistoryText;
    public TextView vitalNameText;
    public TextView referenceRangeText;
    public TextView titleText;
    public CurrentPatientsDetailsModel patient;
    public RecyclerView historyList;
    /**
     * The adapter shows this list, but OnItemClick looks the tapped position up in vitalHistory's
     * test history, so both must hold the same entries in the same order.
     */
    public List histories = new ArrayList<TestHistory>();
    public int visitNumber;
    /**
     * Becomes 0 when "service_id" is missing, and is sent as ServiceId.
     */
    public int serviceId;
    /**
     * Stays null until assigned; OnItemClick and populateHistory both read from it.
     */
    public VitalHistoryModel vitalHistory;
    public TextView userLineOne, userLineTwo;
    public static final String logTag = EMRVitalsHistoryActivity.class.getName();
    public String hospitalId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_doctor_vitals);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView tvTitle = (TextView) findViewById(R.id.txtBack);
        ImageView backButton = (ImageView) findViewById(R.id.img_home);
        tvTitle.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        tvTitle.setOnClickListener(this);
        backButton.setOnClickListener(this);
        patient = (CurrentPatientsDetailsModel) getIntent().getSerializableExtra("currentInPatient");
        visitNumber = getIntent().getIntExtra("visit_number", 0);
        getIntent().getStringExtra("location_code");
        serviceId = getIntent().getIntExtra("service_id", 0);
        hospitalId = getIntent().getStringExtra("hospitalId");
        historyList = (RecyclerView) findViewById(R.id.rvDoctorVitals);
        // This bar is in the layout shared with DoctorEMRVitalsActivity, and only this screen
        // makes it visible.
        RelativeLayout patientBar = (RelativeLayout) findViewById(R.id.rlDoctorVitalHistory);
        patientBar.setVisibility(View.VISIBLE);
        vitalNameText = (TextView) findViewById(R.id.tvDoctorVitalsHistoryName);
        referenceRangeText = (TextView) findViewById(R.id.tvDoctorVitalsHistoryValue);
        titleText = (TextView) findViewById(R.id.card_title);
        noHistoryText = (TextView) findViewById(R.id.tvNoVitalsFound);
        patientNameText = (TextView) findViewById(R.id.tvDoctorVitalsPatientName);
        userLineOne = (TextView) findViewById(R.id.tvVitalsUserLineOne);
        userLineTwo = (TextView) findViewById(R.id.tvVitalsUserLineTwo);
        titleText.setText(getResources().getString(R.string.vitals_history));
        // The "vital" extra carries the test name that DoctorEMRVitalsActivity puts for the tapped
        // row.
        vitalNameText.setText(getIntent().getStringExtra("vital"));
        if (patient != null) {
            patientNameText.setText(patient.getPatientName());
            String userLineOneData = getResources().getString(R.string.mrn) + " " + patient.getMrno() + " | " + getResources().getString(R.string.bed) + " " + patient.getBedNumber();
            StringBuilder userLineOneBuilder = TextLineSetter.setTextAndNewBuilder(userLineOne, userLineOneData);
            PatientGenderAppender.appendGender(patient, userLineOneBuilder, " | ");
            PatientAgeAppender.appendAge(patient, userLineOneBuilder, " | ");
            userLineOneBuilder.append(patient.getNursingStation());
            String userLineOneFinal = userLineOneBuilder.toString();
            userLineTwo.setText(userLineOneFinal);
        }
        // Same request pattern as the vitals list: without a connection only a toast is shown, and
        // a null patient drops the MRNO key because put with null removes it.
        if (Connectivity.isConnected(this)) {
            JSONObject parameters = null;
            try {
                parameters = new JSONObject();
                parameters.put("MRNO", patient != null ? patient.getMrno() : null);
                parameters.put("VisitNo", visitNumber);
                parameters.put("HospitalId", hospitalId);
                parameters.put("ServiceId",serviceId);
            } catch (JSONException exception) {
                Log.d(logTag, "error", exception);
            }
            StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
            VolleyClient volleyClient = new VolleyClient(this);
            volleyClient.sendPostRequestWithJsonPara(this, "/api/DoctorVital/Mob_VitalHistory", parameters, new ResponseCallback2(this), new MultiCallback(this));
        } else {
            StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
        }

    }

    /**
     * Any exception from a null vitalHistory, missing vitals or an out-of-range position is
     * logged, and no popup appears. The popup receives the chosen history entry and the test name.
     */
    @Override
    public void OnItemClick(int position) {
        try {
            VitalHistoryPopupFragment dialogFragment = new VitalHistoryPopupFragment(vitalHistory.getVitals().getTestHistory().get(position), vitalHistory.getVitals().getTestName());
            FragmentManager ft = getSupportFragmentManager();
            dialogFragment.show(ft, "VitalHistoryPopupFragment");
        } catch (Exception exception) {
            Log.d(logTag, "error", exception);
        }
    }

    /**
     * vitalHistory is dereferenced on the first line, so it must be assigned before this is
     * called. The reference range is shown only when vitals exist and the normal range is
     * non-empty, for example the label followed directly by "60-100", with no separator added
     * here. Otherwise the range view is GONE.
     */
    public final void populateHistory() {
        if (vitalHistory.getVitals() != null && !TextUtils.isEmpty(vitalHistory.getVitals().getNormalRange())) {
            String referenceRangeVal = getResources().getString(R.string.reference_range) + vitalHistory.getVitals().getNormalRange();
            referenceRangeText.setText(referenceRangeVal);
            referenceRangeText.setVisibility(View.VISIBLE);
        } else {
            referenceRangeText.setVisibility(View.GONE);
        }
        // The layout manager is created again on every call, replacing the previous one.
        historyList.setHasFixedSize(true);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this activity as both context and click listener, so row taps come back
        // to OnItemClick. An empty histories list shows the no-history message instead of an
        // adapter.
        if (vitalHistory != null && !histories.isEmpty()) {
            DoctorEmrVitalsHistoryAdepter vitalHistoryAdapter = new DoctorEmrVitalsHistoryAdepter(this, histories, this);
            historyList.setAdapter(vitalHistoryAdapter);
            noHistoryText.setVisibility(View.GONE);
        } else {
            noHistoryText.setText(getResources().getString(R.string.no_history_found_for_vitals));
            noHistoryText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back finishes this screen and returns to the vitals list, while the home icon jumps to the
     * dashboard.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtBack) {
            finish();
        }
        if (v.getId() == R.id.img_home) {
            Intent it = new Intent(EMRVitalsHistoryActivity.this, DoctorDashBoardActivity.class);
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(it);
        }
    }
}
