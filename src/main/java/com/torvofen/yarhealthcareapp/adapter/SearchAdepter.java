/*
 * Shows a searchable list of specialists or doctors and supports filtering through a CustomFilter.
 * items is what the rows display and allItems is the full list the filter is built from; both
 * start as the same list reference. The mode flag decides whether each row shows the specialist
 * name or the doctor name, a check image marks selected entries, and a tap on the name goes to a
 * listener built from the adapter and the position. setMyList swaps only the displayed list and
 * leaves allItems as it was.
 */
package com.torvofen.yarhealthcareapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.yarhealthcareapp.R;
import com.torvofen.yarhealthcareapp.interfaces.PatientAppointmentSelectListListener;
import com.torvofen.yarhealthcareapp.model.bookappointment.SpecialistPhysicianModel;
import com.torvofen.yarhealthcareapp.utils.CustomFilter;

import java.util.List;

import unnamed.AdapterItemClickListener;
import unnamed.ViewInflater;

public class SearchAdepter extends RecyclerView.Adapter<SearchAdepter.SearchViewHolder> implements Filterable {

    /**
     * Raw List, so each element is cast to SpecialistPhysicianModel when bound; an element of any
     * other type fails with ClassCastException.
     */
    public List items;
    public List allItems;
    public PatientAppointmentSelectListListener selectListener;
    public CustomFilter filter;
    public boolean isSpecialistMode;

    public SearchAdepter(Context context, List<SpecialistPhysicianModel> list, boolean isSpecialistMode, PatientAppointmentSelectListListener selectPtListener) {
        this.items = list;
        this.allItems = list;
        this.selectListener = selectPtListener;
        this.isSpecialistMode = isSpecialistMode;
    }

    @Override
    public Filter getFilter() {
        // The filter is created once, on first request, with the allItems reference of that
        // moment, and reused on every later call.
        if (filter == null) {
            filter = new CustomFilter(isSpecialistMode, allItems, this);
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces only the displayed list; the filter keeps searching the list it was built with.
     */
    public void setMyList(List<SpecialistPhysicianModel> list) {
        items = list;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {

        if (items != null) {

            if (isSpecialistMode) {
                holder.text_search_name.setText(((SpecialistPhysicianModel) items.get(position)).getSpecialistName());
            } else {
                holder.text_search_name.setText(((SpecialistPhysicianModel) items.get(position)).getDoctorName());
            }

            // Both branches set visibility because holders are recycled; without the GONE branch a
            // reused row could keep the check image of an earlier selected entry.
            if (((SpecialistPhysicianModel) items.get(position)).isSelected()) {
                holder.image.setVisibility(View.VISIBLE);
            } else {
                holder.image.setVisibility(View.GONE);
            }

            holder.text_search_name.setOnClickListener(new AdapterItemClickListener(this, position));

        }
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.raw_search, parent, false);

        return new SearchViewHolder(view);
    }


    public class SearchViewHolder extends RecyclerView.ViewHolder {
        public TextView text_search_name;
        public ImageView image;

        public SearchViewHolder(View view) {
            super(view);

            text_search_name = view.findViewById(R.id.txtRawSearchTitle);
            image = view.findViewById(R.id.imageViewRawSearch);
        }

    }

}
