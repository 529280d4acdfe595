/*
 * Shows the admission details of one inpatient as a header plus a list of label/value rows.
 * onCreate reads the visit number, location code, hospital id, title and MRN from upper-case
 * intent keys, chooses the card icon from the title and mirrors it for Arabic. It then fills the
 * header from the passed patient and posts VisitNo and HospitalId to the current-inpatient details
 * endpoint, passing InPatientDetailsResponseListener and ResponseCallback3 objects built on this
 * activity. bindPatientDetails is static and works on the screen passed in, rebuilding the header
 * and the detail rows from screen.patient. The view-EMR button forwards the same context to
 * ViewEMRActivity.
 */
package com.torvofen.yarhealthcareapp.ui.doctorui.doctorip;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.doctorui.CurrentIPDetailsAdepter;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentPatientsDetailsModel;
import com.torvofen.yarhealthcareapp.ui.doctorui.DoctorDashBoardActivity;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.InPatientDetailsResponseListener;
import unnamed.PathUtils;
import unnamed.PatientGenderAppender;
import unnamed.PreferenceValueMatcher;
import unnamed.ResponseCallback3;
import unnamed.TextLineSetter;

public class InPatientDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    public RecyclerView detailsList;
    public TextView patientNameText;
    public TextView mrnText;
    public TextView summaryText;
    public CurrentPatientsDetailsModel patient;
    public String logTag = ViewAllIPActivity.class.getName();
    /**
     * Stays 0 when the launching intent has no "VISIT_NUMBER".
     */
    public int visitNumber = 0;
    public Button viewEmrButton;
    /**
     * Static, so it is shared by every instance. Each onCreate overwrites it, while
     * ViewEMRActivity gets the value from this instance's own intent.
     */
    public static String locationCode = "";
    public String hospitalId;
    public String mrn;
    public String title;
    public TextView titleText;
    public ImageView iconImage;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_current_ip_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView tvTitle = (TextView) findViewById(R.id.txtBack);
        ImageView backButton = (ImageView) findViewById(R.id.img_home);
        tvTitle.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        detailsList = (RecyclerView) findViewById(R.id.rvInPatient);
        patientNameText = (TextView) findViewById(R.id.tvCurrentIPDetailsPatientName);
        mrnText = (TextView) findViewById(R.id.tvCurrentIPDetailsIPMRN);
        summaryText = (TextView) findViewById(R.id.txtCurrentIPDetailsGender);
        viewEmrButton = (Button) findViewById(R.id.btnIPDetailsViewEmr);
        titleText = (TextView) findViewById(R.id.card_title);
        iconImage = (ImageView) findViewById(R.id.card_icon);
        viewEmrButton.setOnClickListener(this);
        viewEmrButton.setVisibility(View.VISIBLE);
        // These keys differ in case from the vitals screens ("VISIT_NUMBER", "LOCATION_CODE",
        // "HospitalID", "TITLE", "MRN"), so the caller must use exactly these names.
        visitNumber = getIntent().getIntExtra("VISIT_NUMBER", 0);
        locationCode = getIntent().getStringExtra("LOCATION_CODE");
        hospitalId = getIntent().getStringExtra("HospitalID");
        title = getIntent().getStringExtra("TITLE");
        mrn = getIntent().getStringExtra("MRN");
        titleText.setText(title);
        // title must be non-null here. It is matched against the localized strings ignoring case,
        // and every title except the high-care one gets ic_profile.
        if(title.equalsIgnoreCase(getString(R.string.current_in_patient))) {
            iconImage.setImageDrawable(getDrawable(R.drawable.ic_profile));
        } else if(title.equalsIgnoreCase(getString(R.string.high_care))) {
            iconImage.setImageDrawable(getDrawable(R.drawable.high_care));
        } else {
            iconImage.setImageDrawable(getDrawable(R.drawable.ic_profile));
        }
        // When the stored "Applied_language" value is "ar", scaleX -1 flips the icon horizontally
        // to suit right-to-left text; any other value keeps the normal orientation.
        if(PreferenceValueMatcher.isPreferenceValueEqual("Applied_language", "ar")) {
            iconImage.setScaleX(-1);
        } else {
            iconImage.setScaleX(1);
        }
        patient = (CurrentPatientsDetailsModel) getIntent().getSerializableExtra("currentInPatient");
        // Unlike the vitals screens, age is appended raw and is followed by length of stay. For
        // age 45 and 3 LOS days, the gender part is followed by "45 | ", the los label and " 3".
        if (patient != null) {
            patientNameText.setText(patient.getPatientName());
            String userLineOneData = getResources().getString(R.string.mrn) + " " + patient.getMrno() + " | " + getResources().getString(R.string.bed) + " " + patient.getBedNumber();
            StringBuilder userLineOneBuilder = TextLineSetter.setTextAndNewBuilder(mrnText, userLineOneData);
            PatientGenderAppender.appendGender(patient, userLineOneBuilder, " | ");
            userLineOneBuilder.append(patient.getAge()).append(" | ");
            userLineOneBuilder.append(getResources().getString(R.string.los)).append(" ").append(patient.getLosDays());
            String userLineOneFinal = userLineOneBuilder.toString();
            summaryText.setText(userLineOneFinal);
        }
        final int finalVisitNumber = visitNumber;
        if (Connectivity.isConnected(this)) {
            StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
            JSONObject parameters = null;
            // The object is created before the try, so the request never receives a null body even
            // if a put fails.
            parameters = new JSONObject();
            try {
                parameters.put("VisitNo", finalVisitNumber);
                parameters.put("HospitalId", hospitalId);
            } catch (JSONException exception) {
                Log.d(logTag, "error ", exception);
            }
            VolleyClient volleyClient = new VolleyClient(this);
            volleyClient.sendPostRequestWithJsonPara(this, "/api/CurrentInPatients/Mob_CurrentInPatientDetails", parameters, new InPatientDetailsResponseListener(this), new ResponseCallback3(this));
        } else {
            StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * Does nothing when screen.patient is null. Otherwise it rewrites both header views, so a
     * patient replaced after onCreate shows up here. It then builds six rows in fixed order:
     * admission date, discharge date, nursing station, call station number, admission diagnosis
     * and surgery. Each row is a map with "datakey" and "datavalue", which is the form
     * CurrentIPDetailsAdepter receives.
     */
    public static void bindPatientDetails(InPatientDetailsActivity screen) {
        if (screen.patient != null) {
            screen.patientNameText.setText(screen.patient.getPatientName());
            String userLineOneData = screen.getResources().getString(R.string.mrn) + " " + screen.patient.getMrno() + " | " + screen.getResources().getString(R.string.bed) + " " + screen.patient.getBedNumber();
            StringBuilder userLineOneBuilder = TextLineSetter.setTextAndNewBuilder(screen.mrnText, userLineOneData);
            PatientGenderAppender.appendGender(screen.patient, userLineOneBuilder, " | ");
            userLineOneBuilder.append(screen.patient.getAge()).append(" | ");
            userLineOneBuilder.append(screen.getResources().getString(R.string.los)).append(" ").append(screen.patient.getLosDays());
            String userLineOneFinal = userLineOneBuilder.toString();
            screen.summaryText.setText(userLineOneFinal);
            ArrayList<HashMap<String, String>> detailsData = new ArrayList<HashMap<String, String>>();
            // A new map is created for each row; reusing one map would make every row the same
            // object.
            HashMap<String, String> map = null;

            map = new HashMap<String, String>();
            map.put("datakey", screen.getResources().getString(R.string.admission_date));
            // StaticData.MultiLanDateFormatChange receives the UTC string with the input pattern
            // "dd-MM-yyyy HH:mm:ss" and the output pattern "dd MMM yyyy"; the discharge row uses
            // the same pair.
            map.put("datavalue", StaticData.MultiLanDateFormatChange(screen.patient.getAdmissionDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"));
            detailsData.add(map);
            map = new HashMap<String, String>();
            map.put("datakey", screen.getResources().getString(R.string.discharge_rec_date));
            map.put("datavalue", StaticData.MultiLanDateFormatChange(screen.patient.getDischargeDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"));
            detailsData.add(map);
            map = new HashMap<String, String>();
            map.put("datakey", screen.getResources().getString(R.string.nursing_station));
            map.put("datavalue", screen.patient.getNursingStation());
            detailsData.add(map);
            map = new HashMap<String, String>();
            map.put("datakey", screen.getResources().getString(R.string.call_station_number));
            // This row's value is always empty.
            map.put("datavalue", "");
            detailsData.add(map);
            map = new HashMap<String, String>();
            map.put("datakey", screen.getResources().getString(R.string.admission_diagnosis));
            String diagnosis = "";
            // A null list leaves the value empty. Each non-empty entry except the last is first
            // passed through PathUtils.concat with "\n", then combined into diagnosis. For ["A",
            // "", "B"], only "A" gets the newline step: "" is empty and "B" is last.
            if (screen.patient.getDiagnosis() != null) {
                for (int i = 0; i < screen.patient.getDiagnosis().size(); i++) {
                    String newDiagnosis = screen.patient.getDiagnosis().get(i);
                    if (!TextUtils.isEmpty(newDiagnosis)) {
                        if (i < screen.patient.getDiagnosis().size() - 1)
                            newDiagnosis = PathUtils.concat(newDiagnosis, "\n");
                    }
                    diagnosis = PathUtils.concat(diagnosis, newDiagnosis);
                }
            }
            map.put("datavalue", diagnosis);
            detailsData.add(map);
            map = new HashMap<String, String>();
            map.put("datakey", screen.getResources().getString(R.string.surgery));
            String surgeon = "";
            // Same joining rule as the diagnosis row, applied to the surgery list.
            if (screen.patient.getSurgery() != null) {
                for (int i = 0; i < screen.patient.getSurgery().size(); i++) {
                    String newSurgery = screen.patient.getSurgery().get(i);
                    if (!TextUtils.isEmpty(newSurgery)) {
                        if (i < screen.patient.getSurgery().size() - 1)
                            newSurgery = PathUtils.concat(newSurgery, "\n");
                    }
                    surgeon = PathUtils.concat(surgeon, newSurgery);
                }
            }
            map.put("datavalue", surgeon);
            detailsData.add(map);
            // A new adapter is built on each call and replaces any earlier one.
            screen.detailsList.setHasFixedSize(true);
            screen.detailsList.setLayoutManager(new LinearLayoutManager(screen));
            CurrentIPDetailsAdepter detailsAdapter = new CurrentIPDetailsAdepter(detailsData);
            screen.detailsList.setAdapter(detailsAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtBack) {
            finish();
        }
        if (v.getId() == R.id.img_home) {
            Intent it = new Intent(InPatientDetailsActivity.this, DoctorDashBoardActivity.class);
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(it);
        }
        // The hospital id goes out under "hospitalId", while this screen reads it from
        // "HospitalID". The visit number, title, MRN and patient are passed through unchanged.
        if (v.getId() == R.id.btnIPDetailsViewEmr) {
            Intent intent = new Intent(this, ViewEMRActivity.class);
            intent.putExtra("LOCATION_CODE", getIntent().getStringExtra("LOCATION_CODE"));
            intent.putExtra("hospitalId", hospitalId);
            intent.putExtra("VISIT_NUMBER", visitNumber);
            intent.putExtra("TITLE", title);
            intent.putExtra("MRN", mrn);
            intent.putExtra("currentInPatient", patient);
            startActivity(intent);
        }
    }
}
