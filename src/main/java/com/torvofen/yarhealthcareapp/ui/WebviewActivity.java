/*
 * Shows a web page inside the app, chosen from one of three URL extras, with a toolbar back link
 * and a progress bar driven by page-load callbacks. When the intent marks the screen as opened
 * from an appointment, it also asks the API layer for education material by service and MRN,
 * passing handlers built on this activity. The chrome client grants page permission requests only
 * to the loaded page's host and sends file uploads through a system chooser. The pending upload
 * callback is stored in a field and finished in onActivityResult, so those two must stay paired.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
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

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.APICommunicator;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import unnamed.CallbackDispatcher;
import unnamed.EducationServiceErrorListener;

public class WebviewActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_CODE = 0;
    public WebView webView;
    public ProgressBar progressBar;
    public TextView noMaterialsText;
    /**
     * True once a non-empty URL has been loaded; it decides whether the progress bar starts out
     * visible.
     */
    public boolean hasUrl = false;
    /**
     * Upload callback from the page's file input that is waiting for the chooser result; null when
     * no chooser is open.
     */
    public ValueCallback filePathCallback;

    public String mrn = "";
    public String serviceId = "";
    public boolean fromAppointment;
    public String url = "";
    public boolean hasServiceId = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StaticData.setForceFullyLanguage(this);

        setContentView(R.layout.activity_webview);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView backText = findViewById(R.id.txtBack);
        ImageView img_home = findViewById(R.id.img_home);

        backText.setVisibility(View.VISIBLE);
        img_home.setVisibility(View.GONE);

        backText.setOnClickListener(this);
        img_home.setOnClickListener(this);

        webView = findViewById(R.id.webview);
        webView.setBackgroundColor(getResources().getColor(R.color.toolbarcolor));

        // Scripts, popup windows, and file and content access are all switched on for the loaded
        // page.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        noMaterialsText = findViewById(R.id.tv_no_materials_found);

        // The extras are checked in this order and the first non-empty one wins, so if both a
        // doctor profile and a privacy policy URL are sent, the doctor profile page loads; with
        // none of them, url stays empty and nothing is loaded.
        String url1 = getIntent().getStringExtra("DOCTOR_PROFILE_URL");
        String url2 = getIntent().getStringExtra("PRIVACY_POLICY_URL");
        String url3 = getIntent().getStringExtra("REPORT_AN_ISSUE_URL");
        if(!TextUtils.isEmpty(url1)){
            url = url1;
        } else if(!TextUtils.isEmpty(url2)){
            url = url2;
        } else if(!TextUtils.isEmpty(url3)){
            url = url3;
        }else {
            url = "";
        }

        // mrn and serviceId are null when the extras are absent; TextUtils.isEmpty treats null as
        // empty, so hasServiceId stays false in that case.
        if (getIntent() != null) {
            mrn = getIntent().getStringExtra("mrn");
            serviceId = getIntent().getStringExtra("serviceId");
            fromAppointment = getIntent().getBooleanExtra("isFromAppointment", false);

            if(!TextUtils.isEmpty(serviceId)){
                hasServiceId = true;
            }
        }

        // The education request runs only when isFromAppointment is true and does not depend on
        // whether a URL was found, so one launch can do both.
        if (fromAppointment ) {
            APICommunicator.getInstance().getGetEducationMaterialByService(WebviewActivity.this,
                    serviceId,
                    mrn,
                    new CallbackDispatcher(WebviewActivity.this),
                    EducationServiceErrorListener.INSTANCE);
        }

        // With no URL, the web view keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(url)) {
            hasUrl = true;
            webView.loadUrl(url);
            webView.setVisibility(View.VISIBLE);
        } else {
            hasUrl = false;
        }

        // The bar starts visible only when a load was started above; after that, the client
        // callbacks below take over.
        progressBar = findViewById(R.id.progress);
        if (hasUrl) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        // Each page start shows the spinner, and each finished load or load error hides it, so
        // link clicks and redirects show it again.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progressBar.setVisibility(View.GONE);
            }


        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Example: if url points at host A, a request from a page on host A is granted
                // every resource it asked for. A request from host B, a request with a null
                // origin, or any request while url is empty is denied.
                Uri origin = request.getOrigin();
                if (origin != null && !TextUtils.isEmpty(url)
                        && TextUtils.equals(origin.getHost(), Uri.parse(url).getHost())) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback filePath, FileChooserParams fileChooserParams) {
                // Cancel any chooser still waiting before keeping the new callback
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = filePath;

                // Any file type may be picked; CATEGORY_OPENABLE limits the choice to items that
                // can be opened as a stream.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");

                //Open Chooser activity
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, intent);
                startActivityForResult(chooserIntent, DEFAULT_CODE);

                // Returning true tells the WebView that this client owns the callback, which must
                // later receive exactly one value.
                return true;

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Hands the picked file to the WebView's pending file chooser
        if (filePathCallback == null) {
            return;
        }
        // A null intent, or one with no data URI, hands null to the page so its chooser ends with
        // no file. Only the single data URI is forwarded, never several picked items.
        if (intent == null || intent.getDataString() == null) {
            filePathCallback.onReceiveValue(null);
        } else {
            filePathCallback.onReceiveValue(new Uri[]{Uri.parse(intent.getDataString())});
        }
        // Cleared so the next onShowFileChooser does not try to cancel a callback that has already
        // been answered.
        filePathCallback = null;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // img_home is set GONE in onCreate, so while that holds only txtBack can be clicked. Home
        // uses FLAG_ACTIVITY_CLEAR_TOP, which finishes the activities above the main screen if it
        // is already in the task.
        switch (v.getId()) {
            case R.id.img_home:
                Intent intent = new Intent(WebviewActivity.this, MainActivityBottomNavigation.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case R.id.txtBack:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
