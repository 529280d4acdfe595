/*
 * Shows a patient report either as a web page in a WebView or as a PDF drawn by PDFView, and lets
 * the user download or share it. onCreate checks the launching intent's extras in a fixed order.
 * An invoice URL goes straight to the WebView. A direct PDF link is fetched on a background task
 * and streamed into pdfView. The lab, radiology, timeline and service extras become JSON bodies
 * posted through VolleyClient, with listener objects that are given this activity. The extra
 * blocks are independent ifs, so when several extras are present each matching block runs in turn.
 * The public fields hold the models, request parameters and pdfUrl, which the share and download
 * buttons read later.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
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
import com.github.barteksc.pdfviewer.PDFView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventDispatcher;
import unnamed.PdfReportResponseListener;
import unnamed.PdfReportResponseListener2;
import unnamed.ResponseCallback2;
import unnamed.ResponseDispatcher;
import unnamed.MultiScreenCallback;

public class PdfViewerActivityForReport extends AppCompatActivity implements View.OnClickListener {
    /**
     * Log tag used by every Log call in this class; it is the fully qualified class name.
     */
    public static String TAG=PdfViewerActivityForReport.class.getName();
    public PDFView pdfView;
    public ProgressBar progressBar;
    public WebView webviewlayout;
    /**
     * Share and download buttons; both act on pdfUrl in onClick, and both are hidden when an
     * invoice URL is shown.
     */
    public LinearLayout llShare, llDownload;
    public RelativeLayout relPdfLayout;
    public ImageView wave_img;
    /**
     * Models deserialized from intent extras; each is set only by the extra that carries it, and
     * the fetch methods read them directly, so a model must be assigned before the fetch that uses
     * it.
     */
    public LaboratoryModel laboratoryModel;
    public RadiologyModel radiologyModel;
    public PatientTimelineModel patientTimelineModel;
    public LaboratoryTest laboratoryTest;
    public LabHistoryDetails labHistoryDetails;
    /**
     * Request parameters for the radiology and service reports, filled from intent extras or from
     * savedInstanceState; they stay null when neither supplies a value.
     */
    public String mrno, invoicePatBillingId, hospitalId, VisitDate;
    /**
     * Report URL used by share and download; it starts empty so the share check fails until a link
     * extra sets it. onCreate assigns it from invoiceUrl, then pdfLink, then
     * medicalReport_pdfLink, so if several are present the last one wins.
     */
    public String pdfUrl = "";
      public TextView title;

    /**
     * On Android 11 (API 30) and later, opens the system screen for all-files access when the app
     * does not hold it yet; on older versions, or once access is granted, it does nothing. It only
     * launches the screen and does not check the user's choice.
     */
    public void askExternalStorageMangePermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
            startActivity(intent);
        }
    }

    /**
     * Posts a lab description request for the given MRNO, taking the remaining fields from
     * laboratoryTest when isLabtest is true or from labHistoryDetails otherwise, so the chosen
     * model must be non-null. Without connectivity it only shows a toast and sends nothing.
     */
    public final void fetchLabDescriptions(String mrno, boolean isLabtest) {
        if (Connectivity.isConnected(PdfViewerActivityForReport.this)) {

            JSONObject object = null;
            try {
                object = new JSONObject();

                if (isLabtest) {
                    object.put("MRNO", mrno);
                    object.put("CurrentPage", 0);
                    object.put("IsCultureService", laboratoryTest.getIsCultureService());
                    object.put("HospitalId", laboratoryTest.getHospitalId());
                    object.put("InvoicePatBillingId", laboratoryTest.getPatientBillId());
                    object.put("VisitDate", laboratoryTest.getEntryDate());
                } else {
                    object.put("MRNO", mrno);
                    object.put("CurrentPage", 0);
                    object.put("IsCultureService", labHistoryDetails.getIsCultureService());
                    object.put("HospitalId", labHistoryDetails.getHospitalId());
                    object.put("InvoicePatBillingId", labHistoryDetails.getPatientBillId());
                    object.put("VisitDate", labHistoryDetails.getEntryDate());
                }
            } catch (JSONException e) {
                // A JSON failure is only logged; the object already exists, so the request still
                // goes out with whatever fields were put before the exception.
                Log.d(TAG, "error", e);
            }

            // The please-wait progress is shown before sending, and nothing in this method
            // dismisses it.
            StaticData.isProgressShow(PdfViewerActivityForReport.this, getResources().getString(R.string.pleasewait));

            VolleyClient client = new VolleyClient(PdfViewerActivityForReport.this);
            // Both callback arguments are separate PdfReportResponseListener instances, each given
            // this activity and the value 1.
            client.sendPostRequestWithJsonPara(this, "/api/Laboratory/Mob_GetLaboratoryDescriptions", object, new PdfReportResponseListener(this,1), new PdfReportResponseListener(this,1));


        } else
            StaticData.showToast(this, PdfViewerActivityForReport.this.getResources().getString(R.string.internetnotavailable));
    }

    /**
     * Posts the radiology order request from the mrno, invoicePatBillingId, VisitDate and
     * hospitalId fields, so onCreate must fill them first. Note that the billing key here is
     * InvPatBillingId. In org.json, putting a null value stores no key, so a null field is simply
     * left out of the body.
     */
    public final void fetchRadiologyOrderDetails() {
        if (Connectivity.isConnected(PdfViewerActivityForReport.this)) {

            JSONObject object = null;
            try {
                object = new JSONObject();
                object.put("MRNO", mrno);
                object.put("InvPatBillingId", invoicePatBillingId);
                object.put("VisitDate", VisitDate);
                object.put("HospitalId", hospitalId);

            } catch (JSONException e) {
                Log.d(TAG, "error", e);
            }

            StaticData.isProgressShow(PdfViewerActivityForReport.this, getResources().getString(R.string.pleasewait));

            VolleyClient client = new VolleyClient(PdfViewerActivityForReport.this);
            // Passes a ResponseCallback2 and a PdfReportResponseListener2 built with this activity
            // and 1, unlike the lab requests.
            client.sendPostRequestWithJsonPara(this, "/api/Radiology/Mob_GetRadiologyOrderDetails", object, new ResponseCallback2(this), new PdfReportResponseListener2(this,1));
        } else
            StaticData.showToast(this, PdfViewerActivityForReport.this.getResources().getString(R.string.internetnotavailable));
    }

    /**
     * Builds one of two bodies. With isTimeline true it sends a timeline detail request built from
     * patientTimelineModel, with several values converted to strings. Otherwise it sends a lab
     * description request built from laboratoryModel, keyed by the logged-in user's MRNO. endUrl
     * then selects the matching endpoint.
     */
    public final void fetchPatientTimeline(boolean isTimeline) {
        if (Connectivity.isConnected(PdfViewerActivityForReport.this)) {

            JSONObject object = null;
            try {
                object = new JSONObject();


                if (isTimeline) {
                    object.put("MRNO", patientTimelineModel.getMrno());
                    object.put("HospitalId", patientTimelineModel.getHospitalId());
                    object.put("invPatBillingId", "10774788");
                    // toString() is called on PatFinEncounterId and IsDischarged, so both getters
                    // must return non-null objects; VisitNo goes through String.valueOf and so
                    // works for a primitive.
                    object.put("PatFinEncounterId", patientTimelineModel.getPatFinEncounterId().toString());
                    object.put("VisitNo", String.valueOf(patientTimelineModel.getVisitNo()));
                    object.put("IsDischarged", patientTimelineModel.getIsDischarged().toString());
                } else {
                    // With no stored login or an empty stored MRNO, no fields are put and the
                    // request is sent with an empty JSON body.
                    if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                        object.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                        object.put("CurrentPage", 0);
                        object.put("IsCultureService", laboratoryModel.getIsCultureService());
                        object.put("HospitalId", laboratoryModel.getHospitalId());
                        object.put("InvoicePatBillingId", laboratoryModel.getInvPatientBillingId());
                        object.put("VisitDate", laboratoryModel.getTestDateTime());
                    }
                }

            } catch (JSONException e) {
                Log.d(TAG, "error", e);
            }

            StaticData.isProgressShow(PdfViewerActivityForReport.this, getResources().getString(R.string.pleasewait));
            // For example, the laboratoryModels extra calls fetchPatientTimeline(false), which
            // posts to the laboratory descriptions endpoint rather than the timeline one.
            String endUrl = isTimeline ? "/api/Timeline/Mob_GetPatientTimelineDetail" : "/api/Laboratory/Mob_GetLaboratoryDescriptions";
            VolleyClient client = new VolleyClient(PdfViewerActivityForReport.this);
            // Passes PdfReportResponseListener2 first and PdfReportResponseListener second, both
            // given this activity and 0.
            client.sendPostRequestWithJsonPara(this, endUrl, object, new PdfReportResponseListener2(this,0), new PdfReportResponseListener(this,0));


        } else
            StaticData.showToast(this, PdfViewerActivityForReport.this.getResources().getString(R.string.internetnotavailable));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // StaticData's language setting is applied before setContentView, so it is already in
        // place when the layout inflates.
        StaticData.setForceFullyLanguage(PdfViewerActivityForReport.this);
        setContentView(R.layout.activity_lab_report_download);
        ImageView imageView = (ImageView) findViewById(R.id.back_img);
        imageView.setOnClickListener(this);
        Window window = this.getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.color_merron));
        pdfView = (PDFView) findViewById(R.id.pdfView);
        title = (TextView) findViewById(R.id.tvTitle);
        webviewlayout = (WebView) findViewById(R.id.webview);
        llShare = (LinearLayout) findViewById(R.id.llShare);
        llDownload = (LinearLayout) findViewById(R.id.llDownload);
        llShare.setOnClickListener(this);
        llDownload.setOnClickListener(this);
        relPdfLayout = (RelativeLayout) findViewById(R.id.relPdfLayout);
        wave_img = (ImageView) findViewById(R.id.wave_img);

        // JavaScript, DOM storage, multiple windows, and wide viewport with overview mode are
        // enabled, so pages load scaled to the screen width.
        WebSettings webSettings = webviewlayout.getSettings();
        webviewlayout.setBackgroundColor(PdfViewerActivityForReport.this.getResources().getColor(R.color.toolbarcolor));
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.supportZoom();
        webSettings.setDomStorageEnabled(true);
        webviewlayout.zoomOut();
        webviewlayout.zoomIn();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        // The spinner starts hidden; the WebView client below shows it when a page starts and
        // hides it when the page finishes or an error is reported.
        progressBar.setVisibility(View.GONE);
        webviewlayout.setWebViewClient(new WebViewClient() {
            // This flag is never reset, so across every load in this WebView the empty-title
            // reload happens at most once.
            private boolean reloaded;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i(TAG, "page finished:" + url);

                // An empty title reloads the page once; the spinner is hidden when that reload
                // finishes, or at once for a page with a non-empty title.
                if (TextUtils.isEmpty(view.getTitle()) && !reloaded) {
                    reloaded = true;
                    view.reload();
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                Log.e(TAG, "page started:" + url);
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Any reported load error hides the spinner; nothing is shown to the user.
                progressBar.setVisibility(View.GONE);
            }


            // Older-API variant: returning false lets the WebView load the link itself.
            @SuppressWarnings("deprecation")

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "loading: deprecation");
                return false;
            }

            // On API 24 and later, each navigation is loaded explicitly into this same WebView and
            // reported as handled, so links stay inside the activity.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }

        });
        // Invoice mode: the URL opens in the WebView, and the PDF area, share and download buttons
        // are hidden, so here pdfUrl only feeds the WebView.
        if ((getIntent() != null &&getIntent().hasExtra("invoiceUrl"))) {
            pdfUrl = getIntent().getStringExtra("invoiceUrl");
            webviewlayout.setVisibility(View.VISIBLE);
            relPdfLayout.setVisibility(View.GONE);
            webviewlayout.loadUrl(pdfUrl);
            llShare.setVisibility(View.GONE);
            llDownload.setVisibility(View.GONE);
            pdfView.setVisibility(View.GONE);
            wave_img.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            title.setText(getString(R.string.strInvoices));

        }
        // A direct PDF link is kept in pdfUrl for share and download and fetched by
        // PdfDownloadTask, which streams it into pdfView.
        if ((getIntent() != null &&getIntent().hasExtra("pdfLink"))) {
            pdfUrl = getIntent().getExtras().getString("pdfLink");
            title.setText(getString(R.string.str_report));
            new PdfDownloadTask().execute(getIntent().getExtras().getString("pdfLink"));
        }
        // Same flow for a medical report. If pdfLink is also present, two downloads run and pdfUrl
        // ends up holding this link.
        if ((getIntent() != null &&getIntent().hasExtra("medicalReport_pdfLink"))) {
            pdfUrl = getIntent().getExtras().getString("medicalReport_pdfLink");
            title.setText(getString(R.string.medical_report));
            new PdfDownloadTask().execute(getIntent().getExtras().getString("medicalReport_pdfLink"));
        }

        // On first creation the parameters come from the intent extras. After recreation they are
        // read from savedInstanceState under the same keys. Either way the radiology request is
        // sent.
        if ((getIntent() != null &&getIntent().hasExtra("RadiologyModels"))) {
            title.setText(getString(R.string.radiology_txt_report));
            if (savedInstanceState == null) {
                Bundle extras = getIntent().getExtras();
                if (extras == null) {
                    mrno = null;
                    invoicePatBillingId = null;

                    hospitalId = null;
                } else {
                    mrno = extras.getString("getMRNO");
                    invoicePatBillingId = extras.getString("getinvPatBillingId");
                    String locationCode = extras.getString("getlocationCode");
                    hospitalId = extras.getString("HospitalId");
                    VisitDate = extras.getString("VisitDate");
                }
            } else {
                // getSerializable returns null for an absent key, so that field stays null and its
                // key is left out of the request body.
                mrno = (String) savedInstanceState.getSerializable("getMRNO");
                invoicePatBillingId = (String) savedInstanceState.getSerializable("getinvPatBillingId");
                String locationCode = (String) savedInstanceState.getSerializable("getlocationCode");
                hospitalId = (String) savedInstanceState.getSerializable("HospitalId");
                VisitDate = (String) savedInstanceState.getSerializable("VisitDate");

            }
            fetchRadiologyOrderDetails();
        }

        // Same as the RadiologyModels block, but it also deserializes the RadiologyModel. If both
        // extras are present, the radiology request is sent twice.
        if ((getIntent() != null &&getIntent().hasExtra("RadiologyModel"))) {
            title.setText(getString(R.string.radiology_txt_report));
            radiologyModel = (RadiologyModel) getIntent().getSerializableExtra("RadiologyModel");

            if (savedInstanceState == null) {
                Bundle extras = getIntent().getExtras();
                if (extras == null) {
                    mrno = null;
                    invoicePatBillingId = null;

                    hospitalId = null;
                    VisitDate = null;
                } else {
                    mrno = extras.getString("getMRNO");
                    invoicePatBillingId = extras.getString("getinvPatBillingId");
                    String locationCode = extras.getString("getlocationCode");
                    hospitalId = extras.getString("HospitalId");
                    VisitDate = extras.getString("VisitDate");
                }
            } else {
                mrno = (String) savedInstanceState.getSerializable("getMRNO");
                invoicePatBillingId = (String) savedInstanceState.getSerializable("getinvPatBillingId");
                String locationCode = (String) savedInstanceState.getSerializable("getlocationCode");
                hospitalId = (String) savedInstanceState.getSerializable("HospitalId");
                VisitDate = (String) savedInstanceState.getSerializable("VisitDate");

            }
            fetchRadiologyOrderDetails();
        }
        // Patient-side lab report: stores the model and sends the request through
        // fetchPatientTimeline(false), which takes the MRNO from the logged-in user rather than
        // from the model.
        if ((getIntent() != null &&getIntent().hasExtra("laboratoryModels"))) {

            title.setText(R.string.strLabReport);
            title.setText((getString(R.string.strLabReport)));
            laboratoryModel = (LaboratoryModel) getIntent().getSerializableExtra("laboratoryModels");
            fetchPatientTimeline(false);
        }
        if ((getIntent() != null &&getIntent().hasExtra("PatientTimeLineModel"))) {
            patientTimelineModel = (PatientTimelineModel) getIntent().getSerializableExtra("PatientTimeLineModel");
            fetchPatientTimeline(true);
        }
        // Doctor-side entries take the patient's MRNO from the MRNNO extra instead of the
        // logged-in user.
        if ((getIntent() != null &&getIntent().hasExtra("DoctorSideLaboratoryTests"))) {
            laboratoryTest = (LaboratoryTest) getIntent().getSerializableExtra("DoctorSideLaboratoryTests");
            String mrNo = getIntent().getStringExtra("MRNNO");
            fetchLabDescriptions(mrNo, true);

        }
        if ((getIntent() != null &&getIntent().hasExtra("DoctorSideLaboratoryHistory"))) {
            labHistoryDetails = (LabHistoryDetails) getIntent().getSerializableExtra("DoctorSideLaboratoryHistory");
            String mrNo = getIntent().getStringExtra("MRNNO");
            fetchLabDescriptions(mrNo, false);

        }
        // Builds the same lab description body as fetchPatientTimeline(false), but with the MRNO
        // taken from the MRNNO extra. It passes a ResponseDispatcher and an EventDispatcher as the
        // callbacks.
        if ((getIntent() != null &&getIntent().hasExtra("DoctorSideCriticalOutPatientTest"))) {
            laboratoryModel = (LaboratoryModel) getIntent().getSerializableExtra("DoctorSideCriticalOutPatientTest");
            String mrNo = getIntent().getStringExtra("MRNNO");
            if (Connectivity.isConnected(PdfViewerActivityForReport.this)) {

                JSONObject object = null;
                try {
                    object = new JSONObject();
                    object.put("MRNO", mrNo);
                    object.put("CurrentPage", 0);
                    object.put("IsCultureService", laboratoryModel.getIsCultureService());
                    object.put("HospitalId", laboratoryModel.getHospitalId());
                    object.put("InvoicePatBillingId", laboratoryModel.getInvPatientBillingId());
                    object.put("VisitDate", laboratoryModel.getTestDateTime());
                } catch (JSONException e) {
                    Log.d(TAG, "error", e);
                }

                StaticData.isProgressShow(PdfViewerActivityForReport.this, getResources().getString(R.string.pleasewait));

                VolleyClient client = new VolleyClient(PdfViewerActivityForReport.this);
                client.sendPostRequestWithJsonPara(this, "/api/Laboratory/Mob_GetLaboratoryDescriptions", object, new ResponseDispatcher(this), new EventDispatcher(this));


            } else
                StaticData.showToast(this, PdfViewerActivityForReport.this.getResources().getString(R.string.internetnotavailable));


        }

        // Service report: parameters are read only from the intent extras, with no saved-state
        // path, and IsCultureService is sent as an empty string.
        if ((getIntent() != null &&getIntent().hasExtra("ServiceModel"))) {

            title.setText(R.string.view_report);
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                mrno = null;
                invoicePatBillingId = null;

                hospitalId = null;
                VisitDate = null;
            } else {
                mrno = extras.getString("getMRNO");
                invoicePatBillingId = extras.getString("getinvPatBillingId");
                String locationCode = extras.getString("getlocationCode");
                hospitalId = extras.getString("HospitalId");
                VisitDate = extras.getString("VisitDate");
            }

            if (Connectivity.isConnected(PdfViewerActivityForReport.this)) {

                JSONObject object = null;
                try {
                    object = new JSONObject();

                    // As in fetchPatientTimeline, without a stored login MRNO the body stays
                    // empty.
                    if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                        object.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                        object.put("CurrentPage", 0);
                        object.put("IsCultureService", "");
                        object.put("HospitalId", hospitalId);
                        object.put("InvoicePatBillingId", invoicePatBillingId);
                        object.put("VisitDate", VisitDate);
                    }

                } catch (JSONException e) {
                    Log.d(TAG, "error", e);
                }

                StaticData.isProgressShow(PdfViewerActivityForReport.this, PdfViewerActivityForReport.this.getResources().getString(R.string.pleasewait));


                VolleyClient client = new VolleyClient(PdfViewerActivityForReport.this);
                // Passes a PdfReportResponseListener built with this activity and 0, plus a
                // MultiScreenCallback.
                client.sendPostRequestWithJsonPara(this, "/api/Laboratory/Mob_GetLaboratoryDescriptions", object, new PdfReportResponseListener(this,0), new MultiScreenCallback(this));


            } else
                StaticData.showToast(this, PdfViewerActivityForReport.this.getResources().getString(R.string.internetnotavailable));


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes the WebView's cached files on disk, not only the in-memory
        // cache.
        webviewlayout.clearCache(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img: {
                finish();
            }
            break;
            case R.id.img_home:
                // Sends a local home_pressed broadcast that only receivers inside this app can
                // get, then closes this screen.
                Intent intent = new Intent("home_pressed");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();
                break;
            case R.id.llShare:


                // Share is refused with a toast while pdfUrl is empty, that is, when no link extra
                // set it.
                if (!pdfUrl.equals("")) {
                    new ReportShareTask().execute(pdfUrl);
                } else {
                    StaticData.showToast(this, getResources().getString(R.string.strReportShareFailed));
                }
                break;
            case R.id.llDownload: {

                // Download needs a non-empty, well-formed URL, and otherwise the tap does nothing.
                // The file is named from the visible title plus the pdf_extension string and
                // queued with DownloadManager into the public Downloads folder.
                if (pdfUrl != null && !TextUtils.isEmpty(pdfUrl) && URLUtil.isValidUrl(pdfUrl)) {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(pdfUrl));
                    // Lets the media scanner index the finished file.
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    String pdfTitle = title.getText().toString() + getResources().getString(R.string.pdf_extension);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, pdfTitle); //Appears the downloaded file in folder
                    DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    manager.enqueue(request);
                }
            }
            break;
            default:

                break;
        }

    }

    /*pdf Download*/
    public class PdfDownloadTask extends AsyncTask {
        /**
         * Opens the URL in strings[0] off the main thread and returns a buffered stream over the
         * body only for HTTP 200. Any other status, or an IOException, yields null. The connection
         * is not closed here, so onPostExecute can still read from the stream.
         */
        @Override
        public Object doInBackground(Object[] strings) {


            InputStream inputStream = null;
            try {
                URL url = new URL((String) strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url
                        .openConnection();
                if (urlConnection.getResponseCode() == urlConnection.HTTP_OK) {
                    inputStream = new BufferedInputStream(urlConnection
                            .getInputStream());
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
            return inputStream;
        }

        @Override
        public void onPostExecute(Object inputStream) {
            // Runs on the main thread: hides the spinner, shows a toast for a null stream, and
            // otherwise hands the stream to PDFView to load and draw.
            progressBar.setVisibility(View.GONE);
            if (inputStream == null) {
                StaticData.showToast(PdfViewerActivityForReport.this, getResources().getString(R.string.something_went_wrong));
                return;
            }

            pdfView.fromStream((InputStream) inputStream).load();
        }
    }

    // downloads the report into the public downloads folder; the receiver handles the finished file
    public class ReportShareTask extends AsyncTask {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            StaticData.isProgressShow(PdfViewerActivityForReport.this, getResources().getString(R.string.pleasewait));
        }

        @Override
        public Object doInBackground(Object[] strings) {

            String url = pdfUrl;
            String destinationDirectory =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";

            String fileName = "Medical Report_" + System.currentTimeMillis();
            Uri uri1 = Uri.parse("file://" + destinationDirectory + fileName + ".pdf");

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setDescription("Downloading....");
            request.setTitle(" Medical Report ");
            request.setDestinationUri(uri1);

            // get download service and enqueue file
            DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);

            // The receiver is given uri1 so it can find the saved file. A new receiver is
            // registered on every share tap.
            registerReceiver(new DownloadCompleteReceiver(PdfViewerActivityForReport.this, uri1), new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            StaticData.isProgressCancel();

            return null;
        }
    }

}
