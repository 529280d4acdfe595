/*
 * Shows one service report's title and findings list and opens its PDF. onCreate binds the views
 * through initWidget, then restores the MRNO, billing id, location code, hospital id and test name
 * from saved state or from the launching intent, and shows the test name. When online, it posts
 * the stored user's MRNO, the billing id and the location code to the service-report detail
 * endpoint. Tapping the report text starts the PDF viewer with the same identifiers. The back icon
 * only finishes, while the system back key opens the main bottom-navigation screen.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.apicommunicator.VolleyClient;
import com.torvofen.yarhealthcareapp.utils.Connectivity;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CallbackDispatcher;
import unnamed.MultiScreenCallback;

public class ServiceReportInfoActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public AppCompatTextView titleText;

    public AppCompatImageView backButton;

    /**
     * Report identifiers filled in onCreate and forwarded as string extras to the PDF viewer.
     */
    public String mrNo, billingId, locationCode, hospitalId;
    public String testName;

    public AppCompatTextView reportText;
    public RecyclerView findingsRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_service_report_info);

        // Must precede titleText.setText below, which needs the bound view.
        initWidget();

        // A fresh start reads the intent extras. A re-created activity reads the same keys from
        // the saved bundle through getSerializable, casting each value to String.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // With no extras the identifiers are set to null and testName keeps its null default,
            // so the title shows nothing.
            if (extras == null) {
                mrNo = null;
                billingId = null;
                locationCode = null;
                hospitalId = null;
            } else {
                testName = extras.getString("getTestName");
                mrNo = extras.getString("getMRNO");
                billingId = extras.getString("getinvPatBillingId");
                locationCode = extras.getString("getlocationCode");
                hospitalId = extras.getString("HospitalId");
            }
        } else {
            testName = (String) savedInstanceState.getSerializable("getTestName");
            mrNo = (String) savedInstanceState.getSerializable("getMRNO");
            billingId = (String) savedInstanceState.getSerializable("getinvPatBillingId");
            locationCode = (String) savedInstanceState.getSerializable("getlocationCode");
            hospitalId = (String) savedInstanceState.getSerializable("HospitalId");
        }

        titleText.setText(testName);

        if (Connectivity.isConnected(this)) {
            JSONObject mainJsonObject = null;
            try {
                mainJsonObject = new JSONObject();
                // The MRNO sent comes from the stored login, not the getMRNO extra. When no
                // non-empty login MRNO exists, an empty object is posted.
                if (MyPreferences.getInstance().getUserloginData() != null && !TextUtils.isEmpty(MyPreferences.getInstance().getUserloginData().getMrno())) {
                    mainJsonObject.put("MRNO", MyPreferences.getInstance().getUserloginData().getMrno());
                    mainJsonObject.put("InvPatientBillingId", billingId);
                    mainJsonObject.put("LocationCode", locationCode);
                }
            } catch (JSONException e) {
                Log.d("TAG", "error", e);
            }

            StaticData.isProgressShow(this, this.getResources().getString(R.string.pleasewait));
            VolleyClient volleyClient = new VolleyClient(this);
            volleyClient.sendPostRequestWithJsonPara(this, "/api/Report/Mob_GetServiceReportDetail", mainJsonObject, new CallbackDispatcher(ServiceReportInfoActivity.this), new MultiScreenCallback(ServiceReportInfoActivity.this));
        } else {
            StaticData.showToast(this, getResources().getString(R.string.internetnotavailable));
        }

    }

    @Override
    public void onBackPressed() {
        // Uses the same extras that the splash screen passes for a logged-in patient, and then
        // finishes this screen.
        Intent mainIntent = new Intent(this, MainActivityBottomNavigation.class);
        mainIntent.putExtra("show_promotion", true);
        mainIntent.putExtra("from", "splash_screen");

        startActivity(mainIntent);
        finish();
    }

    public void initWidget() {

        // Lets the window draw the system bar background and clears translucency, so the status
        // bar colour set below takes effect.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.color_merron));

        backButton = findViewById(R.id.imgBack);
        titleText = findViewById(R.id.reportRadiologyTitle);
        reportText = findViewById(R.id.textRadiologyreport);
        findingsRecyclerView = findViewById(R.id.serviceReportFindingsRv);

        findingsRecyclerView.setHasFixedSize(true);
        // Only the findings list gets a layout manager here; no adapter is set in this class.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        findingsRecyclerView.setLayoutManager(layoutManager);

        reportText.setOnClickListener(this);
        backButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view == reportText) {
            Intent callPdfView = new Intent(ServiceReportInfoActivity.this, PdfViewerActivityForReport.class);
            // The empty-string prefix turns a null field into the text "null" rather than a null
            // extra.
            callPdfView.putExtra("getMRNO", "" + mrNo);
            callPdfView.putExtra("getinvPatBillingId", "" + billingId);
            callPdfView.putExtra("getlocationCode", "" + locationCode);
            callPdfView.putExtra("HospitalId", "" + hospitalId);
            callPdfView.putExtra("ServiceModel", true);

            startActivity(callPdfView);
        } else if (view == backButton) {
            finish();
        }
    }
}
