/*
 * Shows one radiology test's findings and title, handed over by the launching screen, and opens a
 * PDF viewer for that report when the report text is tapped. onCreate reads the values from the
 * launch extras on a fresh start, or from the restored bundle when the activity is recreated. It
 * then copies the patient, billing, location, hospital and visit identifiers into fields for the
 * tap handler to forward. The back button simply closes the screen.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.RadiologyModel;

public class RadiologyReportPage extends AppCompatActivity {


    AppCompatTextView findingsText,reportText,reportTitle;
    AppCompatImageView backButton;
   /**
    * Set once in onCreate and read later by the report click listener; each is null when its extra
    * or saved entry was absent.
    */
   private String mrNo,locationCode,billingId, hospitalId, visitDate, testName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.radiology_home_report);

        Window window = this.getWindow();
        // Bar backgrounds must be drawn and translucent status cleared, or setStatusBarColor has
        // no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.color_merron));
        backButton = findViewById(R.id.imgBack);
        findingsText = findViewById(R.id.textFindingsDesc);
        reportTitle = findViewById(R.id.reportRadiologyTitle);
        reportText = findViewById(R.id.textRadiologyreport);


        String  getFindings = null, getMRNo  = null,
                getBillingId = null,getLocationCode = null;
        String Hospitalid = null,VisitDate=null;
       if (getIntent()!= null) {
           if (getIntent().hasExtra("RadiologyModel")) {
               RadiologyModel radiologyModel = (RadiologyModel) getIntent().getSerializableExtra("RadiologyModel");
           }
       }
        // A null saved state means a fresh launch, so values come from the intent; otherwise they
        // come from the saved bundle under the same keys, cast to String.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                getMRNo= null;
                getBillingId = null;
                getLocationCode = null;
                Hospitalid = null;
                VisitDate = null;


            } else {

                // getString returns null for an absent key, so the findings and title set below
                // may end up empty.
                getFindings= extras.getString("getResult");
                testName= extras.getString("getTestName");
                getMRNo= extras.getString("getMRNO");
                getBillingId = extras.getString("getinvPatBillingId");
                getLocationCode = extras.getString("getlocationCode");
                Hospitalid = extras.getString("HospitalId");
                VisitDate = extras.getString("VisitDate");


            }
        } else {

            getFindings= (String) savedInstanceState.getSerializable("getResult");
            testName= (String) savedInstanceState.getSerializable("getTestName");
            getMRNo= (String) savedInstanceState.getSerializable("getMRNO");
            getBillingId = (String) savedInstanceState.getSerializable("getinvPatBillingId");
            getLocationCode = (String) savedInstanceState.getSerializable("getlocationCode");
            Hospitalid = (String) savedInstanceState.getSerializable("HospitalId");
            VisitDate = (String) savedInstanceState.getSerializable("VisitDate");


        }
        // Copied into fields because the anonymous listener cannot capture these locals, which are
        // reassigned above and so are not effectively final.
        mrNo = getMRNo;
        billingId = getBillingId;
        locationCode = getLocationCode;
        hospitalId = Hospitalid;
        visitDate = VisitDate;
        findingsText.setText(getFindings);
        reportTitle.setText(testName);


        reportText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RadiologyReportPage.this, PdfViewerActivityForReport.class);
                // Concatenating with an empty string turns a null field into the text "null",
                // while HospitalId and VisitDate are passed as they are and may stay null.
                intent.putExtra("getMRNO", ""+ mrNo);
                intent.putExtra("getinvPatBillingId", ""+ billingId);
                intent.putExtra("getlocationCode", ""+ locationCode);
                intent.putExtra("RadiologyModels", mrNo);
                intent.putExtra("HospitalId",hospitalId);
                intent.putExtra("VisitDate",visitDate);
                startActivity(intent);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing returns to whichever screen launched this one.
                finish();
            }
        });

    }

}
