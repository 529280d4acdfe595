/*
 * A SpinnerAdapter decorator that shifts every row of a wrapped adapter down by one. Position 0 is
 * served from the given inflated layouts, and position n delegates to the wrapped adapter at n -
 * 1. Data set observers are registered on the wrapped adapter, so its change notifications reach
 * the spinner directly.
 */
package com.torvofen.yarhealthcareapp.CustomeView;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

// Wraps an adapter and shows an extra "nothing selected" row at position 0
public class NothingSelectedSpinnerAdapter
        implements SpinnerAdapter, ListAdapter {
    public static final int EXTRA = 1;
    public SpinnerAdapter adapter;
    public Context context;
    public int nothingSelectedLayout;
    public int nothingSelectedDropdownLayout;
    public LayoutInflater layoutInflater;

    public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout, Context context) {
        // Passing -1 as the dropdown layout makes getDropDownView show an empty View for the
        // placeholder row.
        this(spinnerAdapter, nothingSelectedLayout, -1, context);
    }

    public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout, int nothingSelectedDropdownLayout, Context context) {
        this.adapter = spinnerAdapter;
        this.context = context;
        this.nothingSelectedLayout = nothingSelectedLayout;
        this.nothingSelectedDropdownLayout = nothingSelectedDropdownLayout;
        this.layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }


    @Override
    public int getCount() {
        // An empty wrapped adapter yields 0 rows, so no lone placeholder appears; for example, 3
        // items give 4 rows.
        int count = this.adapter.getCount();
        if (count == 0) {
            count = 0;
        } else {
            count++;
        }
        return count;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view;
        if (position == 0) {
            if (this.nothingSelectedDropdownLayout == -1) {
                // With no dropdown layout, the placeholder row is a bare View with no content.
                view = new View(this.context);
            } else {
                view = getNothingSelectedDropdownView(parent);
            }
        } else {
            // A null convertView stops a recycled placeholder view from being passed to the
            // wrapped adapter, because only one view type is reported.
            view = this.adapter.getDropDownView(position - 1, null, parent);
        }

        return view;

    }

    @Override
    public Object getItem(int position) {

        Object item;
        if (position == 0) {
            // The placeholder row has no data item, so callers get null for position 0.
            item = null;
        } else {
            item = this.adapter.getItem(position - 1);
        }
        return item;

    }

    @Override
    public long getItemId(int position) {
        long itemId;
        if (position >= 1) {
            itemId = this.adapter.getItemId(position - 1);
        } else {
            // Only position 0 reaches here, giving the placeholder the id -1.
            itemId = position - 1;
        }
        return itemId;
    }


    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public View getNothingSelectedDropdownView(ViewGroup parent) {

        return this.layoutInflater.inflate(this.nothingSelectedDropdownLayout, parent, false);

    }

    public View getNothingSelectedView(ViewGroup parent) {

        return this.layoutInflater.inflate(this.nothingSelectedLayout, parent, false);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        View view;
        if (position == 0) {
            view = getNothingSelectedView(parent);
        } else {
            view = this.adapter.getView(position - 1, null, parent);
        }


        return view;
    }


    @Override
    public int getViewTypeCount() {
        // Placeholder and item rows share one type, which is why convertView is never passed on to
        // the wrapped adapter.
        return 1;
    }


    @Override
    public boolean hasStableIds() {
        return this.adapter.hasStableIds();
    }


    @Override
    public boolean isEmpty() {
        // This agrees with getCount, which also reports 0 rows when the wrapped adapter is empty.
        return this.adapter.isEmpty();
    }


    @Override
    public boolean isEnabled(int position) {
        // The placeholder cannot be picked in the dropdown, and areAllItemsEnabled returning false
        // makes the list consult this method.
        boolean enabled = false;
        if (position != 0) {
            enabled = true;
        }
        return enabled;
    }


    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers attach to the wrapped adapter, so its notifyDataSetChanged refreshes the
        // spinner without forwarding here.
        this.adapter.registerDataSetObserver(observer);
    }


    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        this.adapter.unregisterDataSetObserver(observer);
    }
}
