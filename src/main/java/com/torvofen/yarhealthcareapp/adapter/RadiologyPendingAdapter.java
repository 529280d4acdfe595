/*
 * Shows pending radiology entries with a name, date and time, and treats a null list entry as a
 * loading row. getItemViewType returns 0 for real entries and 2 for null ones, onCreateViewHolder
 * inflates the item layout for 0 and the loader layout for any other type, and onBindViewHolder
 * skips null entries. setList swaps the whole list and triggers a full refresh.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.model.RadiologyPendingModel;

import java.util.List;

public class RadiologyPendingAdapter extends RecyclerView.Adapter<RadiologyPendingAdapter.ViewHolder> {

    public List<RadiologyPendingModel> pendingList;


    public RadiologyPendingAdapter(Activity activity, List<RadiologyPendingModel> radiologyPendingModelList) {
        this.pendingList = radiologyPendingModelList;
    }

    @Override
    public int getItemCount() {
        return pendingList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // A null entry is shown as a loader row
        return pendingList.get(position) != null ? 0 : 2;

    }

    /**
     * Keeps the passed list reference rather than a copy, so later changes to that list show up
     * after the next refresh.
     */
    public void setList(List<RadiologyPendingModel> radiologyPendingModelList) {
        pendingList = radiologyPendingModelList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Loader rows carry no data; returning early avoids calling getters on a null entry.
        if (pendingList.get(position) == null) return;
        holder.radiology_pending_name.setText(pendingList.get(position).getRadiology_pending_name());
        holder.radiology_Date.setText(pendingList.get(position).getRadiology_pending_date());
        holder.radiology_Time.setText(pendingList.get(position).getRadiology_pending_time());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View layoutView = null;

        // Any type other than 0, which here means the 2 returned for null entries, gets the loader
        // layout.
        if (viewType == 0) {
            layoutView = inflater.inflate(R.layout.itemview_radiology_pending, parent, false);
        } else layoutView = inflater.inflate(R.layout.raw_loader, parent, false);

        return new ViewHolder(layoutView);
    }


    /**
     * One holder class serves both layouts; binding never touches the fields of a loader row
     * because it returns early for null entries.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder  {
        public AppCompatTextView radiology_pending_name, radiology_Time, radiology_Date;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            radiology_pending_name = itemView.findViewById(R.id.radiology_pending_name);
            radiology_Date = itemView.findViewById(R.id.pending_date);
            radiology_Time = itemView.findViewById(R.id.pending_time);
        }


    }
}
