/*
 * Shows resource rows in a RecyclerView. Each row is the resource name with an icon that appears
 * when the item is selected. The constructor list backs both the displayed rows and the lazily
 * built filter. setMyList later replaces only the displayed rows. Taps on the title go to an
 * AdapterItemClickListener built with this adapter and the row position.
 */
package com.torvofen.yarhealthcareapp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.interfaces.PatientAppointmentSelectListListenerNew;
import com.torvofen.yarhealthcareapp.model.bookappointment.SpecialistPhysicianModelNewResource;
import com.torvofen.yarhealthcareapp.utils.CustomFilterNewResource;

import java.util.List;

import unnamed.AdapterItemClickListener;
import unnamed.ViewInflater;

public class SearchAdepterNewResource extends RecyclerView.Adapter<SearchAdepterNewResource.MyViewHolder> implements Filterable {

    /**
     * Rows being displayed. The List is raw, so each read casts to
     * SpecialistPhysicianModelNewResource.
     */
    public List items;
    /**
     * Holds the constructor's list. It is read only when getFilter builds the filter.
     */
    public List mFilteredList;
    public PatientAppointmentSelectListListenerNew listener;
    public CustomFilterNewResource filter;
    public boolean selectable;

    public SearchAdepterNewResource(Context context, List<SpecialistPhysicianModelNewResource> lst, boolean isSelect, PatientAppointmentSelectListListenerNew listener) {
        items = lst;
        mFilteredList = lst;
        this.listener = listener;
        selectable = isSelect;
    }

    /**
     * Changes only the displayed rows. It leaves the filter's list unchanged and does not notify
     * the RecyclerView.
     */
    public void setMyList(List<SpecialistPhysicianModelNewResource> lst) {
        items = lst;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public ImageView selectedIcon;

        public MyViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.txtRawSearchTitle);
            selectedIcon = (ImageView) view.findViewById(R.id.imageViewRawSearch);
        }
    }

    @Override
    public Filter getFilter() {

        // Built once, from the selectable flag and mFilteredList at the first call. Later calls
        // reuse it.
        if (filter == null) {
            filter = new CustomFilterNewResource(selectable, mFilteredList, this);
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        if (items != null) {
            holder.titleText.setText(((SpecialistPhysicianModelNewResource) items.get(position)).getResourceName());
            // Unlike SearchAdepterNew, this adapter never sets the flag itself, so the icon only
            // reflects selection stored in the model.
            if (((SpecialistPhysicianModelNewResource) items.get(position)).isSelected()) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
            }
            // The listener captures the position at bind time, so it points at a stale row if
            // items change without a rebind.
            holder.titleText.setOnClickListener(new AdapterItemClickListener(this, position));
        }
    }


    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.raw_search, parent, false);
        return new MyViewHolder(itemView);
    }

}
