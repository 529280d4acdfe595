/*
 * Loads the page passed in the url extra into a JavaScript-enabled web view, with a visible back
 * text whose clicks go to a ViewClickHandler built on this activity.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvofen.yarhealthcareapp.R;

import unnamed.ViewClickHandler;

public class WebviewCheckinActivity extends AppCompatActivity {
    public String url = "";
    public TextView backText;
    public static final int DEFAULT_CODE = 0;
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_checkin);
        Intent
                intent = getIntent();

        // Without a url extra, the field keeps its empty default, and that empty string is still
        // passed to loadUrl.
        if (intent.hasExtra("url")) {
            url = intent.getExtras().getString("url");
        }
        WebView webView = (WebView) findViewById(R.id.webView1);

        backText = findViewById(R.id.txtBack);

        backText.setVisibility(View.VISIBLE);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Script, auto-open and multiple-window options are set on the same web view before the
        // page load begins.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        webView.loadUrl(url);
        backText.setOnClickListener(new ViewClickHandler(this));
    }
}
