/*
 * Filters SpecialistPhysicianModelNewResource entries by category name, keeping each whose
 * getCategoryName contains the typed text regardless of case, and hands the matches to a
 * SearchAdepterNewResource. Filtering runs on Filter's worker thread; publishing runs on the main
 * thread.
 */
package com.torvofen.yarhealthcareapp.utils;

import android.widget.Filter;

import com.torvofen.yarhealthcareapp.SearchAdepterNewResource;
import com.torvofen.yarhealthcareapp.model.bookappointment.SpecialistPhysicianModelNewResource;

import java.util.ArrayList;
import java.util.List;

public class CustomFilterNewResource extends Filter {
    public List items;
    public SearchAdepterNewResource adapter;

    public CustomFilterNewResource(boolean filterBySpecialist, List<SpecialistPhysicianModelNewResource> items, SearchAdepterNewResource adapter) {
        this.adapter = adapter;
        this.items = items;
    }

    //filtering logic
    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // Empty or null text yields the whole source list by reference. For "lab", a category
        // "Laboratory" becomes "LABORATORY", contains "LAB", and is kept; a null category name
        // throws.
        if (constraint != null && constraint.length() > 0) {
            constraint = constraint.toString().toUpperCase();
            List filteredItems = new ArrayList();
            for (int i = 0; i < items.size(); i++) {
                String name = ((SpecialistPhysicianModelNewResource) items.get(i)).getCategoryName();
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
        // The adapter gets the new list and redraws all rows.
        adapter.setMyList((List) results.values);
        adapter.notifyDataSetChanged();
    }
}
