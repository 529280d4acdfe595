/*
 * Shows a list of medical reports in a dialog and opens a chosen one as a PDF. The report list and
 * patient timeline come in through the constructor. onCreateView builds a RecyclerView whose
 * adapter gets the list and an EventDispatcher built around this fragment. openPdf turns a
 * relative file path into a full address and starts the PDF viewer activity with it, and onResume
 * sizes the dialog window once it is shown.
 */
package com.torvofen.yarhealthcareapp.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.InvoiceReportResults;
import com.torvofen.yarhealthcareapp.apicommunicator.Config;
import com.torvofen.yarhealthcareapp.apicommunicator.Environment;
import com.torvofen.yarhealthcareapp.model.MedicalReportModel;
import com.torvofen.yarhealthcareapp.model.PatientTimelineModel;
import com.torvofen.yarhealthcareapp.ui.PdfViewerActivityForReport;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.EventDispatcher;

public class ShowMedicalReportsFragment extends DialogFragment {
    public static final int REQUEST_CODE = 0;
    public View rootView;
    /**
     * Starts empty, so a fragment rebuilt through the no-argument constructor still has a list to
     * hand the adapter.
     */
    public List<MedicalReportModel> reports = new ArrayList<>();
    public PatientTimelineModel patientTimeline;

    public ShowMedicalReportsFragment(List<MedicalReportModel> reportList, PatientTimelineModel patientModel) {
        this.reports = reportList;
        patientTimeline = patientModel;
    }

    public ShowMedicalReportsFragment() {
    }


    /**
     * The base address comes from saved preferences when Config.IS_PRODUCTION_ENABLE is set and
     * from Environment.TEST_BASE_URL otherwise. Either way a slash is appended, so a path such as
     * reports/a.pdf becomes the base followed by /reports/a.pdf.
     */
    public final void openPdf(String pdfLink) {
        String baseUrl = "";
        if (Config.IS_PRODUCTION_ENABLE) {
            baseUrl = MyPreferences.getInstance().getBaseUrl() + "/";
        } else {
            baseUrl = baseUrl + Environment.TEST_BASE_URL + "/";
        }

        // The viewer activity receives the full address under the extra key medicalReport_pdfLink.
        Intent intent = new Intent(getContext(), PdfViewerActivityForReport.class);
        intent.putExtra("medicalReport_pdfLink", baseUrl + pdfLink);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clearing the window background keeps the default dialog frame from drawing behind the
        // inflated layout. The requireNonNull calls fail fast if the fragment is ever shown
        // without a dialog window.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
        rootView = inflater.inflate(R.layout.dialogue_timeline_medical_report, container, false);
        AppCompatTextView cvTitle = rootView.findViewById(R.id.invoiceTitle);
        cvTitle.setText(getResources().getString(R.string.medical_report_type));
        RecyclerView recyclerView = rootView.findViewById(R.id.rvInvoices);
        // Fixed size tells the RecyclerView that changes to its items do not alter its own size,
        // so it can skip a full layout pass.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A tap asks for the report by its name; the answer's file path goes to openPdf.
        RecyclerView.Adapter mAdapter = new InvoiceReportResults(reports, new EventDispatcher(this));
        recyclerView.setAdapter(mAdapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume(); // Call the base version
        // Runs on each resume, after the dialog window exists, so the window spans the full screen
        // width while its height follows the content.
        WindowManager.LayoutParams layoutParams = Objects.requireNonNull(getDialog()).getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(layoutParams);
    }

}
