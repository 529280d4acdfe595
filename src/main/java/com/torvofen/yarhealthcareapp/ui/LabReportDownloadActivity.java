/*
 * Shows a lab report inside a WebView. The report URL is the remark of a LaboratoryModel passed as
 * a serializable intent extra. When that URL is non-empty, it is loaded and a progress bar is
 * shown. The bar is then kept in step with the WebViewClient's start, finish and error callbacks.
 * The status bar is coloured, and the back image acts like the system back key.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.LaboratoryModel;

public class LabReportDownloadActivity extends AppCompatActivity {

    public WebView webView;
    public ProgressBar progressBar;
    public LaboratoryModel laboratoryModel;
    /**
     * True only when the model's remark is non-empty; it decides whether the progress bar starts
     * visible.
     */
    public boolean hasReportUrl = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab_report_download);

        webView = (WebView) findViewById(R.id.webview);


        Window window = getWindow();
        // Drawing system bar backgrounds must be enabled and translucency cleared for
        // setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.color_merron));
        webView.setBackgroundColor(getResources().getColor(R.color.toolbarcolor));

        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled, and page scripts are allowed to open windows.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptEnabled(true);

        // Precondition: the intent must carry "laboratoryModels", because the model is
        // dereferenced below without a null check.
        if (getIntent() != null && getIntent().hasExtra("laboratoryModels"))
            laboratoryModel = (LaboratoryModel) getIntent().getSerializableExtra("laboratoryModels");

        ImageView back_img = findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back image delegates to onBackPressed, so it behaves exactly like the system
                // back key.
                onBackPressed();
            }
        });

        String reportUrl = laboratoryModel.getRemark();
        if (!TextUtils.isEmpty(reportUrl)) {
            hasReportUrl = true;
            webView.loadUrl(reportUrl);
        } else {
            hasReportUrl = false;
        }


        progressBar = findViewById(R.id.progress);
        // With no URL, nothing loads and no callback would ever hide the bar, so it starts hidden.
        if (hasReportUrl)
            progressBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.GONE);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the bar once a page load completes.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shows the bar again for every new page load, including redirects and links
                // followed inside the report.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This overload also fires for failed subresources, so one failed asset hides the
                // bar even if the main page is still loading.
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
