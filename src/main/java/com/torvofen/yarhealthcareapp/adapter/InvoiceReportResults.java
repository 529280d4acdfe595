/*
 * Lists medical reports by name, one row per MedicalReportModel, each with a download icon. The
 * icon's click handler is an AdapterItemClickListener built from this adapter and the row
 * position. The adapter keeps the OnItemDownLoadClickListener given at construction. setList swaps
 * the whole list and redraws every row.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.annotation.SuppressLint;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.MedicalReportModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterItemClickListener;
import unnamed.ViewInflater;

public class InvoiceReportResults extends RecyclerView.Adapter<InvoiceReportResults.ReportViewHolder> {

    /**
     * The constructor replaces this empty ArrayList with its argument straight away.
     */
    public List reports = new ArrayList();
    public OnItemDownLoadClickListener downloadListener;


    public InvoiceReportResults(List<MedicalReportModel> reports, OnItemDownLoadClickListener downloadListener) {
        this.reports = reports;
        this.downloadListener = downloadListener;

    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setList(ArrayList<MedicalReportModel> modelArrayList) {
        this.reports = modelArrayList;
        // Any row of the new list may differ, so every row is redrawn; this is why the lint
        // warning is suppressed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ReportViewHolder holder, int position) {

        holder.numberView.setText(((MedicalReportModel) reports.get(position)).getReportName());
        holder.numberView.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // Built from this adapter and the position fixed at bind time.
        holder.downloadView.setOnClickListener(new AdapterItemClickListener(this, position));

    }

    @NonNull
    @Override
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rawNewMedicalReport = ViewInflater.inflate(parent,R.layout.raw_new_medical_report,parent,false);
        return new ReportViewHolder(rawNewMedicalReport);
    }

    /**
     * Receives the address of the report to download.
     */
    public interface OnItemDownLoadClickListener {
        void onItemDownLoad(String url);
    }

    public class ReportViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView numberView;
        public AppCompatImageView downloadView;

        public ReportViewHolder(View itemView) {
            super(itemView);
            numberView = (AppCompatTextView) itemView.findViewById(R.id.tvInvoiceNo);
            downloadView = (AppCompatImageView) itemView.findViewById(R.id.ivDownload);
        }
    }

}
