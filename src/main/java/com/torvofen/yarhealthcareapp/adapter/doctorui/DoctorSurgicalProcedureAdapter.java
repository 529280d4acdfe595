/*
 * Shows SurgicalProcedureModel entries as cards with the surgery name, scheduled date and time,
 * location, surgeons one per line, status and, for completed surgeries only, the surgery date and
 * time. onCreateViewHolder inflates a card, SurgicalViewHolder finds its text views and card, and
 * onBindViewHolder fills them from the item at the given position. A tap on a card passes that
 * position to the OnItemClickListner given to the constructor.
 */
package com.torvofen.yarhealthcareapp.adapter.doctorui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.SurgicalProcedure.SurgicalProcedureModel;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.List;

import unnamed.SurgicalViewHolderCallback;
import unnamed.ViewInflater;

public class DoctorSurgicalProcedureAdapter extends RecyclerView.Adapter<DoctorSurgicalProcedureAdapter.SurgicalViewHolder>{
    /**
     * Raw list whose size is the item count; elements are cast to SurgicalProcedureModel when
     * bound.
     */
    public List surgeries;
    public OnItemClickListner itemClickListener;

    public class SurgicalViewHolder extends RecyclerView.ViewHolder{
        public TextView surgeryNameView,scheduleDateView,scheduleTimeView,surgeryLocationView,
                surgeonNameView,surgeryDateView,surgeryTimeView,surgeryStatusView;
        public CardView cardView;

        /**
         * Only looks up views by id; onCreateViewHolder passes null for the callback.
         */
        public SurgicalViewHolder(View view, final SurgicalViewHolderCallback callback){
            super(view);
            surgeryNameView=view.findViewById(R.id.tvSurgeryName);
            scheduleDateView=view.findViewById(R.id.tvScheduleDate);
            scheduleTimeView=view.findViewById(R.id.tvScheduleTime);
            surgeryLocationView=view.findViewById(R.id.tvSurgeryLocation);
            RelativeLayout rl=view.findViewById(R.id.rlHeader);
            surgeonNameView=view.findViewById(R.id.tvSurgeonName);
            surgeryDateView=view.findViewById(R.id.tvSurgeryDate);
            surgeryTimeView=view.findViewById(R.id.tvSurgeryTime);
            surgeryStatusView=view.findViewById(R.id.tvSurgeryStatus);
            cardView=view.findViewById(R.id.cvMain);
        }
    }

    public DoctorSurgicalProcedureAdapter(Activity activity, List<SurgicalProcedureModel> surgeries, OnItemClickListner listner){
        // Keeps the caller's list and listener as given; the activity argument is not stored.
        this.surgeries=surgeries;
        this.itemClickListener=listner;
    }

    @Override
    public int getItemCount() {
        return surgeries.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SurgicalViewHolder holder, int position) {
        if(surgeries !=null){
            holder.surgeryNameView.setText(((SurgicalProcedureModel) surgeries.get(position)).getSurgeryName());
            // Schedule date strings must match "dd-MM-yyyy HH:mm:ss"; one call shows the day,
            // short month and year, the other a 12-hour time with AM/PM.
            holder.scheduleDateView.setText(StaticData.MultiLanDateFormatChange(((SurgicalProcedureModel) surgeries.get(position)).getScheduleDateUTC(), "dd-MM-yyyy HH:mm:ss",
                    "dd MMM yyyy"));
            holder.scheduleTimeView.setText(StaticData.MultiLanDateFormatChange(((SurgicalProcedureModel) surgeries.get(position)).getScheduleDateUTC(), "dd-MM-yyyy HH:mm:ss",
                    "hh:mm a"));
            holder.surgeryLocationView.setText(((SurgicalProcedureModel) surgeries.get(position)).getSurgeryLocation());
            // Each comma becomes a line break, so "A,B" shows as two lines; getSurgeonName() must
            // not be null.
            holder.surgeonNameView.setText(((SurgicalProcedureModel) surgeries.get(position)).getSurgeonName().replace(",","\n"));
            holder.surgeryStatusView.setText(((SurgicalProcedureModel) surgeries.get(position)).getSurgeryStatus());
            // For a surgery not yet done, the date and time views are hidden rather than cleared,
            // so their old text stays but is not shown.
            if (((SurgicalProcedureModel) surgeries.get(position)).getSurgeryDone()) {
                // Recycled holders may have hidden these views for a pending surgery
                holder.surgeryDateView.setVisibility(View.VISIBLE);
                holder.surgeryTimeView.setVisibility(View.VISIBLE);
                holder.surgeryDateView.setText(StaticData.MultiLanDateFormatChange(((SurgicalProcedureModel) surgeries.get(position)).getSurgeryDateUTC(), "dd-MM-yyyy HH:mm:ss",
                        "dd MMM yyyy"));
                holder.surgeryTimeView.setText(StaticData.MultiLanDateFormatChange(((SurgicalProcedureModel) surgeries.get(position)).getSurgeryDateUTC(), "dd-MM-yyyy HH:mm:ss",
                        "hh:mm a"));
            } else {
                holder.surgeryDateView.setVisibility(View.GONE);
                holder.surgeryTimeView.setVisibility(View.GONE);
            }
            // A new listener is made on each bind and captures the position at that time;
            // itemClickListener must be non-null by the time a card is tapped.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.OnItemClick(position);
                }
            });
        }
    }

    @NonNull
    @Override
    public SurgicalViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates against the parent without attaching it, as RecyclerView adds the view itself.
        final View view = ViewInflater.inflate(viewGroup, R.layout.raw_surgical_procedure_doctor, viewGroup, false);
        return new DoctorSurgicalProcedureAdapter.SurgicalViewHolder(view, null);
    }
}
