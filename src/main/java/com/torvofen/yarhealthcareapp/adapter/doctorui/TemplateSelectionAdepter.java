/*
 * Lists TemplateModel names with a text filter, and shows a marker icon on entries whose selected
 * flag is set. items is the list currently shown, and allItems is the full list given to the
 * constructor. The Filterable contract drives TemplateFilter: performFiltering matches names
 * against the query, and publishResults swaps the matches into items and redraws. Clicks on a
 * title go to a TemplateItemClickListener built from this adapter and the bound position.
 */
package com.torvofen.yarhealthcareapp.adapter.doctorui;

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
import com.torvofen.yarhealthcareapp.interfaces.TemplateSelectListListener;
import com.torvofen.yarhealthcareapp.model.doctoruimodel.TemplateModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.TemplateItemClickListener;
import unnamed.ViewInflater;

public class TemplateSelectionAdepter extends RecyclerView.Adapter<TemplateSelectionAdepter.TemplateSelectionViewHolder> implements Filterable {
    /**
     * items changes with every filter result, while allItems keeps the constructor list, so each
     * filter pass searches the full set and not the last result.
     */
    public List items, allItems;
    public TemplateSelectListListener listener;
    public TemplateFilter filter;

    public TemplateSelectionAdepter(Context context, List<TemplateModel> alphabets, TemplateSelectListListener listener) {
        this.items = alphabets;
        this.allItems = alphabets;
        this.listener = listener;
    }

    /**
     * Created lazily and kept, so every call returns the same filter, bound to allItems as it was
     * at first use.
     */
    public Filter getFilter() {
        if (this.filter == null) {
            this.filter = new TemplateFilter(this.allItems, this);
        }
        return this.filter;
    }

    public int getItemCount() {
        return this.items.size();
    }

    /**
     * position refers to items, the filtered list, so a click handler receives an index into what
     * is on screen and not into allItems.
     */
    public void onBindViewHolder(@NonNull TemplateSelectionViewHolder viewHolder, final int position) {
        if (this.items != null) {
            viewHolder.titleText.setText(((TemplateModel) this.items.get(position)).getTemplateName());
            viewHolder.titleText.setTag(Integer.valueOf(position));
            viewHolder.titleText.setOnClickListener(new TemplateItemClickListener(this,position));

            // The icon is hidden with GONE rather than INVISIBLE, so unselected rows do not
            // reserve space for it; both branches are set because rows are recycled.
            if (((TemplateModel) items.get(position)).isSelected()) {
                viewHolder.iconView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iconView.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    public TemplateSelectionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewtype) {
        return (new TemplateSelectionViewHolder(ViewInflater.inflate(viewGroup,R.layout.raw_search,viewGroup,false)));
    }

    public class TemplateSelectionViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleText;

        public TemplateSelectionViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.txtRawSearchTitle);
            iconView = (ImageView) view.findViewById(R.id.imageViewRawSearch);
        }
    }

    /**
     * Runs through Android's Filter, which calls performFiltering off the main thread and
     * publishResults on it; only publishResults touches the adapter.
     */
    public class TemplateFilter extends Filter {
        public TemplateSelectionAdepter adapter;
        public List sourceList;

        public TemplateFilter(List modelList, TemplateSelectionAdepter adapter) {
            this.adapter = adapter;
            this.sourceList = modelList;
        }

        public FilterResults performFiltering(CharSequence inputString) {
            FilterResults results = new FilterResults();
            // An empty or null query returns the source list itself, which restores the full list.
            if (inputString == null || inputString.length() <= 0) {
                results.count = this.sourceList.size();
                results.values = this.sourceList;
            } else {
                // Upper-casing both the query and each name gives a case-insensitive substring
                // match: "blo" becomes "BLO" and matches "Blood Sugar".
                inputString = inputString.toString().toUpperCase();
                List filteredList = new ArrayList();
                for (int i = 0; i < this.sourceList.size(); i++) {
                    // Matching is a contains test anywhere in the name, so "SUGAR" also matches
                    // "Blood Sugar"; a null template name would throw here.
                    if (((TemplateModel) this.sourceList.get(i)).getTemplateName().toUpperCase().contains(inputString)) {
                        filteredList.add((TemplateModel) this.sourceList.get(i));
                    }
                }
                results.count = filteredList.size();
                results.values = filteredList;
            }
            return results;
        }

        public void publishResults(CharSequence str, FilterResults filteredResult) {
            // Replaces the shown list with the filter result and redraws; the same model objects
            // are shared with allItems, not copies.
            this.adapter.items = (List<TemplateModel>) filteredResult.values;
            this.adapter.notifyDataSetChanged();
        }
    }
}
