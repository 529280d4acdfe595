/*
 * Shows region location names as rows in a bottom sheet, using the same row layout as the plain
 * location sheet. Each row's name view gets a click handler built from the adapter and the row
 * position. The selection listener is kept in a public field alongside the list, both set at
 * construction.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.PatientAppointmentSelectListListener;
import com.torvofen.yarhealthcareapp.model.RegionLocationModel;

import java.util.List;

import unnamed.AdapterItemClickListener;
import unnamed.ViewInflater;

public class LocationRegionBottomSheetAdepter extends RecyclerView.Adapter<LocationRegionBottomSheetAdepter.RegionLocationViewHolder> {

    public List<RegionLocationModel> locations;
    public PatientAppointmentSelectListListener selectListener;

    /**
     * The context argument is not stored; only the list and the listener are kept.
     */
    public LocationRegionBottomSheetAdepter(Context context, List<RegionLocationModel> locations, PatientAppointmentSelectListListener selectListener) {
        this.locations = locations;
        this.selectListener = selectListener;
    }


    /**
     * A row has one text view, found in the shared bottom-sheet row layout.
     */
    public static class RegionLocationViewHolder extends RecyclerView.ViewHolder {
        public TextView locationText;

        public RegionLocationViewHolder(View itemView) {
            super(itemView);

            locationText = itemView.findViewById(R.id.txtRawBottomSheetDialog);
        }
    }

    @NonNull
    @Override
    public LocationRegionBottomSheetAdepter.RegionLocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = ViewInflater.inflate(parent, R.layout.raw_bottomsheetdialog, parent, false);
        LocationRegionBottomSheetAdepter.RegionLocationViewHolder viewHolder = new LocationRegionBottomSheetAdepter.RegionLocationViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull LocationRegionBottomSheetAdepter.RegionLocationViewHolder holder, int position) {

        // Rows bind only while the list is set; getItemCount also needs a non-null list, since it
        // calls size() without a check.
        if (locations != null) {
            holder.locationText.setText(locations.get(position).getLocationName());

            // A new handler per bind, carrying this bind's position.
            holder.locationText.setOnClickListener(new AdapterItemClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }
}
