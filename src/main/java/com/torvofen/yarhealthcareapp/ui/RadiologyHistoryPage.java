/*
 * Shows one radiology test's name and links to a report screen and a PDF viewer. onCreate takes
 * the test values from intent extras on first creation, or from the saved-state bundle when
 * recreated. The click listeners then forward those values as extras.
 */
package com.torvofen.yarhealthcareapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.torvofen.yarhealthcareapp.R;

public class RadiologyHistoryPage extends AppCompatActivity {

    public AppCompatImageView radioBlueImage, backImage, radioInfoImage, radioNotesImage;
    public AppCompatTextView testNameText;
    /**
     * All strings come from extras or saved state; any of them may be null.
     */
    public String result, testName, mrno, invPatBillingId,locationCode,hospitalId,visitDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.radiology_home_history);

        radioBlueImage=findViewById(R.id.img_radio_blue);
        backImage=findViewById(R.id.imgBack);
        radioInfoImage=findViewById(R.id.img_radio_info);
        radioNotesImage=findViewById(R.id.img_radio_notes);
        testNameText=findViewById(R.id.txtTestName);

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // Without extras every value stays null, and the title shows empty text.
            if(extras == null) {
                result= null;
                mrno= null;
                invPatBillingId = null;
                locationCode=null;
                hospitalId=null;
                visitDate=null;
            } else {
                result= extras.getString("getResult");
                testName= extras.getString("getTestName");
                mrno= extras.getString("getMRNO");
                invPatBillingId = extras.getString("getinvPatBillingId");
                locationCode = extras.getString("getlocationCode");
                hospitalId = extras.getString("HospitalId");
                visitDate = extras.getString("VisitDate");
            }
        } else {
            // Saved-state values are read with getSerializable and cast to String.
            result = (String) savedInstanceState.getSerializable("getResult");
            testName = (String) savedInstanceState.getSerializable("getTestName");
            mrno = (String) savedInstanceState.getSerializable("getMRNO");
            invPatBillingId = (String) savedInstanceState.getSerializable("getinvPatBillingId");
            locationCode = (String) savedInstanceState.getSerializable("getlocationCode");
            hospitalId = (String) savedInstanceState.getSerializable("HospitalId");
            visitDate = (String) savedInstanceState.getSerializable("VisitTDate");
        }

        testNameText.setText(testName);

        // This icon opens the report page with no extras.
        radioBlueImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(RadiologyHistoryPage.this, RadiologyReportPage.class);
                startActivity(intent);
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // MRNO, billing id and location code are concatenated with "", so a null arrives as the
        // text "null". result, testName, hospitalId and visitDate pass through unchanged and may
        // be null.
        radioInfoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(RadiologyHistoryPage.this, RadiologyReportPage.class);
                intent.putExtra("getResult", result);
                intent.putExtra("getTestName", testName);
                intent.putExtra("getMRNO", "" + mrno);
                intent.putExtra("getinvPatBillingId", "" + invPatBillingId);
                intent.putExtra("getlocationCode", "" + locationCode);
                intent.putExtra("HospitalId", hospitalId);
                intent.putExtra("VsitDate", visitDate);
                startActivity(intent);
            }
        });
        radioNotesImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The PDF viewer gets the MRNO twice, under "RadiologyModel" and "getMRNO". The
                // other values follow the same null rules as the report page.
                Intent intent=new Intent(RadiologyHistoryPage.this, PdfViewerActivityForReport.class);
                intent.putExtra("RadiologyModel", mrno);
                intent.putExtra("getMRNO", "" + mrno);
                intent.putExtra("getinvPatBillingId", "" + invPatBillingId);
                intent.putExtra("getlocationCode", "" + locationCode);
                intent.putExtra("HospitalId", hospitalId);
                intent.putExtra("VsitDate", visitDate);
                startActivity(intent);
            }
        });
    }
}
