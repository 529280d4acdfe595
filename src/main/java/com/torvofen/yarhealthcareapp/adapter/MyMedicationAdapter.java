/*
 * Lists the patient's medications, capped at three rows unless showAll is set. Each bind copies
 * the MedicationModel's name, frequency and time of medication into the row and shows a request
 * icon for picked-up items. It tints the side indicator by whether the course ends soon and writes
 * the start and end dates into one line. Card taps go to a listener built with the adapter and the
 * position. Icons are mirrored horizontally when the stored language is Arabic.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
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

public class MyMedicationAdapter extends RecyclerView.Adapter<MyMedicationAdapter.ViewHolder> {
    public Activity activity;
    public List<MedicationModel> medications;
    public OnItemClickListner clickListener;
    public boolean showAll = false;

    public MyMedicationAdapter(Activity activity, List<MedicationModel> medications, boolean showAll) {
        this.activity = activity;
        this.medications = medications;
        this.showAll = showAll;

    }

    @Override
    public int getItemCount() {
        // Without showAll, lists of three or more report three and shorter lists report their own
        // size.
        if (showAll) {
            return medications.size();
        } else {
            if (medications.size() >= 3) {
                return 3;
            } else if (medications.size() == 0) {
                return 0;
            } else {
                return medications.size();
            }
        }
    }

    public void setClickListener(OnItemClickListner clickListener)  // parameter is instance of interface
    {
        this.clickListener = clickListener;
    }

    /**
     * Caches each row view once, when the row is inflated, so binds only set values on the stored
     * references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView medicationName, tabletRoutine, tabletTiming, pastFrom, pastTo, pastMedicationTime;
        public RelativeLayout colorLayout;
        public LinearLayout medicationCard;
        public ImageView infoIcon, requestIcon;
        public CardView cardView;
        public ImageView drugIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            medicationName = itemView.findViewById(R.id.tv_medication_name);
            tabletRoutine = itemView.findViewById(R.id.tv_tablet_routine);
            tabletTiming = itemView.findViewById(R.id.tv_tablet_timing);
            pastFrom = itemView.findViewById(R.id.tv_past_from);
            pastTo = itemView.findViewById(R.id.tv_past_to);
            medicationCard = itemView.findViewById(R.id.ll_medication_card);
            colorLayout = itemView.findViewById(R.id.rlMedicationColor);
            infoIcon = itemView.findViewById(R.id.ivMedicationInfo);
            requestIcon = itemView.findViewById(R.id.ivMedicationRequest);
            pastMedicationTime = itemView.findViewById(R.id.tvPastMedicationTime);
            cardView = itemView.findViewById(R.id.card_view_medication);
            drugIcon= itemView.findViewById(R.id.ivDrug);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = ViewInflater.inflate(parent, R.layout.raw_medication, parent, false);
        return new ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.medicationName.setText(medications.get(position).getMedicationName());
        holder.tabletRoutine.setText(medications.get(position).getFrequency());
        // The picked-up and ending-soon flags arrive as strings, and only the text "1" counts as
        // set.
        if (medications.get(position).getIsPickedUp().equalsIgnoreCase("1")) {
            holder.requestIcon.setVisibility(View.VISIBLE);
        } else {
            holder.requestIcon.setVisibility(View.GONE);
        }
        holder.tabletTiming.setVisibility(View.VISIBLE);
        holder.tabletTiming.setText(medications.get(position).getTimeOfMed());

        //-----------------------------------SET INDICATOR CLR-----------------------------------
        holder.colorLayout.setTag(position);

        // The cast requires the indicator background to be a GradientDrawable; the tint below is
        // applied to it in place.
        GradientDrawable dd = (GradientDrawable) holder.colorLayout.getBackground();
        // Both dates go into pastFrom as one "start to end" line, so pastTo is always hidden.
        holder.pastFrom.setVisibility(View.VISIBLE);
        holder.pastTo.setVisibility(View.GONE);
        // An ending-soon course takes colorPrimary and any other value takes out_patient. Both
        // branches set a tint, so a recycled row never keeps the previous colour.
        if(medications.get(position).getIsEndingSoon().equalsIgnoreCase("1")) {
            BackgroundTinter.tint(activity,R.color.colorPrimary,dd);
        }else{
            BackgroundTinter.tint(activity,R.color.out_patient,dd);
        }
        holder.pastFrom.setText(StaticData.MultiLanDateFormatChange(medications.get(position).getStartDateUTC(), "dd-MM-yyyy HH:mm", "dd MMM yyyy"));
        // The U+200E left-to-right marks around the "to" word keep the start date, the word and
        // the end date in that order when the surrounding text is laid out right to left.
        holder.pastFrom.append(StringBuilderHelper.newStringBuilder("\u200e").append(activity.getString(R.string.to)).append("\u200e").append(StaticData.MultiLanDateFormatChange(medications.get(position).getEndDateUTC(), "dd-MM-yyyy HH:mm", "dd MMM yyyy")).toString());
        holder.cardView.setOnClickListener(new AdapterItemClickListener(this,position));
        // Arabic mirrors the drug and request icons with scaleX -1. The else branch resets the
        // scale to 1 because a recycled holder may still be mirrored.
        if (MyPreferences.getInstance().getStringValue("Applied_language").equalsIgnoreCase("ar")){
            holder.drugIcon.setScaleX(-1);
            holder.requestIcon.setScaleX(-1);
        }else {
            holder.drugIcon.setScaleX(1);
            holder.requestIcon.setScaleX(1);
        }

    }




}
