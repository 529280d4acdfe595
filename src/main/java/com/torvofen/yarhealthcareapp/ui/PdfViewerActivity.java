/*
 * Sets up a WebView whose client drives a progress bar, then checks the launching intent for six
 * kinds of record extras and, for each one present, posts a JSON request for that record's
 * details. Each request path builds its body from the deserialized model, shows a wait dialog, and
 * hands the response to a pair of listener objects constructed with this activity. The model
 * fields are filled in onCreate before loadPatientRecords or fetchLaboratoryDescriptions read
 * them, so those methods rely on that order. Without a network connection, every path shows a
 * toast and sends nothing.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.model.LaboratoryModel;
import com.torvofen.yarhealthcareapp.model.PatientTimelineModel;
import com.torvofen.yarhealthcareapp.model.RadiologyModel;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.inpatientlaboratory.LabHistoryDetails;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.inpatientlaboratory.LaboratoryTest;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallbackDispatcher;
import unnamed.MultiCallback;
import unnamed.EventDispatcher;
import unnamed.ResponseDispatcher;
import unnamed.LabDescriptionResponseListener;
import unnamed.MultiScreenCallback;
import unnamed.ActivityResponseListener;

public class PdfViewerActivity extends AppCompatActivity implements View.OnClickListener {

    public static String logTag = PdfViewerActivity.class.getName();

    public WebView webView;
    public ProgressBar progressBar;

    /**
     * The model fields and hospitalId are assigned only from intent extras in onCreate. The
     * request methods dereference them without null checks, so calling a method before its model
     * is set throws a NullPointerException.
     */
    public LaboratoryModel laboratoryModel;
    public RadiologyModel radiologyModel;
    public PatientTimelineModel patientTimelineModel;
    public LaboratoryTest laboratoryTest;
    public LabHistoryDetails labHistoryDetails;
    public String hospitalId;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so whatever it changes is already in place when the layout
        // is inflated.
        StaticData.setForceFullyLanguage(this);

        setContentView(R.layout.activity_pdf_viewer);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        TextView btnBack = (TextView) findViewById(R.id.txtBack);
        ImageView imgHome = (ImageView) findViewById(R.id.img_home);

        // The back text is shown and the home icon hidden. The home listener is still attached, so
        // the img_home case in onClick runs only if something later makes that icon visible.
        btnBack.setVisibility(View.VISIBLE);
        imgHome.setVisibility(View.GONE);

        btnBack.setOnClickListener(this);
        imgHome.setOnClickListener(this);

        webView = (WebView) findViewById(R.id.webview);

        WebSettings webSettings = webView.getSettings();
        webView.setBackgroundColor(getResources().getColor(R.color.toolbarcolor));


        // JavaScript is enabled, and scripts may ask to open new windows. No WebChromeClient is
        // set here.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptEnabled(true);

        progressBar = (ProgressBar) findViewById(R.id.progress);
        // Hidden at first; onPageStarted shows it and onPageFinished or onReceivedError hides it
        // again.
        progressBar.setVisibility(View.GONE);

        webView.setWebViewClient(new WebViewClient() {
            // Belongs to this one client instance and is never reset, so the empty-title retry
            // happens at most once in the activity's lifetime, not once per page.
            private boolean reloaded;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // An empty title means the document did not render yet, so try again once
                if (TextUtils.isEmpty(view.getTitle()) && !reloaded) {
                    reloaded = true;
                    // Reloading fires onPageStarted again, so the progress bar stays visible until
                    // that load finishes.
                    view.reload();
                } else {
                    progressBar.setVisibility(View.GONE);

                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap facIcon) {
                super.onPageStarted(view, url, facIcon);
                progressBar.setVisibility(View.VISIBLE);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Hides the bar on any resource error, including a failed subresource, even while
                // the main page may still be loading.
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView follow navigations itself instead of handing
                // the URL to another app.
                return false;

            }
        });


        // The extra checks below are separate ifs, not else-ifs. An intent carrying several of
        // these extras starts several requests, each with its own wait dialog.
        if (getIntent() != null && getIntent().hasExtra("RadiologyModel")) {
            radiologyModel = (RadiologyModel) getIntent().getSerializableExtra("RadiologyModel");

            if (Connectivity.isConnected(PdfViewerActivity.this)) {
                // A JSONException is only logged, and the request is still sent with whatever keys
                // were added before the failure.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject();

                    jsonObject.put("MRNO", radiologyModel.getMrno());
                    jsonObject.put("InvPatBillingId", radiologyModel.getInvPatBillingId());
                    jsonObject.put("VisitDate", radiologyModel.getEntryDate());
                    jsonObject.put("HospitalId", radiologyModel.getHospitalId());



                } catch (JSONException e) {
                    Log.d(logTag, "error", e);
                }
                // The dialog is shown before the request is queued, so it is already visible while
                // the request is pending.
                StaticData.isProgressShow(PdfViewerActivity.this, getResources().getString(R.string.pleasewait));

                VolleyClient volleyClient = new VolleyClient(PdfViewerActivity.this);
                String URL = "/api/Radiology/Mob_GetRadiologyOrderDetails";

                volleyClient.sendPostRequestWithJsonPara(PdfViewerActivity.this,URL, jsonObject, new MultiScreenCallback(this), new ResponseDispatcher(this));

            } else {
                StaticData.showToast(PdfViewerActivity.this, getResources().getString(R.string.internetnotavailable));
            }
        }

        // This path takes the MRN from the logged-in user's stored data rather than from the
        // intent.
        if (getIntent() != null && getIntent().hasExtra("laboratoryModels")) {
            laboratoryModel = (LaboratoryModel) getIntent().getSerializableExtra("laboratoryModels");
            loadPatientRecords(false);
        }


        if (getIntent() != null && getIntent().hasExtra("PatientTimeLineModel")) {
            patientTimelineModel = (PatientTimelineModel) getIntent().getSerializableExtra("PatientTimeLineModel");

            loadPatientRecords(true);
        }

        // The HospitalId extra is stored in a field because fetchLaboratoryDescriptions reads it
        // from there in its true branch.
        if (getIntent() != null && getIntent().hasExtra("DoctorSideLaboratoryTests")) {
            laboratoryTest = (LaboratoryTest) getIntent().getSerializableExtra("DoctorSideLaboratoryTests");
            String MRNNO = getIntent().getStringExtra("MRNNO");
            hospitalId = getIntent().getStringExtra("HospitalId");
            fetchLaboratoryDescriptions(MRNNO, true);

        }

        // The history path does not read the HospitalId extra; its hospital id comes from
        // labHistoryDetails.
        if (getIntent() != null && getIntent().hasExtra("DoctorSideLaboratoryHistory")) {
            labHistoryDetails = (LabHistoryDetails) getIntent().getSerializableExtra("DoctorSideLaboratoryHistory");
            String MRNNO = getIntent().getStringExtra("MRNNO");
            fetchLaboratoryDescriptions(MRNNO, false);

        }

        // Builds the same body as loadPatientRecords(false) but takes the MRN from the MRNNO
        // extra, and it uses a different pair of listeners.
        if (getIntent() != null && getIntent().hasExtra("DoctorSideCriticalOutPatientTest")) {
            laboratoryModel = (LaboratoryModel) getIntent().getSerializableExtra("DoctorSideCriticalOutPatientTest");
            String MRNN = getIntent().getStringExtra("MRNNO");
            if (Connectivity.isConnected(PdfViewerActivity.this)) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject();

                    jsonObject.put("MRNO", MRNN);
                    jsonObject.put("CurrentPage", 0);
                    jsonObject.put("IsCultureService", laboratoryModel.getIsCultureService());
                    jsonObject.put("VisitDate", laboratoryModel.getTestDateTime());
                    jsonObject.put("HospitalId", laboratoryModel.getHospitalId());
                    jsonObject.put("InvoicePatBillingId", laboratoryModel.getInvPatientBillingId());



                } catch (JSONException e) {
                    Log.d(logTag, "error", e);
                }
                StaticData.isProgressShow(PdfViewerActivity.this, getResources().getString(R.string.pleasewait));

                VolleyClient volleyClient = new VolleyClient(PdfViewerActivity.this);
                String URL = "/api/Laboratory/Mob_GetLaboratoryDescriptions";

                volleyClient.sendPostRequestWithJsonPara(PdfViewerActivity.this,URL, jsonObject, new LabDescriptionResponseListener(this), new CallbackDispatcher(this));
            } else {
                StaticData.showToast(PdfViewerActivity.this, getResources().getString(R.string.internetnotavailable));
            }

        }


    }


    /**
     * The isTimeLine flag chooses both the body and the endpoint. True reads patientTimelineModel
     * and posts to the timeline endpoint, while false reads laboratoryModel and posts to the
     * laboratory endpoint. Both share one listener pair.
     */
    public final void loadPatientRecords(boolean isTimeLine) {
        if (Connectivity.isConnected(PdfViewerActivity.this)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();

                if (isTimeLine) {

                    jsonObject.put("MRNO", patientTimelineModel.getMrno());
                    jsonObject.put("HospitalId", patientTimelineModel.getHospitalId());
                    jsonObject.put("invPatBillingId", "10774788");
                    // The values are converted to strings before being sent. For example, visitNo
                    // 3 becomes "3". If getPatFinEncounterId or getIsDischarged returns null, the
                    // toString call throws a NullPointerException.
                    jsonObject.put("PatFinEncounterId", patientTimelineModel.getPatFinEncounterId().toString());
                    jsonObject.put("VisitNo", String.valueOf(patientTimelineModel.getVisitNo()));
                    jsonObject.put("IsDischarged", patientTimelineModel.getIsDischarged().toString());
                    jsonObject.put("VisitDate", patientTimelineModel.getFromDate());


                } else {
                    // If there is no stored login data or its MRN is empty, no keys are added. The
                    // request is then still sent, with an empty JSON object as its body.
                    if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                        jsonObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                        jsonObject.put("CurrentPage", 0);
                        jsonObject.put("IsCultureService", laboratoryModel.getIsCultureService());
                        jsonObject.put("VisitDate", laboratoryModel.getTestDateTime());
                        jsonObject.put("HospitalId", laboratoryModel.getHospitalId());
                        jsonObject.put("InvoicePatBillingId", laboratoryModel.getInvPatientBillingId());
                    }

                }

            } catch (JSONException e) {
                Log.d(logTag, "error", e);
            }
            StaticData.isProgressShow(PdfViewerActivity.this, getResources().getString(R.string.pleasewait));

            VolleyClient volleyClient = new VolleyClient(PdfViewerActivity.this);
            String URL;
            if (isTimeLine) {
                URL = "/api/Timeline/Mob_GetPatientTimelineDetail";
            } else {
                URL = "/api/Laboratory/Mob_GetLaboratoryDescriptions";
            }
            volleyClient.sendPostRequestWithJsonPara(PdfViewerActivity.this,URL, jsonObject, new EventDispatcher(this), new ActivityResponseListener(this, 1));
        } else {
            StaticData.showToast(PdfViewerActivity.this, getResources().getString(R.string.internetnotavailable));
        }
    }

    /**
     * Despite the parameter name, the flag chooses the source model. True reads laboratoryTest
     * together with the hospitalId field and adds the user id and unique key. False reads
     * labHistoryDetails, which supplies its own hospital id.
     */
    public final void fetchLaboratoryDescriptions(String MRNNO, boolean isTimeline) {

        if (Connectivity.isConnected(PdfViewerActivity.this)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();

                if (isTimeline) {
                    jsonObject.put("MRNO", MRNNO);
                    jsonObject.put("CurrentPage", 0);
                    jsonObject.put("IsCultureService", laboratoryTest.getIsCultureService());
                    jsonObject.put("HospitalId", hospitalId);
                    jsonObject.put("InvoicePatBillingId", laboratoryTest.getPatientBillId());
                    // These lines require stored login data. If getUserloginData() returns null, a
                    // NullPointerException is thrown here, and the catch block does not handle it
                    // because it catches only JSONException.
                    jsonObject.put("UserId", MyPreferences.getInstance().getUserloginData().getUserid());
                    jsonObject.put("UniqueKey", MyPreferences.getInstance().getUserloginData().getUniqueKey());
                    jsonObject.put("VisitDate", laboratoryTest.getEntryDate());

                } else {
                    jsonObject.put("MRNO", MRNNO);
                    jsonObject.put("CurrentPage", 0);
                    jsonObject.put("IsCultureService", labHistoryDetails.getIsCultureService());
                    jsonObject.put("VisitDate", labHistoryDetails.getEntryDate());
                    jsonObject.put("HospitalId", labHistoryDetails.getHospitalId());
                    jsonObject.put("InvoicePatBillingId", labHistoryDetails.getPatientBillId());

                }
            } catch (JSONException e) {
                Log.d(logTag, "error", e);
            }

            StaticData.isProgressShow(PdfViewerActivity.this, getResources().getString(R.string.pleasewait));


            VolleyClient volleyClient = new VolleyClient(PdfViewerActivity.this);
            String URL = "/api/Laboratory/Mob_GetLaboratoryDescriptions";

            // The ActivityResponseListener is constructed with 0 here and with 1 in
            // loadPatientRecords, so the two methods hand it different arguments.
            volleyClient.sendPostRequestWithJsonPara(PdfViewerActivity.this,URL, jsonObject, new ActivityResponseListener(this, 0), new MultiCallback(this));

        } else {
            StaticData.showToast(PdfViewerActivity.this, getResources().getString(R.string.internetnotavailable));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtBack:
                finish();
                break;
            case R.id.img_home:
                // The broadcast is sent through LocalBroadcastManager, so only receivers
                // registered with it in this process get "home_pressed". The activity then closes.
                Intent homePressedIntent = new Intent("home_pressed");
                LocalBroadcastManager.getInstance(PdfViewerActivity.this).sendBroadcast(homePressedIntent);
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also deletes cached files on disk. The WebView cache is shared across the
        // application, so this clears it for every WebView in the app, not just this one.
        webView.clearCache(true);
    }
}
