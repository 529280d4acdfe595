/*
 * Lists service report entries with a test name, a date and a time, plus two icons that open other
 * screens: one opens a report viewer activity, the other an info activity, each given identifiers
 * of the row's report as intent extras. The row count is capped at three for a preview unless
 * showAll is set. Extras are read from the list when an icon is clicked, at the position captured
 * when the row was bound.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.model.ServiceReportModel;
import com.torvofen.yarhealthcareapp.ui.PdfViewerActivityForReport;
import com.torvofen.yarhealthcareapp.ui.ServiceReportInfoActivity;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.List;

import unnamed.ViewInflater;

public class ServiceReportsAdapter extends RecyclerView.Adapter<ServiceReportsAdapter.ViewHolder> {
    public List<ServiceReportModel> reports;
    public boolean showAll;
    public Activity activity;
    public OnItemClickListner clickListener;

    /**
     * Only activity, list and showAll are stored; simpleList is not kept, and the click listener
     * is set separately through setClickListener.
     */
    public ServiceReportsAdapter(Activity activity, List<ServiceReportModel> reportList, boolean showAll, boolean simpleList) {
        this.activity = activity;
        this.reports = reportList;
        this.showAll = showAll;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                         final int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.service_report_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // With showAll the whole list counts. Otherwise the count is the smaller of the size and
        // three: five reports give 3, two give 2, none gives 0, the same value the last branch
        // would return.
        if (showAll) {
            return reports.size();
        } else {
            if (reports.size() >= 3) {
                return 3;
            } else if (reports.size() == 0) {
                return 0;
            } else {
                return reports.size();
            }
        }
    }

    public void setClickListener(OnItemClickListner clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The lint suppression lets the click listeners below capture position; they look up the row
     * when clicked, not when bound.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.testNameText.setText(reports.get(position).getTestName());
        // A null test date clears the date view. Otherwise the value is parsed as
        // yyyy-MM-dd.
        if (reports.get(position).getTestDate() != null) {
            holder.dateText.setText(StaticData.MultiLanDateFormatChange(reports.get(position).getTestDate(), "yyyy-MM-dd", "dd MMM yyyy"));
        } else {
            holder.dateText.setText("");
        }
        // getTestDateTimeUTC must not be null, since isEmpty is called on it; an empty value
        // clears the time view. The target pattern hh:mm a is a 12-hour clock with an AM/PM
        // marker.
        if (!reports.get(position).getTestDateTimeUTC().isEmpty()) {
            holder.timeText.setText(StaticData.MultiLanDateFormatChange(reports.get(position).getTestDateTimeUTC(), "dd-MM-yyyy HH:mm:ss", "hh:mm a"));
        } else {
            holder.timeText.setText("");
        }
        holder.notesIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every extra except the ServiceModel flag is built by prefixing an empty string,
                // so the receiver always gets a String, and a null field arrives as the text null.
                Intent pdf=new Intent(activity, PdfViewerActivityForReport.class);
                pdf.putExtra("ServiceModel",true);
                pdf.putExtra("getMRNO",""+reports.get(position).getTestName());
                pdf.putExtra("getinvPatBillingId",""+reports.get(position).getInvPatientBillingId());
                pdf.putExtra("getlocationCode",""+reports.get(position).getLocationCode());
                pdf.putExtra("HospitalId",""+reports.get(position).getHospitalId());
                pdf.putExtra("VisitDate",""+reports.get(position).getTestDate());
                activity.startActivity(pdf);
            }
        });
        holder.infoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent infoIntent = new Intent(activity, ServiceReportInfoActivity.class);
                infoIntent.putExtra("getResult","serviceReportList.get(position).getResult()");
                infoIntent.putExtra("getTestName",reports.get(position).getTestName());
                infoIntent.putExtra("getMRNO","serviceReportList.get(position).getMrno()");
                infoIntent.putExtra("getinvPatBillingId",""+reports.get(position).getInvPatientBillingId());
                infoIntent.putExtra("getlocationCode",""+reports.get(position).getLocationCode());
                // Unlike the report viewer intent, HospitalId is passed with its own type here
                // rather than as a String, so a receiver must read it with the matching getter.
                infoIntent.putExtra("HospitalId",reports.get(position).getHospitalId());
                activity.startActivity(infoIntent);
            }
        });

    }

    /**
     * Holder view containing views used in RecyclerView item representation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView testNameText, dateText, timeText;
        public AppCompatImageView infoIcon, notesIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            testNameText = itemView.findViewById(R.id.tvRadiologyName);
            dateText = itemView.findViewById(R.id.tvRadiologyDate);
            timeText = itemView.findViewById(R.id.tvRadiologyTime);
            infoIcon = itemView.findViewById(R.id.ivRadiologyInfo);
            LinearLayout linearLayout = itemView.findViewById(R.id.main);
            notesIcon = itemView.findViewById(R.id.img_radio_notes);
        }

    }

}
