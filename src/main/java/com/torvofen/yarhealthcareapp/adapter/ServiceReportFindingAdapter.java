/*
 * Lists the key and value pairs of a service report's findings, one text row per entry, reading
 * the list passed to the constructor in place.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.ServiceReportDetailsInfo;

import java.util.List;

import unnamed.ViewInflater;

public class ServiceReportFindingAdapter extends RecyclerView.Adapter<ServiceReportFindingAdapter.FindingViewHolder> {
    public List<ServiceReportDetailsInfo> arrFindingsList;

    /**
     * The context argument is unused; the list is stored as given and must not be null when
     * getItemCount runs.
     */
    public ServiceReportFindingAdapter(List<ServiceReportDetailsInfo> finding, Context context) {
        arrFindingsList = finding;
    }

    @NonNull
    @Override
    public FindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                               final int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.service_report_finding_layout, parent, false);
        return new FindingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FindingViewHolder holder, final int position) {
        // Key and value are joined by one space; string concatenation turns a null key or value
        // into the text null rather than failing.
        holder.findingText.setText(arrFindingsList.get(position).getKey() + " " + arrFindingsList.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return arrFindingsList.size();
    }


    public static class FindingViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView findingText;

        public FindingViewHolder(@NonNull View itemView) {
            super(itemView);
            findingText = itemView.findViewById(R.id.txtFindings);
        }
    }
}
