/*
 * Binds medication rows in a RecyclerView, choosing header and icon colours from whether the list
 * is ongoing and whether each entry is ending soon. Rows are inflated through ViewInflater, and
 * their views are cached in MedicationViewHolder. onBindViewHolder formats the start date, shows
 * the remark icon only when a remark exists, and attaches MedicationClickListener instances that
 * carry the row position and an action index. The OnItemClickListner passed in is kept in a public
 * field.
 */
package com.torvofen.yarhealthcareapp.adapter.doctorui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.CurrentMadication.MedicationDatum;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.List;

import unnamed.MedicationClickListener;
import unnamed.ViewInflater;

public class DoctorCurrentMadicationAdepter extends RecyclerView.Adapter<DoctorCurrentMadicationAdepter.MedicationViewHolder> {

    public List medications;
    public OnItemClickListner itemClickListener;
    public Activity activity;
    /**
     * Selects between the ongoing colours, which add ending-soon highlighting and a card click,
     * and the single completed colour with no card click set.
     */
    public boolean isOngoing;

    public DoctorCurrentMadicationAdepter(Activity activity, List<MedicationDatum> medications, boolean isOngoing, OnItemClickListner itemClickListener) {
        this.medications  = medications;
        this.isOngoing = isOngoing;
        this.activity = activity;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return medications.size();
    }


    @Override
    public void onBindViewHolder(@NonNull MedicationViewHolder medicationViewHolder, int position) {
        if(medications != null){
            medicationViewHolder.medicationName.setText(((MedicationDatum)medications.get(position)).getMedicationName());
            medicationViewHolder.frequency.setText(((MedicationDatum)medications.get(position)).getFrequency());
            // The start date arrives as day-month-year with 24-hour time. It is shown twice: once
            // as day, short month name and year, and once as 12-hour time with an AM/PM marker.
            medicationViewHolder.date.setText(StaticData.MultiLanDateFormatChange(((MedicationDatum)medications.get(position)).getStartDateUTC(),"dd-MM-yyyy HH:mm:ss","dd MMM yyyy"));
            medicationViewHolder.time.setText(StaticData.MultiLanDateFormatChange(((MedicationDatum)medications.get(position)).getStartDateUTC(),"dd-MM-yyyy HH:mm:ss","hh:mm a"));

            // TextUtils.isEmpty treats a null remark like an empty one, so both hide the info
            // icon.
            if(TextUtils.isEmpty(((MedicationDatum)medications.get(position)).getRemark())){
                medicationViewHolder.commentIcon.setVisibility(View.GONE);
            }else{
                medicationViewHolder.commentIcon.setVisibility(View.VISIBLE);
            }
            Drawable drawable = AppCompatResources.getDrawable(activity,R.drawable.ic_info);
            // mutate gives this row its own drawable state, so the tint does not recolour the same
            // icon in other rows.
            Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
            if(isOngoing){
                // The ending-soon flag is a string compared with "1", ignoring case. Any other
                // value gets the ongoing colour.
                if(((MedicationDatum)medications.get(position)).getIsEndingSoon().equalsIgnoreCase("1")){
                    medicationViewHolder.header.setBackgroundColor(ContextCompat.getColor(activity,R.color.current_medication_ending_soon));
                    DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(activity,R.color.current_medication_ending_soon));
                    medicationViewHolder.commentIcon.setImageDrawable(wrappedDrawable);
                }else{
                    medicationViewHolder.header.setBackgroundColor(ContextCompat.getColor(activity,R.color.current_medication_ongoing));
                    DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(activity,R.color.current_medication_ongoing));
                    medicationViewHolder.commentIcon.setImageDrawable(wrappedDrawable);
                }
                // Only ongoing rows get a card listener, with action index 0. The comment icon
                // gets index 1 for every row.
                medicationViewHolder.mainCard.setOnClickListener(new MedicationClickListener(this, position, 0));
            }else {
                medicationViewHolder.header.setBackgroundColor(ContextCompat.getColor(activity,R.color.current_medication_completed));
                DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(activity,R.color.current_medication_completed));
                medicationViewHolder.commentIcon.setImageDrawable(wrappedDrawable);
            }
            medicationViewHolder.commentIcon.setOnClickListener(new MedicationClickListener(this, position, 1));
        }
    }

    @NonNull
    @Override
    public MedicationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemRaw = ViewInflater.inflate(viewGroup, R.layout.raw_current_medication_doctor, viewGroup, false);
        return new MedicationViewHolder(itemRaw);
    }

    public class MedicationViewHolder extends RecyclerView.ViewHolder {
        public TextView medicationName,frequency,date,time;
        public RelativeLayout header;
        public ImageView commentIcon;
        public CardView mainCard;
        MedicationViewHolder(View view){
            super(view);
            medicationName = view.findViewById(R.id.tvMedicationName);
            frequency = view.findViewById(R.id.tvFrequency);
            date = view.findViewById(R.id.tvDate);
            time = view.findViewById(R.id.tvTime);
            header = view.findViewById(R.id.rlHeader);
            commentIcon = view.findViewById(R.id.ivSpecificComment);
            mainCard = view.findViewById(R.id.cvMain);
        }
    }
}
