/*
 * Lists earlier readings of one vital as RecyclerView rows, each showing a date, time, value and
 * info icon. onCreateViewHolder inflates the row, and the static HistoryViewHolder looks up its
 * views. onBindViewHolder fills them from the TestHistory at that position, formatting the UTC
 * timestamp and colouring the row background by variation.
 */
package com.torvofen.yarhealthcareapp.adapter.doctorui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.vitals_model.TestHistory;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.List;

import unnamed.AdapterItemClickListener;
import unnamed.ViewInflater;

public class DoctorEmrVitalsHistoryAdepter extends RecyclerView.Adapter<DoctorEmrVitalsHistoryAdepter.HistoryViewHolder> {
    public List<TestHistory> histories;
    public Activity activity;
    public OnItemClickListner itemClickListener;

    public DoctorEmrVitalsHistoryAdepter(Activity activity, List<TestHistory> histories, OnItemClickListner itemClickListener) {
        this.histories = histories;
        this.activity = activity;
        this.itemClickListener=itemClickListener;
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        if(histories!=null) {
            // Date and time both come from the same dd-MM-yyyy HH:mm:ss string, once as dd MMM
            // yyyy and once as a 12-hour hh:mm a time, so 14:30:00 reads 02:30 PM.
            holder.historyDate.setText(StaticData.MultiLanDateFormatChange(histories.get(position).getTestDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"));
            holder.historyTime.setText(StaticData.MultiLanDateFormatChange(histories.get(position).getTestDateUTC(), "dd-MM-yyyy HH:mm:ss", "hh:mm a"));
            holder.value.setText(histories.get(position).getValue());
            // The icon appears only when the reading carries a non-null, non-empty remark.
            // INVISIBLE rather than GONE keeps the icon's space in the row layout.
            if (!TextUtils.isEmpty(histories.get(position).getRemark())) {
                holder.infoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.infoIcon.setVisibility(View.INVISIBLE);
            }
            // A case-insensitive match on a non-null variation colours the whole clickable row.
            // Any other value leaves the background as the view already had it.
            if(histories.get(position).getVariation().equalsIgnoreCase("Abnormal"))
                holder.clickLayout.setBackgroundColor(ContextCompat.getColor(activity,R.color.abnormal));
            else if(histories.get(position).getVariation().equalsIgnoreCase("Normal"))
                holder.clickLayout.setBackgroundColor(ContextCompat.getColor(activity,R.color.normal));
            else if(histories.get(position).getVariation().equalsIgnoreCase("Critical"))
                holder.clickLayout.setBackgroundColor(ContextCompat.getColor(activity,R.color.critical));
            // Bound to the position at bind time, and set whether or not the icon is visible.
            holder.infoIcon.setOnClickListener(new AdapterItemClickListener(this, position));
        }
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= ViewInflater.inflate(parent, R.layout.raw_emr_vitals_history, parent, false);
        return new HistoryViewHolder(view);
    }

    /**
     * As a static nested class, a holder keeps no reference to its adapter and only caches the
     * row's views.
     */
    public static class HistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView historyDate,historyTime,value;
        public ImageView infoIcon;
        public LinearLayout clickLayout;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            historyDate=itemView.findViewById(R.id.tvRawDoctorVitalHistoryDate);
            historyTime=itemView.findViewById(R.id.tvRawDoctorVitalHistoryTime);
            value=itemView.findViewById(R.id.tvDoctorVitalHistoryValue);
            clickLayout=itemView.findViewById(R.id.llDoctorVitalHistoryClick);
            infoIcon=itemView.findViewById(R.id.ivDoctorVitalHistoryInfo);

        }
    }
}
