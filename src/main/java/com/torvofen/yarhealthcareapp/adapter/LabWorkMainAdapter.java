/*
 * Feeds lab result cards to a RecyclerView, showing either every result or a preview of at most
 * three, depending on showAll. getItemCount applies that cap. getItemViewType maps a null list
 * entry to a loader row and a real entry to a result card, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder fills only non-null entries with name, range, date and time,
 * colours the side strip and status label by variation, and wires two click targets. setList swaps
 * in a new list and redraws every row.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.LaboratoryModel;
import com.torvofen.yarhealthcareapp.ui.LabworkMainResultsActivity;
import com.torvofen.yarhealthcareapp.ui.PdfViewerActivityForReport;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.io.Serializable;
import java.util.List;

import unnamed.StringResourceMatcher;

public class LabWorkMainAdapter extends RecyclerView.Adapter<LabWorkMainAdapter.ViewHolder> {


    /**
     * Must be non-null, but its entries may be null; a null entry renders as a loader row instead
     * of a card.
     */
    public List<LaboratoryModel> laboratoryModels;
    public Activity activity;
    /**
     * When false, only the first three entries are counted, and so only those are ever bound.
     */
    public boolean showAll = false;


    public LabWorkMainAdapter(Activity activity, List<LaboratoryModel> laboratoryModels, boolean showAll) {
        this.activity = activity;
        this.laboratoryModels = laboratoryModels;
        this.showAll = showAll;
    }

    @Override
    public int getItemCount() {

        // Example: with 5 entries, showAll true gives 5 and false gives 3; with 2 entries either
        // setting gives 2; with 0 entries both give 0.
        if (showAll) {
            return laboratoryModels.size();
        } else {
            if (laboratoryModels.size() >= 3) {
                return 3;
            } else if (laboratoryModels.size() == 0) {
                return 0;
            } else {
                return laboratoryModels.size();
            }
        }
    }


    @Override
    public int getItemViewType(int position) {

        // A null entry yields type 2 and a real entry type 0. onCreateViewHolder checks only for
        // 0, so any other value gets the loader layout.
        return laboratoryModels.get(position) != null ? 0 : 2;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setList(List<LaboratoryModel> laboratoryModels) {
        // Only the reference is replaced, and notifyDataSetChanged rebinds every visible row
        // because no per-item change is computed. The showAll cap still applies to the new list.
        this.laboratoryModels = laboratoryModels;

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Loader rows (null entries) receive no binding at all.
        if (laboratoryModels.get(position) != null) {
            holder.nameText.setText(laboratoryModels.get(position).getTestName());
            // The range line is the localized label, then ": ", then the raw normal range.
            holder.rangeText.setText(activity.getResources().getString(R.string.range_ref)+": " + laboratoryModels.get(position).getNormalRange());
            holder.dateText.setText(StaticData.MultiLanDateFormatChange(laboratoryModels.get(position).getTestDateTimeUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"));
            holder.timeText.setText(StaticData.MultiLanDateFormatChange(laboratoryModels.get(position).getTestDateTimeUTC(), "dd-MM-yyyy HH:mm:ss", "hh:mm a"));


            // Same variation-to-colour mapping as the history list, applied to the side strip and
            // the status label. An unmatched variation clears the strip tint and hides the label.
            if (StringResourceMatcher.equalsResourceString(activity,R.string.abnormal_key_map,laboratoryModels.get(position).getVariation())){

                holder.sideView.setBackgroundTintList(ContextCompat.getColorStateList(activity,R.color.color_yellow));
                holder.statusText.setBackgroundTintList(ContextCompat.getColorStateList(activity,R.color.color_yellow));

                // An empty or null result hides the label.
                if (laboratoryModels.get(position).getResult() == null || laboratoryModels.get(position).getResult().equals("")) {
                    holder.statusText.setVisibility(View.GONE);
                } else {
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText(laboratoryModels.get(position).getResult());
                }
            }else if (StringResourceMatcher.equalsResourceString(activity,R.string.normal_key_map,laboratoryModels.get(position).getVariation())){

                holder.sideView.setBackgroundTintList(ContextCompat.getColorStateList(activity,R.color.color_ice_blue));
                holder.statusText.setBackgroundTintList(ContextCompat.getColorStateList(activity,R.color.color_ice_blue));

                if (laboratoryModels.get(position).getResult() == null || laboratoryModels.get(position).getResult().equals("")) {
                    holder.statusText.setVisibility(View.GONE);
                } else {
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText(laboratoryModels.get(position).getResult());
                }
            }else if (StringResourceMatcher.equalsResourceString(activity,R.string.critical_key_map,laboratoryModels.get(position).getVariation())){

                holder.sideView.setBackgroundTintList(ContextCompat.getColorStateList(activity,R.color.color_red));
                holder.statusText.setBackgroundTintList(ContextCompat.getColorStateList(activity,R.color.color_red));

                if (laboratoryModels.get(position).getResult() == null || laboratoryModels.get(position).getResult().equals("")) {
                    holder.statusText.setVisibility(View.GONE);
                } else {
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText(laboratoryModels.get(position).getResult());
                }

            }else {
                // A null tint list stops a recycled strip from keeping the colour of a row bound
                // earlier.
                holder.sideView.setBackgroundTintList(null);
                holder.statusText.setVisibility(View.GONE);
            }


            // Single-line keeps a long result on one row, and the selected state is what a marquee
            // ellipsize needs before it scrolls.
            holder.statusText.setSelected(true);
            holder.statusText.setSingleLine(true);

            // A tap on the card opens LabworkMainResultsActivity, and a tap on the PDF icon opens
            // PdfViewerActivityForReport. Both receive the entry at the position captured in this
            // bind, under the key laboratoryModels. The Serializable cast picks that putExtra
            // overload.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, LabworkMainResultsActivity.class);
                    intent.putExtra("laboratoryModels", (Serializable) laboratoryModels.get(position));
                    activity.startActivity(intent);
                }
            });

            holder.pdfIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, PdfViewerActivityForReport.class);
                    intent.putExtra("laboratoryModels", (Serializable) laboratoryModels.get(position));
                    activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public LabWorkMainAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview;
        // viewType comes from getItemViewType: 0 inflates the result card, and any other value
        // inflates the loader row. Both layouts share one ViewHolder class.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        if (viewType == 0) {
            itemview = layoutInflater.inflate(R.layout.itemview_new_labwork_card, parent, false);
        } else {
            itemview = layoutInflater.inflate(R.layout.raw_loader, parent, false);
        }
        return new ViewHolder(itemview);
    }


    /**
     * One holder class serves both the card and the loader layouts; its views are only read for
     * card rows.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView rangeText;
        public TextView dateText;
        public TextView timeText;
        /**
         * A coloured strip whose background tint marks the result's variation.
         */
        public View sideView;
        public ImageView pdfIcon;
        /**
         * Found under the btn_status id. It shows the result text over the variation colour.
         */
        public AppCompatTextView statusText;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.textview_labresult_name);
            rangeText = itemView.findViewById(R.id.textview_labrange);
            dateText = itemView.findViewById(R.id.textview_labresul_date);
            timeText = itemView.findViewById(R.id.textview_labresult_time);
            pdfIcon = itemView.findViewById(R.id.pdf_imgView);
            statusText = itemView.findViewById(R.id.btn_status);
            sideView = itemView.findViewById(R.id.side_view);
        }
    }
}
