/*
 * Binds a list of vital-sign readings to RecyclerView rows, one row per Vital. onCreateViewHolder
 * inflates the row layout, and VitalViewHolder looks up its views once. onBindViewHolder then
 * fills in the name, value, date and time, and colours the row by the reading's variation. The
 * list, activity and listener are public fields set by the constructor, and the activity is also
 * the context for colour lookups.
 */
package com.torvofen.yarhealthcareapp.adapter.doctorui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.vitals_model.Vital;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.List;

import unnamed.AdapterItemClickListener;
import unnamed.ViewInflater;

public class DoctorEMRVitalsAdepter extends RecyclerView.Adapter<DoctorEMRVitalsAdepter.VitalViewHolder> {
    public List<Vital> vitals;
    public Activity activity;
    public OnItemClickListner itemClickListener;

    public DoctorEMRVitalsAdepter(Activity activity,List<Vital> vitals,OnItemClickListner itemClickListener) {
        this.vitals = vitals;
        this.activity = activity;
        this.itemClickListener=itemClickListener;
    }

    @Override
    public int getItemCount() {
        return vitals.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VitalViewHolder holder, int position) {
        if(vitals!=null) {
            holder.testName.setText(vitals.get(position).getTestName());
            holder.value.setText(vitals.get(position).getValue());
            // Date and time both come from the same UTC string, read with the dd-MM-yyyy HH:mm:ss
            // pattern and rendered once as a date and once as a 12-hour time. For example,
            // 14:30:00 in the hh:mm a pattern shows as 02:30 PM.
            holder.testDate.setText(StaticData.MultiLanDateFormatChange(vitals.get(position).getTestDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"));
            holder.testTime.setText(StaticData.MultiLanDateFormatChange(vitals.get(position).getTestDateUTC(), "dd-MM-yyyy HH:mm:ss", "hh:mm a"));
            // Matching ignores case, so "ABNORMAL" and "abnormal" both pick the abnormal colour,
            // and the header background and value text always get the same colour. getVariation()
            // must not be null, and any value other than the three names leaves both colours as
            // the row already had them.
            if (vitals.get(position).getVariation().equalsIgnoreCase("Abnormal")) {
                holder.headerBg.setBackgroundColor(ContextCompat.getColor(activity, R.color.abnormal));
                holder.value.setTextColor(ContextCompat.getColor(activity, R.color.abnormal));
            } else if (vitals.get(position).getVariation().equalsIgnoreCase("Normal")) {
                holder.headerBg.setBackgroundColor(ContextCompat.getColor(activity, R.color.normal));
                holder.value.setTextColor(ContextCompat.getColor(activity, R.color.normal));
            } else if (vitals.get(position).getVariation().equalsIgnoreCase("Critical")) {
                holder.headerBg.setBackgroundColor(ContextCompat.getColor(activity, R.color.critical));
                holder.value.setTextColor(ContextCompat.getColor(activity, R.color.critical));
            }
            // A new listener is made on each bind, carrying this adapter and the position being
            // bound.
            holder.clickLayout.setOnClickListener(new AdapterItemClickListener(this, position));
        }
    }

    @NonNull
    @Override
    public VitalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= ViewInflater.inflate(parent, R.layout.raw_doctorvitallist, parent, false);
        return new VitalViewHolder(view);
    }

    public class VitalViewHolder extends RecyclerView.ViewHolder {

        public TextView testName,testDate,testTime,value;
        public LinearLayout clickLayout;
        public RelativeLayout headerBg;

        public VitalViewHolder(@NonNull View itemView) {
            super(itemView);
            testName=itemView.findViewById(R.id.tvRawDoctorVitalName);
            testDate=itemView.findViewById(R.id.tvRawDoctorVitalDate);
            testTime=itemView.findViewById(R.id.tvRawDoctorVitalTime);
            value=itemView.findViewById(R.id.tvDoctorVitalValue);
            headerBg=itemView.findViewById(R.id.rlDoctorVitalHeaderBg);
            clickLayout=itemView.findViewById(R.id.llDoctorViralListClick);


        }
    }
}
