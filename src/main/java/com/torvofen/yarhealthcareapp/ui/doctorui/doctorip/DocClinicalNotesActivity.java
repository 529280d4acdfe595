/*
 * Shows the clinical notes for one inpatient visit in a list split into three category tabs
 * (categoryType 0, 1 and 2), fetched page by page from the clinical-notes endpoint. onCreate reads
 * the visit number, location code and patient model from the intent, fills the header, colours the
 * tabs and requests the first page. A tab change and a filter-dialog selection both run the same
 * sequence: set categoryType or templateName, resetNotesList, then loadClinicalNotes. That way
 * each new request starts at page 0 against an empty list. The request listeners and the scroll
 * listener are separate objects, each built with this activity, so the list, counters and views
 * are kept in public fields.
 */
package com.torvofen.yarhealthcareapp.ui.doctorui.doctorip;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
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
import com.torvofen.yarhealthcareapp.adapter.DocClinicalNoteAdepter;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.interfaces.DialogSelectItemListner;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentPatientsDetailsModel;
import com.torvofen.yarhealthcareapp.ui.doctorui.DoctorDashBoardActivity;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ResponseDispatcher;
import unnamed.MultiTaskCallback;
import unnamed.MultiScreenCallback;
import unnamed.PatientAgeAppender;
import unnamed.PatientGenderAppender;
import unnamed.ClinicalNotesScrollListener;
import unnamed.TemplateListResponseListener;

public class DocClinicalNotesActivity extends AppCompatActivity implements View.OnClickListener, OnItemClickListner, DialogSelectItemListner {

    /**
     * Read from the intent, defaulting to 0 when the extra is absent, and sent as VisitNo in both
     * the notes request and the template-list request.
     */
    public int visitNumber;
    public TextView patientName, txtPatientMRNLocation, tvGenderAgeWard, tvFilter, tvNoClinicalNotesFound, tvDoctorTab, tvNurseTab, tvNonMDTab;
    public GradientDrawable doctorTabBackground, nonMDTabBackground;
    public RecyclerView rvClinicalNotes;
    public DocClinicalNoteAdepter docClinicalNoteAdepter;
    /**
     * Backing list of the adapter built in onCreate. This class clears it in place rather than
     * reassigning it, so the adapter keeps seeing the same list.
     */
    public List clinicalNotes = new ArrayList<>();
    public List namelist = new ArrayList<>();
    public LinearLayoutManager linearLayoutManager;
    public String locationCode, logtag = DocClinicalNotesActivity.class.getName();
    public CurrentPatientsDetailsModel currentInPatient;
    /**
     * Sent as TemplateName with every notes request. It starts empty and is changed in this class
     * only by onDialogItemSelect.
     */
    public String templateName = "";
    /**
     * currentPage is the page sent in the next notes request, and resetNotesList sets it and
     * lastVisiblePositon back to 0. categoryType starts at 0 and selects both the highlighted tab
     * and the CategoryType sent to the server.
     */
    public int currentPage, lastVisiblePositon, nursingCategoryFlag, categoryType;
    public static final int DEFAULT_CATEGORY_TYPE = 0;
    /**
     * Set to false when loadClinicalNotes finds no connection. No code in this class sets it back
     * to true.
     */
    public boolean isConnected;

