/*
 * Shows a payment receipt PDF and lets the user save a copy to the public Downloads folder.
 * onCreate appends the receipt path from the intent to either the production base URL stored in
 * preferences or the test base URL, then starts PdfDownloadTask. That task opens the HTTP response
 * off the main thread and passes the open stream to the PDFView, and the progress bar shows only
 * while this fetch runs. The toolbar home icon becomes a download button that queues the same URL
 * with DownloadManager. A permission result with the matching request code repeats that download.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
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
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PaymentReceiptWebView extends AppCompatActivity implements View.OnClickListener {


    public String TAG = PaymentDetailsActivity.class.getName();
    public String receiptUrl;
    /**
     * Read from the APP_ALLOCATION_ID extra and defaults to 0; it is used only to make the saved
     * file name unique per receipt.
     */
    public int appAllocationId;
    public ProgressBar progressBar;
    public boolean hasReceiptUrl = false;
    public PDFView pdfView;

    /**
     * Matched against requestCode in onRequestPermissionsResult; other request codes are ignored
     * there.
     */
    public int storagePermissionRequestCode = 456;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StaticData.setForceFullyLanguage(this);
        setContentView(R.layout.activity_payment_receipt_webview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView actionBarTitle = findViewById(R.id.txtBack);
        ImageView actionBarHome = findViewById(R.id.img_home);
        actionBarTitle.setVisibility(View.VISIBLE);
        actionBarHome.setVisibility(View.VISIBLE);

        // The home slot is repurposed: its icon becomes a download image, and its click runs
        // downloadReceipt instead of going home.
        actionBarHome.setImageResource(R.drawable.ic_download_pdf);

        actionBarTitle.setOnClickListener(this);
        actionBarHome.setOnClickListener(this);

        WebView webView = (WebView) findViewById(R.id.webview);

        progressBar = findViewById(R.id.progress);
        pdfView = findViewById(R.id.pdfViewPaymentReceipt);

        String receiptPath = getIntent().getStringExtra("PAYMENT_RECEIPT_URL");
        appAllocationId = getIntent().getIntExtra("APP_ALLOCATION_ID",
                0);

        // With no receipt path, receiptUrl stays null, no fetch starts, the progress bar is hidden
        // and the download button does nothing.
        if (!TextUtils.isEmpty(receiptPath)) {
            if (Config.IS_PRODUCTION_ENABLE) {
                receiptUrl = MyPreferences.getInstance().getBaseUrl() + "/" + receiptPath;
            } else {
                receiptUrl = com.torvofen.yarhealthcareapp.apicommunicator.Environment.TEST_BASE_URL + "/" + receiptPath;
            }

            hasReceiptUrl = true;
            new PdfDownloadTask().execute(receiptUrl);

        } else {
            hasReceiptUrl = false;
        }
        if (hasReceiptUrl)
            progressBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtBack:
                finish();
                break;
            case R.id.img_home:
                downloadReceipt(receiptUrl);
                break;
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Does nothing unless the URL passes URLUtil.isValidUrl. The file name is the
     * payment_receipt_name string, then the allocation id, then the pdf_extension string; with id
     * 42 the id appears as "42" between the two strings. The system shows a notification when the
     * download completes.
     */
    public final void downloadReceipt(String receiptUrl) {
        if (receiptUrl != null && !TextUtils.isEmpty(receiptUrl) && URLUtil.isValidUrl(receiptUrl)) {
            DownloadManager.Request r = new DownloadManager.Request(Uri.parse(receiptUrl));

            r.allowScanningByMediaScanner();
            r.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            String name = getResources().getString(R.string.payment_receipt_name)
                    + appAllocationId + getResources().getString(R.string.pdf_extension);
            r.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
            DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            dm.enqueue(r);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (requestCode == storagePermissionRequestCode) {
                // Only the first permission and result are checked. An empty grantResults array
                // throws here, and the catch logs the exception.
                if (permissions.length > 0 && permissions[0].equalsIgnoreCase("android.permission.WRITE_EXTERNAL_STORAGE")) {

                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        downloadReceipt(receiptUrl);
                    }
                }
            }
        } catch (Exception e) {

            Log.d(TAG, "error", e);
        }
    }

    /**
     * Runs the HTTP fetch off the UI thread and returns the open response stream, or null on a
     * non-200 reply or an IOException. On success the connection stays open so that the PDFView
     * can read from it.
     */
    public class PdfDownloadTask extends AsyncTask<String, Void, Object> {

        @Override
        public Object doInBackground(String... strings) {

            HttpURLConnection urlConnection = null;
            BufferedInputStream in = null;
            try {
                URL url = new URL(strings[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                int responseCode = urlConnection.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    in = new BufferedInputStream(urlConnection.getInputStream());
                } else {
                    urlConnection.disconnect();
                }

            } catch (IOException e) {
                e.printStackTrace();
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return in;
        }

        @Override
        public void onPostExecute(Object responseStream) {
            InputStream responseInputStream = (InputStream) responseStream;
            progressBar.setVisibility(View.GONE);
            if (responseInputStream == null) {
                StaticData.showToast(PaymentReceiptWebView.this, getResources().getString(R.string.something_went_wrong));
                return;
            }
            // setting the  stream to the pdf view
            pdfView.fromStream(responseInputStream).load();
        }
    }

}
