/*
 * Lists radiology history entries, showing who ordered each one and when, and who released it and
 * when. onCreateViewHolder inflates a row, RadiologyHistoryViewHolder finds its text views and
 * info icon, and onBindViewHolder fills them from the RadiologyModel at the position. Only the
 * info icon is clickable; it gets an AdapterItemClickListener built from this adapter and the
 * bound position, and itemClickListener holds the OnItemClickListner passed to the constructor.
 */
package com.torvofen.yarhealthcareapp.adapter.doctorui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.OnItemClickListner;
import com.torvofen.yarhealthcareapp.model.RadiologyModel;
import com.torvofen.yarhealthcareapp.utils.StaticData;

import java.util.List;

import unnamed.AdapterItemClickListener;
import unnamed.HistoryViewHolderCallback;
import unnamed.ViewInflater;

public class EmrRadiologyHistoryAdepter extends RecyclerView.Adapter<EmrRadiologyHistoryAdepter.RadiologyHistoryViewHolder> {

    /**
     * Static nested class, so a holder keeps no reference to the adapter and needs none to fill
     * its views.
     */
    public static class RadiologyHistoryViewHolder extends RecyclerView.ViewHolder{

        public TextView orderedByView;
        public TextView orderedDateView,orderedTimeView,releasedByView,releasedDateView,releasedTimeView;
        public ImageView infoIcon;

        /**
         * Only looks up views by id; onCreateViewHolder passes null for the callback.
         */
        public RadiologyHistoryViewHolder(View view, final HistoryViewHolderCallback callback){
            super(view);
            orderedByView=view.findViewById(R.id.tvRawEmrRadiologyHistoryOrderedBy);
            orderedDateView=view.findViewById(R.id.tvRawEmrRadiologyHistoryOrderedByDate);
            orderedTimeView=view.findViewById(R.id.tvRawEmrRadiologyHistoryOrderedByTime);
            infoIcon=view.findViewById(R.id.ivDoctorEMRRadiologyHistoryInfo);
            releasedByView=view.findViewById(R.id.tvRawEmrRadiologyHistoryReleaseBy);
            releasedDateView=view.findViewById(R.id.tvRawEmrRadiologyHistoryReleasedDate);
            releasedTimeView=view.findViewById(R.id.tvRawEmrRadiologyHistoryReleasedTime);
        }
    }

    /**
     * Raw list whose size is the item count; elements are cast to RadiologyModel when bound.
     */
    public List radiologyItems;
    public OnItemClickListner itemClickListener;

    public EmrRadiologyHistoryAdepter(List<RadiologyModel> list, OnItemClickListner listener){
        // Keeps the caller's list and listener as given, not copies.
        this.radiologyItems=list;
        this.itemClickListener=listener;
    }

    @Override
    public int getItemCount() {
        return this.radiologyItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RadiologyHistoryViewHolder holder, int position) {
        if(radiologyItems!=null){
            holder.orderedByView.setText(((RadiologyModel)radiologyItems.get(position)).getOrderBy());
            // Order and release date strings must both match "dd-MM-yyyy HH:mm:ss"; each is shown
            // as day, short month and year in one view and as a 12-hour time with AM/PM in the
            // next.
            holder.orderedDateView.setText(StaticData.MultiLanDateFormatChange(((RadiologyModel)radiologyItems.get(position)).getOrderDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"));
            holder.orderedTimeView.setText(StaticData.MultiLanDateFormatChange(((RadiologyModel)radiologyItems.get(position)).getOrderDateUTC(), "dd-MM-yyyy HH:mm:ss","hh:mm a"));
            holder.releasedByView.setText(((RadiologyModel)radiologyItems.get(position)).getReleasedBy());
            // Release data comes from getReleasedBy() and getReleasedDateUTC(), so the release
            // date string must use the same input pattern as the order date.
            holder.releasedDateView.setText(StaticData.MultiLanDateFormatChange(((RadiologyModel)radiologyItems.get(position)).getReleasedDateUTC(), "dd-MM-yyyy HH:mm:ss", "dd MMM yyyy"));
            holder.releasedTimeView.setText(StaticData.MultiLanDateFormatChange(((RadiologyModel)radiologyItems.get(position)).getReleasedDateUTC(), "dd-MM-yyyy HH:mm:ss","hh:mm a"));
            // A new listener is made on each bind with the position at that time, so a recycled
            // holder reports the item it now shows.
            holder.infoIcon.setOnClickListener(new AdapterItemClickListener(this,position));
        }
    }

    @NonNull
    @Override
    public RadiologyHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates against the parent without attaching it, as RecyclerView adds the view itself.
        final View view= ViewInflater.inflate(viewGroup, R.layout.raw_emr_radiology_history_adepter, viewGroup, false);
        return new RadiologyHistoryViewHolder(view, null);
    }
}
