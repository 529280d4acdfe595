/*
 * Narrows a list of SpecialistPhysicianModelNew entries to those whose getName value contains the
 * typed text, ignoring case, and pushes the result into a SearchAdepterNew. Android's Filter calls
 * performFiltering off the main thread and publishResults on it.
 */
package com.torvofen.yarhealthcareapp.utils;

import android.widget.Filter;

import com.torvofen.yarhealthcareapp.SearchAdepterNew;
import com.torvofen.yarhealthcareapp.model.bookappointment.SpecialistPhysicianModelNew;

import java.util.ArrayList;
import java.util.List;

public class CustomFilterNew extends Filter {
    public List items;
    public SearchAdepterNew adapter;

    public CustomFilterNew(boolean filterBySpecialist, List<SpecialistPhysicianModelNew> items, SearchAdepterNew adapter) {
        this.adapter = adapter;
        this.items = items;
    }

    //filtering logic
    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // With null or empty text the original list object is returned unchanged; otherwise both
        // sides are upper-cased, so "ort" keeps "Orthopedics", and matches stay in list order.
        if (constraint != null && constraint.length() > 0) {
            constraint = constraint.toString().toUpperCase();
            List filteredItems = new ArrayList();
            for (int i = 0; i < items.size(); i++) {
                String name = ((SpecialistPhysicianModelNew) items.get(i)).getName();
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
        // setMyList receives the matches, or the source list itself when the text was empty,
        // before the adapter redraws.
        adapter.setMyList((List) results.values);
        adapter.notifyDataSetChanged();
    }
}
