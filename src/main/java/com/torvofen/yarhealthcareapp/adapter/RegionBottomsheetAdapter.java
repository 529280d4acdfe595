/*
 * Lists regions in a bottom sheet, one text row per region showing its name. Tapping the name goes
 * to a listener built from this adapter and the row position, and the selection listener passed to
 * the constructor is kept in a public field.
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
import com.torvofen.yarhealthcareapp.model.RegionModel;

import java.util.List;

import unnamed.AdapterItemClickListener;
import unnamed.ViewInflater;

public class RegionBottomsheetAdapter extends RecyclerView.Adapter<RegionBottomsheetAdapter.RegionViewHolder> {

    public List<RegionModel> regions;
    public PatientAppointmentSelectListListener selectListener;

    public RegionBottomsheetAdapter(Context context, List<RegionModel> regions, PatientAppointmentSelectListListener selectListener) {
        this.regions = regions;
        this.selectListener = selectListener;
    }


    /**
     * The count comes straight from regions, so the list must be non-null by the time RecyclerView
     * asks for it.
     */
    @Override
    public int getItemCount() {
        return regions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RegionViewHolder holder, int position) {
        if (regions != null) {
            holder.text_region_name.setText(regions.get(position).getRegionName());
            // The listener is built with the position at bind time; a recycled holder gets a new
            // listener for its new position when rebound.
            holder.text_region_name.setOnClickListener(new AdapterItemClickListener(this, position));
        }
    }

    @NonNull
    @Override
    public RegionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.raw_bottomsheetdialog, parent, false);
        return new RegionViewHolder(view);
    }

    public static class RegionViewHolder extends RecyclerView.ViewHolder {
        public TextView text_region_name;

        public RegionViewHolder(View view) {
            super(view);
            text_region_name = view.findViewById(R.id.txtRawBottomSheetDialog);
        }

    }
}
