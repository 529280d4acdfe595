/*
 * Shows location names as rows in a bottom sheet. Each row's name view gets a click handler built
 * from the adapter and the row position. The selection listener is kept in a public field next to
 * the location list, both set at construction.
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
import com.torvofen.yarhealthcareapp.model.bookappointment.GetLocationModel;

import java.util.List;

import unnamed.AdapterItemClickListener;
import unnamed.ViewInflater;

public class LocationBottomSheetAdepter extends RecyclerView.Adapter<LocationBottomSheetAdepter.LocationViewHolder> {

    public List<GetLocationModel> locations;
    public PatientAppointmentSelectListListener selectListener;

    /**
     * The context argument is not stored.
     */
    public LocationBottomSheetAdepter(Context context, List<GetLocationModel> locations, PatientAppointmentSelectListListener selectListener) {
        this.locations = locations;
        this.selectListener = selectListener;
    }


    /**
     * A row has one text view, found in the shared bottom-sheet row layout.
     */
    public static class LocationViewHolder extends RecyclerView.ViewHolder {
        public TextView locationText;

        public LocationViewHolder(View itemView) {
            super(itemView);

            locationText = itemView.findViewById(R.id.txtRawBottomSheetDialog);
        }
    }

    @NonNull
    @Override
    public LocationBottomSheetAdepter.LocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = ViewInflater.inflate(parent, R.layout.raw_bottomsheetdialog, parent, false);
        LocationBottomSheetAdepter.LocationViewHolder viewHolder = new LocationBottomSheetAdepter.LocationViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull LocationBottomSheetAdepter.LocationViewHolder holder, int position) {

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
