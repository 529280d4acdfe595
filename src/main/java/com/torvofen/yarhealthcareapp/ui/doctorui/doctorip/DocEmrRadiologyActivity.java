/*
 * Shows a doctor the radiology records of an inpatient visit: either the visit's list of tests or,
 * in history mode, the past results of one test picked by service id. onCreate reads the visit,
 * hospital, MRN and mode from the intent, fills the header from the passed patient model and asks
 * for page 0 through fetchDetails or fetchHistory. setDetails refills the header from emrDetails
 * or historyDetails, and updateList shows items through the adapter for the current mode and sets
 * up scroll paging. currentPage, allLoaded and totalCount carry the paging state between the
 * scroll listener, the fetch methods and releasePageRequest.
 */
package com.torvofen.yarhealthcareapp.ui.doctorui.doctorip;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.doctorui.EmrRadiologyAdepter;
import com.torvofen.yarhealthcareapp.adapter.doctorui.EmrRadiologyHistoryAdepter;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.fragments.EmrRadiologyPopupFragment;
import com.torvofen.yarhealthcareapp.interfaces.EmrRadiologyListner;
import com.torvofen.yarhealthcareapp.model.RadiologyModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentPatientsDetailsModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.doc_emr_radiology.DocEmrRadiologyHistroyModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.doc_emr_radiology.DocEmrRadiologyModel;
import com.torvofen.yarhealthcareapp.ui.doctorui.DoctorDashBoardActivity;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.google.android.material.button.MaterialButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MultiCallback;
import unnamed.ResponseCallback2;
import unnamed.ResponseDispatcher;
import unnamed.TextLineSetter;
import unnamed.MultiTaskCallback;
import unnamed.ResponseCallback3;
import unnamed.PatientGenderAppender;

public class DocEmrRadiologyActivity extends AppCompatActivity implements View.OnClickListener {

    public RecyclerView recyclerView;

    /**
     * visitNumber and hospitalId come from intent extras and go into both kinds of request.
     */
    public int visitNumber;
    public String hospitalId;
    public TextView patientNameView, secondInfoView, admissionDateView, noRecordView, testNameView;
    /**
     * Taken from the isHistory extra; it decides the endpoint, the adapter and which model fills
     * the header.
     */
    public boolean historyMode = false;

    /**
     * Header data for each mode; setDetails skips the header while the model for the current mode
     * is null, and updateList then shows the no-record view.
     */
    public DocEmrRadiologyModel emrDetails;
    public DocEmrRadiologyHistroyModel historyDetails;

    /**
     * Set only in history mode, from the serviceID extra; fetchDetails sends 0 instead.
     */
    public int serviceId;
    /**
     * Sent as MRNO only by fetchDetails, and passed on to the history screen.
     */
    public String mrn;
    public EmrRadiologyHistoryAdepter historyAdapter;

    public String logTag = DocEmrRadiologyActivity.class.getName();

    public LinearLayoutManager layoutManager;
    /**
     * totalCount is compared with items.size() to tell whether more pages exist;
     * lastVisiblePosition holds the last fully visible row from the latest downward scroll.
     */
    public int lastVisiblePosition, totalCount;
    /**
     * True while a page that a scroll asked for is pending, and also once items holds totalCount
     * entries; either way the scroll listener asks for nothing more. releasePageRequest clears it
     * when the request never goes out.
     */
    public Boolean allLoaded = false;
    public int currentPage = 0;
    public CurrentPatientsDetailsModel currentPatient;
    /**
     * Rows for both modes; this.items goes to whichever adapter is created, and later refreshes
     * only call notifyDataSetChanged.
     */
    public List<RadiologyModel> items = new ArrayList<>();
    public EmrRadiologyAdepter adapter;

