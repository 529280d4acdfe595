/*
 * Renders past medications as cards showing name, frequency, time of day and a start-to-end date
 * range in a single text view. A picked-up marker appears when getIsPickedUp equals "1". When
 * showAll is false, only the first three entries appear. Each bind tints the colour strip with the
 * body-text gray and hides the unused "to" and time fields. It also mirrors the drug and request
 * icons when the stored language preference is "ar". Card taps are routed through an
 * AdapterItemClickListener built with this adapter and the bound position.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.model.MedicationModel;
import com.torvofen.yarhealthcareapp.utils.MyPreferences;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.List;

import unnamed.AdapterItemClickListener;
import unnamed.BackgroundTinter;
import unnamed.StringBuilderHelper;
import unnamed.ViewInflater;

public class PatientPastMedicationAdapter extends RecyclerView.Adapter<PatientPastMedicationAdapter.ViewHolder> {
    /**
     * Raw list whose entries are cast to MedicationModel on every access, so any other element
     * type fails with a ClassCastException when bound.
     */
    public List medications;
    public Activity activity;
    public boolean showAll = false;
    public OnItemClickListner clickListener;


    public PatientPastMedicationAdapter(Activity activity, List<MedicationModel> data,boolean showAll) {
        this.activity=activity;
        this.medications = data;
        this.showAll = showAll;

    }


    @Override
    public int getItemCount() {
        // Same cap rule as a preview list: everything with showAll, otherwise at most three. For
        // example, 7 items give 3, 1 gives 1 and 0 gives 0.
        int count;
        if (showAll){
            count = medications.size();
        }else {
            if(medications.size() >= 3){
                count = 3;
            }else if(medications.size() == 0){
                count = 0;
            }else {
                count = medications.size();
            }

        }
        return count;
    }

    public void setClickListener(OnItemClickListner clickListener){
        this.clickListener = clickListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent,R.layout.raw_medication,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (medications != null) {
            holder.medicationName.setText(((MedicationModel) medications.get(position)).getMedicationName());
            holder.routineText.setText(((MedicationModel) medications.get(position)).getFrequency());
            // Compared case-insensitively against "1", so only that value shows the icon. A null
            // flag throws here.
            if (((MedicationModel) medications.get(position)).getIsPickedUp().equalsIgnoreCase("1")) {
                holder.requestIcon.setVisibility(View.VISIBLE);
            } else {
                holder.requestIcon.setVisibility(View.GONE);
            }
            // The colour strip's background must be a GradientDrawable, or this cast fails. It is
            // tinted with the body-text gray on every bind.
            GradientDrawable drawable = (GradientDrawable) holder.colorLayout.getBackground();
            BackgroundTinter.tint(activity, R.color.bodytextgray, drawable);
            holder.pastFromText.setVisibility(View.VISIBLE);
            // The whole range is written into pastFromText, so the separate "to" view and the time
            // view stay hidden.
            holder.pastToText.setVisibility(View.GONE);
            holder.timeText.setVisibility(View.GONE);
            holder.timingText.setVisibility(View.VISIBLE);

            holder.pastFromText.setText(StaticData.MultiLanDateFormatChange(((MedicationModel) medications.get(position)).getStartDateUTC(), "dd-MM-yyyy HH:mm", "dd MMM yyyy"));
            if (!TextUtils.isEmpty(((MedicationModel) medications.get(position)).getStartDateUTC()) && !TextUtils.isEmpty(((MedicationModel) medications.get(position)).getEndDateUTC())) {
                // Both dates use the dd-MM-yyyy HH:mm input pattern, without seconds. Each
                // appended piece starts with U+200E, the left-to-right mark, to keep the range in
                // order inside right-to-left text. The "to" word is added only when both dates are
                // non-empty. The end date on the next line is appended in every case, giving
                // start, mark, "to", mark, end when both are present.
                holder.pastFromText.append(StringBuilderHelper.newStringBuilder("\u200e").append(this.activity.getString(R.string.to)).toString());
            }
            holder.pastFromText.append(StringBuilderHelper.newStringBuilder("\u200e").append(StaticData.MultiLanDateFormatChange(((MedicationModel) medications.get(position)).getEndDateUTC(), "dd-MM-yyyy HH:mm", "dd MMM yyyy")).toString());
            holder.timingText.setText(((MedicationModel) medications.get(position)).getTimeOfMed());
            holder.cardView.setOnClickListener(new AdapterItemClickListener(this, position));
            // Icons are flipped horizontally for "ar" and set back to normal scale otherwise.
            // Recycled holders would otherwise keep a flip from an earlier bind.
            if (MyPreferences.getInstance().getStringValue("Applied_language").equalsIgnoreCase("ar")) {
                holder.drugIcon.setScaleX(-1f);
                holder.requestIcon.setScaleX(-1f);
            } else {
                holder.drugIcon.setScaleX(1f);
                holder.requestIcon.setScaleX(1f);
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView medicationName;
        public TextView routineText;
        public TextView timingText;
        public TextView pastFromText;
        public TextView pastToText;
        public RelativeLayout colorLayout;
        public ImageView requestIcon;
        public TextView timeText;
        public CardView cardView;
        public ImageView drugIcon;

        /**
         * Finds the views once per holder. The card layout and info icon are looked up but not
         * kept.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            medicationName = itemView.findViewById(R.id.tv_medication_name);
            routineText = itemView.findViewById(R.id.tv_tablet_routine);
            timingText = itemView.findViewById(R.id.tv_tablet_timing);
            pastFromText = itemView.findViewById(R.id.tv_past_from);
            pastToText = itemView.findViewById(R.id.tv_past_to);
            LinearLayout cardLayout = itemView.findViewById(R.id.ll_medication_card);
            colorLayout = itemView.findViewById(R.id.rlMedicationColor);
            ImageView infoIcon = itemView.findViewById(R.id.ivMedicationInfo);
            requestIcon = itemView.findViewById(R.id.ivMedicationRequest);
            timeText = itemView.findViewById(R.id.tvPastMedicationTime);
            cardView = itemView.findViewById(R.id.card_view_medication);
            drugIcon = itemView.findViewById(R.id.ivDrug);
        }
    }
}
