/*
 * Shows a doctor the vitals recorded for one inpatient visit. onCreate reads the patient, visit
 * number, location code and hospital id from the launching intent, fills the two-line patient
 * header, then calls loadVitals. loadVitals posts MRNO, VisitNo and HospitalId to the
 * vital-details endpoint, passing ResponseHandler and MultiTaskCallback objects built on this
 * activity with the request. Tapping a vital opens EMRVitalsHistoryActivity with the same patient
 * context. The filter label opens DoctorFilterActivity for a result, and an OK result clears the
 * list and reloads.
 */
package com.torvofen.yarhealthcareapp.ui.doctorui.doctorip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentPatientsDetailsModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.vitals_model.Vital;
import com.torvofen.yarhealthcareapp.ui.DoctorFilterActivity;
import com.torvofen.yarhealthcareapp.ui.doctorui.DoctorDashBoardActivity;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MultiTaskCallback;
import unnamed.PatientGenderAppender;
import unnamed.PatientAgeAppender;
import unnamed.ResponseHandler;
import unnamed.TextLineSetter;

public class DoctorEMRVitalsActivity extends AppCompatActivity implements View.OnClickListener, OnItemClickListner {
    /**
     * userLineOne receives the MRN and bed text through TextLineSetter; userLineTwo receives the
     * gender, age and nursing-station line built from the returned builder.
     */
    public TextView userLineOne, userLineTwo;

    public String logTag = DoctorEMRVitalsActivity.class.getName();

    public TextView patientNameText;
    public TextView noVitalsText;
    public CurrentPatientsDetailsModel patient;
    public RecyclerView vitalsList;
    /**
     * Raw list whose elements OnItemClick casts to Vital, so anything stored here must be a Vital;
     * onActivityResult empties it before each reload.
     */
    public List vitals = new ArrayList<>();
    public int visitNumber;
    public String locationCode;
    public String hospitalId;


