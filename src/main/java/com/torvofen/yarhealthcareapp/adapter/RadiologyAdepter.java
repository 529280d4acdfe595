/*
 * Lists radiology tests as RecyclerView rows showing the test name and its entry date and time.
 * getItemCount caps the rows at three unless showAll is set, and onCreateViewHolder inflates
 * radiology_home_list_new into a ViewHolder. onBindViewHolder fills the texts and wires three
 * click targets. The card goes to an AdapterItemClickListener built with this adapter and the
 * position. The notes icon opens PdfViewerActivityForReport and the info icon opens
 * RadiologyReportPage, each receiving the bound RadiologyModel and its identifiers as Intent
 * extras.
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
import com.torvofen.yarhealthcareapp.model.RadiologyModel;
import com.torvofen.yarhealthcareapp.ui.PdfViewerActivityForReport;
import com.torvofen.yarhealthcareapp.ui.RadiologyReportPage;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.io.Serializable;
import java.util.List;

import unnamed.AdapterItemClickListener;
import unnamed.ViewInflater;

public class RadiologyAdepter extends RecyclerView.Adapter<RadiologyAdepter.ViewHolder> {
    public Activity activity;
    public OnItemClickListner clickListener;
    public List<RadiologyModel> items;
    public boolean showAll = false, enabled;

    public RadiologyAdepter(Activity activity, List<RadiologyModel> items, boolean showAll, boolean enabled) {
        this.activity = activity;
        this.items = items;
        this.showAll = showAll;
        this.enabled = enabled;
    }

    /**
     * With showAll false, a list of four yields 3 rows and a list of one yields 1; with showAll
     * true every item is shown.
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
        // The same UTC entry date, read as dd-MM-yyyy HH:mm:ss, is formatted twice: day, month and
        // year for the date view, and 12-hour time with an AM/PM marker for the time view.
        holder.dateText.setText(StaticData.MultiLanDateFormatChange(items.get(position).getEntryDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"));
        holder.timeText.setText(StaticData.MultiLanDateFormatChange(items.get(position).getEntryDateUTC(), "dd-MM-yyyy HH:mm:ss", "hh:mm a"));

        holder.cardLayout.setOnClickListener(new AdapterItemClickListener(this, position));

        holder.notesIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, PdfViewerActivityForReport.class);
                // The model is passed as Serializable, so RadiologyModel must implement it or this
                // cast fails on tap; numeric ids get + "" so they travel as Strings.
                intent.putExtra("RadiologyModel", (Serializable) items.get(position));
                intent.putExtra("getMRNO", items.get(position).getMrno() + "");
                intent.putExtra("getinvPatBillingId", items.get(position).getInvPatBillingId() + "");
                intent.putExtra("getlocationCode", items.get(position).getLocationCode() + "");
                // HospitalId is a String in this Intent but keeps getHospitalId()'s own type in
                // the info Intent below, so each target screen has to read it with the matching
                // getter.
                intent.putExtra("HospitalId", items.get(position).getHospitalId() + "");
                intent.putExtra("VisitDate", items.get(position).getEntryDate());
                activity.startActivity(intent);

            }
        });

        holder.infoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Adds the result text and the test name on top of the same extras the notes
                // Intent carries.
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
        View view = ViewInflater.inflate(parent, R.layout.radiology_home_list_new, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, dateText, timeText;
        public AppCompatImageView infoIcon, notesIcon;
        public LinearLayout cardLayout;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.tvRadiologyName);
            dateText = itemView.findViewById(R.id.tvRadiologyDate);
            timeText = itemView.findViewById(R.id.tvRadiologyTime);
            infoIcon = itemView.findViewById(R.id.ivRadiologyInfo);
            cardLayout = itemView.findViewById(R.id.main);
            notesIcon = itemView.findViewById(R.id.img_radio_notes);
        }
    }
}
