/*
 * Shows the paged history of one medication order for one in-patient. onCreate reads the patient
 * and medication from the launching Intent, fills the header and wires an adapter over the shared
 * arrMedicationHistory list before requesting page 0. Each successful answer appends its rows to
 * that same list and notifies the adapter, so pages accumulate instead of replacing each other. A
 * MedicationScrollListener built with this activity is attached to the list. After every answer
 * the list and the "no medication" text swap visibility according to the accumulated row count.
 */
package com.torvofen.yarhealthcareapp.ui.doctorui.doctorip;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.doctorui.DoctorCurrentMedicationHistoryAdepter;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentMadication.MedicationDatum;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentMadication.MedicationHistory;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentPatientsDetailsModel;
import com.torvofen.yarhealthcareapp.ui.doctorui.DoctorDashBoardActivity;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MedicationScrollListener;
import unnamed.PatientGenderAppender;
import unnamed.PatientAgeAppender;
import unnamed.ResponseCallback3;

public class DocCurrentMedicationHistoryActivity extends AppCompatActivity implements View.OnClickListener , OnItemClickListner {

    public TextView tvPatientName, tvLocation, tvGenderAgeWard, tvMedicationName,tvFrequency,tvNoMedicationFound;

    /**
     * Raw list that the adapter receives as the same instance, so addAll followed by
     * notifyDataSetChanged is enough to show new rows; nothing in this class clears it, so each
     * page's rows land after the earlier ones.
     */
    public ArrayList arrMedicationHistory = new ArrayList<>();
    /**
     * Both start at 0: totalRecords is overwritten from each successful answer's "totalRecords",
     * and currentPage is the page number onCreate sends first.
     */
    public int totalRecords, currentPage = 0;
    public int lastVisibleItemPosition;

    public LinearLayoutManager llManager;
    public DoctorCurrentMedicationHistoryAdepter doctorCurrentMedicationHistoryAdepter;
    /**
     * Cleared when a page answer arrives and when no request could be sent because the device is
     * offline.
     */
    public boolean isLoading=false;
    public RecyclerView rvMedicationHistoryList;
    public CurrentPatientsDetailsModel currentPatientsDetails;
    public MedicationDatum medicationData;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(DocCurrentMedicationHistoryActivity.this);
        setContentView(R.layout.activity_doc_current_medication_history);
        // Either extra may be absent; the header is filled below only for the ones present.
        currentPatientsDetails = (CurrentPatientsDetailsModel) getIntent().getSerializableExtra("currentInPatient");
        medicationData = (MedicationDatum) getIntent().getSerializableExtra("medicationData");
        String locationCode= getIntent().getStringExtra("locationCode");
        this.tvPatientName = (TextView)this.findViewById(R.id.tvPatientName);
        this.tvLocation = (TextView)findViewById(R.id.tvPatientMRNLocation);
        this.tvGenderAgeWard = (TextView)findViewById(R.id.tvGenderAgeWard);
        this.tvMedicationName = (TextView)findViewById(R.id.tvMedicationName);
        this.tvFrequency = (TextView)findViewById(R.id.tvFrequency);
        this.tvNoMedicationFound = (TextView)findViewById(R.id.tvNoMedicationFound);
        MaterialButton fabOrderNow = findViewById(R.id.btnReOrder);


        rvMedicationHistoryList = (RecyclerView) findViewById(R.id.rvMedications);
        llManager = new LinearLayoutManager(this);
        rvMedicationHistoryList.setLayoutManager(llManager);
        // The adapter is built over the still-empty list, so the first page appears through the
        // notify in the response handler.
        doctorCurrentMedicationHistoryAdepter = new DoctorCurrentMedicationHistoryAdepter(DocCurrentMedicationHistoryActivity.this, arrMedicationHistory, this);
        rvMedicationHistoryList.setAdapter(doctorCurrentMedicationHistoryAdepter);

        this.setSupportActionBar((androidx.appcompat.widget.Toolbar) this.findViewById(R.id.toolbar));

        TextView txtDialogTitle = (TextView) this.findViewById(R.id.txtBack);

        ImageView img_home =(ImageView) this.findViewById(R.id.img_home);
        txtDialogTitle.setVisibility(View.VISIBLE);
        img_home.setVisibility(View.VISIBLE);
        img_home.setOnClickListener(this);
        txtDialogTitle.setOnClickListener(this);
        rvMedicationHistoryList.addOnScrollListener(new MedicationScrollListener(DocCurrentMedicationHistoryActivity.this));

