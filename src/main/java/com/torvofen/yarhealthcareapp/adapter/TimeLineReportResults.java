/*
 * Lists sick leave reports with an identifier, a leave date and a download icon whose click
 * handler is built from the adapter and row position. The list can be replaced through setList,
 * which redraws all rows.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.SickLeaveReport;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterItemClickListener;
import unnamed.ViewInflater;

public class TimeLineReportResults extends RecyclerView.Adapter<TimeLineReportResults.TimeLineReportViewHolder> {

    public OnItemDownLoadClickListener clickListener;
    /**
     * The empty list is only a starting value; the constructor replaces it with the caller's list
     * without copying, and the context argument is not stored.
     */
    public List<SickLeaveReport> sickLeaveList = new ArrayList<>();

    public TimeLineReportResults(Context context, List<SickLeaveReport> timelineList, OnItemDownLoadClickListener clickListenerDownLoad) {
        sickLeaveList = timelineList;
        clickListener=clickListenerDownLoad;
    }

    public void setList(ArrayList<SickLeaveReport> list) {
        this.sickLeaveList = list;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public TimeLineReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                       final int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.raw_timeline_report, parent, false);
        return new TimeLineReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TimeLineReportViewHolder holder, final int position) {
        holder.invoiceNoText.setText(sickLeaveList.get(position).getMrno());
        // The leave date is read with source pattern yyyy-MM-dd'T'HH:mm:ss, where the quoted T is
        // a literal separator, and shown as dd-MM-yyyy with the time dropped.
        holder.dateText.setText(StaticData.MultiLanDateFormatChange(sickLeaveList.get(position).getLeaveDate(),"yyyy-MM-dd'T'HH:mm:ss","dd-MM-yyyy"));
        // The download handler gets the bind-time position.
        holder.downloadIcon.setOnClickListener(new AdapterItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return sickLeaveList.size();
    }


    public class TimeLineReportViewHolder extends RecyclerView.ViewHolder {
        public TextView invoiceNoText, dateText;
        public ImageView downloadIcon;

        private TimeLineReportViewHolder(@NonNull View itemView) {
            super(itemView);
            invoiceNoText=itemView.findViewById(R.id.tvInvoiceNo);
            dateText=itemView.findViewById(R.id.tvDate);
            downloadIcon=itemView.findViewById(R.id.ivDownload);
        }
    }

    /**
     * Callback taking a single string identifier for a download; the shown binding passes the
     * adapter to the click handler, not this listener directly.
     */
    public interface OnItemDownLoadClickListener {
        void onItemDownLoad(String Id);
    }

}
