/*
 * Lists past radiology tests as RecyclerView rows with the test name, entry date and entry time,
 * using the radiology_home_historylist layout. getItemCount shows at most three rows unless
 * showAll is set, and onCreateViewHolder builds a ViewHolder that looks up the row's views.
 * onBindViewHolder fills the texts and wires three click targets. The title area goes to an
 * AdapterItemClickListener built with this adapter and the position. The notes icon starts
 * PdfViewerActivityForReport and the info icon starts RadiologyReportPage, both carrying the bound
 * RadiologyModel and its identifiers as extras.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.model.RadiologyModel;
import com.torvofen.yarhealthcareapp.ui.PdfViewerActivityForReport;
import com.torvofen.yarhealthcareapp.ui.RadiologyReportPage;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.io.Serializable;
import java.util.List;

import unnamed.AdapterItemClickListener;
import unnamed.ViewInflater;

public class RadiologyAdepterHistory extends RecyclerView.Adapter<RadiologyAdepterHistory.ViewHolder> {
    public Activity activity;
    public OnItemClickListner clickListener;
    public List<RadiologyModel> items;
    public boolean showAll = false, enabled;

    public RadiologyAdepterHistory(Activity activity, List<RadiologyModel> items, boolean showAll, boolean enabled) {
        this.activity = activity;
        this.items = items;
        this.showAll = showAll;
        this.enabled = enabled;
    }

    /**
     * For instance, ten items with showAll false report 3, two items report 2 and an empty list
     * reports 0.
     */
    @Override
    public int getItemCount() {
        // Without showAll only the first three entries are shown
        if (showAll) {
            return items.size();
        } else if (items.size() >= 3) {
            return 3;
        } else if (items.size() == 0) {
            return 0;
        } else {
            return items.size();
        }
    }

    public void setClickListener(OnItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.nameText.setText(items.get(position).getTestName());
        // One UTC entry timestamp in dd-MM-yyyy HH:mm:ss form feeds both views: a dd MMM yyyy date
        // and an hh:mm a time.
        holder.dateText.setText(StaticData.MultiLanDateFormatChange(items.get(position).getEntryDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"));
        holder.timeText.setText(StaticData.MultiLanDateFormatChange(items.get(position).getEntryDateUTC(), "dd-MM-yyyy HH:mm:ss", "hh:mm a"));

        holder.titleLayout.setOnClickListener(new AdapterItemClickListener(this, position));

        holder.notesIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(activity, PdfViewerActivityForReport.class);
                // The Serializable cast requires RadiologyModel to implement that interface,
                // otherwise the tap throws; ids are turned into Strings by appending "".
                intent.putExtra("RadiologyModel", (Serializable) items.get(position));
                intent.putExtra("getMRNO", items.get(position).getMrno() + "");
                intent.putExtra("getinvPatBillingId", items.get(position).getInvPatBillingId() + "");
                intent.putExtra("getlocationCode", items.get(position).getLocationCode() + "");
                // Here HospitalId is sent as a String, while the info Intent sends getHospitalId()
                // unchanged, so the receiving screens must read different types.
                intent.putExtra("HospitalId", items.get(position).getHospitalId() + "");
                intent.putExtra("VisitDate", items.get(position).getEntryDate());
                activity.startActivity(intent);

            }
        });

        holder.infoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Carries the result and test name in addition to the extras the PDF Intent sends.
                Intent intent = new Intent(activity, RadiologyReportPage.class);
                intent.putExtra("getResult", items.get(position).getResult());
                intent.putExtra("getTestName", items.get(position).getTestName());
                intent.putExtra("RadiologyModel", (Serializable) items.get(position));
                intent.putExtra("getMRNO", items.get(position).getMrno() + "");
                intent.putExtra("getinvPatBillingId", items.get(position).getInvPatBillingId() + "");
                intent.putExtra("getlocationCode", items.get(position).getLocationCode() + "");
                intent.putExtra("HospitalId", items.get(position).getHospitalId());
                intent.putExtra("VisitDate", items.get(position).getEntryDate());
                activity.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.radiology_home_historylist, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Looks up the row's views once per inflation; in this layout the clickable area is the
     * ConstraintLayout title_layout rather than a whole card.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, dateText, timeText;
        public AppCompatImageView infoIcon, notesIcon;
        public ConstraintLayout titleLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.tvRadiologyName);
            dateText = itemView.findViewById(R.id.tvRadiologyDate);
            timeText = itemView.findViewById(R.id.tvRadiologyTime);
            infoIcon = itemView.findViewById(R.id.ivRadiologyInfo);
            titleLayout = itemView.findViewById(R.id.title_layout);
            notesIcon = itemView.findViewById(R.id.img_radio_notes);
        }
    }
}