    /**
     * Default for the int extras when they are absent.
     */
    public static final int zeroValue = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_doc_emr_radiology);
        historyMode = getIntent().getBooleanExtra("isHistory", false);
        visitNumber = getIntent().getIntExtra("visitNumber", zeroValue);
        hospitalId = getIntent().getStringExtra("hospitalId");
        mrn = getIntent().getStringExtra("MRN");

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        TextView txtBack = (TextView) findViewById(R.id.txtBack);
        ImageView img_home = (ImageView) findViewById(R.id.img_home);
        txtBack.setVisibility(View.VISIBLE);
        img_home.setVisibility(View.VISIBLE);
        txtBack.setOnClickListener(this);
        img_home.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.rvDoctorEmrRadiology);
        patientNameView = (TextView) findViewById(R.id.tvDoctorEmrRadPatient);
        secondInfoView = (TextView) findViewById(R.id.tvDocRadiologySecondInfoLine);
        admissionDateView = (TextView) findViewById(R.id.tvDocRadiologyAdmissionDate);
        noRecordView = (TextView) findViewById(R.id.tvNoRadiologyFound);
        testNameView = (TextView) findViewById(R.id.tvDocEmrRadiologyHistoryTestName);
        MaterialButton btnNewOrder = (MaterialButton) findViewById(R.id.btnRadiologyNewOrder);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The new-order button is hidden in both branches; only the test-name line depends on the
        // mode.
        if (historyMode) {
            btnNewOrder.setVisibility(View.GONE);
            testNameView.setVisibility(View.VISIBLE);
        } else {
            btnNewOrder.setVisibility(View.GONE);
            testNameView.setVisibility(View.GONE);
        }

        // Optional: without it, no header text is set here.
        currentPatient = (CurrentPatientsDetailsModel) getIntent().getSerializableExtra("currentInPatient");
        if (currentPatient != null) {
            patientNameView.setText(currentPatient.getPatientName());
            StringBuilder patientInfo = new StringBuilder();
            // Builds the MRN label, the mrno and " | ", then hands the builder and the separator
            // to PatientGenderAppender before the age is added below.
            patientInfo.append(getResources().getString(R.string.mrn));
            patientInfo.append(" ");
            patientInfo.append(currentPatient.getMrno());
            patientInfo.append(" | ");
            PatientGenderAppender.appendGender(currentPatient, patientInfo, " | ");
            // shows the info line and starts the admission date text
            String finalPatient = TextLineSetter.setTextAndNewBuilder(secondInfoView, patientInfo.append(currentPatient.getAge()).toString()).append(getResources().getString(R.string.admission_date)).append(" : ")
                    .append(StaticData.MultiLanDateFormatChange(currentPatient.getAdmissionDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy")).toString();
            admissionDateView.setText(finalPatient);
            if (historyMode) {
                testNameView.setText(getIntent().getStringExtra("radiologyTestName"));
            }
        }

        if (historyMode) {
            serviceId = getIntent().getIntExtra("serviceID", zeroValue);
            fetchHistory(currentPage);
        } else {
            fetchDetails(currentPage);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtBack:
                onBackPressed();
                break;

            case R.id.img_home:
                Intent intent = new Intent(this, DoctorDashBoardActivity.class);
                // With CLEAR_TOP, an existing dashboard in the task is brought back and the
                // activities above it are removed, instead of a new one being stacked on this
                // screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                break;
        }
    }

    /**
     * Refreshes the header from the model for the current mode; does nothing while that model is
     * null.
     */
    public final void setDetails() {

        if (historyMode) {
            if (historyDetails != null) {
                testNameView.setText(historyDetails.getRadiologyTestHistory().getTestName());
                patientNameView.setText(historyDetails.getPatientName());
                // Gender and age come straight from the model here: MRN label, mrno, " | ",
                // gender, " | ", age.
                String patientInfo = getResources().getString(R.string.mrn) + " " + historyDetails.getMrno() + " | " + historyDetails.getGender() + " | " + historyDetails.getAge();
                String finalPatient = TextLineSetter.setTextAndNewBuilder(secondInfoView, patientInfo)
                        .append(getResources().getString(R.string.admission_date)).append(" : \u200e")
                        .append(StaticData.MultiLanDateFormatChange(historyDetails.getAdmissionDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy")).toString();
                admissionDateView.setText(finalPatient);
            }
        } else {
            if (emrDetails != null) {
                patientNameView.setText(emrDetails.getPatientName());
                String patientInfo = getResources().getString(R.string.mrn) + " " + emrDetails.getMrno() + " | " + emrDetails.getGender() + " | " + emrDetails.getAge();
                secondInfoView.setText(patientInfo);
                // The details model's admission date is parsed as dd/MM/yyyy HH:mm:ss and
                // rewritten as dd-MM-yyyy HH:mm:ss, the input pattern given to
                // MultiLanDateFormatChange below.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Date date = null;
        String outputDate = "";
        try {
            date = sdf.parse(emrDetails.getAdmissionDateUTC());
            SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        outputDate = myFormat.format(date);
        } catch (ParseException e) {
            // If parsing fails, outputDate stays empty and is still passed to
            // MultiLanDateFormatChange.
            e.printStackTrace();
        }

        String finalPatient = getResources().getString(R.string.admission_date) + " : \u200e" +
                StaticData.MultiLanDateFormatChange(outputDate, "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy");
                admissionDateView.setText(finalPatient);
            }
        }
    }

    /**
     * Posts the page for the visit's radiology list with ServiceId 0, the MRN, and the user id and
     * unique key from the stored login data. With no connection it shows a toast, sends nothing
     * and releases the page request a scroll made.
     */
    public final void fetchDetails(int currentPage) {
        if (Connectivity.isConnected(this)) {
            JSONObject jsonObjectRequest = null;
            try {
                jsonObjectRequest = new JSONObject();
                jsonObjectRequest.put("VisitNo", visitNumber);
                jsonObjectRequest.put("HospitalId", hospitalId);
                jsonObjectRequest.put("ServiceId", 0);
                jsonObjectRequest.put("CurrentPage", currentPage);
                jsonObjectRequest.put("MRNO", mrn);
                jsonObjectRequest.put("UserId", MyPreferences.getInstance().getUserloginData().getUserid());
                jsonObjectRequest.put("UniqueKey", MyPreferences.getInstance().getUserloginData().getUniqueKey());
            } catch (JSONException e) {
                // A JSONException is only logged, and the request still goes out with whatever was
                // put.
                Log.d(logTag, "error", e);
            }

            StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
            VolleyClient postRequest = new VolleyClient(this);
            postRequest.sendPostRequestWithJsonPara(this, "/api/DR_Radiology/Mob_RadiologyDetails", jsonObjectRequest,
                    new ResponseCallback2(this), new MultiCallback(this));
        } else {
            StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
            releasePageRequest();
        }
    }

    /**
     * Steps back the page a scroll asked for when its request cannot be sent or fails, so a later
     * scroll asks for it again.
     */
    public final void releasePageRequest() {
        // Undoes only a pending scroll request. For example, a page raised from 0 to 1 returns to
        // 0 and allLoaded becomes false again. The first page-0 request is sent with allLoaded
        // false, so it is left alone.
        if (allLoaded) {
            currentPage--;
            allLoaded = false;
        }
    }
    
     /**
      * Like fetchDetails, but for one test's history: it sends only the visit, hospital, serviceId
      * and page, to the history endpoint, with its own pair of callbacks.
      */
     public final void fetchHistory(int currentPage) {
        if (Connectivity.isConnected(this)) {
            JSONObject jsonObjectRequest = null;
            try {
                jsonObjectRequest = new JSONObject();
                jsonObjectRequest.put("VisitNo", visitNumber);
                jsonObjectRequest.put("HospitalId", hospitalId);
                jsonObjectRequest.put("ServiceId", serviceId);
                jsonObjectRequest.put("CurrentPage", currentPage);
            } catch (JSONException e) {
                Log.d(logTag, "error", e);
            }

            StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
            VolleyClient postRequest = new VolleyClient(this);
            postRequest.sendPostRequestWithJsonPara(this, "/api/DR_Radiology/Mob_RadiologyHistory", jsonObjectRequest,
                    new ResponseDispatcher(this), new MultiTaskCallback(this));
        } else {
            StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
            releasePageRequest();
        }
    }

    /**
     * Shows items through the adapter for the current mode, creating that adapter on the first
     * call and only notifying it after that, then adds the scroll listener that asks for the next
     * page.
     */
    public final void updateList() {
        // Recomputed on each refresh. With totalCount 25, 25 items set it true and paging stops;
        // 10 items set it false, which also ends a pending request.
        allLoaded = items.size() == totalCount;
        // Rows are shown when emrDetails is set, or when historyDetails is set and items is not
        // empty; otherwise only the no-record view is made visible.
        if (emrDetails != null || (historyDetails != null && !items.isEmpty())){
            if (historyMode) {
                if (historyAdapter != null) {
                    historyAdapter.notifyDataSetChanged();
                } else {
                    historyAdapter = new EmrRadiologyHistoryAdepter(this.items, new ResponseCallback3(this));
                    recyclerView.setAdapter(historyAdapter);
                    noRecordView.setVisibility(View.GONE);
                }
            } else {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new EmrRadiologyAdepter(this.items, new EmrRadiologyListner() {
                        @Override
                        public void OnTapItem(int position) {
                            // Opens this same activity in history mode for the tapped test. The
                            // extra keys match the ones onCreate reads, and serviceID and
                            // radiologyTestName come from the tapped row.
                            Intent intent = new Intent(DocEmrRadiologyActivity.this, DocEmrRadiologyActivity.class);
                            intent.putExtra("isHistory", true);
                            intent.putExtra("visitNumber", visitNumber);
                            intent.putExtra("hospitalId", hospitalId);
                            intent.putExtra("currentInPatient", currentPatient);
                            intent.putExtra("serviceID", items.get(position).getServiceId());
                            intent.putExtra("radiologyTestName", items.get(position).getTestName());
                            intent.putExtra("MRN", mrn);
                            startActivity(intent);
                        }

                        @Override
                        public void onTapInfoButton(int position) {
                            try {
                                // Shows the tapped row in a popup; any exception raised while
                                // showing it is only logged.
                                EmrRadiologyPopupFragment fragment = new EmrRadiologyPopupFragment(items.get(position), "");
                                fragment.show(getSupportFragmentManager().beginTransaction(), "EmrRadiologyPopupFragment");
                            } catch (Exception e) {
                                Log.d(logTag, "error", e);
                            }

                        }
                    });
                    recyclerView.setAdapter(adapter);
                    noRecordView.setVisibility(View.GONE);
                }
            }

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy > 0) {
                        lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        // Works only on downward scrolls. Example: totalCount 25, 10 items and row
                        // 9 fully visible with allLoaded false. currentPage moves from 0 to 1,
                        // allLoaded is set so further scrolls wait, and page 1 is fetched for the
                        // current mode.
                        if ((!allLoaded && lastVisiblePosition == items.size() - 1) && items.size() < totalCount) {
                            currentPage++;
                            allLoaded = true;
                            if(historyMode)
                                fetchHistory(currentPage);
                            else
                                fetchDetails(currentPage);
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                }
            });
        } else {
            noRecordView.setVisibility(View.VISIBLE);
        }
    }
}