        if(currentPatientsDetails!=null) {
            tvPatientName.setText(currentPatientsDetails.getPatientName());
            // With the mrn and bed label strings this reads "<mrn label> <MRN> | <bed label>
            // <bed>".
            tvLocation.setText(getResources().getString(R.string.mrn) + " " + currentPatientsDetails.getMrno() + " | "+ getResources().getString(R.string.bed) + " " +currentPatientsDetails.getBedNumber());
            StringBuilder gendeAndWard = new StringBuilder();
            // Both appenders get " | " as separator; the nursing station goes last, giving gender,
            // age, then ward on one line.
            PatientGenderAppender.appendGender(currentPatientsDetails, gendeAndWard, " | ");
            PatientAgeAppender.appendAge(currentPatientsDetails, gendeAndWard, " | ");
            tvGenderAgeWard.setText(gendeAndWard.append(currentPatientsDetails.getNursingStation()).toString());
        }

        if(medicationData!=null) {
            tvMedicationName.setText(medicationData.getMedicationName());
            tvFrequency.setText(medicationData.getFrequency());
        }

        // Loads page 0; later pages are requested with other page numbers through this same
        // method.
        callGetCurrentPastMedicationAPI(currentPage);
    }

    /**
     * Posts the order id and page number and appends the returned rows; medicationData must be
     * set, because its order id is read to build the body.
     */
    public void callGetCurrentPastMedicationAPI(int currentPage) {

        if (Connectivity.isConnected(DocCurrentMedicationHistoryActivity.this)) {

            JSONObject jobject = null;
            try {
                jobject = new JSONObject();
                jobject.put("emrPatDtlsPHOrderId", medicationData.getEmrPatDtlsPHOrderId());
                jobject.put("CurrentPage", currentPage);
            } catch (JSONException e) {
                Log.d("JSONException", "error", e);
            }
            // The progress dialog stays up until the end of the response handler cancels it.
            StaticData.isProgressShow(DocCurrentMedicationHistoryActivity.this, getResources().getString(R.string.pleasewait));
            new VolleyClient(this).sendPostRequestWithJsonPara(DocCurrentMedicationHistoryActivity.this, "/api/DR_Medication/Mob_MedicationHistory", jobject, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject responseJson = (JSONObject) response;
                    isLoading=false;
                    // Guards against an empty serialized body before handing it to ResponseParser.
                    if (!TextUtils.isEmpty(responseJson.toString())) {
                        JSONObject myResponse = ResponseParser.getInstance().ParseDataObject(responseJson.toString());
                        try {
                            // The status string counts as true only when it equals "true" in any
                            // letter case; a missing "status" key throws JSONException and goes to
                            // the catch.
                            if (Boolean.parseBoolean(myResponse.getString("status"))) {
                                if (myResponse.has("totalRecords")) {
                                    totalRecords = Integer.parseInt(myResponse.getString("totalRecords"));
                                }

                                if (myResponse.has("medicationHistory")) {
                                    MedicationHistory medicationHistory = ResponseParser.getInstance().getMedicationHistory(myResponse.getJSONObject("medicationHistory").toString());

                                    // Appends rather than replaces, so page 1 follows page 0 in
                                    // the same list.
                                    arrMedicationHistory.addAll(medicationHistory.getMedicationTestHistory());
                                    doctorCurrentMedicationHistoryAdepter.notifyDataSetChanged();
                                }
                            } else if (myResponse.has("statusMsg")) {
                                StaticData.showToast(DocCurrentMedicationHistoryActivity.this, myResponse.getString("statusMsg"));
                            } else {
                                StaticData.showToast(DocCurrentMedicationHistoryActivity.this, getResources().getString(R.string.something_went_wrong));
                            }
                        }  catch (JSONException e) {
                            Log.e("JSONException", "JSONException", e);
                            // On a parse error both progress variants are cancelled here, and the
                            // plain one is cancelled again at the end of the handler.
                            StaticData.isProgressCancelPastMedication();
                            StaticData.isProgressCancel();
                        }
                    } else {
                        StaticData.showToast(DocCurrentMedicationHistoryActivity.this, getResources().getString(R.string.something_went_wrong));
                    }

                    // Uses the accumulated count, so a later page that comes back empty still
                    // leaves earlier rows visible.
                    if (arrMedicationHistory.size() == 0) {
                        rvMedicationHistoryList.setVisibility(View.GONE);
                        tvNoMedicationFound.setVisibility(View.VISIBLE);

                    } else {
                        tvNoMedicationFound.setVisibility(View.GONE);
                        rvMedicationHistoryList.setVisibility(View.VISIBLE);

                    }
                    StaticData.isProgressCancel();
                }
            }, new ResponseCallback3(this));
        } else {
            // Reset so the flag does not stay set when no request was sent.
            isLoading=false;
            StaticData.showToast(DocCurrentMedicationHistoryActivity.this, getResources().getString(R.string.internetnotavailable));
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtBack) {
            finish();
        }
        if(v.getId()==R.id.img_home){
            // CLEAR_TOP removes any activities above an existing dashboard in the task, so home
            // returns to that dashboard rather than stacking a new one on top.
            Intent intent = new Intent(DocCurrentMedicationHistoryActivity.this, DoctorDashBoardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Row taps have no effect on this screen.
     */
    @Override
    public void OnItemClick(int position) {
    }


}
