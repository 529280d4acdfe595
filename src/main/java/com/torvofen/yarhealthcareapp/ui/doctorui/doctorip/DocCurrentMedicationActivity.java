/*
 * Shows an inpatient's medications under two tabs, current and past. Each tab has its own list,
 * adapter, layout manager, page counter, record total and all-loaded flag. onCreate reads the
 * patient and visit from the intent, fills the header, styles the tabs and requests page 0 of both
 * lists, each reply showing its own progress dialog. Each successful reply appends its page to the
 * matching list and calls displayMedicationList. That method decides what is visible from the
 * legend indicators set by initTabs and attaches a scroll listener that requests the next page.
 * releasePageRequest undoes a page increment whenever a request fails.
 */
package com.torvofen.yarhealthcareapp.ui.doctorui.doctorip;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.doctorui.DoctorCurrentMadicationAdepter;
import com.torvofen.yarhealthcareapp.apicommunicator.ResponseParser;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentMadication.DoctorMedicationDetails;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentPatientsDetailsModel;
import com.torvofen.yarhealthcareapp.ui.doctorui.DoctorDashBoardActivity;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MultiScreenResponseHandler;
import unnamed.CurrentTabClickListener;
import unnamed.MultiClickListener;
import unnamed.PatientAgeAppender;
import unnamed.PatientGenderAppender;

public class DocCurrentMedicationActivity extends AppCompatActivity implements View.OnClickListener, OnItemClickListner {

    /**
     * currentPage and pastPage are the pages last requested for each tab. totalCurrentRecords and
     * totalPastRecords hold the server's totalRecords and are 0 until a reply carries it.
     */
    public int visitNumber, currentPage = 0, pastPage = 0, currentLastVisiblePosition, pastLastVisiblePosition, totalCurrentRecords, totalPastRecords;

    public TextView patientName, patientMRNLocation, tvGenderAgeWard, tvCurrent, tvPast, tvNoCurrentMedicationFound, tvNoPastMedicationFound;
    public RecyclerView rvCurrentMedications, rvPastMedications;
    public CurrentPatientsDetailsModel currentInPatient;
    /**
     * Each list only grows by appending a page; nothing in this class clears them, so data already
     * loaded is kept across tab changes.
     */
    public ArrayList currentMedications = new ArrayList<>(), pastMedications = new ArrayList<>();
    public static final int DEFAULT_TAB_INDEX = 0;
    public LinearLayoutManager mLinearLayoutManager, pastLayoutManager;
    public LinearLayout llOngoingIndicator, llEndingSoonIndicator, llCompleted;
    public DoctorCurrentMadicationAdepter docCurrentMadicationAdepter, pastMedicationAdapter;
    public GradientDrawable pastTabBackground, currentTabBackground;
    /**
     * The all-loaded flags block further page requests. They are set true both while a next-page
     * request is in flight and once a list reaches its total. A reply short of the total sets them
     * false, and so does releasePageRequest.
     */
    public boolean showingCurrent = true, allCurrentLoaded = false, allPastLoaded = false;
    /**
     * Holds the most recent parsed reply, whichever list it belongs to; each successful response
     * overwrites it.
     */
    public DoctorMedicationDetails medicationDetails;

