/*
 * Lists the surgical procedures of an inpatient visit page by page, and opens a detail popup for
 * procedures whose surgery is done. onCreate reads the patient, visit number and location code
 * from the intent, fills the three header lines, attaches a DocSurgicalProcedureScrollListener and
 * asks for the current page through fetchProcedures. showProcedures builds or refreshes the list,
 * and OnItemClick reads the procedures field. currentPage, allLoaded and totalCount hold the
 * paging state; the scroll listener and both request callbacks are each given this activity.
 */
package com.torvofen.yarhealthcareapp.ui.doctorui.doctorip;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.doctorui.DoctorSurgicalProcedureAdapter;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentPatientsDetailsModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.SurgicalProcedure.SurgicalProcedureModel;
import com.torvofen.yarhealthcareapp.ui.doctorui.DoctorDashBoardActivity;
import com.torvofen.yarhealthcareapp.ui.fragment.DocSurgicalProcedureDetailFragment;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LabReportErrorHandler;
import unnamed.DocSurgicalProcedureScrollListener;
import unnamed.RequestCallbackHandler;
import unnamed.PatientAgeAppender;
import unnamed.PatientGenderAppender;

public class DocSurgicalProcedureActivity extends AppCompatActivity implements View.OnClickListener, OnItemClickListner {

    public CurrentPatientsDetailsModel currentPatient;
    public String logTag = DocSurgicalProcedureActivity.class.getName();
    public TextView noProcedureView;
    /**
     * Read by OnItemClick; showProcedures works on its own parameter of the same name.
     */
    public ArrayList<SurgicalProcedureModel> procedures = new ArrayList<>();
    public DoctorSurgicalProcedureAdapter adapter;
    /**
     * visitNumber comes from the intent; currentPage starts at 0 as an unset int field, and it is
     * the page fetchProcedures sends.
     */
    public int visitNumber, currentPage;
    /**
     * Passed to the detail popup along with the procedure's register id and surgery name.
     */
    public String locationCode;
    public int totalCount = 0;
    public int lastVisiblePosition;
    public RecyclerView procedureList;
    /**
     * Created only when the first non-empty list arrives, so it stays null until then.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Set by showProcedures when the list size equals totalCount; when offline, fetchProcedures
     * treats true as a page request to step back.
     */
    public Boolean allLoaded = false;
    public TextView patientNameView, mrnLocationView, genderAgeWardView;
    public static final int zeroCode = 0;

    @Override
    public void OnItemClick(int position) {
        try {
            if (procedures != null) {
                // Only procedures whose surgery is done open the detail popup; taps on the others
                // do nothing. An out-of-range position is caught and logged.
                if (procedures.get(position).getSurgeryDone()) {
                    DocSurgicalProcedureDetailFragment fragment = new DocSurgicalProcedureDetailFragment(locationCode, procedures.get(position).getOtMastRegisterId(), procedures.get(position).getSurgeryName());
                    fragment.show(getSupportFragmentManager().beginTransaction(), "");
                }
            }
        } catch (Exception e) {
            Log.d(logTag, "error", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_doc_surgical_procedure);

        patientNameView = (TextView) findViewById(R.id.tvPatientName);
        mrnLocationView = (TextView) findViewById(R.id.tvPatientMRNLocation);
        genderAgeWardView = (TextView) findViewById(R.id.tvGenderAgeWard);
        noProcedureView = (TextView) findViewById(R.id.tvNoSurgicalProcedureFound);
        procedureList = (RecyclerView) findViewById(R.id.rvSurgicalProcedure);

        currentPatient = (CurrentPatientsDetailsModel) getIntent().getSerializableExtra("currentInPatient");
        visitNumber = getIntent().getIntExtra("visitNumber", zeroCode);
        locationCode = getIntent().getStringExtra("locationCode");

        procedureList.addOnScrollListener(new DocSurgicalProcedureScrollListener(this));

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        TextView txtBack = (TextView) findViewById(R.id.txtBack);
        ImageView img_home = (ImageView) findViewById(R.id.img_home);
        txtBack.setVisibility(View.VISIBLE);
        img_home.setVisibility(View.VISIBLE);
        img_home.setOnClickListener(this);
        txtBack.setOnClickListener(this);

        // Needs the currentInPatient extra, because these calls use it with no null check.
        patientNameView.setText(currentPatient.getPatientName());
        // Reads as: MRN label, mrno, " | ", bed label, bed number.
        mrnLocationView.setText(getResources().getString(R.string.mrn) + " " + currentPatient.getMrno()
                + " | " + getResources().getString(R.string.bed) + " " + currentPatient.getBedNumber());
        StringBuilder genderAgeWard = new StringBuilder();
        // Builds "gender | age | nursing station", with " | " added after each of the first two
        // parts.
        PatientGenderAppender.appendGender(currentPatient, genderAgeWard, " | ");
        PatientAgeAppender.appendAge(currentPatient, genderAgeWard, " | ");
        genderAgeWardView.setText(genderAgeWard.append(currentPatient.getNursingStation()).toString());
        fetchProcedures();
    }

    /**
     * Posts the visit number and current page. Without a connection it shows a toast, sends
     * nothing and steps back the page a scroll asked for, so a later scroll asks again.
     */
    public final void fetchProcedures() {
        if (Connectivity.isConnected(this)) {
            JSONObject jsonObjectRequest = null;
            try {
                jsonObjectRequest = new JSONObject();
                jsonObjectRequest.put("VisitNo", visitNumber);
                jsonObjectRequest.put("CurrentPage", currentPage);
            } catch (JSONException e) {
                Log.d(logTag, "error", e);
            }

            StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
            VolleyClient postRequest = new VolleyClient(this);
            postRequest.sendPostRequestWithJsonPara(this, "/api/SurgicalProcedure/MobSurgicalProcedure", jsonObjectRequest,
                    new RequestCallbackHandler(this), new LabReportErrorHandler(this));
        } else {
            StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
            // With allLoaded false, as on the first request, currentPage is left as it is.
            if (allLoaded) {
                currentPage--;
                allLoaded = false;
            }
        }
    }

    /**
     * Hides the empty view and shows the rows when the given list has any; a null or empty list
     * shows the empty view and leaves allLoaded unchanged.
     */
    public final void showProcedures(ArrayList<SurgicalProcedureModel> procedures) {
        if (procedures != null && !procedures.isEmpty()) {
            // Example: with totalCount 12, a list of 12 procedures sets allLoaded true and a list
            // of 10 sets it false.
            allLoaded = procedures.size() == totalCount;
            noProcedureView.setVisibility(View.GONE);
            // Only the first non-empty list goes to the adapter; later calls just notify it of
            // changes.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new DoctorSurgicalProcedureAdapter(this, procedures, this);
                // Tells RecyclerView that adapter changes don't change its own size, so it need
                // not re-measure itself for them.
                procedureList.setHasFixedSize(true);
                layoutManager = new LinearLayoutManager(this);
                procedureList.setLayoutManager(layoutManager);
                procedureList.setAdapter(adapter);
            }
        } else {
            noProcedureView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txtBack) {
            // Back finishes this screen; home reopens the dashboard with CLEAR_TOP added.
            finish();
        }
        if (view.getId() == R.id.img_home) {
            Intent intent = new Intent(this, DoctorDashBoardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
