/*
 * Shows a searchable list of nationalities and marks selected entries with an icon.
 * allNationalities keeps the list passed to the constructor, while nationalities is the list
 * currently shown. The adapter's single NationalityFilter replaces that shown list after each
 * search: performFiltering builds the matching list, and publishResults swaps it in and redraws
 * every row. The positions used by the row click listeners therefore refer to the filtered list.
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
import com.torvofen.yarhealthcareapp.model.guestuser.NationalityModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterItemClickListener;
import unnamed.ViewInflater;

public class NationalityAdepter extends RecyclerView.Adapter<NationalityAdepter.NationalityViewHolder> implements Filterable {
    public Context context;
    public List<NationalityModel> allNationalities, nationalities;
    public PatientAppointmentSelectListListener selectionListener;
    public NationalityFilter nationalityFilter;

    public NationalityAdepter(Context context, List<NationalityModel> nationalityList,
                              PatientAppointmentSelectListListener selectionListener) {
        this.context = context;
        // Both fields start as the same list instance, so before any search the shown list and the
        // full list are one object.
        this.nationalities = nationalityList;
        this.allNationalities = nationalityList;
        this.selectionListener = selectionListener;
    }

    public class NationalityViewHolder extends RecyclerView.ViewHolder {
        public TextView nationalityText;
        public ImageView selectedIcon;

        public NationalityViewHolder(View view) {
            super(view);
            nationalityText = view.findViewById(R.id.txtRawSearchTitle);
            selectedIcon = view.findViewById(R.id.imageViewRawSearch);
        }

    }

    @NonNull
    @Override
    public NationalityViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View rowView = ViewInflater.inflate(viewGroup, R.layout.raw_search, viewGroup, false);
        return new NationalityViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NonNull final NationalityViewHolder nationalityViewHolder, int i) {
        // Each bound row's text carries its position as a tag and gets a click listener built with
        // this adapter and that position. The index belongs to the currently shown, possibly
        // filtered, list.
        if (nationalities != null) {
            nationalityViewHolder.nationalityText.setText(nationalities.get(i).getNationality());
            nationalityViewHolder.nationalityText.setTag(i);
            nationalityViewHolder.nationalityText.setOnClickListener(new AdapterItemClickListener(this, i));
            // Visibility is set in both branches, so a recycled row never keeps another entry's
            // selection mark.
            if (nationalities.get(i).isSelected()) {
                nationalityViewHolder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                nationalityViewHolder.selectedIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return nationalities.size();
    }

    @Override
    public Filter getFilter() {
        // The filter is created on first use and then reused, and it captures allNationalities as
        // it is at that moment.
        if (nationalityFilter == null) {
            nationalityFilter = new NationalityFilter(allNationalities, this);
        }
        return nationalityFilter;
    }

    public class NationalityFilter extends Filter {
        public NationalityAdepter adapter;
        public List allNationalities;

        public NationalityFilter(List allNationalities, NationalityAdepter adapter) {
            this.adapter = adapter;
            this.allNationalities = allNationalities;
        }

        /**
         * Filter runs performFiltering on a worker thread, so this method only builds results and
         * leaves the adapter's shown list untouched.
         */
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Matching upper-cases both the query and each nationality and keeps substring hits in
            // list order, so "ind" matches "Indian" and "Indonesian".
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();
                List filteredPlayers = new ArrayList();
                for (int i = 0; i < allNationalities.size(); i++) {
                    if (((NationalityModel) allNationalities.get(i)).getNationality().toUpperCase().contains(constraint)) {
                        filteredPlayers.add((NationalityModel) allNationalities.get(i));
                    }
                }
                results.count = filteredPlayers.size();
                results.values = filteredPlayers;
            } else {
                // A null or empty query returns the full list object itself rather than a copy,
                // with its size as the count.
                results.count = allNationalities.size();
                results.values = allNationalities;
            }
            return results;
        }

        /**
         * Filter calls this on the main thread, so the list swap and notifyDataSetChanged happen
         * where RecyclerView expects data changes.
         */
        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            this.adapter.nationalities = (List) results.values;
            this.adapter.notifyDataSetChanged();
        }
    }
}
