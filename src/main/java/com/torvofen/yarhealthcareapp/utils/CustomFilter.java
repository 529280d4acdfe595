/*
 * Filters a list of SpecialistPhysicianModel entries by a case-insensitive substring of either the
 * specialist name or the doctor name, chosen by filterBySpecialist. Android's Filter runs
 * performFiltering on a worker thread and then publishResults on the main thread, which hands the
 * matches to the SearchAdepter and refreshes it.
 */
package com.torvofen.yarhealthcareapp.utils;

import android.widget.Filter;

import com.torvofen.yarhealthcareapp.adapter.SearchAdepter;
import com.torvofen.yarhealthcareapp.model.bookappointment.SpecialistPhysicianModel;

import java.util.ArrayList;
import java.util.List;

public class CustomFilter extends Filter {
    public List items;
    public SearchAdepter adapter;

    public boolean filterBySpecialist = false;

    public CustomFilter(boolean filterBySpecialist, List<SpecialistPhysicianModel> items, SearchAdepter adapter) {
        this.adapter = adapter;
        this.items = items;
        this.filterBySpecialist = filterBySpecialist;
    }

    //filtering logic
    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // Null or empty text returns the full list itself, not a copy. Otherwise both sides are
        // upper-cased, so "car" keeps "Cardiology" because "CARDIOLOGY" contains "CAR"; a null
        // name would throw.
        if (constraint != null && constraint.length() > 0) {
            constraint = constraint.toString().toUpperCase();
            List filteredItems = new ArrayList();
            for (int i = 0; i < items.size(); i++) {
                String name = filterBySpecialist ? (((SpecialistPhysicianModel) items.get(i)).getSpecialistName()) : (((SpecialistPhysicianModel) items.get(i)).getDoctorName());
                if (name.toUpperCase().contains(constraint)) {
                    filteredItems.add(items.get(i));
                }
            }
            results.count = filteredItems.size();
            results.values = filteredItems;
        } else {
            results.count = items.size();
            results.values = items;
        }
        return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        adapter.setMyList((List) results.values);
        adapter.notifyDataSetChanged();
    }
}
