/*
 * Renders medical report requests as cards, one per list entry. Each card shows the visit number,
 * the logged-in user's MRN, the request date and time, the report type, mobile and email.
 * onBindViewHolder builds each line by joining a string resource label, read through the activity,
 * with the request's value. The ViewHolder finds the six text views once per inflated card.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.model.medicalReports.MedicalReportRequestList;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.List;

import unnamed.ViewInflater;

public class MedicalReportsAdapter extends RecyclerView.Adapter<MedicalReportsAdapter.ViewHolder> {

    /**
     * Read by getItemCount and onBindViewHolder with no null check, so it must be non-null.
     */
    public List<MedicalReportRequestList> reports;
    public OnItemClickListner clickListener;

    public Activity activity;


    public MedicalReportsAdapter(Activity activity, List<MedicalReportRequestList> reports) {
        this.activity = activity;
        this.reports = reports;
    }


    @Override
    public int getItemCount() {

        return reports.size();
    }


    /**
     * Stores a listener after construction, since the constructor takes none.
     */
    public void setClickListener(OnItemClickListner clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        holder.visitText.setText(activity.getString(R.string.visit_has) + " " + reports.get(position).getVisitNo());
        // The MRN comes from the stored login data rather than from the report, so every row shows
        // the same value. Its label is the enterusername string.
        holder.mrnText.setText(activity.getString(R.string.enterusername) + ": " + MyPreferences.getInstance().getUserloginData().getMrno());
        // The request time is parsed with the pattern dd-MM-yyyy HH:mm:ss and shown in one string
        // as day, short month, year and 12-hour time with AM/PM.
        holder.dateTimeText.setText(StaticData.MultiLanDateFormatChange(reports.get(position).getRequestDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy hh:mm a"));
        // Each remaining line is a label, ": ", then the raw value, so a null value appears as the
        // text null.
        holder.requestedDataText.setText(activity.getString(R.string.type_of_report) + ": " + reports.get(position).getTypeOfReport());
        holder.mobileText.setText(activity.getString(R.string.mobile_number) + ": " + reports.get(position).getMobile());
        holder.emailText.setText(activity.getString(R.string.email) + ": " + reports.get(position).getEmail());

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.raw_medical_report, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView visitText;
        public TextView mrnText;
        public TextView dateTimeText;
        public TextView requestedDataText;
        public TextView emailText;
        public TextView mobileText;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            visitText = itemView.findViewById(R.id.tvVisit);
            mrnText = itemView.findViewById(R.id.tvMrn);
            dateTimeText = itemView.findViewById(R.id.tvDateTime);
            requestedDataText = itemView.findViewById(R.id.tvRequestedData);
            emailText = itemView.findViewById(R.id.tvEmailAddress);
            mobileText = itemView.findViewById(R.id.tvMobileNumber);
        }
    }
}