    /**
     * Month value sent to the filter screen before any month is chosen, and the fallback when its
     * result lacks "newMonth".
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Both lists go to the filter screen as Serializable extras, and that cast holds while they
     * stay ArrayList instances.
     */
    public List yearsModel = new ArrayList<>();
    public List filters = new ArrayList<>();
    /**
     * Starts empty and is overwritten by the "newYear" extra of each OK filter result, then sent
     * back on the next filter launch.
     */
    public String selectedYear = "";
    public int selectedMonth = DEFAULT_VALUE;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_doctor_vitals);
        // The extra keys here must match the caller's. If "visit_number" is absent it becomes 0,
        // and if "currentInPatient" is absent the patient stays null, the header is skipped and
        // the request carries no MRNO.
        patient = (CurrentPatientsDetailsModel) getIntent().getSerializableExtra("currentInPatient");
        visitNumber = getIntent().getIntExtra("visit_number", 0);
        locationCode = getIntent().getStringExtra("location_code");
        hospitalId = getIntent().getStringExtra("hospitalId");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView tvTitle = (TextView) findViewById(R.id.txtBack);
        ImageView backButton = (ImageView) findViewById(R.id.img_home);
        tvTitle.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        tvTitle.setOnClickListener(this);
        backButton.setOnClickListener(this);
        vitalsList = (RecyclerView) findViewById(R.id.rvDoctorVitals);
        userLineOne = (TextView) findViewById(R.id.tvVitalsUserLineOne);
        userLineTwo = (TextView) findViewById(R.id.tvVitalsUserLineTwo);
        TextView filterButton = (TextView) findViewById(R.id.tvFilter);
        filterButton.setOnClickListener(this);
        patientNameText = (TextView) findViewById(R.id.tvDoctorVitalsPatientName);
        noVitalsText = (TextView) findViewById(R.id.tvNoVitalsFound);
        if (patient != null) {
            patientNameText.setText(patient.getPatientName());
            // With MRN 1234 and bed 7 this reads: the mrn label, " 1234 | ", the bed label, " 7".
            String userLineOneData = getResources().getString(R.string.mrn) + " " + patient.getMrno() + " | " + getResources().getString(R.string.bed) + " " + patient.getBedNumber();
            // The returned builder, after gender, age and nursing station are appended, becomes
            // the text of userLineTwo.
            StringBuilder userLineOneBuilder = TextLineSetter.setTextAndNewBuilder(userLineOne, userLineOneData);
            PatientGenderAppender.appendGender(patient, userLineOneBuilder, " | ");
            PatientAgeAppender.appendAge(patient, userLineOneBuilder, " | ");
            userLineOneBuilder.append(patient.getNursingStation());
            String userLineOneFinal = userLineOneBuilder.toString();
            userLineTwo.setText(userLineOneFinal);
        }
        loadVitals();

    }

    /**
     * Sends a request only when Connectivity reports a connection; otherwise it shows a toast and
     * leaves the list as it is. JSONObject.put with a null value removes the key, so a null
     * patient means the body has no MRNO at all. A put failure is only logged, and the partly
     * filled object is still sent.
     */
    public final void loadVitals() {
        if (Connectivity.isConnected(this)) {
            JSONObject parameters = null;
            try {
                parameters = new JSONObject();
                parameters.put("MRNO", patient != null ? patient.getMrno() : null);
                parameters.put("VisitNo", visitNumber);
                parameters.put("HospitalId", hospitalId);
            } catch (JSONException exception) {
                Log.d(logTag, "error", exception);
            }
            StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
            VolleyClient volleyClient = new VolleyClient(this);
            volleyClient.sendPostRequestWithJsonPara(this, "/api/DoctorVital/Mob_VitalDetails", parameters, new ResponseHandler(this), new MultiTaskCallback(this));
        } else {
            StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
        }
    }


    /**
     * position indexes vitals and must be in range. The keys "vital", "service_id",
     * "visit_number", "hospitalId" and "currentInPatient" are the ones EMRVitalsHistoryActivity
     * reads back.
     */
    @Override
    public void OnItemClick(int position) {
        Intent intent = new Intent(this, EMRVitalsHistoryActivity.class);
        intent.putExtra("vital", ((Vital) vitals.get(position)).getTestName());
        intent.putExtra("currentInPatient", patient);
        intent.putExtra("visit_number", visitNumber);
        intent.putExtra("location_code", locationCode);
        intent.putExtra("hospitalId", hospitalId);
        intent.putExtra("service_id", ((Vital) vitals.get(position)).getServiceId());
        startActivity(intent);
    }

    /**
     * Only resultCode is checked, so any OK result triggers a reload. Clearing the list and
     * notifying the adapter first keeps old rows from showing while the new request runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            selectedYear = data.getStringExtra("newYear");
            data.getStringArrayListExtra("selectedFilter");
            selectedMonth = data.getIntExtra("newMonth", DEFAULT_VALUE);
            vitals.clear();
            if (vitalsList.getAdapter() != null) {
                vitalsList.getAdapter().notifyDataSetChanged();
            }
            loadVitals();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The three id checks are independent ifs, and each view matches at most one of them.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txtBack) {
            finish();
        }

        if (view.getId() == R.id.img_home) {
            Intent it = new Intent(DoctorEMRVitalsActivity.this, DoctorDashBoardActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing dashboard instance
            // in the task instead of stacking a new copy on top.
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(it);
        }
        if (view.getId() == R.id.tvFilter) {
            Intent intent = new Intent(this, DoctorFilterActivity.class);
            intent.putExtra("yearsModel", (Serializable) yearsModel);
            intent.putExtra("filters", (Serializable) filters);
            intent.putExtra("selectedYear", selectedYear);
            intent.putExtra("selectedMonth", selectedMonth);
            // Always sent empty, so the filter screen opens with no vitals pre-selected.
            List<String> selectedFilter = new ArrayList<>();
            intent.putStringArrayListExtra("selectedFilter", (ArrayList<String>) selectedFilter);
            intent.putExtra("filterName", getResources().getString(R.string.vital));
            intent.putExtra("from", "vitalFilter");
            intent.putExtra("selectionMessage", getResources().getString(R.string.vitals_selected));
            intent.putExtra("maxMessage", getResources().getString(R.string.vitals));
            // Request code 100 is not compared in onActivityResult.
            startActivityForResult(intent, 100);
        }
    }
}