    @Override
    public void OnItemClick(int position) {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtBack:
                onBackPressed();
                break;
            case R.id.img_home:
                Intent intent = new Intent(DocClinicalNotesActivity.this, DoctorDashBoardActivity.class);
                // CLEAR_TOP brings an existing dashboard instance forward and finishes the
                // activities above it in the task, this one included.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.tvDoctorTab:
                // Each tab case acts only when that tab is not already selected, so tapping the
                // active tab neither clears the list nor sends a duplicate request. resetNotesList
                // must run before loadClinicalNotes because the request body reads currentPage,
                // which the reset sets to 0.
                if (categoryType != 0) {
                    categoryType = 0;
                    initTabs();
                    resetNotesList();
                    loadClinicalNotes();
                }
                break;
            case R.id.tvNurseTab:
                if (categoryType != 1) {
                    categoryType = 1;
                    initTabs();
                    resetNotesList();
                    loadClinicalNotes();
                }
                break;
            case R.id.tvNonMDTab:
                if (categoryType != 2) {
                    categoryType = 2;
                    initTabs();
                    resetNotesList();
                    loadClinicalNotes();
                }
                break;
            // Requests the template list for this visit and location. Its body carries VisitNo and
            // LocationCode but no category or page.
            case R.id.tvFilter:
                if (Connectivity.isConnected(this)) {
                    StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
                    // The object is created before any put, so if a put throws, the exception is
                    // only logged and the request still goes out with the fields added before the
                    // failure.
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject();
                        jsonObject.put("VisitNo", visitNumber);
                        jsonObject.put("LocationCode", locationCode);
                    } catch (JSONException e) {
                        Log.e(logtag, "JSONException", e);
                    }

                    VolleyClient client = new VolleyClient(this);
                    client.sendPostRequestWithJsonPara(this, "/api/ClinicalNotes/Mob_ClinicalNotesTemplateList", jsonObject, new TemplateListResponseListener(this), new MultiScreenCallback(this));
                } else {
                    StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
                }

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so whatever it sets is already in place when the layout is
        // inflated.
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_doc_clinical_notes);
        Toolbar mtoalbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(mtoalbar);
        TextView textView = findViewById(R.id.txtBack);
        ImageView img_home = findViewById(R.id.img_home);
        textView.setVisibility(View.VISIBLE);
        img_home.setVisibility(View.VISIBLE);

        textView.setOnClickListener(this);
        img_home.setOnClickListener(this);
        patientName = (TextView) findViewById(R.id.tvPatientName);
        txtPatientMRNLocation = (TextView) findViewById(R.id.tvPatientMRNLocation);
        tvGenderAgeWard = (TextView) findViewById(R.id.tvGenderAgeWard);
        tvFilter = (TextView) findViewById(R.id.tvFilter);
        rvClinicalNotes = (RecyclerView) findViewById(R.id.rvClinicalNotes);
        tvNoClinicalNotesFound = (TextView) findViewById(R.id.tvNoClinicalNotesFound);

        tvDoctorTab = (TextView) findViewById(R.id.tvDoctorTab);
        tvNurseTab = (TextView) findViewById(R.id.tvNurseTab);
        tvNonMDTab = (TextView) findViewById(R.id.tvNonMDTab);

        // The casts let initTabs change only the fill colour of these two tabs. They require the
        // layout to give these tabs GradientDrawable backgrounds; otherwise a ClassCastException
        // is thrown here.
        doctorTabBackground = (GradientDrawable) tvDoctorTab.getBackground();
        nonMDTabBackground = (GradientDrawable) tvNonMDTab.getBackground();

        tvDoctorTab.setOnClickListener(this);
        tvNurseTab.setOnClickListener(this);
        tvNonMDTab.setOnClickListener(this);
        tvFilter.setOnClickListener(this);
        // If the locationCode extra is missing it is null and is put into the template request as
        // is.
        visitNumber = getIntent().getIntExtra("visitNumber", 0);
        locationCode = getIntent().getStringExtra("locationCode");
        currentInPatient = (CurrentPatientsDetailsModel) getIntent().getSerializableExtra("currentInPatient");
        docClinicalNoteAdepter = new DocClinicalNoteAdepter(this, clinicalNotes, this);
        linearLayoutManager = new LinearLayoutManager(this);
        // The header is filled only when the patient extra is present. The second line reads: MRN
        // label, MRN, " | ", bed label, bed number.
        if (currentInPatient != null) {
            patientName.setText(currentInPatient.getPatientName());
            txtPatientMRNLocation.setText(getResources().getString(R.string.mrn) + " " + currentInPatient.getMrno() + " | " + getResources().getString(R.string.bed) + " " + currentInPatient.getBedNumber());
            StringBuilder stringBuilder = new StringBuilder();

            // Both appenders receive " | " as the separator. The nursing station is appended last
            // with no separator of its own, so the line ends with the station.
            PatientGenderAppender.appendGender(currentInPatient, stringBuilder, " | ");
            PatientAgeAppender.appendAge(currentInPatient, stringBuilder, " | ");

            stringBuilder.append(currentInPatient.getNursingStation());

            tvGenderAgeWard.setText(stringBuilder.toString());
        }
        initTabs();
        rvClinicalNotes.setHasFixedSize(true);
        rvClinicalNotes.setLayoutManager(linearLayoutManager);
        rvClinicalNotes.setAdapter(docClinicalNoteAdepter);
        // The scroll listener is built with this activity, whose paging fields resetNotesList sets
        // back to 0.
        rvClinicalNotes.addOnScrollListener(new ClinicalNotesScrollListener(this));
        loadClinicalNotes();
        // Runs right after the first request is issued. The list or the no-notes text is shown
        // according to however many notes the list holds at that moment.
        refreshNotesView();
    }

    /**
     * Posts VisitNo, CategoryType, TemplateName and CurrentPage to the notes endpoint, so callers
     * set these fields first. For example, after switching to tab 1 with no template the body is
     * VisitNo, CategoryType 1, TemplateName "" and CurrentPage 0. Without a connection it shows a
     * toast and clears isConnected, and the list is left untouched.
     */
    public final void loadClinicalNotes() {
        if (Connectivity.isConnected(this)) {
            StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("VisitNo", visitNumber);
                jsonObject.put("CategoryType", categoryType);
                jsonObject.put("TemplateName", templateName);
                jsonObject.put("CurrentPage", currentPage);
            } catch (JSONException e) {
                Log.e(logtag, "JSONException", e);
            }

            VolleyClient client = new VolleyClient(this);
            client.sendPostRequestWithJsonPara(this, "/api/ClinicalNotes/Mob_ClinicalNotes", jsonObject, new ResponseDispatcher(this), new MultiTaskCallback(this));
        } else {
            isConnected = false;
            StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * Clears the notes and both paging counters in place, so the next loadClinicalNotes asks for
     * page 0 of the new category or template. The adapter is notified of the clear here; the list
     * and empty-text visibility change only when refreshNotesView runs.
     */
    public final void resetNotesList() {
        rvClinicalNotes.scrollToPosition(0);
        clinicalNotes.clear();
        docClinicalNoteAdepter.notifyDataSetChanged();
        currentPage = 0;
        lastVisiblePositon = 0;
    }

    /**
     * Creates and attaches an adapter only if none exists, then notifies it. With 0 notes the list
     * is hidden and the no-notes text shown; with 1 or more notes the reverse.
     */
    public final void refreshNotesView() {
        if (docClinicalNoteAdepter == null) {
            docClinicalNoteAdepter = new DocClinicalNoteAdepter(this, clinicalNotes, this);
            rvClinicalNotes.setAdapter(docClinicalNoteAdepter);
        }
        docClinicalNoteAdepter.notifyDataSetChanged();

        if (clinicalNotes.size() > 0) {
            rvClinicalNotes.setVisibility(View.VISIBLE);
            tvNoClinicalNotesFound.setVisibility(View.GONE);
        } else {
            rvClinicalNotes.setVisibility(View.GONE);
            tvNoClinicalNotesFound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDialogItemSelect(String selectedName) {
        // Keeps categoryType, so the chosen template filters within the current tab. Unlike the
        // tab cases, choosing the same name again still resets and reloads.
        templateName = selectedName;
        resetNotesList();
        loadClinicalNotes();
    }

    /**
     * The selected tab gets the accent fill with white text, and the other two get the reverse. A
     * categoryType outside 0 to 2 matches no branch and leaves every tab colour as it was.
     */
    public final void initTabs() {
        if (categoryType == 0) {
            doctorTabBackground.setColor(getResources().getColor(R.color.colorAccent));
            tvDoctorTab.setTextColor(getResources().getColor(R.color.white));

            tvNurseTab.setBackgroundColor(getResources().getColor(R.color.white));
            tvNurseTab.setTextColor(getResources().getColor(R.color.colorAccent));

            nonMDTabBackground.setColor(getResources().getColor(R.color.white));
            tvNonMDTab.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (categoryType == 1) {
            doctorTabBackground.setColor(getResources().getColor(R.color.white));
            tvDoctorTab.setTextColor(getResources().getColor(R.color.colorAccent));

            tvNurseTab.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            tvNurseTab.setTextColor(getResources().getColor(R.color.white));
            nonMDTabBackground.setColor(getResources().getColor(R.color.white));
            tvNonMDTab.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (categoryType == 2) {
            doctorTabBackground.setColor(getResources().getColor(R.color.white));
            tvDoctorTab.setTextColor(getResources().getColor(R.color.colorAccent));

            tvNurseTab.setBackgroundColor(getResources().getColor(R.color.white));
            tvNurseTab.setTextColor(getResources().getColor(R.color.colorAccent));

            nonMDTabBackground.setColor(getResources().getColor(R.color.colorAccent));
            tvNonMDTab.setTextColor(getResources().getColor(R.color.white));
        }
    }
}
