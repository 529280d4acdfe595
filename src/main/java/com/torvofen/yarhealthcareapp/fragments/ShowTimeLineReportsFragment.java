/*
 * Shows a titled list of sick-leave reports in a dialog and downloads a chosen report's PDF
 * through the system DownloadManager. The constructor supplies the reports and the title.
 * onCreateView wires the TimeLineReportResults adapter to downloadPdf and the close icon to
 * dismiss. downloadPdf builds the saved file name from the same title that the header shows, so
 * the title has to be set before a download starts. A storage permission result for request code
 * 456 reruns downloadPdf with pdfLinkForDownload.
 */
package com.torvofen.yarhealthcareapp.fragments;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.adapter.TimeLineReportResults;
import com.torvofen.yarhealthcareapp.model.SickLeaveReport;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ShowTimeLineReportsFragment extends DialogFragment implements View.OnClickListener {

    public static final int REQUEST_CODE = 0;

    public View rootView;
    public List<SickLeaveReport> reports = new ArrayList<>();
    public RecyclerView rvMedication;
    public ImageView closeButton;
    public String timeLineTitle;
    /**
     * Link used when a storage permission grant arrives. It starts empty, and an empty link makes
     * downloadPdf show the failure toast.
     */
    public String pdfLinkForDownload = "";
    /**
     * Request code that onRequestPermissionsResult matches to tell this fragment's storage request
     * apart from others.
     */
    public int REQUEST_CODE_FOR_PERMISSION = 456;

    public ShowTimeLineReportsFragment() {
    }

    public ShowTimeLineReportsFragment(List<SickLeaveReport> timeLineReports, String title) {
        this.reports = timeLineReports;
        this.timeLineTitle = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background keeps the default dialog frame from drawing behind the
        // inflated layout.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setCancelable(true);
        rootView = inflater.inflate(R.layout.dialog_timeline_reports, container, false);
        closeButton = rootView.findViewById(R.id.ivClose);
        TextView inVoiceTitle = rootView.findViewById(R.id.invoiceTitle);
        // The header shows the same title that later names the downloaded file.
        inVoiceTitle.setText(timeLineTitle);
        rvMedication = rootView.findViewById(R.id.rvInvoices);
        RecyclerView recyclerView = rvMedication;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The row hands over its PDF link.
        RecyclerView.Adapter mAdapter = new TimeLineReportResults(getContext(), reports, data -> downloadPdf(data));
        recyclerView.setAdapter(mAdapter);
        closeButton.setOnClickListener(v -> dismiss());

        return rootView;
    }

    /**
     * A null or empty link shows the strReportDownloadFailed toast and queues nothing. Otherwise
     * the link is queued as a system download, its notification stays visible while it runs and
     * after it completes, and the file is saved in the public Downloads folder.
     */
    public final void downloadPdf(String timeLine) {
        if (timeLine != null && !TextUtils.isEmpty(timeLine)) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(timeLine));
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);//Visibility of the download Notification

            // Removes every # and space from the title and then adds the pdf_extension string, so
            // a title of Sick Leave #12 becomes SickLeave12 followed by that extension.
            String fileName = timeLineTitle.replace("#", "").replace(" ", "");
            fileName = fileName + getResources().getString(R.string.pdf_extension);

            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            DownloadManager downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            // enqueue returns at once with an id that is not kept, so this fragment does not track
            // progress; the system notification shows it instead.
            downloadManager.enqueue(request);
        } else {
            StaticData.showToast(getContext(), getResources().getString(R.string.strReportDownloadFailed));
        }
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume(); // Call the base version
        // Applied on each resume, once the dialog window exists: full screen width, with the
        // height following the content.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // The retry runs only when the code matches and the first requested permission is
            // WRITE_EXTERNAL_STORAGE with a granted result. Any exception is caught and dropped,
            // for example the one from an empty grantResults array when the request is cancelled.
            if (requestCode == REQUEST_CODE_FOR_PERMISSION) {
                if (permissions.length > 0 && permissions[0].equalsIgnoreCase("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        downloadPdf(pdfLinkForDownload);
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
