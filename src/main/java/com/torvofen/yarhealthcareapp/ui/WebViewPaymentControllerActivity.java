/*
 * Hosts the payment web page. onCreate reads the booking and payment details from the launching
 * intent and the stored login, configures the WebView, loads the payment URL and installs
 * PaymentWebViewClient. That client reads these package-private fields to build its injected
 * scripts and sets the back-blocking flags. The back key and the toolbar buttons lead either to
 * MainActivityBottomNavigation or to the screen the payment came from, while four flags can hold
 * the user on the page. After a successful payment, navigateAfterPayment picks the next screen
 * from the entry flags. Receipts are saved through DownloadManager, with a storage permission
 * request first when needed, and onDestroy posts a payment verification request for card payments.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.Config;
import com.torvofen.yarhealthcareapp.apicommunicator.RadiologyBookingManager;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.model.viewappointment.ViewAllAppointmentModel;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityErrorCallback;
import unnamed.PaymentChromeClient;
import unnamed.PathUtils;
import unnamed.PreferenceValueMatcher;
import unnamed.SuccessResponseListener;
import unnamed.WebViewDownloadListener;

public class WebViewPaymentControllerActivity extends AppCompatActivity implements View.OnClickListener {
    WebView webView;
    public ProgressBar progressBar;
    private final String TAG = WebViewPaymentControllerActivity.class.getName();
    private TextView backButton;
    private ImageView homeButton;
    /**
     * Empty until onCreate builds it; PaymentWebViewClient compares page origins and receipt URLs
     * against it.
     */
    String paymentUrl = "";
    /**
     * Set by PaymentWebViewClient after the initializePayment script is injected, so that script
     * runs once per activity.
     */
    boolean pageLoaded = false;
    /**
     * Used as index 0 into the permission result arrays and as the zero wallet amount in
     * onDestroy.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Receipt URL held while the storage permission request is pending.
     */
    public String pendingDownloadUrl = "";
    /**
     * authToken holds the token type, one space and the access token, as joined in onCreate.
     */
    String authToken, refreshToken, mrNo, location, hospitalId;
    public int appointmentId;
    double finalAmount;
    boolean walletUsed;
    String providerId;
    String paymentScript;
    boolean fullPaymentUsingWallet = false;
    /**
     * isBackBlocked and isBackDisabled, together with the two full-payment flags, make
     * onBackPressed stay on the page. The web client clears isBackBlocked after a failure or a
     * reload of the payment URL. It sets isBackDisabled on disablebackbutton: and clears it when a
     * receipt URL arrives.
     */
    boolean isBackBlocked = false;
    public boolean isBackDisabled = false;
    double usedWalletAmount;
    /**
     * All start false; onCreate overwrites each one from intent extras.
     */
    boolean insurancePayment, fullPaymentUsingInsurance, fromAppointment, fromMain, fromConfirmation, fromVcAppointment = false;
    String insuranceId = "";
    boolean cardSelected;
    boolean radiologyAppointment,rejectedInsurance;
    ViewAllAppointmentModel appointmentDetails;

    /**
     * Accepts a URL only if three checks pass: java.net.URL can parse it, URLUtil.isValidUrl
     * accepts it, and Patterns.WEB_URL matches the whole string. A MalformedURLException yields
     * false.
     */
    public static boolean IsValidUrl(String url) {
        try {
            new URL(url);
            return URLUtil.isValidUrl(url) && Patterns.WEB_URL.matcher(url).matches();
        } catch (MalformedURLException e) {
            return false;
        }
    }

    // Leaves the payment flow and opens the screen the payment was started from
    public void navigateAfterPayment() {
        // Destinations are tried in order: rejected insurance, fromMain, fromVcAppointment,
        // fromAppointment, radiology, then fromConfirmation, and the first that holds wins. For
        // example, a radiology booking opened from confirmation goes to
        // ConfirmRadiologyAppointmentActivity, because the radiology test comes before
        // fromConfirmation.
        try {
            // Closes the payment details screen while its static reference is still set.
            if (PaymentDetailsActivity.getActivity() != null)
                PaymentDetailsActivity.getActivity().finish();
            Intent intent;
            if (RadiologyBookingManager.getInstance().isRejectedInsurance()) {
                intent = new Intent(this, MainActivityBottomNavigation.class);
            } else if (fromMain) {
                intent = new Intent(this, MainActivityBottomNavigation.class);
            } else if (fromVcAppointment) {
                // The existing detail or list screen is finished and then started again with the
                // payment-status extras.
                VCAppointmentDetailActivity.getVcAppointmentDetailActivity().finish();
                intent = new Intent(this, VCAppointmentDetailActivity.class);
            } else if (fromAppointment) {
                ViewAllAppointmentActivity.getActivity().finish();
                intent = new Intent(this, ViewAllAppointmentActivity.class);
            } else if (fromMain) {
                finish();
                intent = new Intent(this, MainActivityBottomNavigation.class);
            } else if (radiologyAppointment) {
                intent = new Intent(this, ConfirmRadiologyAppointmentActivity.class);
                intent.putExtra("APPOINTMENT_ID", appointmentId);
                intent.putExtra("IS_FOR_PAYMENT_STATUS", true);
                intent.putExtra("appointmentDetails", appointmentDetails);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else if (fromConfirmation) {
                intent = new Intent(this, ConfirmAppointmentActivity.class);
                intent.putExtra("APPOINTMENT_ID", appointmentId);
            } else {
                intent = null;
            }
            // When no flag matches, the intent is null and this activity stays open. Every chosen
            // screen gets APPOINTMENT_ID and IS_FOR_PAYMENT_STATUS, which overwrite any same-named
            // extras set above with the same values.
            if (intent != null) {
                intent.putExtra("APPOINTMENT_ID", appointmentId);
                intent.putExtra("IS_FOR_PAYMENT_STATUS", true);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            Log.d(TAG, "error", e);
            Intent intent = new Intent(this, MainActivityBottomNavigation.class);
            intent.putExtra("APPOINTMENT_ID", appointmentId);
            intent.putExtra("IS_FOR_PAYMENT_STATUS", true);
            startActivity(intent);
        }
    }

    /**
     * Never calls super, so system back never simply pops this activity. While any of the four
     * blocking flags is set, it stays on the page and only keeps the back button visible;
     * otherwise navigateBack chooses the destination and finishes.
     */
    @Override
    public void onBackPressed() {


        if (fullPaymentUsingWallet || isBackBlocked || isBackDisabled || fullPaymentUsingInsurance) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.VISIBLE);
            navigateBack();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        Intent in;
        switch (view.getId()) {
            // The toolbar back button does not check the blocking flags. If
            // RadiologyBookingManager holds an insurance status containing Rejected or Approved,
            // it opens the main screen with CLEAR_TOP and does not finish this activity; every
            // other case goes through navigateBack.
            case R.id.txtBack:

                        if (!TextUtils.isEmpty(RadiologyBookingManager.getInstance().getApprovedInsuranceStatus())|| RadiologyBookingManager.getInstance().getApprovedInsurance()!=null)
                        {

                    if (RadiologyBookingManager.getInstance().getApprovedInsuranceStatus().contains("Rejected") || RadiologyBookingManager.getInstance().getApprovedInsuranceStatus().contains("Approved")) {
                        in = new Intent(WebViewPaymentControllerActivity.this, MainActivityBottomNavigation.class);
                        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(in);

                    }
                    else {
                        navigateBack();
                    }
                }
                else {
                    navigateBack();
                }
                break;
            // Opens the main screen, clearing the activities above it when it is already in the
            // back stack, and does not finish this activity.
            case R.id.img_home:
                in = new Intent(WebViewPaymentControllerActivity.this, MainActivityBottomNavigation.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);

                break;
        }
    }

    /**
     * Rejected insurance always returns to the main screen. Otherwise, only a radiology booking
     * opened from confirmation returns to ConfirmRadiologyAppointmentActivity with its details,
     * and every other case goes to the main screen. The activity finishes in every case.
     */
    private void navigateBack() {
        if(RadiologyBookingManager.getInstance().isRejectedInsurance())
        {

            Intent intent = new Intent(WebViewPaymentControllerActivity.this,MainActivityBottomNavigation.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else {

            if (radiologyAppointment && fromConfirmation ) {
                Intent intent = new Intent(this,ConfirmRadiologyAppointmentActivity.class);

                intent.putExtra("APPOINTMENT_ID", appointmentId);
                intent.putExtra("IS_FOR_PAYMENT_STATUS", true);
                intent.putExtra("appointmentDetails",appointmentDetails);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
                startActivity(intent);
            }
            else if(radiologyAppointment && !fromConfirmation)
            {
                Intent intent = new Intent(this,MainActivityBottomNavigation.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
                startActivity(intent);

            }
            else {
                Intent intent = new Intent(this,MainActivityBottomNavigation.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
                startActivity(intent);
            }
        }
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_appointment_payment_controller);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        backButton = findViewById(R.id.txtBack);
        homeButton = findViewById(R.id.img_home);
        backButton.setVisibility(View.VISIBLE);
        homeButton.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        webView.setBackgroundColor(getResources().getColor(R.color.toolbarcolor));
        // JavaScript is required because PaymentWebViewClient drives the page by loading
        // javascript: URLs.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The cache is cleared before loading here and again in onDestroy.
        webView.clearCache(true);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSaveFormData(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Mixed content is refused, so the page cannot pull plain http resources.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.setDownloadListener(new WebViewDownloadListener(this));
        webView.setWebChromeClient(new PaymentChromeClient(this));
        webView.getSettings().setGeolocationDatabasePath(getApplication().getFilesDir().getPath());


        // Missing boolean extras default to false, amounts and the appointment id to 0. Missing
        // string extras stay null and are concatenated into the scripts as the text null.
        fromVcAppointment = getIntent().getBooleanExtra("vcAppointmentDetails", false);
        // Tokens and the MRN come from the stored login data, not from the intent.
        authToken = MyPreferences.getInstance().getUserloginData().getToken_type() + " " + MyPreferences.getInstance().getUserloginData().getAccess_token();
        refreshToken = MyPreferences.getInstance().getUserloginData().getRefresh_token();
        mrNo = MyPreferences.getInstance().getUserloginData().getMrno();
        walletUsed = getIntent().getBooleanExtra("IS_USED_WALLET_AMOUNT", false);
        finalAmount = getIntent().getDoubleExtra("FINAL_AMOUNT_TO_BE_PAY", 0);
        location = getIntent().getStringExtra("LOCATION");
        appointmentId = getIntent().getIntExtra("APP_ALLOCATION_ID", 0);
        providerId = getIntent().getStringExtra("PROVIDER_ID");
        fullPaymentUsingWallet = getIntent().getBooleanExtra("IS_FULL_PAYMENT_USING_WALLET", false);
        usedWalletAmount = getIntent().getDoubleExtra("USED_WALLET_AMOUNT", 0);
        insurancePayment = (getIntent().getBooleanExtra("IS_INSURANCE_PAYMENT", false));
        insuranceId = getIntent().getStringExtra("INSURANCE_ID");
        fullPaymentUsingInsurance = getIntent().getBooleanExtra("IS_FULL_PAYMENT_USING_INSURANCE", false);
        fromAppointment = (getIntent().getBooleanExtra("IS_FROM_APPOINTMENT", false));
        fromMain = (getIntent().getBooleanExtra("IS_FROM_MAIN", false));
        fromConfirmation = (getIntent().getBooleanExtra("IS_FROM_CONFIRMATION", false));
        cardSelected = (getIntent().getBooleanExtra("IS_CARD_SELECTED", false));
        hospitalId = (getIntent().getStringExtra("HOSPITAL_ID"));

        getIntent().getStringExtra("UNRAP_SERVICE_Id");
        radiologyAppointment = (getIntent().getBooleanExtra("IS_RADIOLOGY_APPOINTMENT", false));
        appointmentDetails=(ViewAllAppointmentModel)getIntent().getSerializableExtra("appointmentDetails");
        getIntent().getStringExtra("Slots_ids");
        rejectedInsurance = (getIntent().getBooleanExtra("Is_rejected_insurance", false));


        // Consumes a back key-down only when the WebView has history, sending it to onBackPressed
        // instead of to page history. Otherwise it returns false and normal activity back handling
        // applies.
        webView.setOnKeyListener(new View.OnKeyListener() {

            @Override

            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    WebView webView = (WebView) v;

                    switch (keyCode) {

                        case KeyEvent.KEYCODE_BACK:

                            if (webView.canGoBack()) {

                                onBackPressed();

                                return true;

                            }

                            break;

                    }

                }

                return false;

            }

        });

        // The base URL comes from preferences in production and from the test base otherwise,
        // followed by the payment path.
        if (Config.IS_PRODUCTION_ENABLE) {
            paymentUrl = MyPreferences.getInstance().getBaseUrl() + "/YasasiiPayment/Payment";
        } else {
            paymentUrl = com.torvofen.yarhealthcareapp.apicommunicator.Environment.TEST_BASE_URL + "/YasasiiPayment/Payment";
        }

        // The lang query is ar when the Applied_language preference equals ar, and en otherwise.
        if (PreferenceValueMatcher.isPreferenceValueEqual("Applied_language", "ar")) {
            paymentUrl = PathUtils.concat(paymentUrl, "?lang=ar");

        } else {
            paymentUrl = PathUtils.concat(paymentUrl, "?lang=en");
        }
// Issued before the client below is installed; that client's onPageFinished is what injects the
// payment script.
if(!TextUtils.isEmpty(paymentUrl)){webView.loadUrl(paymentUrl);}

        // Hidden right after the load is issued; PaymentWebViewClient shows it again in
        // onPageStarted.
        progressBar.setVisibility(View.GONE);

        webView.setWebViewClient(new PaymentWebViewClient(this));
    }

    /**
     * Only URLs that are non-null, non-empty and URLUtil-valid are enqueued, into the public
     * Downloads folder with a notification on completion; anything else is ignored. The file name
     * joins the payment_receipt_name string, the appointment id and the pdf_extension string, so
     * appointment 42 gives name + 42 + extension. The spinner is hidden either way.
     */
    public final void downloadReceipt(String recieptUrl) {
        if (recieptUrl != null && !TextUtils.isEmpty(recieptUrl) && URLUtil.isValidUrl(recieptUrl)) {
            progressBar.setVisibility(View.GONE);
            String filename = getResources().getString(R.string.payment_receipt_name) + appointmentId + getResources().getString(R.string.pdf_extension);
            Uri url = Uri.parse(recieptUrl);
            DownloadManager.Request request = new DownloadManager.Request(url);
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            downloadManager.enqueue(request);

        }
        progressBar.setVisibility(View.GONE);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Clears the reschedule block flag in RadiologyBookingManager whenever this screen leaves
        // the foreground.
        RadiologyBookingManager.getInstance().setBlockRescheduleflow(false);

    }

    // Script that opens the receipt page for the current payment
    protected String buildReceiptScript() {
        // Unlike initializePayment, this call quotes every argument, including usedWalletAmount,
        // so 25.0 arrives as the string '25.0'.
        String jScript;
        jScript = "javascript:redirectToReceipt('" + authToken + "','" + refreshToken + "','" + mrNo + "','" + location + "','" + appointmentId + "'," + "'" + usedWalletAmount + "'," + "'" + hospitalId + "')";
        return jScript;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Verification is posted only for card payments not fully covered by the wallet, and only
        // while connected. Because it runs in onDestroy, it is sent however the screen is left.
        if (cardSelected && !fullPaymentUsingWallet && Connectivity.isConnected(WebViewPaymentControllerActivity.this)) {


            JSONObject jsonObject = new JSONObject();
            // When the login data or its MRNO is missing, the object stays empty and is still
            // posted.
            if (MyPreferences.getInstance().getUserloginData() != null) {
                if (MyPreferences.getInstance().getUserloginData().getMrno() != null) {
                    try {
                        jsonObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                        jsonObject.put("ApptAllocationId", appointmentId);
                        jsonObject.put("LocationCode", location);
                        jsonObject.put("EmpId", providerId);
                        jsonObject.put("InsuranceId", insuranceId);
                        jsonObject.put("PaidByInsurance", insurancePayment);
                        jsonObject.put("HospitalId", hospitalId);
                        // A wallet flagged as used with amount 0 is reported as not used:
                        // walletUsed true with 0.0 sends false, while with 10.5 it sends true.
                        if (walletUsed && usedWalletAmount == DEFAULT_VALUE) {
                            jsonObject.put("IsWalletUsed", false);
                        } else {
                            jsonObject.put("IsWalletUsed", walletUsed);
                        }
                        jsonObject.put("UsedWalletAmount", usedWalletAmount);

                    } catch (JSONException e) {

                        e.printStackTrace();
                    }

                }
            }
            VolleyClient volley = new VolleyClient(this);
            volley.sendPostRequestWithJsonPara(this, "/api/Payment/Mob_VerifyPayment", jsonObject, SuccessResponseListener.SUCCESS_CALLBACK, ActivityErrorCallback.PAYMENT_CALLBACK);
        }

        webView.clearCache(true);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        try {
            // Resumes the download parked by PaymentWebViewClient when request 123 returns with
            // storage write as its first permission and that permission granted. On denial,
            // nothing is downloaded. An empty grantResults array throws here and is only logged.
            if (requestCode == 123) {
                if (permissions.length > 0 && permissions[DEFAULT_VALUE].equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[DEFAULT_VALUE] == PackageManager.PERMISSION_GRANTED) {
                        downloadReceipt(pendingDownloadUrl);

                    }
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "error", e);
        }
    }
}
