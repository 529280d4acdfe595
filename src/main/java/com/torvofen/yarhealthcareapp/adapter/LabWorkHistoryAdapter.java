/*
 * Binds a list of lab results into history cards for a RecyclerView, one card per list entry.
 * onCreateViewHolder inflates the card, and the ViewHolder looks up its views once.
 * onBindViewHolder then fills the range, date and time, tints the icon and status button by the
 * result's variation, and wires the PDF icon. The list and activity are public fields set at
 * construction. The list is read on every bind, so changes to it appear only after the adapter is
 * notified.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.LaboratoryModel;
import com.torvofen.yarhealthcareapp.ui.PdfViewerActivityForReport;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.io.Serializable;
import java.util.List;

import unnamed.StringResourceMatcher;
import unnamed.ViewInflater;

public class LabWorkHistoryAdapter extends RecyclerView.Adapter<LabWorkHistoryAdapter.ViewHolder> {


    /**
     * Read by getItemCount and onBindViewHolder with no null check, so it must be non-null.
     */
    public List<LaboratoryModel> laboratoryModels;
    /**
     * Supplies the resources and colour lists, and is the context that starts the PDF viewer.
     */
    public Activity activity;


    public LabWorkHistoryAdapter(Activity activity, List<LaboratoryModel> laboratoryModels) {
        this.activity = activity;
        this.laboratoryModels = laboratoryModels;
    }

    @Override
    public int getItemCount() {

        return laboratoryModels.size();

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {


        // Both branches set visibility because a recycled holder keeps whatever the previous row
        // left. INVISIBLE, unlike GONE, keeps the line's space, so the first card lines up with
        // the rest.
        if (position == 0) {

            holder.firstLineText.setVisibility(View.INVISIBLE);
        } else {
            holder.firstLineText.setVisibility(View.VISIBLE);
        }

        // The label comes from resources and is joined with ": " and the raw normal range; a null
        // range prints as the text null by string concatenation.
        holder.rangeText.setText(activity.getResources().getString(R.string.range_ref)+": " + laboratoryModels.get(position).getNormalRange());
        // Date and time both come from the same UTC string, parsed with the pattern dd-MM-yyyy
        // HH:mm:ss. The date shows day, short month and year; the time shows a 12-hour clock with
        // an AM/PM marker.
        holder.dateText.setText(StaticData.MultiLanDateFormatChange(laboratoryModels.get(position).getTestDateTimeUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"));
        holder.timeText.setText(StaticData.MultiLanDateFormatChange(laboratoryModels.get(position).getTestDateTimeUTC(), "dd-MM-yyyy HH:mm:ss", "hh:mm a"));


        // Variation picks the tint: abnormal is yellow, normal is ice blue, critical is red. A
        // variation matching none of the three keys clears the icon tint and hides the status
        // button.
        if (StringResourceMatcher.equalsResourceString(activity,R.string.abnormal_key_map,laboratoryModels.get(position).getVariation())){


            holder.statusButton.setBackgroundTintList(ContextCompat.getColorStateList(activity,R.color.color_yellow));
            holder.specialtyIcon.setImageTintList(ContextCompat.getColorStateList(activity,R.color.color_yellow));

            // An empty result hides the status button. A null result is treated the same as an
            // empty one.
            if (laboratoryModels.get(position).getResult() == null || laboratoryModels.get(position).getResult().equals("")) {
                holder.statusButton.setVisibility(View.GONE);
            } else {
                holder.statusButton.setVisibility(View.VISIBLE);
                holder.statusButton.setText(laboratoryModels.get(position).getResult());
            }
        }else if (StringResourceMatcher.equalsResourceString(activity,R.string.normal_key_map,laboratoryModels.get(position).getVariation())){

            holder.statusButton.setBackgroundTintList(ContextCompat.getColorStateList(activity,R.color.color_ice_blue));
            holder.specialtyIcon.setImageTintList(ContextCompat.getColorStateList(activity,R.color.color_ice_blue));

            if (laboratoryModels.get(position).getResult() == null || laboratoryModels.get(position).getResult().equals("")) {
                holder.statusButton.setVisibility(View.GONE);
            } else {
                holder.statusButton.setVisibility(View.VISIBLE);
                holder.statusButton.setText(laboratoryModels.get(position).getResult());
            }
        }else if (StringResourceMatcher.equalsResourceString(activity,R.string.critical_key_map,laboratoryModels.get(position).getVariation())){

            holder.statusButton.setBackgroundTintList(ContextCompat.getColorStateList(activity,R.color.color_red));
            holder.specialtyIcon.setImageTintList(ContextCompat.getColorStateList(activity,R.color.color_red));

            if (laboratoryModels.get(position).getResult() == null || laboratoryModels.get(position).getResult().equals("")) {
                holder.statusButton.setVisibility(View.GONE);
            } else {
                holder.statusButton.setVisibility(View.VISIBLE);
                holder.statusButton.setText(laboratoryModels.get(position).getResult());
            }

        }else {
            // A null tint list removes the colour, so a recycled icon does not keep the tint of an
            // earlier row. The button's background tint is left alone because the button is
            // hidden.
            holder.specialtyIcon.setImageTintList(null);
            holder.statusButton.setVisibility(View.GONE);
        }

        // Single-line keeps a long result on one row, and the selected state is what a marquee
        // ellipsize needs before it scrolls.
        holder.statusButton.setSelected(true);
        holder.statusButton.setSingleLine(true);

        // Each bind replaces the previous listener with one that captures this bind's position. It
        // sends that list entry to PdfViewerActivityForReport under the key laboratoryModels; the
        // cast picks the Serializable overload of putExtra.
        holder.pdfIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PdfViewerActivityForReport.class);
                intent.putExtra("laboratoryModels", (Serializable) laboratoryModels.get(position));
                activity.startActivity(intent);
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored; every row gets the same history card layout.
        View itemview = ViewInflater.inflate(parent, R.layout.itemview_lab_history_card, parent, false);
        return new ViewHolder(itemview);
    }


    /**
     * Holds the views that onBindViewHolder fills, found once when a card is created so binding
     * does no lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView rangeText;
        public TextView dateText;
        public TextView timeText;
        public TextView firstLineText;
        public AppCompatButton statusButton;
        public ImageView specialtyIcon;
        public ImageView pdfIcon;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rangeText = itemView.findViewById(R.id.textview_labrange);
            dateText = itemView.findViewById(R.id.textview_labresul_date);
            timeText = itemView.findViewById(R.id.textview_labresult_time);
            firstLineText = itemView.findViewById(R.id.tv_first_line);
            statusButton = itemView.findViewById(R.id.btn_status);
            specialtyIcon = itemView.findViewById(R.id.iv_specialty_type);
            pdfIcon = itemView.findViewById(R.id.pdf_his_img);
        }
    }
}