    @Override
    public void OnItemClick(int position) {
        // The history screen receives the patient and the item at that position in
        // currentMedications. The Serializable cast requires the list's element type to implement
        // Serializable.
        Intent intent = new Intent(DocCurrentMedicationActivity.this, DocCurrentMedicationHistoryActivity.class);
        intent.putExtra("currentInPatient", currentInPatient);
        intent.putExtra("medicationData", (Serializable) currentMedications.get(position));
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // These are two separate ifs rather than else-if, but a view has one id, so at most one
        // branch runs.
        if (view.getId() == R.id.txtBack) {
            finish();
        }
        if (view.getId() == R.id.img_home) {
            Intent intent = new Intent(DocCurrentMedicationActivity.this, DoctorDashBoardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_doc_current_medication);
        patientName = (TextView) findViewById(R.id.tvPatientName);
        patientMRNLocation = (TextView) findViewById(R.id.tvPatientMRNLocation);
        tvGenderAgeWard = (TextView) findViewById(R.id.tvGenderAgeWard);
        tvCurrent = (TextView) findViewById(R.id.tvCurrent);
        tvPast = (TextView) findViewById(R.id.tvPast);
        tvNoCurrentMedicationFound = (TextView) findViewById(R.id.tvNoCurrentMedicationFound);
        tvNoPastMedicationFound = (TextView) findViewById(R.id.tvNoPastMedicationFound);

        rvCurrentMedications = (RecyclerView) findViewById(R.id.rvCurrentMedications);
        rvPastMedications = (RecyclerView) findViewById(R.id.rvPastMedications);

        llOngoingIndicator = (LinearLayout) findViewById(R.id.llOngoingIndicator);
        llEndingSoonIndicator = (LinearLayout) findViewById(R.id.llEndingSoonIndicator);
        llCompleted = (LinearLayout) findViewById(R.id.llCompleterIndicator);

        pastTabBackground = (GradientDrawable) tvPast.getBackground();
        currentTabBackground = (GradientDrawable) tvCurrent.getBackground();

        currentInPatient = (CurrentPatientsDetailsModel) getIntent().getSerializableExtra("currentInPatient");
        visitNumber = getIntent().getIntExtra("visitNumber", 0);
        getIntent().getStringExtra("locationCode");

        Toolbar mtoalbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(mtoalbar);
        TextView textView = findViewById(R.id.txtBack);
        ImageView img_home = findViewById(R.id.img_home);
        textView.setVisibility(View.VISIBLE);
        img_home.setVisibility(View.VISIBLE);
        img_home.setOnClickListener(this);
        textView.setOnClickListener(this);
        // The currentInPatient extra is required here: it is dereferenced with no null check.
        patientName.setText(currentInPatient.getPatientName());
        patientMRNLocation.setText(getResources().getString(R.string.mrn) + " " + currentInPatient.getMrno() + " | " + getResources().getString(R.string.bed) + " " + currentInPatient.getBedNumber());
        StringBuilder stringBuilder = new StringBuilder();
        PatientGenderAppender.appendGender(currentInPatient, stringBuilder, " | ");
        PatientAgeAppender.appendAge(currentInPatient, stringBuilder, " | ");
        stringBuilder.append(currentInPatient.getNursingStation());
        tvGenderAgeWard.setText(stringBuilder.toString());

        // Must run before any reply is handled, because displayMedicationList works out the active
        // tab from the indicator visibility that initTabs sets.
        initTabs();

        tvCurrent.setOnClickListener(new CurrentTabClickListener(this));

        tvPast.setOnClickListener(new MultiClickListener(this));

        // Both first pages are requested together with page 0 taken from the fields. The current
        // request uses the main progress dialog and the past one its separate dialog, so each
        // reply dismisses the dialog it opened.
        callGetCurrentPastMedicationAPI(currentPage, false, true);
        callGetCurrentPastMedicationAPI(pastPage, true, false);
    }

    public final void initTabs() {
        if (showingCurrent) {
            currentTabBackground.setColor(getResources().getColor(R.color.colorAccent));
            tvCurrent.setTextColor(getResources().getColor(R.color.white));
            pastTabBackground.setColor(getResources().getColor(R.color.white));
            tvPast.setTextColor(getResources().getColor(R.color.colorAccent));
            llOngoingIndicator.setVisibility(View.VISIBLE);
            llEndingSoonIndicator.setVisibility(View.VISIBLE);
            llCompleted.setVisibility(View.GONE);
        } else {
            currentTabBackground.setColor(getResources().getColor(R.color.white));
            tvCurrent.setTextColor(getResources().getColor(R.color.colorAccent));
            pastTabBackground.setColor(getResources().getColor(R.color.colorAccent));
            tvPast.setTextColor(getResources().getColor(R.color.white));
            llOngoingIndicator.setVisibility(View.GONE);
            llEndingSoonIndicator.setVisibility(View.GONE);
            llCompleted.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts VisitNo, IsOnGoing and CurrentPage to the medication list endpoint. isOnGoing chooses
     * which list the reply is appended to (true is current, false is past), and isProgress chooses
     * which progress dialog is shown and dismissed. The currentPage parameter shadows the field of
     * the same name. Example: the current list's second page is requested as
     * callGetCurrentPastMedicationAPI(1, true, true).
     */
    public void callGetCurrentPastMedicationAPI(int currentPage, boolean isOnGoing, boolean isProgress) {

        if (Connectivity.isConnected(this)) {

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("VisitNo", visitNumber);
                jsonObject.put("IsOnGoing", isOnGoing);
                jsonObject.put("CurrentPage", currentPage);
            } catch (JSONException ex) {
                Log.d("JSONException", "error", ex);
            }
            if (isProgress) {
                StaticData.isProgressShow(this, getResources().getString(R.string.pleasewait));
            } else {
                StaticData.isProgressShowPastMedication(this, getResources().getString(R.string.pleasewait));
            }

            VolleyClient volleyClient = new VolleyClient(this);
            volleyClient.sendPostRequestWithJsonPara(this, "/api/DR_Medication/Mob_MedicationDetailList", jsonObject, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject finalJsonObject = (JSONObject) response;

                    // The reply is reparsed from its string form by ParseDataObject. An empty
                    // string takes the else branch, which rolls back the page and shows a generic
                    // error toast.
                    if (!TextUtils.isEmpty(finalJsonObject.toString())) {
                        JSONObject jsonObject = ResponseParser.getInstance().ParseDataObject(finalJsonObject.toString());

                        try {
                            // status is read as a string and parsed, so only the text true (in any
                            // letter case) counts as success. Any other value rolls back the page
                            // and shows statusMsg, or a generic message when statusMsg is absent.
                            if (Boolean.parseBoolean(jsonObject.getString("status"))) {
                                if (isOnGoing) {
                                    medicationDetails = ResponseParser.getInstance().getMedicationDetail(jsonObject.getString("doctorMedicationDetails"));
                                    if (medicationDetails != null) {
                                        // The page is appended, never substituted, so earlier
                                        // pages remain. When the parsed details are null nothing
                                        // is added, but the list is still redisplayed.
                                        currentMedications.addAll(medicationDetails.getMedicationData());
                                        if (jsonObject.has("totalRecords")) {
                                            // The total is replaced only when totalRecords is
                                            // present; otherwise the previous value, 0 before any
                                            // reply, is kept.
                                            totalCurrentRecords = Integer.parseInt(jsonObject.getString("totalRecords"));
                                        }
                                    }
                                    displayMedicationList(currentMedications, true);
                                } else {
                                    medicationDetails = ResponseParser.getInstance().getMedicationDetail(jsonObject.getString("doctorMedicationDetails"));
                                    if (medicationDetails != null) {
                                        pastMedications.addAll(medicationDetails.getMedicationData());
                                        if (jsonObject.has("totalRecords")) {
                                            totalPastRecords = Integer.parseInt(jsonObject.getString("totalRecords"));
                                        }
                                    }
                                    displayMedicationList(pastMedications, false);
                                }

                                if (isProgress) {
                                    StaticData.isProgressCancel();
                                } else {
                                    StaticData.isProgressCancelPastMedication();
                                }
                            } else {
                                releasePageRequest(currentPage, isOnGoing);
                                if (jsonObject.has("statusMsg")) {
                                    StaticData.showToast(DocCurrentMedicationActivity.this, jsonObject.getString("statusMsg"));
                                } else {
                                    StaticData.showToast(DocCurrentMedicationActivity.this, getResources().getString(R.string.something_went_wrong));
                                }
                            }
                        } catch (JSONException ex) {
                            // A reply missing an expected key such as status or
                            // doctorMedicationDetails lands here. The page is rolled back and the
                            // dialog closed, but no toast is shown.
                            Log.e("JSONException", "JSONException", ex);
                            releasePageRequest(currentPage, isOnGoing);
                            if (isProgress) {
                                StaticData.isProgressCancel();
                            } else {
                                StaticData.isProgressCancelPastMedication();
                            }
                        }
                    } else {
                        releasePageRequest(currentPage, isOnGoing);
                        StaticData.showToast(DocCurrentMedicationActivity.this, getResources().getString(R.string.something_went_wrong));
                    }
                    // This dismissal runs on every path through the reply handler, including the
                    // empty-reply and failed-status paths that do not dismiss the dialog above.
                    if (isProgress) {
                        StaticData.isProgressCancel();
                    } else {
                        StaticData.isProgressCancelPastMedication();
                    }
                }
            }, error -> {
                // Network and server errors roll back the page before the error is passed on,
                // together with isProgress, to the shared error handler.
                releasePageRequest(currentPage, isOnGoing);
                new MultiScreenResponseHandler(this, isProgress).onErrorResponse(error);
            });
        } else {
            // Without a connection the page is rolled back at once, so a later scroll to the end
            // can request the same page again.
            releasePageRequest(currentPage, isOnGoing);
            StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * At most one of the two lists or its empty-state text is visible at a time. An empty list
     * shows its own empty text and hides everything else while its tab is active, without touching the adapter or the
     * loaded flag. A non-empty list is shown only if its tab is active; otherwise the other tab's
     * list or empty text stays up.
     */
    public final void displayMedicationList(ArrayList list, boolean isOnGoing) {
        if (list.isEmpty()) {
            // The active tab is taken from the legend indicators set by initTabs:
            // llOngoingIndicator visible means current, llCompleted visible means past. An empty
            // list arriving for the inactive tab changes nothing.
            if (isOnGoing && llOngoingIndicator.getVisibility() == View.VISIBLE) {
                rvCurrentMedications.setVisibility(View.GONE);
                tvNoCurrentMedicationFound.setVisibility(View.VISIBLE);
                rvPastMedications.setVisibility(View.GONE);
                tvNoPastMedicationFound.setVisibility(View.GONE);
            } else if (!isOnGoing && llCompleted.getVisibility() == View.VISIBLE) {
                rvPastMedications.setVisibility(View.GONE);
                tvNoPastMedicationFound.setVisibility(View.VISIBLE);
                rvCurrentMedications.setVisibility(View.GONE);
                tvNoCurrentMedicationFound.setVisibility(View.GONE);
            }
        } else {
            if (isOnGoing) {
                // Current data arrived while the past tab is showing, so the past tab's view stays
                // up: its list if it has items, otherwise its empty text.
                if (llCompleted.getVisibility() == View.VISIBLE) {
                    rvCurrentMedications.setVisibility(View.GONE);
                    tvNoCurrentMedicationFound.setVisibility(View.GONE);
                    if (pastMedications == null || pastMedications.isEmpty()) {
                        rvPastMedications.setVisibility(View.GONE);
                        tvNoPastMedicationFound.setVisibility(View.VISIBLE);
                    } else {
                        rvPastMedications.setVisibility(View.VISIBLE);
                        tvNoPastMedicationFound.setVisibility(View.GONE);
                    }
                } else {
                    rvCurrentMedications.setVisibility(View.VISIBLE);
                    rvPastMedications.setVisibility(View.GONE);
                    tvNoPastMedicationFound.setVisibility(View.GONE);
                    tvNoCurrentMedicationFound.setVisibility(View.GONE);
                }
                // A list counts as complete when its size equals the total. With
                // totalCurrentRecords 25, a 10-item list leaves the flag false so paging
                // continues, and at 25 items the flag becomes true.
                if (currentMedications.size() == totalCurrentRecords) {
                    allCurrentLoaded = true;
                } else {
                    allCurrentLoaded = false;
                }

                // The adapter and layout manager are created on the first non-empty reply only,
                // and later pages just notify that adapter, which holds the same list. An empty
                // first reply leaves the RecyclerView without an adapter.
                if (docCurrentMadicationAdepter != null) {
                    docCurrentMadicationAdepter.notifyDataSetChanged();
                } else {
                    docCurrentMadicationAdepter = new DoctorCurrentMadicationAdepter(this, currentMedications, true, this);
                    rvCurrentMedications.setHasFixedSize(true);
                    mLinearLayoutManager = new LinearLayoutManager(this);
                    rvCurrentMedications.setLayoutManager(mLinearLayoutManager);
                    rvCurrentMedications.setAdapter(docCurrentMadicationAdepter);

                }
                // Requests the next page once the last loaded item is visible
                rvCurrentMedications.clearOnScrollListeners();
                // The clear just above leaves exactly one listener after each reply; otherwise
                // every page would add another listener and one scroll could fire several
                // requests.
                rvCurrentMedications.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Only downward scrolls are checked, so a list short enough to fit without
                        // scrolling never asks for another page.
                        if (dy > 0)
                        {
                        currentLastVisiblePosition = mLinearLayoutManager.findLastVisibleItemPosition();
                        if (!allCurrentLoaded && currentLastVisiblePosition == currentMedications.size() - 1) {
                            // Setting the flag before the call keeps later scroll events from
                            // requesting the same page while it is in flight. The reply recomputes
                            // the flag, and a failure clears it through releasePageRequest.
                            // Example: with 10 of 25 items loaded and item 9 visible, currentPage
                            // goes from 0 to 1 and page 1 is requested.
                            if (currentMedications.size() < totalCurrentRecords) {
                                currentPage++;
                                allCurrentLoaded = true;
                                callGetCurrentPastMedicationAPI(currentPage, true, true);
                            }
                        }
                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    }
                });

            } else {
                // Mirror of the current branch for past data: while the current tab is active, its
                // list or empty text stays up and the past views are hidden.
                if (llOngoingIndicator.getVisibility() == View.VISIBLE) {
                    rvPastMedications.setVisibility(View.GONE);
                    tvNoPastMedicationFound.setVisibility(View.GONE);
                    if (currentMedications == null || currentMedications.isEmpty()) {
                        rvCurrentMedications.setVisibility(View.GONE);
                        tvNoCurrentMedicationFound.setVisibility(View.VISIBLE);
                    } else {
                        rvCurrentMedications.setVisibility(View.VISIBLE);
                        tvNoCurrentMedicationFound.setVisibility(View.GONE);
                    }
                } else {
                    rvPastMedications.setVisibility(View.VISIBLE);
                    rvCurrentMedications.setVisibility(View.GONE);
                    tvNoPastMedicationFound.setVisibility(View.GONE);
                    tvNoCurrentMedicationFound.setVisibility(View.GONE);
                }
                // Same completeness rule as the current list, compared against totalPastRecords.
                if (pastMedications.size() == totalPastRecords) {
                    allPastLoaded = true;
                } else {
                    allPastLoaded = false;
                }

                // As with the current list, the past adapter is built only on the first non-empty
                // reply and is notified on later pages.
                if (pastMedicationAdapter != null) {
                    pastMedicationAdapter.notifyDataSetChanged();
                } else {
                    pastMedicationAdapter = new DoctorCurrentMadicationAdepter(this, pastMedications, false, this);
                    rvPastMedications.setHasFixedSize(true);
                    pastLayoutManager = new LinearLayoutManager(this);
                    rvPastMedications.setLayoutManager(pastLayoutManager);
                    rvPastMedications.setAdapter(pastMedicationAdapter);
                }
                // Requests the next page once the last loaded item is visible
                rvPastMedications.clearOnScrollListeners();
                // Cleared above for the same reason as the current list, so only one paging
                // listener is attached to the past list.
                rvPastMedications.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        if(dy>0){
                        pastLastVisiblePosition = pastLayoutManager.findLastVisibleItemPosition();
                        if (!allPastLoaded && pastLastVisiblePosition == pastMedications.size() - 1) {

                            // Same in-flight guard as the current list, here using pastPage and
                            // allPastLoaded.
                            if (pastMedications.size() < totalPastRecords) {
                                pastPage++;
                                allPastLoaded = true;
                                // Later past pages pass isProgress true and so use the main
                                // progress dialog, unlike the first past page, which uses the
                                // separate one.
                                callGetCurrentPastMedicationAPI(pastPage, false, true);
                            }
                        }
                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    }
                });
            }
        }
    }

    /**
     * Undoes the increment a scroll listener made before a request that failed. It acts only when
     * the failed page is above 0, decrementing that tab's page field and clearing its all-loaded
     * flag so the page can be requested again. Example: a failed request for past page 2 moves
     * pastPage from 2 back to 1. A failed page 0 leaves both the counters and the flags unchanged.
     */
    private void releasePageRequest(int page, boolean isOnGoing) {
        if (page > 0) {
            if (isOnGoing) {
                currentPage--;
                allCurrentLoaded = false;
            } else {
                pastPage--;
                allPastLoaded = false;
            }
        }
    }

}
